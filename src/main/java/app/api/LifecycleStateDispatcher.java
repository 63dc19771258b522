/*
 * When run, brings a LifecycleCallback that joins a LifecycleHelper late up to the helper's
 * current state by replaying the lifecycle calls it missed, in order.
 */
package app.api;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class LifecycleStateDispatcher
    implements Runnable
{

    final LifecycleHelper owner;
    final String key;
    final LifecycleCallback callback;

    LifecycleStateDispatcher(LifecycleHelper lifecycleHelper, LifecycleCallback lifecyclecallback, String s)
    {
        owner = lifecycleHelper;
        callback = lifecyclecallback;
        key = s;
    }

    @Override
    public final void run()
    {
        // The state is read again before each step, and each threshold adds one call. At state 3
        // the callback gets onCreate, onStart and onResume; at 5 it also gets onStop and
        // onDestroy; at 0 nothing runs. onCreate receives the saved Bundle stored under key, or
        // null when nothing was saved.
        if (LifecycleHelper.getState(owner) > 0)
        {
            Object obj;
            if (LifecycleHelper.getSavedState(owner) != null)
            {
                obj = LifecycleHelper.getSavedState(owner).getBundle(key);
            } else
            {
                obj = null;
            }
            callback.onCreate(((Bundle) (obj)));
        }
        if (LifecycleHelper.getState(owner) >= 2)
        {
            callback.onStart();
        }
        if (LifecycleHelper.getState(owner) >= 3)
        {
            callback.onResume();
        }
        if (LifecycleHelper.getState(owner) >= 4)
        {
            callback.onStop();
        }
        if (LifecycleHelper.getState(owner) >= 5)
        {
            callback.onDestroy();
        }
    }
}
