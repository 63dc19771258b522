/*
 * Wraps the host Activity so callers can check whether it is a FragmentActivity before taking the
 * typed view.
 */
package app.api;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.Preconditions;

public class LifecycleTarget
{

    private final Object host;

    public LifecycleTarget(Activity activity)
    {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        host = activity;
    }

    public final Activity getActivity()
    {
        return (Activity)host;
    }

    /**
     * Casts without checking, so this throws ClassCastException unless isFragment is true.
     */
    public final FragmentActivity getFragment()
    {
        return (FragmentActivity)host;
    }

    /**
     * This is always true, because the only constructor stores a non-null Activity; a
     * FragmentActivity makes both checks true.
     */
    public final boolean isActivity()
    {
        return host instanceof Activity;
    }

    public final boolean isFragment()
    {
        return host instanceof FragmentActivity;
    }
}
