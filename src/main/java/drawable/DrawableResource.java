package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f_2;

import l2.b0_2;
import l2.e0_2;

/**
 * Holds one drawable for its whole lifetime; the field is never reassigned after construction.
 */
public abstract class DrawableResource implements e0_2, b0_2 {
   public final Drawable drawable;

   public DrawableResource(Drawable drawable) {
      f_2.g(drawable);
      this.drawable = drawable;
   }

   @Override
   public final Object get() {
      Drawable drawable = this.drawable;
      Drawable.ConstantState constantState = drawable.getConstantState();
      // Hand out a new copy when the drawable supports it, otherwise the shared instance.
      return constantState != null ? constantState.newDrawable() : drawable;
   }
}
