package app.maps.model;

import android.os.RemoteException;

/**
 * Unchecked exception wrapping a RemoteException thrown by a remote delegate call.
 */
public final class MapRuntimeException extends RuntimeException {
    /**
     * Keeps the RemoteException as the cause, so callers need not declare it.
     */
    public MapRuntimeException(RemoteException e) {
        super(e);
    }
}
