/*
 * Receives either a typed result or a failure Status.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public interface ResultCallback<R>
{

    public abstract void onFailure(Status status);

    public abstract void onResult(R result);
}
