/*
 * Row in the app chooser used to fill one favourites slot. A click acts only when the activity was
 * opened in "ADD_FAV_TYPE" mode with a slot index, which are the extras FavouriteSlotViewHolder
 * sends. The clicked app is stored at favSelPosition in favouriteList with its icon cleared. The
 * list is then saved through AppPrefs, a "favouriteTaskOpen" event is posted if a tracker exists,
 * and the activity finishes.
 */
package app.menu;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppEventModel;
import com.lorbedex.assistivetouch.ios.easytouch.ui.SelectAppListActivity;

import app.assistive.tasks.TaskActions;
import app.config.AppPrefs;
import app.config.EventManager;
import app.ui.callbacks.AppListLoadCallback;

public final class FavouriteAddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CustomMenuAdapter adapter;
    public final ImageView iconView;
    public final TextView nameView;

    public FavouriteAddViewHolder(CustomMenuAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.image_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.image_view)");
        this.iconView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.txt_app_name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.txt_app_name)");
        this.nameView = (TextView) findViewById2;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Object host;
        Intrinsics.checkNotNullParameter(view, "v");
        host = this.adapter.host;
        // The host must be an AppListLoadCallback. Any other non-null type throws
        // ClassCastException, and null ignores the click.
        AppListLoadCallback appListLoadCallback = (AppListLoadCallback) host;
        if (appListLoadCallback == null) {
            return;
        }
        int adapterPosition = getAdapterPosition();
        SelectAppListActivity selectAppListActivity = appListLoadCallback.activity;
        // If the activity was started without the slot extra, favSelPosition stays -1, so every
        // click falls through here and nothing is saved.
        if (!"ADD_FAV_TYPE".equals(selectAppListActivity.favPageType) || selectAppListActivity.favSelPosition == -1) {
            return;
        }
        Object item = selectAppListActivity.arrAppsList.get(adapterPosition);
        Intrinsics.checkNotNullExpressionValue(item, "arrAppsList[pos]");
        ApkInfoModel model = (ApkInfoModel) item;
        Drawable icon = ((ApkInfoModel) selectAppListActivity.arrAppsList.get(adapterPosition)).icon;
        if (icon != null) {
            // The created bitmap is not used afterwards
            if (icon.getIntrinsicWidth() <= 0 || icon.getIntrinsicHeight() <= 0) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }
        }
        // The entry in arrAppsList itself loses its icon, because model is that same object.
        model.icon = null;
        selectAppListActivity.favouriteList.set(selectAppListActivity.favSelPosition, model);
        // prefUtils is late-initialised. Reaching it unset throws before anything is saved or
        // finished.
        final AppPrefs appPrefs = selectAppListActivity.prefUtils;
        if (appPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
            throw null;
        }
        // The list is saved before finish() so the new slot is stored by the time the chooser
        // closes.
        appPrefs.saveFavouriteList(selectAppListActivity, selectAppListActivity.favouriteList);
        EventManager tracker = TaskActions.getEventTracker();
        // With no tracker the event is skipped, but the activity still finishes.
        if (tracker != null) {
            AppEventModel appEventModel = new AppEventModel("favouriteTaskOpen");
            tracker.post(appEventModel);
        }
        selectAppListActivity.finish();

    }
}
