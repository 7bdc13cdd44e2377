/*
 * Shows a grid of wallpapers. Each is loaded from its URL by Glide as a bitmap into a
 * WallpaperTarget and titled from its index. A row counts as selected when the selections array
 * holds this same item at its index; then the check mark shows and the card gets a stroke. Each
 * row's click goes to a MenuItemClickListener built with this adapter, the index and the item.
 */
package app.menu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.IndexAccumulator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppWallpaperInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperAdapter extends RecyclerView.Adapter {

    /**
     * Kept for the click listeners; the constructor passes an IndexAccumulator as this Function2.
     */
    public final Function2 callback;
    public final Activity activity;
    public List apps;
    /**
     * Maps adapter index to the selected wallpaper; it is the caller's array, not a copy.
     */
    public SparseArray selections;

    public WallpaperAdapter(Activity activity, ArrayList arrayList, SparseArray item, IndexAccumulator callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(arrayList, "arrAppList");
        // These empty defaults are replaced at once by the arguments below.
        this.apps = new ArrayList();
        this.selections = new SparseArray();
        this.activity = activity;
        this.callback = callback;
        this.apps = arrayList;
        this.selections = item;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        WallpaperViewHolder vh = (WallpaperViewHolder)holder;
        Activity context = this.activity;
        Intrinsics.checkNotNullParameter(vh, "holder");
        final AppWallpaperInfo item = (AppWallpaperInfo)this.apps.get(index);

        // A failed Glide call is logged, and the row still gets its title and listener.
        try {
            RequestManager requestManager = Glide.with(context);
            RequestBuilder<Bitmap> builder = requestManager.asBitmap()
                    .load(item.url);
            WallpaperTarget target = new WallpaperTarget(vh);
            builder.into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Titles count from 1: an item with index 0 shows as Wallpaper 1.
        String imageName = "Wallpaper " + (item.index + 1);
        vh.titleView.setText(imageName);
        MenuItemClickListener listener = new MenuItemClickListener(this, index, item, 1);
        vh.clickView.setOnClickListener((View.OnClickListener)listener);

        // areEqual handles null, so an index with no selection shows as unselected.
        if (Intrinsics.areEqual(this.selections.get(index), item)) {
            vh.checkView.setVisibility(View.VISIBLE);
            // Selected cards get a stroke of the dimension converted to pixels; a width of 0
            // removes it on unselected rows.
            vh.cardView.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen._5sdp));
        } else {
            vh.checkView.setVisibility(View.GONE);
            vh.cardView.setStrokeWidth(0);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app_wallpaper, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026wallpaper, parent, false)");
        return new WallpaperViewHolder(view);
    }
}
