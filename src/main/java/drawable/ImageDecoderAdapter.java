package drawable;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import decode.Options;
import decode.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes animated WebP images; type 0 reads from a ByteBuffer, any other type from an InputStream.
 */
public final class ImageDecoderAdapter implements ResourceLoader {
    public final int type;
    public final n.d_2 downsampler;

    public ImageDecoderAdapter(n.d_2 downsampler, int type) {
        this.type = type;
        this.downsampler = downsampler;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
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
            ImageDecoder.Source byteBufferSource = ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source));
            downsampler.getClass();
            return n.d_2.q(byteBufferSource, width, height, options);
        }
        }
    }

    @Override
    public final boolean handles(Object data, Options options) throws IOException {
        n.d_2 downsampler = this.downsampler;
        switch (this.type) {
        case 0: {
            ByteBuffer buffer = (ByteBuffer) data;
            return ImageHeaderParserUtils.getType((List) downsampler.d, buffer) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
        default: {
            InputStream stream = (InputStream) data;
            List parsers = (List) downsampler.d;
            return ImageHeaderParserUtils.getType(parsers, stream, (ArrayPool) downsampler.f) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
        }
    }
}
