/*
 * Rebuilds LatLngBounds from a SafeParcel-format parcel, where field 2 is the southwest corner and
 * field 3 the northeast corner, each read with LatLng.CREATOR. Other field ids are skipped, and a
 * corner absent from the parcel stays null when it is passed to the LatLngBounds constructor.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Creates LatLngBounds instances from a parcel.
 */
public final class LatLngBoundsCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop, so fields that belong to whatever follows this
        // object are not read.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng southwest = null;
        LatLng northEast = null;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    southwest = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    northEast = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws unless reading ended exactly at that offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLngBounds(southwest, northEast);
    }

    public final Object[] newArray(int size) {
        // Typed array of the requested length, as the Creator contract requires.
        return new LatLngBounds[size];
    }
}
