package app.shadow;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.internal.w_2;

public class ShadowHelper {

    static ShadowImpl createShadowImpl(int apiVersion) {
        // 0 selects the base impl and 1 selects V17. Any other value also falls back to the base
        // impl.
        switch (apiVersion) {
            case 0:
                return new ShadowImplBase();
            case 1:
                return new ShadowImplV17();
            default:
                return createDefaultShadowImpl();
        }
    }

    /**
     * Returns the default ShadowImpl implementation.
     */
    static ShadowImpl createDefaultShadowImpl() {
        return new ShadowImplBase();
    }

    static ShadowImplV21 createV21ShadowImpl() {
        return new ShadowImplV21();
    }

    public static void setShadowElevation(View childView, float elevation) {
        Drawable bgDrawable = childView.getBackground();
        // This does nothing unless the view's background is a ShadowDrawable.
        if (bgDrawable instanceof ShadowDrawable) {
            ((ShadowDrawable) bgDrawable).setElevation(elevation);
        }
    }

    public static void refreshShadow(View childView) {
        Drawable d = childView.getBackground();
        // Views with any other background are left untouched.
        if (d instanceof ShadowDrawable) {
            applyCompatPadding(childView, (ShadowDrawable) d);
        }
    }

    public static void applyCompatPadding(View view, ShadowDrawable shadowDrawable) {
        // The parent elevation is updated only for drawables that use it. Otherwise the call does
        // nothing.
        if (shadowDrawable.usesParentElevation()) {
            shadowDrawable.setParentElevation(w_2.d(view));
        }
    }

}
