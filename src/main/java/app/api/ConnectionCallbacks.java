package app.api;

import java.util.Set;

import app.common.AccountAccessor;
import app.connection.ConnectionResult;

/**
 * Receives the outcome of a connection: either a failure result, or an accessor and a set.
 */
public interface ConnectionCallbacks
{

    public abstract void onFailure(ConnectionResult result);

    public abstract void onSuccess(AccountAccessor accessor, Set set);
}
