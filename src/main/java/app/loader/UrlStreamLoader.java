package app.loader;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Loads {@link InputStream}s for URL models through {@link HttpUrlFetcher}, reusing equal models
 * from a shared cache when one is given.
 */
public class UrlStreamLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Timeout option handed to the fetcher; defaults to 2500.
     */
    public static final Option<Integer> TIMEOUT = Option
            .memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * One cache per factory, so every loader this factory builds shares it.
     */
    private final ModelCache<GlideUrl, GlideUrl> cache;

    public UrlStreamLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.cache = modelCache;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // Reuse an equal model from the cache, or remember this one
        if (cache != null) {
            // The lookup and store both pass 0 for width and height, so entries depend on the
            // model alone and never on the requested size.
            GlideUrl cachedUrl = cache.get(model, 0, 0);
            if (cachedUrl == null) {
                cache.put(model, 0, 0, model);
            } else {
                // From here on the cached instance replaces the caller's model, both as the
                // returned key and as the fetcher's source.
                model = cachedUrl;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<>(model, new HttpUrlFetcher(model, timeout));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Every model is accepted; nothing is filtered out before buildLoadData() is called.
        return true;
    }

    /**
     * Factory for {@link UrlStreamLoader}s sharing one model cache.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Built with 500L once per factory, not once per loader.
         */
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlStreamLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
