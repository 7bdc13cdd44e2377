package app.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;

import java.util.ArrayList;

import app.favourite.FavouriteViewRef;
import kotlin.jvm.internal.Intrinsics;

/**
 * The 3x3 favourites grid of the overlay. A null slot shows the add cell, type 1 the centre
 * "back" cell, types 0 and 2 an app with its icon and label. Taps go to FavouriteSlotViewHolder.
 */
public final class FavouriteAdapter extends RecyclerView.Adapter<FavouriteSlotViewHolder> {
    public FavouriteViewRef listener;
    public final Context context;
    public ArrayList<ApkInfoModel> favouriteList;

    public FavouriteAdapter(Context context, ArrayList<ApkInfoModel> favouriteList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(favouriteList, "favouriteList");
        this.context = context;
        // Kept by reference, as SettingAdapter does.
        this.favouriteList = favouriteList;
    }

    @Override
    public final int getItemCount() {
        return this.favouriteList.size();
    }

    @Override
    public final void onBindViewHolder(FavouriteSlotViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ApkInfoModel model = this.favouriteList.get(position);
        // Every branch sets all views, because a recycled holder keeps its last visibility.
        if (model == null || model.type == 1) {
            boolean back = model != null;
            holder.layoutApp.setVisibility(View.GONE);
            holder.layoutFav.setVisibility(View.VISIBLE);
            holder.backIcon.setVisibility(back ? View.VISIBLE : View.GONE);
            holder.addIcon.setVisibility(back ? View.GONE : View.VISIBLE);
            holder.addText.setVisibility(back ? View.GONE : View.VISIBLE);
            return;
        }
        holder.layoutApp.setVisibility(View.VISIBLE);
        holder.layoutFav.setVisibility(View.GONE);
        // The icon is not stored with the list, so an installed app's icon is looked up again.
        Drawable icon = model.icon;
        if (icon == null && model.type == 0 && model.packageName != null) {
            try {
                icon = this.context.getPackageManager().getApplicationIcon(model.packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.icon.setImageDrawable(icon);
        holder.appName.setText(model.label);
    }

    @Override
    public final FavouriteSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_favourite_item, parent, false);
        return new FavouriteSlotViewHolder(this, view);
    }
}
