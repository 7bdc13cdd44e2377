// Stands in for Glide's com.bumptech.glide.load.resource.drawable.AnimatedWebpDecoder (Glide 4.13-4.14),
// whose parser list, array pool and decode(Source, int, int, Options) are not public; R8 made the
// decode static (q). Only the members ImageDecoderAdapter uses.
package n;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.util.List;

import decode.Options;

public final class d_2 {
  // imageHeaderParsers
  public final List<ImageHeaderParser> d;
  // arrayPool
  public final ArrayPool f;

  public d_2(List<ImageHeaderParser> imageHeaderParsers, ArrayPool arrayPool) {
    this.d = imageHeaderParsers;
    this.f = arrayPool;
  }

  // Glide's decode is package-private, so the stand-in decodes nothing.
  public static Resource q(ImageDecoder.Source source, int width, int height, Options options)
      throws IOException {
    throw new IOException("Animated WebP decoding is internal to Glide");
  }
}
