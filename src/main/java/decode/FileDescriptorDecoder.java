/*
 * Reads an image's orientation from a file descriptor using Glide's ImageHeaderParser. decode
 * rewinds the descriptor, wraps it in a RecyclableBufferedInputStream backed by the ArrayPool, and
 * asks the parser for the orientation. On both success and failure it then releases the stream's
 * buffer and rewinds the descriptor again, so the next reader starts at the beginning.
 */
package decode;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class FileDescriptorDecoder implements Parser {
  public final ParcelFileDescriptorRewinder source;
  public final ArrayPool options;

  public FileDescriptorDecoder(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayBufferPool) {
    this.source = rewinder;
    this.options = arrayBufferPool;
  }

  @Override
  public final int decode(ImageHeaderParser parserFactoryCallback) throws IOException {
    ArrayPool arrayBufferPool = this.options;
    ParcelFileDescriptorRewinder rewinder = this.source;
    RecyclableBufferedInputStream recyclableBufferedStream = null;
    int result;
    try {
      recyclableBufferedStream =
          new RecyclableBufferedInputStream(
              new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayBufferPool);
      result = parserFactoryCallback.getOrientation(recyclableBufferedStream, arrayBufferPool);
    } catch (Throwable error) {
      // The stream is still null when building it threw, and then there is no buffer to release.
      if (recyclableBufferedStream != null) recyclableBufferedStream.release();
      // The descriptor is rewound even on failure, before the error is rethrown.
      rewinder.rewindAndGet();
      // The try block can throw only IOException or unchecked errors, so rethrowing the Throwable
      // matches the throws clause.
      throw error;
    }
    // On the success path, release hands the stream's buffer back to the ArrayPool before the
    // descriptor is rewound.
    recyclableBufferedStream.release();
    rewinder.rewindAndGet();
    return result;
  }
}
