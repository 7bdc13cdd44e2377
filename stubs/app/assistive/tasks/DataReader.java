// Stands in for Glide's private DefaultImageHeaderParser.Reader
// (com.bumptech.glide.load.resource.bitmap, Glide 4.13-4.14), under the names StreamBuffer uses.
package app.assistive.tasks;

import java.io.IOException;

public interface DataReader {
  long skip(long count) throws IOException;

  short readUnsignedByte() throws IOException;

  int readUnsignedShort() throws IOException;

  int readBytes(int length, byte[] buffer) throws IOException;
}
