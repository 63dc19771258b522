package app.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder stubs: checks the interface token of user transactions,
 * lets Binder handle system ones, then hands the call to dispatchTransact.
 * 
 */
public class RemoteStubBase extends Binder implements IInterface {
  
  @Override
  public final IBinder asBinder() {
    return this;
  }

  protected RemoteStubBase(String descriptor) {
    attachInterface(this, descriptor);
  }
  
  protected boolean dispatchTransact(
      int code, Parcel data, Parcel reply, int flags) {
    throw null;
  }
  
  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply,
      int flags) throws RemoteException {
    // Codes up to 0x00FFFFFF (LAST_CALL_TRANSACTION) are user calls and must carry the matching
    // interface token. Higher codes go to Binder's own handling first, and only unhandled ones
    // reach dispatchTransact.
    if (code <= 0x00FFFFFF) {
      data.enforceInterface(getInterfaceDescriptor());
    } else if (super.onTransact(code, data, reply, flags)) {
      return true;
    }
   return dispatchTransact(code, data, reply, flags);
  }
}
