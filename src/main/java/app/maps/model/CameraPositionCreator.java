/*
 * Rebuilds a CameraPosition from a SafeParcel-format parcel by reading field after field up to the
 * object's end offset. Field id 2 is the target LatLng, 3 is zoom, 4 is tilt and 5 is bearing. A
 * missing field keeps its default, which is a null target or 0 for the floats, and unknown ids are
 * skipped.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Creates CameraPosition instances from a parcel.
 */
public final class CameraPositionCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object ends; the loop
        // below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng target = null;
        float zoom = 0.0F;
        float tilt = 0.0F;
        float bearing = 0.0F;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    target = SafeParcelReader.<LatLng>createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    zoom = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    tilt = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    bearing = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    // Skipping by the size recorded in the header keeps the position aligned on
                    // the next field's header.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws unless reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CameraPosition(target, zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int i) {
        // Part of the Parcelable.Creator contract: returns an array of the requested length with
        // null elements.
        return new CameraPosition[i];
    }
}
