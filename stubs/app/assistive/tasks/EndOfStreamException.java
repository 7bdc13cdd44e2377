// Stands in for Glide's private DefaultImageHeaderParser.Reader.EndOfFileException
// (com.bumptech.glide.load.resource.bitmap, Glide 4.13-4.14).
package app.assistive.tasks;

import java.io.IOException;

public final class EndOfStreamException extends IOException {
  public EndOfStreamException() {
    super("Unexpectedly reached end of a file");
  }
}
