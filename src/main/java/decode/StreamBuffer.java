/*
 * Implements DataReader over a plain InputStream. It skips bytes and reads unsigned bytes,
 * big-endian 16-bit values and blocks of bytes. The single-byte read throws EndOfStreamException
 * at end of stream, and readBytes throws it only when nothing was read; skip and a partial
 * readBytes return short counts instead.
 */
package decode;

import java.io.IOException;
import java.io.InputStream;

import app.assistive.tasks.DataReader;
import app.assistive.tasks.EndOfStreamException;

public final class StreamBuffer implements DataReader {
  public final InputStream stream;

  public StreamBuffer(InputStream inputStream) {
    this.stream = inputStream;
  }

  @Override
  public final long skip(long count) throws IOException {
    // A negative count returns 0 without touching the stream.
    if (count < 0) return 0L;
    long remaining = count;
    while (remaining > 0) {
      InputStream inputStream = this.stream;
      long skip = inputStream.skip(remaining);
      if (skip > 0) {
        remaining -= skip;
      } else if (inputStream.read() == -1) {
        break;
      } else {
        remaining--;
      }
    }
    // Example: count 10 with 4 bytes left skips 4, then the read returns -1 and the method returns
    // 10 - 6 = 4.
    return count - remaining;
  }

  @Override
  public final short readUnsignedByte() throws IOException {
    int read = this.stream.read();
    // The cast keeps the 0 to 255 range that read returns.
    if (read != -1) return (short) read;
    throw new EndOfStreamException();
  }

  @Override
  public final int readUnsignedShort() throws IOException {
    // The left operand is evaluated first, so the first byte is the high one: 0x12 then 0x34 gives
    // 0x1234.
    return readUnsignedByte() << 8 | readUnsignedByte();
  }

  @Override
  public final int readBytes(int length, byte[] buffer) throws IOException {
    int offset = 0;
    int read = 0;
    while (offset < length) {
      read = this.stream.read(buffer, offset, length - offset);
      if (read == -1) break;
      offset += read;
    }
    // Throws only when the very first read hit end of stream. A partial fill returns its count,
    // for example 3 for length 8 with 3 bytes left, and length 0 returns 0 without reading.
    if (offset == 0 && read == -1) throw new EndOfStreamException();
    return offset;
  }
}
