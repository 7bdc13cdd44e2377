/*
 * Identifies a pooled bitmap by size and Bitmap.Config; equals and hashCode read only those two
 * mutable fields, and recycle returns the key to its pool.
 */
package app.cache.key;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

public final class BitmapKey implements Poolable {

    public final BitmapPool pool;
    public int size;
    public Bitmap.Config config;

    public BitmapKey(BitmapPool pool) {
        this.pool = pool;
    }


    @Override public final void recycle ()
    {
        pool.offer (this);
    }


    @Override public final boolean equals (Object o)
    {
        boolean result = false;
        if (o instanceof BitmapKey)
        {
            BitmapKey other = (BitmapKey) o;
            // Two null configs count as equal, so null-config keys of one size match each other.
            if (size == other.size && Util.bothNullOrEqual (config, other.config))
            {
                result = true;
            }
        }
        return result;
    }


    @Override public final int hashCode ()
    {
        int result = size;
        // Example: size 4096 with a null config gives 31 × 4096 = 126976.
        result = (31 * result) + (config != null ? config.hashCode () : 0);
        return result;
    }


    @Override public final String toString ()
    {
        return "[" + size + "](" + config + ")";
    }
}
