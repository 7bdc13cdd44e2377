/*
 * Shows a list of ApplicationInfoModel entries, one row per entry. onCreateViewHolder inflates
 * list_item_ads_more_apps into an AdsMoreAppsViewHolder. onBindViewHolder casts the holder back to
 * that type and fills the app name and the Glide-loaded icon. It also attaches a click listener to
 * the row and hides the divider under the last row. The adapter keeps the caller's list by
 * reference, so whoever changes that list must also call the adapter's notify methods.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.extensions.ApplicationInfoModel;

import java.util.ArrayList;
import java.util.List;

public final class AdsMoreAppsAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Same list object the caller passed in. getItemCount and onBindViewHolder read it at call
     * time.
     */
    public final List<ApplicationInfoModel> apps;

    public AdsMoreAppsAdapter(Activity activity, ArrayList<ApplicationInfoModel> arrayList) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(arrayList, "arrAdsAppsList");
        this.activity = activity;
        this.apps = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns AdsMoreAppsViewHolder.
        AdsMoreAppsViewHolder adsMoreAppsViewHolder = (AdsMoreAppsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adsMoreAppsViewHolder, "holder");
        List<ApplicationInfoModel> list = this.apps;
        ApplicationInfoModel applicationInfoModel = list.get(i);
        String str = applicationInfoModel.appName;
        TextView textView = adsMoreAppsViewHolder.appName;
        textView.setText(str);
        // The icon request is tied to this activity and loads the entry's icon address.
        Glide.with(this.activity).load(applicationInfoModel.iconUrl).centerCrop().into(adsMoreAppsViewHolder.appIcon);

        // A new listener is built on every bind, carrying the code 2, this adapter and the entry
        // for this row. A recycled row therefore never keeps the previous entry's click target.
        adsMoreAppsViewHolder.layoutMain.setOnClickListener(new MoreAppClickListener(2, this, applicationInfoModel));
        // 8 is View.GONE and 0 is View.VISIBLE. With 5 entries, only position 4 hides its divider.
        // Both branches set visibility so that a recycled last-row holder shows its divider again.
        adsMoreAppsViewHolder.bottomDivider.setVisibility(i == list.size() - 1 ? 8 : 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.list_item_ads_more_apps, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(activity).inflate(R\u2026more_apps, parent, false)");
        return new AdsMoreAppsViewHolder(inflate);
    }
}
