// Stands in for Glide's com.bumptech.glide.load.resource.drawable.AnimatedWebpDecoder (Glide 4.13-4.14),
// whose parser list, array pool and decode(Source, int, int, Options) are not public; decode is
// static here. Only the members ImageDecoderAdapter uses.
package drawable;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.util.List;

import decode.Options;

public final class AnimatedWebpDecoder {
  public final List<ImageHeaderParser> imageHeaderParsers;
  public final ArrayPool arrayPool;

  public AnimatedWebpDecoder(List<ImageHeaderParser> imageHeaderParsers, ArrayPool arrayPool) {
    this.imageHeaderParsers = imageHeaderParsers;
    this.arrayPool = arrayPool;
  }

  // Glide's decode is package-private, so the stand-in decodes nothing.
  public static Resource decode(ImageDecoder.Source source, int width, int height, Options options)
      throws IOException {
    throw new IOException("Animated WebP decoding is internal to Glide");
  }
}
