package decode;

import engine.Resource;

/**
 * Being a Key lets transformation settings feed a digest too.
 */
public interface ResourceTransformer extends Key {
  Resource transform(com.bumptech.glide.h_2 requestManager, Resource resource, int width, int height);
}
