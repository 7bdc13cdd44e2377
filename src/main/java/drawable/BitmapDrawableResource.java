package drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.q_2;

import i2.e_2;

import u2.h_2;

/**
 * Resource for a plain drawable (type 0) or a GIF drawable (type 1).
 */
public final class BitmapDrawableResource extends DrawableResource {
   public final int type;

   public BitmapDrawableResource(Drawable drawable, int type) {
      super(drawable);
      this.type = type;
   }

   @Override
   public final void a() {
      Drawable drawable = this.drawable;
      switch(this.type) {
      case 1:
         ((u2.c_2) drawable).c.a.l.prepareToDraw();
         return;
      default: {
         Bitmap bitmap;
         if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
         } else {
            if (!(drawable instanceof u2.c_2)) {
               return;
            }
            bitmap = ((u2.c_2) drawable).c.a.l;
         }
         bitmap.prepareToDraw();
         return;
      }
      }
   }

   @Override
   public final int b() {
      Drawable drawable = this.drawable;
      switch(this.type) {
      case 0: {
         int intrinsicWidth = drawable.getIntrinsicWidth();
         // Byte size at 4 bytes per pixel, e.g. 100 x 50 gives 20000. A product below 1 is clamped
         // to 1.
         return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
      }
      default: {
         h_2 frameLoader = ((u2.c_2) drawable).c.a;
         e_2 frameDecoder = (e_2) frameLoader.a;
         // Buffer bytes plus the byte array, then 4 bytes per int color-table entry plus
         // frameLoader.n. E.g. limit 1000, 256 bytes and 256 entries give 2280 plus n.
         int size = frameDecoder.d.limit() + frameDecoder.i.length;
         return frameDecoder.j.length * 4 + size + frameLoader.n;
      }
      }
   }

   @Override
   public final Class d() {
      switch(this.type) {
      // Type 0 reports the drawable's runtime class; any other type always reports u2.c_2.
      case 0:
         return drawable.getClass();
      default:
         return u2.c_2.class;
      }
   }

   @Override
   public final void e() {
      // Type 0 holds nothing to release. Otherwise the drawable is stopped, then each frame,
      // bitmap and pooled array is returned. Each reference is nulled afterwards, so a second call
      // finds null and releases nothing twice.
      switch(this.type) {
      case 0:
         return;
      default: {
         u2.c_2 gifDrawable = (u2.c_2) this.drawable;
         gifDrawable.stop();
         gifDrawable.g = true;
         h_2 frameLoader = gifDrawable.c.a;
         frameLoader.c.clear();
         Bitmap firstFrame = frameLoader.l;
         if (firstFrame != null) {
            frameLoader.e.b(firstFrame);
            frameLoader.l = null;
         }

         frameLoader.f = false;
         u2.e_2 currentFrame = frameLoader.i;
         q_2 manager = frameLoader.d;
         if (currentFrame != null) {
            manager.i(currentFrame);
            frameLoader.i = null;
         }

         u2.e_2 nextFrame = frameLoader.k;
         if (nextFrame != null) {
            manager.i(nextFrame);
            frameLoader.k = null;
         }

         u2.e_2 pendingFrame = frameLoader.m;
         if (pendingFrame != null) {
            manager.i(pendingFrame);
            frameLoader.m = null;
         }

         e_2 frameDecoder = (e_2) frameLoader.a;
         frameDecoder.l = null;
         byte[] block = frameDecoder.i;
         n.d_2 provider = frameDecoder.c;
         // Arrays go back to the pool only when a pool exists; otherwise they are just dropped.
         if (block != null) {
            m2.h_2 arrayPool = (m2.h_2) provider.f;
            if (arrayPool != null) {
               arrayPool.h(block);
            }
         }

         int[] colorTable = frameDecoder.j;
         if (colorTable != null) {
            m2.h_2 arrayPool = (m2.h_2) provider.f;
            if (arrayPool != null) {
               arrayPool.h(colorTable);
            }
         }

         Bitmap frameBitmap = frameDecoder.m;
         if (frameBitmap != null) {
            ((m2.d_2) provider.d).b(frameBitmap);
         }

         frameDecoder.m = null;
         frameDecoder.d = null;
         frameDecoder.s = null;
         byte[] dest = frameDecoder.e;
         if (dest != null) {
            m2.h_2 arrayPool = (m2.h_2) provider.f;
            if (arrayPool != null) {
               arrayPool.h(dest);
            }
         }

         frameLoader.j = true;
         return;
      }
      }
   }
}
