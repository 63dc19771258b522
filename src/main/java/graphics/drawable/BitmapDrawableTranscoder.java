package graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.image.BitmapDrawableResource;

import util.Preconditions;

import load.Options;

import resource.Resource;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        // Resources are checked once at construction; every transcode call reuses the same
        // instance.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // The options argument plays no part in the result.
        return BitmapDrawableResource.obtain(this.resources, toTranscode);
    }
}
