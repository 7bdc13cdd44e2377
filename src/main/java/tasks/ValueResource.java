/*
 * Wraps one value as a Glide Resource, with an int kind that decides how its class, byte size,
 * recycling and value are reported. Kind 1 comes from the byte[] constructor and kind 3 from the
 * File constructor. The two-argument constructor accepts any kind, and every kind outside 0 to 2
 * falls to the default branches.
 */
package tasks;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.io.File;

public final class ValueResource implements Resource {
    // 0: Bitmap, 1: byte[], 2: AnimatedImageDrawable, anything else: plain object
    public final int kind;
    /**
     * Never null when built through the byte[] or File constructors, which check the argument
     * before storing it.
     */
    public final Object value;

    public ValueResource(byte[] bArr) {
        this.kind = 1;
        Preconditions.checkNotNull(bArr);
        this.value = bArr;
    }

    /**
     * Kind 2 reports Drawable rather than the concrete AnimatedImageDrawable class; for all other
     * kinds outside 0 to 2, the class is taken from the value itself.
     */
    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return Bitmap.class;
            case 1:
                return byte[].class;
            case 2:
                return Drawable.class;
            default:
                return this.value.getClass();
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                return Util.getBitmapByteSize((Bitmap) this.value);
            case 1:
                return ((byte[]) this.value).length;
            case 2: {
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.value;
                // Example: a 100 by 50 animation has 5000 pixels; config is fixed to ARGB_8888, so
                // the switch yields 4 bytes and the result is 4 * 5000 * 2 = 40000.
                int pixelCount = animatedImageDrawable.getIntrinsicWidth() * animatedImageDrawable.getIntrinsicHeight();
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                int bytesPerPixel;
                switch (config == null ? Bitmap.Config.ARGB_8888 : config) {
                    case ALPHA_8:
                        bytesPerPixel = 1;
                        break;
                    case RGB_565:
                    case ARGB_4444:
                        bytesPerPixel = 2;
                        break;
                    case RGBA_F16:
                        bytesPerPixel = 8;
                        break;
                    default:
                        bytesPerPixel = 4;
                        break;
                }
                return bytesPerPixel * pixelCount * 2;
            }
            default:
                // A File or other plain value counts as a single byte toward Glide's size-based
                // cache accounting.
                return 1;
        }
    }

    @Override
    public final void recycle() {
        // Only the animated drawable holds anything to release: it is stopped and its callbacks
        // are cleared, while every other kind does nothing.
        switch (this.kind) {
            case 2: {
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.value;
                animatedImageDrawable.stop();
                animatedImageDrawable.clearAnimationCallbacks();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (Bitmap) this.value;
            case 1:
                return (byte[]) this.value;
            case 2:
                return (AnimatedImageDrawable) this.value;
            default:
                return this.value;
        }
    }

    /**
     * No check is made here. A kind of 0 to 2 paired with a value of another type throws
     * ClassCastException later, in get, getSize or recycle.
     */
    public ValueResource(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    public ValueResource(File file) {
        this.kind = 3;
        Preconditions.checkNotNull(file);
        this.value = file;
    }
}
