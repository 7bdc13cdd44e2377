package drawable;

import android.graphics.ImageDecoder;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import decode.m_2;
import decode.o_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import l2.e0_2;

import app.cache.key.h_2;

/**
 * Decodes animated WebP images; type 0 reads from a ByteBuffer, any other type from an InputStream.
 */
public final class ImageDecoderAdapter implements o_2 {
    public final int type;
    public final n.d_2 downsampler;

    public ImageDecoderAdapter(n.d_2 downsampler, int type) {
        this.type = type;
        this.downsampler = downsampler;
    }

    @Override
    public final e0_2 a(Object source, int width, int height, m_2 options) throws IOException {
        n.d_2 downsampler = this.downsampler;
        switch (this.type) {
        case 0: {
            ImageDecoder.Source inputSrc = ImageDecoder.createSource((ByteBuffer) source);
            // getClass() only forces a NullPointerException when downsampler is null; q itself is
            // called statically.
            downsampler.getClass();
            return n.d_2.q(inputSrc, width, height, options);
        }
        default: {
            // ImageDecoder.createSource has no InputStream overload, so the stream is converted
            // first.
            ImageDecoder.Source byteBufferSource = ImageDecoder.createSource(b3.b_2.b((InputStream) source));
            downsampler.getClass();
            return n.d_2.q(byteBufferSource, width, height, options);
        }
        }
    }

    @Override
    public final boolean b(Object data, m_2 options) throws IOException {
        n.d_2 downsampler = this.downsampler;
        switch (this.type) {
        case 0: {
            ByteBuffer buffer = (ByteBuffer) data;
            return e_2.w((List) downsampler.d, buffer) == ImageHeaderParser$ImageType.ANIMATED_WEBP;
        }
        default: {
            InputStream stream = (InputStream) data;
            List parsers = (List) downsampler.d;
            return e_2.x((h_2) downsampler.f, stream, parsers) == ImageHeaderParser$ImageType.ANIMATED_WEBP;
        }
        }
    }
}
