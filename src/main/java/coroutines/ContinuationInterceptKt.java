package coroutines;

import checks.Checks;

import continuation.Continuation;

import impl.ContinuationImpl;

class ContinuationInterceptKt {
    /**
     * Returns the intercepted form of a ContinuationImpl when it has one. Any other continuation,
     * or one with no intercepted form, is returned unchanged.
     */
    public static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        ContinuationImpl continuationImpl;
        Checks.checkParameter(continuation, "<this>");
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        }
        else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            final Continuation<Object> intercepted = continuationImpl.getIntercepted();
            if (intercepted != null) {
                continuation = intercepted;
            }
        }
        return (Continuation<T>)continuation;
    }
}
