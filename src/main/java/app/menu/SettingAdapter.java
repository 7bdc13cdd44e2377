/*
 * Builds settings grid cells from a list of AppTaskModel entries, inflating raw_setting_item into
 * SettingItemViewHolder. Binding picks one of two cell layouts from the entry's type. For an
 * ordinary cell, TaskActions.getTaskIconRes maps the type to a drawable, which Glide loads into
 * the icon. Clicks are not handled here: SettingItemViewHolder reads the public listener field at
 * click time and acts on the panel that the listener points to.
 */
package app.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel;

import java.util.ArrayList;

import app.assistive.tasks.TaskActions;
import app.config.AppConstants;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;

/**
 * Grid of settings entries. An entry of task 6 (back) shows the back icon in the loutFav cell;
 * every other entry shows an icon and a title.
 */
public final class SettingAdapter extends RecyclerView.Adapter {
    /**
     * Set after construction by the owner. While it is null, cell clicks are ignored.
     */
    public ItemClickListener listener;
    public final Context context;
    public ArrayList settingList;

    public SettingAdapter(Context context, ArrayList settingList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingList, "settingList");
        this.context = context;
        this.settingList = new ArrayList();
        // The caller's list is kept by reference, so outside changes show up only after a notify
        // call.
        this.settingList = settingList;
    }

    @Override
    public final int getItemCount() {
        return this.settingList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingItemViewHolder adapterHolder = (SettingItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(adapterHolder, "holder");
        // Null entries are allowed and take the ordinary-cell branch.
        AppTaskModel model = (AppTaskModel) this.settingList.get(position);
        TextView addText = adapterHolder.addText;
        LinearLayout layoutFav = adapterHolder.layoutFav;
        // A task 6 row shows only the loutFav layout and the back icon. The add icon and add
        // text stay hidden in both branches.
        if ((model != null) && (model.type == 6)) {
            // Both branches set every visibility explicitly so that a recycled holder does not
            // keep the previous row's layout.
            adapterHolder.layoutApp.setVisibility(View.GONE);
            adapterHolder.backIcon.setVisibility(View.VISIBLE);
            adapterHolder.addIcon.setVisibility(View.GONE);
            layoutFav.setVisibility(View.VISIBLE);
            addText.setVisibility(View.GONE);
        } else {
            adapterHolder.layoutApp.setVisibility(View.VISIBLE);
            adapterHolder.backIcon.setVisibility(View.GONE);
            adapterHolder.addIcon.setVisibility(View.GONE);
            layoutFav.setVisibility(View.GONE);
            addText.setVisibility(View.GONE);
            // Read only to make sure AppConstants is initialised
            ArrayList taskList = AppConstants.items;
            // A null model falls back to type 0. If the mapping returns 0 for a type, the icon is
            // hidden.
            int resId = TaskActions.getTaskIconRes(model != null ? model.type : 0);
            ImageView imvIcon = adapterHolder.icon;
            if (resId != 0) {
                // Set back to visible because a recycled holder may have had its icon hidden on an
                // earlier bind.
                imvIcon.setVisibility(View.VISIBLE);
                Context ctx = this.context;
                // The drawable is resolved from the resource first and then passed to Glide as the
                // model to load.
                Drawable drawable = ContextCompat.getDrawable(ctx, resId);

                com.bumptech.glide.RequestManager requestManager = Glide.with(ctx);
                com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load(drawable);
                requestBuilder.into(imvIcon);
            } else {
                imvIcon.setVisibility(View.GONE);
            }

            // A null model gives setText(null), which leaves the title empty.
            String string = model != null ? model.name : null;
            TextView txtAppName = adapterHolder.appName;
            txtAppName.setText((CharSequence) string);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i8) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parent's context is used, so the row inflates with the grid's theme rather than the
        // adapter's stored context.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_setting_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026ting_item, parent, false)");
        return new SettingItemViewHolder(this, inflate);
    }
}
