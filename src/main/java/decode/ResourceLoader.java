package decode;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceLoader {
  Resource decode(Object source, int width, int height, Options options) throws IOException;

  /**
   * Reports whether this loader can decode the source under these options.
   */
  boolean handles(Object source, Options options) throws IOException;
}
