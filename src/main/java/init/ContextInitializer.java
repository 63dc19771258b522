/*
 * Static-only wrapper over MultiDex.install, which must run before any class from a secondary dex
 * file is loaded.
 */
package init;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Prepares the application context before anything else runs: installs the secondary dex files.
 */
public final class ContextInitializer {

    private ContextInitializer() {
    }

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
