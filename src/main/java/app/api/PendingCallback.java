package app.api;

import app.connection.ConnectionResult;

/**
 * Receives a ConnectionResult through deliver.
 */
public interface PendingCallback
{

    public abstract void deliver(ConnectionResult result);
}
