package app.loader;

import android.content.Context;
import android.net.Uri;

import app.image.k0_2;

import java.io.InputStream;

import s0.h_2;

import y0.n_2;
import y0.o_2;
import y0.r_2;

/**
 * Loads {@link InputStream}s for {@link Uri}s, only for supported sizes and option values.
 */
public class MediaStreamLoader implements n_2<Uri, InputStream> {
    private final Context appContext;

    public MediaStreamLoader(Context context) {
        // Keeps the application context, so the context passed in is not itself held by the
        // loader.
        this.appContext = context.getApplicationContext();
    }

    private boolean isTimeoutUnset(h_2 options) {
        // Read as a boxed Long: an absent option gives null, and the null check below keeps the -1
        // comparison from unboxing it.
        Long timeUs = options.c(k0_2.d);

        // True only when the option is present and equal to -1
        return timeUs != null && timeUs == -1;
    }

    @Override
    public n_2.a_2<InputStream> a(Uri uri, int width, int height, h_2 options) {
        // Serve only supported sizes when the option is -1
        if ((!t0.b_2.d(width, height) || !isTimeoutUnset(options))) {
            // Null means this loader declines. Both the size check and the -1 option must pass for
            // a stream to be made.
            return null;
        }
        return new n_2.a_2<>(new n1.b_2(uri), t0.c_2.g(appContext, uri));
    }

    @Override
    public boolean b(Uri uri) {
        return t0.b_2.c(uri);
    }

    /**
     * Factory for {@link MediaStreamLoader}s.
     */
    public static class Factory implements o_2<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public n_2<Uri, InputStream> b(r_2 multiFactory) {
            return new MediaStreamLoader(context);
        }
    }
}
