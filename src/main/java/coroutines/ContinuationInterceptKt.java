/*
 * Returns a continuation's intercepted form when it is a ContinuationImpl with a non-null
 * intercepted(), otherwise the continuation itself; a null argument is rejected by
 * checkNotNullParameter.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Intrinsics;

class ContinuationInterceptKt {
    public static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        ContinuationImpl continuationImpl;
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        }
        else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            final Continuation<Object> intercepted = continuationImpl.intercepted();
            if (intercepted != null) {
                continuation = intercepted;
            }
        }
        // Unchecked cast; either branch returns the same object or its interceptor's wrapper.
        return (Continuation<T>)continuation;
    }
}
