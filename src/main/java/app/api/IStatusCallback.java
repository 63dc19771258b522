/*
 * Binder interface that delivers a single Status; Stub unpacks incoming transactions and hands the
 * Status to onStatus.
 */
package app.api;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.maps.ParcelHelper;
import app.maps.RemoteStubBase;

public interface IStatusCallback
    extends IInterface
{

    public abstract void onStatus(Status status);

    abstract class Stub extends RemoteStubBase
        implements IStatusCallback
    {

        @Override
        protected final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel1, int j)
        {
            // Only transaction code 1 is handled: the Status is read from the parcel, the parcel
            // is passed to enforceNoDataAvail, and then onStatus runs. Any other code returns
            // false.
            if (i == 1)
            {
                Status status = (Status)ParcelHelper.createParcelable(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onStatus(status);
                return true;
            } else
            {
                return false;
            }
        }

        public Stub()
        {
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }
    }

}
