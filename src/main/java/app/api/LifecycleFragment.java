/*
 * Host for lifecycle callbacks: it registers and looks up LifecycleCallback objects by string key,
 * exposes the host Activity and starts activities for a result.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment
{

    public abstract void addCallback(String s, LifecycleCallback lifecyclecallback);

    public abstract <T extends LifecycleCallback> T getCallback(String s, Class<T> class1);

    public abstract Activity getHostActivity();

    public abstract void startActivityForResult(Intent intent, int i);
}
