/*
 * Holds marker settings behind builder-style setters and getters, and writes them to a parcel in
 * SafeParcel format with field ids 2 to 15 in declaration order. MarkerOptionsCreator reads them
 * back through the package-private constructor. The icon travels as an IBinder: writeToParcel
 * sends the wrapped descriptor's binder, and the constructor rebuilds a BitmapDescriptorWrapper
 * from it. position throws on null, while icon accepts null.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

import wrapper.BitmapDescriptor;

/**
 * Options of a map marker: position, texts, icon, anchors and appearance.
 */
public final class MarkerOptions extends AbstractSafeParcelable {
    /**
     * Used by the parcel framework to rebuild instances, so its field ids must match those written
     * by writeToParcel.
     */
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptorWrapper icon;
    /**
     * These initial values apply only to instances made with the public constructor; the
     * package-private constructor overwrites every field.
     */
    private float anchorU = 0.5F;
    private float anchorV = 1.0F;
    private boolean draggable;
    private boolean visible = true;
    private boolean flat = false;
    private float rotation = 0.0F;
    private float infoWindowAnchorU = 0.5F;
    private float infoWindowAnchorV = 0.0F;
    private float alpha = 1.0F;
    /**
     * No initializer, so it starts at 0.0, just as draggable starts false.
     */
    private float zIndex;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        if(position == null) {
            // position stays null only if this method is never called; a null argument is rejected
            // here.
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        } else {
            this.position = position;
            return this;
        }
    }

    public float getAlpha() {
        return this.alpha;
    }

    public float getAnchorU() {
        return this.anchorU;
    }

    public float getAnchorV() {
        return this.anchorV;
    }

    public float getInfoWindowAnchorU() {
        return this.infoWindowAnchorU;
    }

    public float getInfoWindowAnchorV() {
        return this.infoWindowAnchorV;
    }

    public LatLng getPosition() {
        return this.position;
    }

    public float getRotation() {
        return this.rotation;
    }

    public String getSnippet() {
        return this.snippet;
    }

    public String getTitle() {
        return this.title;
    }

    public float getZIndex() {
        return this.zIndex;
    }

    public boolean isDraggable() {
        return this.draggable;
    }

    public boolean isFlat() {
        return this.flat;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public MarkerOptions icon(BitmapDescriptorWrapper icon) {
        this.icon = icon;
        return this;
    }

    MarkerOptions(LatLng position, String title, String snippet, IBinder icon, float anchorU, float anchorV, boolean draggable, boolean visible, boolean flat, float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha, float zIndex) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        // A null binder gives a null icon. Otherwise the binder is turned into a BitmapDescriptor
        // through its Stub and then wrapped, and the wrapper rejects a null interface.
        this.icon = icon == null?null:new BitmapDescriptorWrapper(BitmapDescriptor.Stub.asInterface(icon));
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.draggable = draggable;
        this.visible = visible;
        this.flat = flat;
        this.rotation = rotation;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }

    /**
     * The int parameter, named position here, is the parcelable flags value and is passed on when
     * the nested LatLng is written.
     */
    public void writeToParcel(Parcel dest, int position) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // With writeNull false, a null position, title, snippet or icon is left out of the parcel
        // entirely, so the reader keeps its own default for that field.
        SafeParcelWriter.writeParcelable(dest, 2, this.getPosition(), position, false);
        SafeParcelWriter.writeString(dest, 3, this.getTitle(), false);
        SafeParcelWriter.writeString(dest, 4, this.getSnippet(), false);
        // Only the descriptor's binder is written; the receiving side rebuilds the wrapper from
        // it.
        SafeParcelWriter.writeIBinder(dest, 5, this.icon == null?null:this.icon.getDelegate().asBinder(), false);
        SafeParcelWriter.writeFloat(dest, 6, this.getAnchorU());
        SafeParcelWriter.writeFloat(dest, 7, this.getAnchorV());
        SafeParcelWriter.writeBoolean(dest, 8, this.isDraggable());
        SafeParcelWriter.writeBoolean(dest, 9, this.isVisible());
        SafeParcelWriter.writeBoolean(dest, 10, this.isFlat());
        SafeParcelWriter.writeFloat(dest, 11, this.getRotation());
        SafeParcelWriter.writeFloat(dest, 12, this.getInfoWindowAnchorU());
        SafeParcelWriter.writeFloat(dest, 13, this.getInfoWindowAnchorV());
        SafeParcelWriter.writeFloat(dest, 14, this.getAlpha());
        SafeParcelWriter.writeFloat(dest, 15, this.getZIndex());
        // Fills in the object size in the header begun at start, and the reader turns that size
        // into its end offset.
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

}
