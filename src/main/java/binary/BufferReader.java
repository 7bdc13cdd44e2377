package binary;

import androidx.emoji2.text.flatbuffer.Utf8;

import java.nio.ByteBuffer;

/**
 * Base for reading values from a ByteBuffer relative to an offset.
 */
public abstract class BufferReader {
    public int flags;
    public ByteBuffer buffer;
    public int offset;
    public int limit;

    /**
     * Makes sure the shared default Utf8 instance exists before any reader is created; later
     * constructors reuse it.
     */
    public BufferReader() {
        Utf8.getDefault();
    }

    /** Reads the short at pos past the offset; positions at or beyond the limit read as 0. */
    public final int readShort(int pos) {
        return (pos < limit) ? (int) buffer.getShort(offset + pos) : 0;
    }
}
