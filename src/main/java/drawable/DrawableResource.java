/*
 * Base Glide resource that holds a drawable, checked for null on construction, and returns it from
 * get(). Subclasses supply the size, resource class, initialization and recycling.
 */
package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public abstract class DrawableResource implements Resource, Initializable {
   public final Drawable drawable;

   public DrawableResource(Drawable drawable) {
      // A null drawable throws NullPointerException here, so drawable is never null afterwards.
      Preconditions.checkNotNull(drawable);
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
