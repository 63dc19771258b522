/*
 * Rebuilds a LatLng from a SafeParcel-format parcel, reading field 2 as latitude and field 3 as
 * longitude. An absent field leaves its coordinate at 0.0, so an object with no fields becomes
 * LatLng(0.0, 0.0).
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

/**
 * Creates LatLng instances from a parcel.
 */
public final class LatLngCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double lat = 0.0D;
        double lng = 0.0D;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    lat = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 3:
                    lng = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size instead of failing the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws unless the read position sits exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLng(lat, lng);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLng[i];
    }
}
