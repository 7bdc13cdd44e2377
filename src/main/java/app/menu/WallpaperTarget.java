/*
 * Receives Glide's loaded bitmap for a wallpaper cell and shows it in the holder's picture,
 * putting the placeholder back when the load is cleared.
 */
package app.menu;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a loaded wallpaper bitmap into its cell's picture.
 */
public final class WallpaperTarget extends CustomTarget<Bitmap> {
    public final WallpaperViewHolder holder;

    public WallpaperTarget(WallpaperViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        holder.imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Glide clears the request when the cell is reused or released, so the view must stop
        // showing that bitmap.
        holder.imageView.setImageDrawable(placeholder);
    }
}
