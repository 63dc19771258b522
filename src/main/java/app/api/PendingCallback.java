/*
 * A single callback that receives a ConnectionResult through deliver.
 */
package app.api;

import com.google.android.gms.common.ConnectionResult;

public interface PendingCallback
{

    public abstract void deliver(ConnectionResult result);
}
