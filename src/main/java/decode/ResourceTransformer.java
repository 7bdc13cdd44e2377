package decode;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Being a Key lets transformation settings feed a digest too.
 */
public interface ResourceTransformer extends Key {
  Resource transform(Context context, Resource resource, int width, int height);
}
