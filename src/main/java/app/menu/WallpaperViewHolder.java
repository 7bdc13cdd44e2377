package app.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lorbedex.assistivetouch.ios.easytouch.R;

/**
 * One cell of list_item_app_wallpaper: the picture, its title, the click area and the check mark
 * of the selected cell.
 */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final View clickView;
    public final View checkView;
    public final MaterialCardView cardView;
    public final ImageView imageView;

    public WallpaperViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.txtWallpaperName);
        clickView = view.findViewById(R.id.viewClick);
        checkView = view.findViewById(R.id.imgCheck);
        cardView = view.findViewById(R.id.cardWallpaper);
        imageView = view.findViewById(R.id.imgWallpaper);
    }
}
