// Stands in for Glide's anonymous MediaDataSource in VideoDecoder.ByteBufferInitializer
// (Glide 4.13-4.14): reads straight from the buffer.
package app.assistive.tasks

import android.media.MediaDataSource
import java.nio.ByteBuffer

class ByteBufferMediaDataSource(private val data: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        if (position >= data.limit()) return -1
        data.position(position.toInt())
        val count = minOf(size, data.remaining())
        data.get(buffer, offset, count)
        return count
    }

    override fun getSize(): Long = data.limit().toLong()

    override fun close() {}
}
