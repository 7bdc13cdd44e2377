// Stands in for Glide's private Option.EMPTY_UPDATER (com.bumptech.glide.load.Option, Glide 4.13-4.14):
// an option that adds nothing to the cache key.
package keys;

import java.security.MessageDigest;

import decode.KeyUpdater;

public final class DefaultKeyUpdater implements KeyUpdater {
  @Override
  public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {}
}
