/*
 * Glide model loader that turns MediaStore video URIs into thumbnail streams. Glide first asks
 * handles whether a URI is a MediaStore video URI, then calls buildLoadData. That method builds a
 * ThumbFetcher video fetcher only when the requested size is a thumbnail size and the
 * VideoDecoder.TARGET_FRAME option is exactly -1; otherwise it returns null, so this loader yields
 * no data for the request. The Factory creates one loader per build call from the context it was
 * given.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * Loads {@link InputStream}s for {@link Uri}s, only for supported sizes and option values.
 */
public class MediaStreamLoader implements ModelLoader<Uri, InputStream> {
    /**
     * Holds the application context rather than the one passed in, so a loader does not keep the
     * caller's context itself.
     */
    private final Context appContext;

    public MediaStreamLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The null check comes first because the Long is unboxed for the comparison with -1, and
     * unboxing null would throw.
     */
    private boolean isTimeoutUnset(Options options) {
        Long timeUs = options.get(VideoDecoder.TARGET_FRAME);

        // True only when the option is present and equal to -1
        return timeUs != null && timeUs == -1;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Serve only supported sizes when the option is -1
        if ((!MediaStoreUtil.isThumbnailSize(width, height) || !isTimeoutUnset(options))) {
            return null;
        }
        // The source key is the URI alone, so every thumbnail request for one video shares a key
        // whatever width and height were asked for.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(appContext, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    /**
     * Factory for {@link MediaStreamLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        /**
         * Stored as given; each loader reduces it to the application context in its constructor.
         */
        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStreamLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
