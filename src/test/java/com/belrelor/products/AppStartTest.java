package com.belrelor.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.belrelor.products.app.BelreLorApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestNamesApplicationAndLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BelreLorApp);
        assertEquals(app, BelreLorApp.getInstance());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.belrelor.products.ui.SplashActivity", launch.getComponent().getClassName());
    }
}
