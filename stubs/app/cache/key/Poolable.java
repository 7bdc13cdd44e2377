// Stands in for Glide's package-private com.bumptech.glide.load.engine.bitmap_recycle.Poolable
// (Glide 4.13-4.14), under the name BitmapKey overrides (offer is recycle here).
package app.cache.key;

public interface Poolable {
  void recycle();
}
