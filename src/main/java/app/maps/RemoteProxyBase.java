/*
 * Holds the remote binder and its descriptor, and gives proxies the steps they share: a data
 * parcel that starts with the interface token, and transactions that rethrow an exception written
 * into the reply.
 */
package app.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder proxies: writes the interface token and sends transactions.
 */
public class RemoteProxyBase implements IInterface {

  private final IBinder binder;
  private final String descriptor;

  protected RemoteProxyBase(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  /**
   * Sends the transaction and returns the reply; the caller recycles it.
   */
  protected final Parcel transactAndRead(int code, Parcel data)
      throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      // Rethrows an exception the remote side wrote into the reply before the caller reads any
      // result.
      reply.readException();
    } catch (RuntimeException e) {
      // The reply is recycled here only on failure; on success the caller owns it.
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }

  protected final Parcel obtainParcelWithToken() {
    Parcel p = Parcel.obtain();
    p.writeInterfaceToken(descriptor);
    return p;
  }

  protected final void transactVoid(int code, Parcel data)
      throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }
  
}
