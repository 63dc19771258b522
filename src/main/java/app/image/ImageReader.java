/*
 * Reads orientation, image type and a decoded Bitmap from three kinds of image source: a
 * ByteBuffer, an InputStream and a ParcelFileDescriptor. Each reader goes back to the start of its
 * data before every operation. Header checks and the decode can therefore run in any order, and
 * more than once, on the same reader. Header calls give the ImageHeaderParser list to Glide's
 * ImageHeaderParserUtils, which tries the parsers in turn, together with the ArrayPool for the
 * byte arrays they need. close does real work only in the stream reader, which releases its
 * rewinder.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * An interface for reading and parsing image header data from an image.
 */
interface ImageReader {

  int getOrientation() throws IOException;

  ImageHeaderParser.ImageType getImageType() throws IOException;

  Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

  void close();

  final class ByteBufferImageReader implements ImageReader {
    private final ByteBuffer buffer;
    private final List<ImageHeaderParser> parsers;
    private final ArrayPool pool;

    /**
     * Stores the buffer as given. Every method rewinds it to position 0 first, so a read that
     * moved the position does not affect the next call.
     */
    ByteBufferImageReader(ByteBuffer buffer, List<ImageHeaderParser> parsers, ArrayPool pool) {
      this.buffer = buffer;
      this.parsers = parsers;
      this.pool = pool;
    }

    @Override
    public int getOrientation() throws IOException {
      return ImageHeaderParserUtils.getOrientation(parsers,
          ByteBufferUtil.rewind(buffer), pool);
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      return ImageHeaderParserUtils.getType(parsers, ByteBufferUtil.rewind(buffer));
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
      // Wraps the rewound buffer in an InputStream for BitmapFactory. The header calls read the
      // same buffer, which is why each call rewinds before reading.
      return BitmapFactory.decodeStream(
          ByteBufferUtil.toStream(ByteBufferUtil.rewind(buffer)), null, options);
    }

    @Override
    public void close() {
      // Do nothing.
    }
  }

  final class StreamImageReader implements ImageReader {
    private final InputStreamRewinder rewinder;
    private final List<ImageHeaderParser> parsers;
    private final ArrayPool pool;

    /**
     * The rewinder wraps the stream so it can be reset to its start before each header read and
     * the decode. It borrows bytes from the pool, which close hands back through cleanup.
     */
    StreamImageReader(InputStream is, List<ImageHeaderParser> parsers, ArrayPool pool) {
      this.pool = Preconditions.checkNotNull(pool);
      this.parsers = Preconditions.checkNotNull(parsers);
      rewinder = new InputStreamRewinder(is, pool);
    }

    @Override
    public int getOrientation() throws IOException {
      return ImageHeaderParserUtils.getOrientation(parsers, rewinder.rewindAndGet(), pool);
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      return ImageHeaderParserUtils.getType(parsers, rewinder.rewindAndGet(), pool);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
      return BitmapFactory.decodeStream(rewinder.rewindAndGet(), null, options);
    }

    @Override
    public void close() {
      rewinder.cleanup();
    }
  }

  final class FileDescriptorImageReader implements ImageReader {
    private final ParcelFileDescriptorRewinder rewinder;
    private final List<ImageHeaderParser> parsers;
    private final ArrayPool pool;

    FileDescriptorImageReader(ParcelFileDescriptor parcelFileDescriptor,
        List<ImageHeaderParser> parsers, ArrayPool pool) {
      this.pool = Preconditions.checkNotNull(pool);
      this.parsers = Preconditions.checkNotNull(parsers);
      this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    @Override
    public int getOrientation() throws IOException {
      // Passes the rewinder itself rather than a stream, so ImageHeaderParserUtils can rewind the
      // descriptor for each parser it tries.
      return ImageHeaderParserUtils.getOrientation(parsers, rewinder, pool);
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      return ImageHeaderParserUtils.getType(parsers, rewinder, pool);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
      // Rewinds the descriptor and decodes straight from its FileDescriptor rather than through a
      // stream.
      return BitmapFactory.decodeFileDescriptor(rewinder.rewindAndGet().getFileDescriptor(), null, options);
    }

    @Override
    public void close() {
      // Do nothing
    }
  }
}
