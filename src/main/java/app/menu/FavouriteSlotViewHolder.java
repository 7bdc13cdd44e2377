package app.menu;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppEventModel;
import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService;
import com.lorbedex.assistivetouch.ios.easytouch.ui.SelectAppListActivity;

import app.assistive.tasks.TaskActions;
import app.config.AppMainListener;
import app.config.EventManager;
import app.favourite.FavouriteView;
import app.favourite.FavouriteViewRef;
import kotlin.jvm.internal.Intrinsics;

/**
 * One slot in the favourites grid. The entry at the slot picks the action. null opens the app
 * chooser for this slot. Type 1 goes back to the main panel (addPanelView). Types 0 and 2 post an
 * app event with the package name. Any other type does nothing.
 */
public final class FavouriteSlotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final FavouriteAdapter adapter;
    public final ImageView icon;
    public final ImageView addIcon;
    public final ImageView backIcon;
    public final TextView appName;
    public final TextView addText;
    public final LinearLayout layoutApp;
    public final LinearLayout layoutFav;

    public FavouriteSlotViewHolder(FavouriteAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(this);
        View findViewById = view.findViewById(R.id.ic_app);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.ic_app)");
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.iv_add);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.iv_add)");
        this.addIcon = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.iv_back)");
        this.backIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.txt_app_name);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.txt_app_name)");
        this.appName = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.txtAdd);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.txtAdd)");
        this.addText = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.lout_app);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.lout_app)");
        this.layoutApp = (LinearLayout) findViewById6;
        View findViewById7 = view.findViewById(R.id.loutFav);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.loutFav)");
        this.layoutFav = (LinearLayout) findViewById7;
    }

    @Override
    public final void onClick(View view) {
        FavouriteViewRef favouriteViewRef;
        Intrinsics.checkNotNullParameter(view, "v");
        // The adapter's listener must be a FavouriteViewRef. While it is null, clicks are ignored.
        favouriteViewRef = (FavouriteViewRef) this.adapter.listener;
        if (favouriteViewRef == null) {
            return;
        }

        int adapterPosition = getAdapterPosition();
        FavouriteView favouriteView = favouriteViewRef.view;
        if (favouriteView.getArrFavouriteList().get(adapterPosition) == null) {
            // Empty slot: open the app picker for this position
            if (favouriteView.getListener() != null) {
                AppMainListener listener = favouriteView.getListener();
                if (listener != null) {
                    AppMainService appMainService = (AppMainService) listener;
                    // Every branch that acts closes the favourites overlay first.
                    appMainService.removeOverlayView();
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service. The extras open the chooser in "ADD_FAV_TYPE" mode
                    // for this slot, the mode FavouriteAddViewHolder checks for.
                    Intent flags = new Intent(appMainService, SelectAppListActivity.class).putExtra("FAV_PAGE_TYPE", "ADD_FAV_TYPE").putExtra("FAV_SEL_POSITION", adapterPosition).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appMainService.startActivity(flags);
                    appMainService.addTouchView();
                }
            }
        } else {
            Object arrFavouriteList = favouriteView.getArrFavouriteList().get(adapterPosition);
            // Type 1 returns here whether or not a listener exists, so the type 0 and 2 checks
            // never see it. Unlike the other branches, it shows the main panel instead of the button.
            if (arrFavouriteList != null && ((ApkInfoModel) arrFavouriteList).type == 1) {
                if (favouriteView.getListener() != null) {
                    AppMainListener listener2 = favouriteView.getListener();
                    if (listener2 != null) {
                        AppMainService appMainService2 = (AppMainService) listener2;
                        appMainService2.removeOverlayView();
                        appMainService2.addPanelView();
                        return;
                    }
                }
                return;
            }
            Object arrFavouriteList2 = favouriteView.getArrFavouriteList().get(adapterPosition);
            if (arrFavouriteList2 != null && ((ApkInfoModel) arrFavouriteList2).type == 0) {
                if (favouriteView.getListener() != null) {
                    AppMainListener listener3 = favouriteView.getListener();
                    if (listener3 != null) {
                        String string = ((ApkInfoModel) favouriteView.getArrFavouriteList().get(adapterPosition)).packageName;
                        AppMainService appMainService3 = (AppMainService) listener3;
                        appMainService3.removeOverlayView();
                        EventManager tracker = TaskActions.getEventTracker();
                        if (tracker != null) {
                            // Type 0 posts AppEventModel(packageName, false) and type 2 posts it
                            // with true; the flag is the only difference. The event goes out only
                            // when a tracker exists, but addTouchView runs either way.
                            AppEventModel appEventModel = new AppEventModel(string, false);
                            tracker.post(appEventModel);
                        }
                        appMainService3.addTouchView();
                        return;
                    }
                }
                return;
            }
            Object arrFavouriteList3 = favouriteView.getArrFavouriteList().get(adapterPosition);
            if (arrFavouriteList3 == null) {
                return;
            }
            // Types other than 0, 1 or 2 reach here and nothing happens.
            boolean isTypeTwo = ((ApkInfoModel) arrFavouriteList3).type == 2;
            if (isTypeTwo && favouriteView.getListener() != null) {
                AppMainListener listener4 = favouriteView.getListener();
                if (listener4 == null) {
                    return;
                }
                String string = ((ApkInfoModel) favouriteView.getArrFavouriteList().get(adapterPosition)).packageName;
                AppMainService appMainService4 = (AppMainService) listener4;
                appMainService4.removeOverlayView();
                EventManager tracker2 = TaskActions.getEventTracker();
                if (tracker2 != null) {
                    AppEventModel appEventModel = new AppEventModel(string, true);
                    tracker2.post(appEventModel);
                }
                appMainService4.addTouchView();
            }
        }
    }
}
