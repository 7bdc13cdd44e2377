package binary;

import androidx.work.p_2;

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
     * Makes sure the shared p_2.f instance exists before any reader is created; later constructors
     * reuse it.
     */
    public BufferReader() {
        if (p_2.f == null) {
            p_2.f = new p_2();
        }
    }

    /** Reads the short at pos past the offset; positions at or beyond the limit read as 0. */
    public final int readShort(int pos) {
        return (pos < limit) ? (int) buffer.getShort(offset + pos) : 0;
    }
}
