/*
 * Client side of the bitmap descriptor factory binder interface: each method writes the interface
 * token, sends one transaction through RemoteProxyBase, and wraps the binder in the reply as a
 * BitmapDescriptor.
 */
package app.maps;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.BitmapDescriptor;

public final class BitmapDescriptorFactoryProxy
    extends RemoteProxyBase
    implements BitmapDescriptorFactoryDelegate {

  /**
   * Package-private, so instances come from BitmapDescriptorFactoryStub.asInterface when the
   * binder is not local.
   */
  BitmapDescriptorFactoryProxy(IBinder binder) {
    super(binder,
        "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }

  @Override
  public final BitmapDescriptor fromBitmap(Bitmap image) throws RemoteException {
    Parcel data = obtainParcelWithToken();
    ParcelHelper.writeParcelable(data,image);
    // transactAndRead recycles the data parcel; the reply is recycled here once its binder has
    // been read.
    Parcel reply = transactAndRead(6, data);
    BitmapDescriptor bitmap = BitmapDescriptor.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return bitmap;
  }

  @Override
  public final BitmapDescriptor getDescriptor() throws RemoteException {
    Parcel reply = transactAndRead(4, obtainParcelWithToken());
    BitmapDescriptor img = BitmapDescriptor.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return img;
  }
}
