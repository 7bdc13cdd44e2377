/*
 * Writes data to a file using the given Options and reports success.
 */
package decode;

import java.io.File;

public interface FileEncoder {
  boolean encode(Object data, File file, Options options);
}
