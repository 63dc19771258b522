package app.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import s0.h_2;

import y0.m_2;
import y0.n_2;
import y0.o_2;
import y0.r_2;

/**
 * Loads {@link InputStream}s for URL models through {@link HttpUrlFetcher}, reusing equal models
 * from a shared cache when one is given.
 */
public class UrlStreamLoader implements n_2<y0.g_2, InputStream> {
    /**
     * Timeout option handed to the fetcher; defaults to 2500.
     */
    public static final s0.g_2<Integer> TIMEOUT = s0.g_2
            .f("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * One cache per factory, so every loader this factory builds shares it.
     */
    private final m_2<y0.g_2, y0.g_2> cache;

    public UrlStreamLoader(m_2<y0.g_2, y0.g_2> modelCache) {
        this.cache = modelCache;
    }

    @Override
    public n_2.a_2<InputStream> a(y0.g_2 model, int width, int height, h_2 options) {
        // Reuse an equal model from the cache, or remember this one
        if (cache != null) {
            // The lookup and store both pass 0 for width and height, so entries depend on the
            // model alone and never on the requested size.
            y0.g_2 cachedUrl = cache.a(model, 0, 0);
            if (cachedUrl == null) {
                cache.b(model, 0, 0, model);
            } else {
                // From here on the cached instance replaces the caller's model, both as the
                // returned key and as the fetcher's source.
                model = cachedUrl;
            }
        }
        int timeout = options.c(TIMEOUT);
        return new n_2.a_2<>(model, new HttpUrlFetcher(model, timeout));
    }

    @Override
    public boolean b(y0.g_2 model) {
        // Every model is accepted; nothing is filtered out before a() is called.
        return true;
    }

    /**
     * Factory for {@link UrlStreamLoader}s sharing one model cache.
     */
    public static class Factory implements o_2<y0.g_2, InputStream> {
        /**
         * Built with 500L once per factory, not once per loader.
         */
        private final m_2<y0.g_2, y0.g_2> modelCache = new m_2<>(500L);

        @Override
        public n_2<y0.g_2, InputStream> b(r_2 multiFactory) {
            return new UrlStreamLoader(modelCache);
        }
    }
}
