/*
 * Asks an ordered list of ImageHeaderParser objects for an image's orientation or type from a file
 * descriptor, a stream or a ByteBuffer. Each public method wraps its source in an
 * OrientationParser or TypeParser, and a shared loop calls them on each parser in list order. The
 * first answer that is not -1 or UNKNOWN wins. The descriptor and stream variants return the
 * source to its start after each parser so the next one reads from the beginning. A null stream or
 * buffer returns -1 or UNKNOWN without consulting any parser.
 */
package com.bumptech.glide.load;

import image.BufferedStream;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.BytePool;

public final class ImageHeaderParserUtils
{
    public static int getOrientationFromFd(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final BytePool bytePool) throws IOException {
        return getOrientationInternal(list, new OrientationParser() {
            @Override
            public int parse(final ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    // Each parser gets a fresh stream over the rewound descriptor, buffered with
                    // the shared pool.
                    inputStream = new BufferedStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), bytePool);
                    return imageHeaderParser.getOrientation(inputStream, bytePool);
                }
                finally {
                    // A failed close is ignored so it cannot replace the parse result or the
                    // parser's exception.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        }
                        catch (IOException ex) {}
                    }
                    // Rewind the descriptor for the next parser
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    public static int getOrientationFromStream(final List<ImageHeaderParser> list, InputStream inputStream, final BytePool bytePool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        InputStream inputStream2 = inputStream;
        // Resetting between parsers needs mark support, so such a stream is first wrapped in a
        // BufferedStream.
        if (!inputStream.markSupported()) {
            inputStream2 = new BufferedStream(inputStream, bytePool);
        }
        // The mark limit is 5242880 bytes, 5 MiB; reading past it before reset breaks the
        // InputStream mark contract.
        inputStream2.mark(5242880);
        final InputStream markedStream = inputStream2;
        return getOrientationInternal(list, new OrientationParser() {
            @Override
            public int parse(final ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(markedStream, bytePool);
                }
                finally {
                    // Reset in finally, so the next parser, and the caller, start from the mark
                    // even if this parser threw.
                    markedStream.reset();
                }
            }
        });
    }

    public static int getOrientationFromBuffer(final List<ImageHeaderParser> list, final ByteBuffer byteBuffer, final BytePool bytePool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return getOrientationInternal(list, new OrientationParser() {
            @Override
            public int parse(final ImageHeaderParser imageHeaderParser) throws IOException {
                // The same buffer goes to every parser with no rewinding here.
                return imageHeaderParser.getOrientation(byteBuffer, bytePool);
            }
        });
    }

    private static int getOrientationInternal(final List<ImageHeaderParser> list, final OrientationParser orientationParser) throws IOException {
        // Example: for parsers [A, B], A returns -1 and B returns 6, so the result is 6. An empty
        // list gives -1, and an IOException from any parser ends the loop and propagates.
        for (int size = list.size(), i = 0; i < size; ++i) {
            final int parse = orientationParser.parse(list.get(i));
            if (parse != -1) {
                return parse;
            }
        }
        return -1;
    }

    public static ImageType getImageTypeFromFd(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final BytePool bytePool) throws IOException {
        return getImageTypeInternal(list, new TypeParser() {
            @Override
            public ImageType parse(final ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = new BufferedStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), bytePool);
                    // Unlike orientation, type detection does not take the byte pool.
                    return imageHeaderParser.getType(inputStream);
                }
                finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        }
                        catch (IOException ex) {}
                    }
                    // Rewind the descriptor for the next parser
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageType getImageTypeFromStream(final List<ImageHeaderParser> list, InputStream inputStream, final BytePool bytePool) throws IOException {
        if (inputStream == null) {
            return ImageType.UNKNOWN;
        }
        InputStream inputStream2 = inputStream;
        if (!inputStream.markSupported()) {
            inputStream2 = new BufferedStream(inputStream, bytePool);
        }
        inputStream2.mark(5242880);
        final InputStream markedStream = inputStream2;
        return getImageTypeInternal(list, new TypeParser() {
            @Override
            public ImageType parse(final ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(markedStream);
                }
                finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * No pool parameter, as getType on a buffer needs none.
     */
    public static ImageType getImageTypeFromBuffer(final List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        return getImageTypeInternal(list, new TypeParser() {
            @Override
            public ImageType parse(final ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(byteBuffer);
            }
        });
    }

    private static ImageType getImageTypeInternal(final List<ImageHeaderParser> list, final TypeParser typeParser) throws IOException {
        // Same first-hit loop as for orientation, with UNKNOWN as the no-answer value.
        for (int size = list.size(), i = 0; i < size; ++i) {
            final ImageType parse = typeParser.parse(list.get(i));
            if (parse != ImageType.UNKNOWN) {
                return parse;
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * These callbacks let one loop serve all three source kinds.
     */
    private interface OrientationParser
    {
        int parse(final ImageHeaderParser parser) throws IOException;
    }

    private interface TypeParser
    {
        ImageType parse(final ImageHeaderParser parser) throws IOException;
    }
}
