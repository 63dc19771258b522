package com.belrelor.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates each of the app's own layouts (the R.layout fields with a file in src/main/res) with
 * AppTheme, on a phone and on a tablet. A <fragment> must name a Fragment class of the build; it
 * stands as an empty frame here, since the fragment's own screen is its own test's business.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        inflateAll("layout");
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void everyTabletLayoutInflates() throws Exception {
        inflateAll("layout-sw600dp");
    }

    private void inflateAll(String dir) throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context ctx, AttributeSet attrs) {
                if (!"fragment".equals(name)) {
                    return null;
                }
                String type = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                try {
                    assertTrue(type, Fragment.class.isAssignableFrom(Class.forName(type)));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("no fragment class " + type);
                }
                return new FrameLayout(ctx, attrs);
            }

            @Override
            public View onCreateView(String name, Context ctx, AttributeSet attrs) {
                return onCreateView(null, name, ctx, attrs);
            }
        });
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            if (new File("src/main/res/" + dir, field.getName() + ".xml").exists()) {
                count++;
                try {
                    inflater.inflate(field.getInt(null), new FrameLayout(context), false);
                } catch (RuntimeException | AssertionError e) {
                    Throwable cause = e;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    failed.add(field.getName() + ": " + cause);
                }
            }
        }
        assertEquals(failed.toString(), 0, failed.size());
        assertEquals(new File("src/main/res/" + dir).list().length, count);
    }
}
