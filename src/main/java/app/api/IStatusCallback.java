package app.api;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.ipc.BaseStub;
import app.ipc.ParcelUtils;

/**
 * Binder interface whose Stub decodes incoming status calls.
 */
public interface IStatusCallback
    extends IInterface
{

    public abstract void onStatus(Status status);

    abstract class Stub extends BaseStub
        implements IStatusCallback
    {

        @Override
        protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel1, int j)
        {
            // Only transaction code 1 is handled. It reads a Status, requires that no data is
            // left, then calls onStatus. Other codes return false.
            if (i == 1)
            {
                Status status = (Status)ParcelUtils.createParcelable(parcel, Status.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                onStatus(status);
                return true;
            } else
            {
                return false;
            }
        }

        public Stub()
        {
            // This descriptor must match the one the remote caller writes as the interface token.
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }
    }

}
