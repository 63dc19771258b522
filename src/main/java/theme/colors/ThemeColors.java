/*
 * Static helpers that resolve theme attributes to colors through MaterialAttributes and mix colors
 * with ColorUtils. Every color lookup except resolveColorStateList goes through
 * resolveTypedValueColor, and the blend helpers build on compositeColors.
 */
package theme.colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

public class ThemeColors {

    /**
     * Scales the existing alpha instead of replacing it: a color with alpha 128 and alpha 128
     * gives 128*128/255 = 64.
     */
    public static int withAlpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, (alpha * Color.alpha(color)) / 255);
    }

    public static int resolveColorAttr(Context context, int attrRes, int defaultColor) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attrRes);
        // A missing attribute gives the default, unlike the ...OrThrow lookups below.
        return typedValue != null ? resolveTypedValueColor(context, typedValue) : defaultColor;
    }

    public static int resolveColorByName(Context context, int defStyleRes, String typeName) {
        return resolveTypedValueColor(context, MaterialAttributes.resolveTypedValueOrThrow(context, defStyleRes, typeName));
    }

    public static int resolveViewColorAttr(View view, int attrRes) {
        return resolveTypedValueColor(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, attrRes));
    }

    public static int resolveViewColorAttrOrDefault(View view, int attrRes, int defaultColor) {
        return resolveColorAttr(view.getContext(), attrRes, defaultColor);
    }

    public static ColorStateList resolveColorStateList(Context context, int attrRes) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attrRes);
        if (typedValue == null) {
            return null;
        }
        // A resource reference loads as a full state list and a literal color becomes a
        // single-color list, but a literal 0 returns null, the same as a missing attribute.
        if (typedValue.resourceId != 0) {
            return androidx.core.content.ContextCompat.getColorStateList(context, typedValue.resourceId);
        }
        if (typedValue.data != 0) {
            return ColorStateList.valueOf(typedValue.data);
        }
        return null;
    }


    public static boolean isLightColor(int color) {
        return color != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5d;
    }


    /**
     * Parameters are swapped relative to ColorUtils, which takes the foreground first, so callers
     * pass the background first here.
     */
    public static int compositeColors(int background, int foreground) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }


    public static int blendColors(int bgColor, int fgColor, float ratio) {
        // ratio scales the foreground's alpha before compositing: an opaque foreground at 0.5 gets
        // alpha round(127.5) = 128.
        return compositeColors(bgColor, androidx.core.graphics.ColorUtils.setAlphaComponent(fgColor, Math.round(Color.alpha(fgColor) * ratio)));
    }

    public static int blendViewColors(View view, int attr1, int attr2, float ratio) {
        return blendColors(
                resolveViewColorAttr(view, attr1),
                resolveViewColorAttr(view, attr2),
                ratio);
    }

    private static int resolveTypedValueColor(Context context, TypedValue typedValue) {
        // A non-zero resourceId means the value references a color resource, which is loaded
        // through ContextCompat; otherwise data holds the color itself.
        if (typedValue.resourceId != 0) {
            return androidx.core.content.ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }
}
