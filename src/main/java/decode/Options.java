/*
 * Maps Option keys to chosen values and serves as a Glide cache Key. updateDiskCacheKey walks the
 * entries in ArrayMap index order, caching each Option's key bytes and letting its updater digest
 * them with the value. getOption returns the stored value, or the Option's own default when none
 * is stored.
 */
package decode;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Key;

public final class Options implements Key {
  public final ArrayMap values = new ArrayMap();

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // Entries are visited by ArrayMap index, so the digest depends on the map's internal order.
    for (int i = 0; i < this.values.size(); i++) {
      Option option = (Option) this.values.keyAt(i);
      Object value = this.values.valueAt(i);
      KeyUpdater keyUpdater = option.updater;
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(CHARSET);
      }
      keyUpdater.update(option.keyBytes, value, messageDigest);
    }
  }

  public final Object getOption(Option option) {
    ArrayMap arrayMap = this.values;
    // containsKey is checked first, so an entry explicitly set to null returns null, while an
    // absent Option returns its own default value.
    return arrayMap.containsKey(option) ? arrayMap.getOrDefault(option, null) : option.value;
  }

  public final boolean equals(Object other) {
    if (other instanceof Options) {
      // Two Options objects are equal when their maps hold equal entries.
      return this.values.equals(((Options) other).values);
    }
    return false;
  }

  public final int hashCode() {
    return this.values.hashCode();
  }

  public final String toString() {
    return "Options{values=" + this.values + '}';
  }
}
