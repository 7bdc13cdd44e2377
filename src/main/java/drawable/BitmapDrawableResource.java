package drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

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
   public final void initialize() {
      Drawable drawable = this.drawable;
      switch(this.type) {
      case 1:
         ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
         return;
      default: {
         Bitmap bitmap;
         if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
         } else {
            if (!(drawable instanceof GifDrawable)) {
               return;
            }
            bitmap = ((GifDrawable) drawable).getFirstFrame();
         }
         bitmap.prepareToDraw();
         return;
      }
      }
   }

   @Override
   public final int getSize() {
      Drawable drawable = this.drawable;
      switch(this.type) {
      case 0: {
         int intrinsicWidth = drawable.getIntrinsicWidth();
         // Byte size at 4 bytes per pixel, e.g. 100 x 50 gives 20000. A product below 1 is clamped
         // to 1.
         return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
      }
      default: {
         // The GIF's buffer bytes, its frame arrays and the first frame, as GifDrawable counts them.
         return ((GifDrawable) drawable).getSize();
      }
      }
   }

   @Override
   public final Class getResourceClass() {
      switch(this.type) {
      // Type 0 reports the drawable's runtime class; any other type always reports GifDrawable.
      case 0:
         return drawable.getClass();
      default:
         return GifDrawable.class;
      }
   }

   @Override
   public final void recycle() {
      // Type 0 holds nothing to release. Otherwise the drawable is stopped, then recycled: its
      // frames, bitmaps and pooled arrays go back to Glide's pools (GifDrawable keeps them private).
      switch(this.type) {
      case 0:
         return;
      default: {
         GifDrawable gifDrawable = (GifDrawable) this.drawable;
         gifDrawable.stop();
         gifDrawable.recycle();
         return;
      }
      }
   }
}
