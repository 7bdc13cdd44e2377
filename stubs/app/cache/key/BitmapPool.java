// Stands in for Glide's package-private SizeConfigStrategy.KeyPool
// (com.bumptech.glide.load.engine.bitmap_recycle, Glide 4.13-4.14): takes a key back for reuse.
package app.cache.key;

public interface BitmapPool {
  void offer(Poolable key);
}
