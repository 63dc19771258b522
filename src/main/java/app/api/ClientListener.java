/*
 * Callbacks for a client connecting with a Bundle or being suspended.
 */
package app.api;

import android.os.Bundle;

public interface ClientListener
{

    public abstract void onConnectionSuspended(int i);

    public abstract void onConnected(Bundle bundle);
}
