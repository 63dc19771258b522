/*
 * Declares a binder interface tagged with DESCRIPTOR, with a Stub that resolves a binder to a
 * local object or a Proxy. Both Stub and Proxy hand DESCRIPTOR to their base classes, so the
 * string must match on both sides of the binder.
 */
package wrapper;

import android.os.IBinder;
import android.os.IInterface;

import app.maps.RemoteProxyBase;
import app.maps.RemoteStubBase;

/**
 * An object handed across the map's binder interfaces in wrapped form: a marker icon, a camera
 * update or an info window view. Local objects come back from asInterface as themselves.
 */
public interface BitmapDescriptor extends IInterface {

    /**
     * The token queryLocalInterface looks up, passed unchanged to both bases.
     */
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends RemoteStubBase implements BitmapDescriptor {

        protected Stub() {
            super(DESCRIPTOR);
        }

        /**
         * A null binder gives null, a binder of this process gives its own object, any other one
         * a proxy.
         */
        public static BitmapDescriptor asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local object that does not implement this interface falls through to a new Proxy.
            if (local instanceof BitmapDescriptor) {
                return (BitmapDescriptor) local;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy extends RemoteProxyBase implements BitmapDescriptor {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
