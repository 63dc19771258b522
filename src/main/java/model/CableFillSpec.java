/*
 * Value object for one cable category that can travel in an Intent either as a Parcelable or as a
 * Serializable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must change together. getCableArea works in the squared units of the outer
 * diameter.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The calculator input for one cable category: the cable's outer diameter and the maximum and
 * recommended fill, as fractions (0.5 for 50%).
 */
public class CableFillSpec implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public int category;
    public double outerDiameter;
    public double maxFill;
    public double recommendedFill;

    public CableFillSpec() {
    }

    protected CableFillSpec(Parcel in) {
        category = in.readInt();
        outerDiameter = in.readDouble();
        maxFill = in.readDouble();
        recommendedFill = in.readDouble();
    }

    /** Cross-section of one cable: the area of a circle of the outer diameter. */
    public double getCableArea() {
        // Example: a 0.25 inch diameter gives π × 0.0625 / 4 ≈ 0.0491 square inches.
        return Math.PI * outerDiameter * outerDiameter / 4.0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeDouble(outerDiameter);
        dest.writeDouble(maxFill);
        dest.writeDouble(recommendedFill);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<CableFillSpec> CREATOR = new Creator<CableFillSpec>() {
        @Override
        public CableFillSpec createFromParcel(Parcel in) {
            return new CableFillSpec(in);
        }

        @Override
        public CableFillSpec[] newArray(int size) {
            return new CableFillSpec[size];
        }
    };
}
