/*
 * Settings grid cell that SettingAdapter fills, and that runs the cell's task when clicked. The
 * adapter's listener must be a GridItemClick. Its position field picks the panel: 0 means
 * SettingsPanelView and its getArrMoreSettingList, and any other value means SettingsPanelView2
 * and its getSettingList. The entry at the clicked row supplies the task type. The type goes to
 * TaskActions.performTaskAction along with a LayoutSpec naming the panel, row, type and the
 * panel's variant number.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel;

import java.util.ArrayList;

import app.assistive.tasks.TaskActions;
import app.config.AppConstants;
import app.favourite.GridItemClick;
import app.favourite.LayoutSpec;
import app.favourite.SettingsPanelView;
import app.favourite.SettingsPanelView2;
import kotlin.jvm.internal.Intrinsics;

public final class SettingItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SettingAdapter adapter;
    public final ImageView icon;
    public final ImageView addIcon;
    public final ImageView backIcon;
    public final TextView appName;
    public final TextView addText;
    public final LinearLayout layoutApp;
    public final LinearLayout layoutFav;

    public SettingItemViewHolder(SettingAdapter adapter, View view) {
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
        Intrinsics.checkNotNullParameter(view, "v");
        // Read at click time, so a listener set after binding still takes effect.
        ItemClickListener listener = this.adapter.listener;
        if (listener == null) {
            return;
        }
        int adapterPosition = getAdapterPosition();
        // Any ItemClickListener other than GridItemClick throws ClassCastException here.
        GridItemClick gridItemClick = (GridItemClick) listener;
        int taskId = 0;
        // This is the listener's panel selector, not the clicked row. The layout must match it:
        // variant 0 with a SettingsPanelView2 layout would throw ClassCastException.
        int variant = gridItemClick.position;
        RelativeLayout layout = gridItemClick.layout;
        switch (variant) {
            case 0: {
                SettingsPanelView settingsPanelView = (SettingsPanelView) layout;
                // A null entry at the row means the click does nothing.
                if (settingsPanelView.getArrMoreSettingList().get(adapterPosition) != null) {
                    AppTaskModel model = (AppTaskModel) settingsPanelView.getArrMoreSettingList().get(adapterPosition);
                    if (model != null) {
                        taskId = model.type;
                    }
                    // Type 0 is treated as "no task", so a type-0 entry never reaches
                    // performTaskAction.
                    if (taskId != 0) {
                        // Read only to make sure AppConstants is initialised
                        ArrayList taskList = AppConstants.items;
                        // The last LayoutSpec argument is 1 for this panel and 2 in the other
                        // branch, which tells the receiver which panel started the task.
                        TaskActions.performTaskAction(settingsPanelView.getMContext(), taskId, new LayoutSpec(settingsPanelView, adapterPosition, taskId, 1));
                    }
                }
                break;
            }
            // Every value other than 0 lands here, for example 1 or 5.
            default: {
                SettingsPanelView2 settingsPanelView2 = (SettingsPanelView2) layout;
                if (settingsPanelView2.getSettingList().get(adapterPosition) != null) {
                    AppTaskModel model = (AppTaskModel) settingsPanelView2.getSettingList().get(adapterPosition);
                    if (model != null) {
                        taskId = model.type;
                    }
                    if (taskId != 0) {
                        // Read only to make sure AppConstants is initialised
                        ArrayList taskList = AppConstants.items;
                        Context context = settingsPanelView2.getContext();
                        // The context comes from the panel view itself, unlike the other branch,
                        // which uses getMContext.
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        TaskActions.performTaskAction(context, taskId, new LayoutSpec(settingsPanelView2, adapterPosition, taskId, 2));
                    }
                }
                break;
            }
        }
    }
}
