/*
 * Turns an IBinder into a BitmapDescriptorFactoryDelegate: a null binder yields null, a binder in
 * the same process yields its local object, and any other binder is wrapped in a
 * BitmapDescriptorFactoryProxy. Subclasses register themselves under the same descriptor string.
 */
package app.maps;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryStub
    extends RemoteStubBase
    implements BitmapDescriptorFactoryDelegate {

  public static BitmapDescriptorFactoryDelegate asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }

    IInterface iInterface = binder.queryLocalInterface(
        "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");

    if (iInterface instanceof BitmapDescriptorFactoryDelegate) {
      return (BitmapDescriptorFactoryDelegate) iInterface;
    }

    return new BitmapDescriptorFactoryProxy(binder);
  }

  protected BitmapDescriptorFactoryStub() {
    super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }

}
