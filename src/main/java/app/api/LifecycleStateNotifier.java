/*
 * When run, catches up a LifecycleCallback added to a LifecycleDelegate by replaying, in order,
 * every lifecycle call the delegate's current state has already passed.
 */
package app.api;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class LifecycleStateNotifier
    implements Runnable
{

    final LifecycleDelegate owner;
    final String key;
    final LifecycleCallback callback;

    LifecycleStateNotifier(LifecycleDelegate lifecycledelegate, LifecycleCallback lifecyclecallback, String s)
    {
        owner = lifecycledelegate;
        callback = lifecyclecallback;
        key = s;
    }

    @Override
    public final void run()
    {
        // The state is fetched fresh for every check, so each step depends on the state at that
        // moment. A state of 2 yields onCreate then onStart, and a state of 4 adds onResume and
        // onStop. A state of 0 yields no call at all. onCreate gets the Bundle saved under key, or
        // null if the delegate holds no saved state.
        if (LifecycleDelegate.getState(owner) > 0)
        {
            Object obj;
            if (LifecycleDelegate.getSavedState(owner) != null)
            {
                obj = LifecycleDelegate.getSavedState(owner).getBundle(key);
            } else
            {
                obj = null;
            }
            callback.onCreate(((Bundle) (obj)));
        }
        if (LifecycleDelegate.getState(owner) >= 2)
        {
            callback.onStart();
        }
        if (LifecycleDelegate.getState(owner) >= 3)
        {
            callback.onResume();
        }
        if (LifecycleDelegate.getState(owner) >= 4)
        {
            callback.onStop();
        }
        if (LifecycleDelegate.getState(owner) >= 5)
        {
            callback.onDestroy();
        }
    }
}
