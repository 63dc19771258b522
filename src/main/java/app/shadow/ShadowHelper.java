/*
 * Builds Material corner and edge treatments and adjusts the shadow of views whose background is a
 * MaterialShapeDrawable. Views with any other background are left untouched by both
 * setShadowElevation and refreshShadow. refreshShadow delegates to applyCompatPadding, which
 * copies the elevation of the view's parents into the drawable when its elevation overlay is on.
 */
package app.shadow;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

public class ShadowHelper {

    /**
     * Each call returns a new treatment instance; for example createShadowImpl(1) gives a
     * CutCornerTreatment, while createShadowImpl(5) goes through the default branch.
     */
    static CornerTreatment createShadowImpl(int apiVersion) {
        // 0 selects the rounded treatment and 1 the cut one. Any other value also falls back to
        // the rounded one.
        switch (apiVersion) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            default:
                return createDefaultShadowImpl();
        }
    }

    /**
     * Returns the default corner treatment.
     */
    static CornerTreatment createDefaultShadowImpl() {
        return new RoundedCornerTreatment();
    }

    /**
     * Returns the base EdgeTreatment, which draws plain straight edges.
     */
    static EdgeTreatment createV21ShadowImpl() {
        return new EdgeTreatment();
    }

    public static void setShadowElevation(View childView, float elevation) {
        Drawable bgDrawable = childView.getBackground();
        // This does nothing unless the view's background is a MaterialShapeDrawable.
        if (bgDrawable instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) bgDrawable).setElevation(elevation);
        }
    }

    public static void refreshShadow(View childView) {
        Drawable d = childView.getBackground();
        if (d instanceof MaterialShapeDrawable) {
            applyCompatPadding(childView, (MaterialShapeDrawable) d);
        }
    }

    /**
     * No padding is changed here; the parent absolute elevation only feeds the overlay colour, so
     * the call is skipped when the overlay is off.
     */
    public static void applyCompatPadding(View view, MaterialShapeDrawable shadowDrawable) {
        if (shadowDrawable.isElevationOverlayEnabled()) {
            shadowDrawable.setParentAbsoluteElevation(ViewUtils.getParentAbsoluteElevation(view));
        }
    }

}
