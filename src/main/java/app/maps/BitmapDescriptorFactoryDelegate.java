/*
 * Declares the two calls a bitmap descriptor factory exposes over binder, each of which can fail
 * with RemoteException.
 */
package app.maps;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import wrapper.BitmapDescriptor;

public interface BitmapDescriptorFactoryDelegate extends IInterface {

  BitmapDescriptor getDescriptor() throws RemoteException;

  BitmapDescriptor fromBitmap(Bitmap bitmap) throws RemoteException;
}
