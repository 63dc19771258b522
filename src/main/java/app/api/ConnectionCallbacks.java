/*
 * Reports a connection outcome: either a failing ConnectionResult, or success with an
 * IAccountAccessor and a Set.
 */
package app.api;

import java.util.Set;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;

public interface ConnectionCallbacks
{

    public abstract void onFailure(ConnectionResult result);

    public abstract void onSuccess(IAccountAccessor accessor, Set set);
}
