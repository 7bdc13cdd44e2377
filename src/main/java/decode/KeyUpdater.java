/*
 * Feeds an option's key bytes and value into a MessageDigest for a cache key.
 */
package decode;

import java.security.MessageDigest;

public interface KeyUpdater {
  void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
