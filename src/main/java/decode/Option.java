/*
 * Identifies one setting by a non-empty string key, together with a default value and a KeyUpdater
 * that writes the setting into disk cache keys. Equality and hashing use the key alone, so two
 * Options with the same key are the same map entry whatever their values.
 */
package decode;

import android.text.TextUtils;

import keys.DefaultKeyUpdater;

public final class Option {
  /**
   * Every Option created through of shares this one updater.
   */
  public static final DefaultKeyUpdater DEFAULT_UPDATER = new DefaultKeyUpdater();
  /**
   * Filled lazily by Options.updateDiskCacheKey. It is volatile so other threads see the cached bytes.
   */
  public volatile byte[] keyBytes;
  public final String key;
  public final Object value;
  public final KeyUpdater updater;

  public Option(String key, Object value, KeyUpdater keyUpdater) {
    // TextUtils.isEmpty is true for both null and "", so both are rejected.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    } else {
      this.key = key;
      this.value = value;
      this.updater = keyUpdater;
    }
  }

  /**
   * Takes the value before the key, the reverse of the constructor's order.
   */
  public static Option of(Object value, String key) {
    return new Option(key, value, DEFAULT_UPDATER);
  }

  public final boolean equals(Object other) {
    if (other instanceof Option) {
      return this.key.equals(((Option) other).key);
    }
    return false;
  }

  public final int hashCode() {
    return this.key.hashCode();
  }

  public final String toString() {
    return "Option{key='" + this.key + "'}";
  }
}
