/*
 * Connects AnimatedWebpDecoder to Glide's decoding. handles() reads the header with the decoder's
 * parsers and accepts only ANIMATED_WEBP. decode() wraps the input as an ImageDecoder.Source and
 * passes it on with the target size and options. The type sets the source class both methods
 * expect, and a mismatch throws ClassCastException.
 */
package drawable;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;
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
    public final AnimatedWebpDecoder decoder;

    public ImageDecoderAdapter(AnimatedWebpDecoder decoder, int type) {
        this.type = type;
        this.decoder = decoder;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        AnimatedWebpDecoder decoder = this.decoder;
        switch (this.type) {
        case 0: {
            // ImageDecoder.createSource needs API level 28 or higher.
            ImageDecoder.Source inputSrc = ImageDecoder.createSource((ByteBuffer) source);
            // getClass() only forces a NullPointerException when decoder is null; decode itself is
            // called statically.
            decoder.getClass();
            return AnimatedWebpDecoder.decode(inputSrc, width, height, options);
        }
        default: {
            // ImageDecoder has no InputStream source, so the stream is first read in full into a
            // ByteBuffer.
            ImageDecoder.Source byteBufferSource = ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source));
            decoder.getClass();
            return AnimatedWebpDecoder.decode(byteBufferSource, width, height, options);
        }
        }
    }

    @Override
    public final boolean handles(Object data, Options options) throws IOException {
        AnimatedWebpDecoder decoder = this.decoder;
        switch (this.type) {
        case 0: {
            ByteBuffer buffer = (ByteBuffer) data;
            // The ByteBuffer form of getType needs no array pool.
            return ImageHeaderParserUtils.getType(decoder.imageHeaderParsers, buffer) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
        default: {
            InputStream stream = (InputStream) data;
            List parsers = decoder.imageHeaderParsers;
            // The stream form also takes the decoder's array pool, which Glide uses to buffer the
            // header bytes it reads.
            return ImageHeaderParserUtils.getType(parsers, stream, decoder.arrayPool) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
        }
    }
}
