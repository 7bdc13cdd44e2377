package decode;

import java.io.IOException;

import com.bumptech.glide.load.ImageHeaderParser;

public interface Parser {
  /**
   * Returns whatever the callback parses from the source.
   */
  int decode(ImageHeaderParser parserFactoryCallback) throws IOException;
}
