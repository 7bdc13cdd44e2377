/*
 * Holds one app slot of the custom menu and handles its tap. The tap reads the adapter's host as a
 * FragmentHolder to reach its PickerFragment. A saved ApkInfoModel of type 2 opens the app store
 * for its package. Any other slot opens a bottom dialog listing apps to pick for that position.
 * The dialog uses the cached AppLoadTask.loadedApps list when it has entries; otherwise it starts
 * an AppLoadTask whose ListLoadCallback receives the dialog's views.
 */
package app.menu;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.assistive.tasks.TaskActions;
import app.config.AppConstants;
import app.config.AppLoadTask;
import app.task.FragmentHolder;
import app.task.ListLoadCallback;
import app.task.PickerFragment;
import app.task.ProgressCancelListener;
import app.ui.callbacks.ApkNameComparator;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class CustomMenuAppHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView iconView;
    public final ImageView addView;
    public final ImageView backView;
    public final TextView nameView;
    public final LinearLayout appLayout;
    /**
     * The adapter whose host field the click handler reads.
     */
    public final CustomMenuAdapter owner;

    public CustomMenuAppHolder(CustomMenuAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        View view = itemView.findViewById(R.id.ic_app);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.ic_app)");
        this.iconView = (ImageView)view;
        view = itemView.findViewById(R.id.iv_add);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.iv_add)");
        this.addView = (ImageView)view;
        view = itemView.findViewById(R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.iv_back)");
        this.backView = (ImageView)view;
        view = itemView.findViewById(R.id.txt_app_name);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txt_app_name)");
        this.nameView = (TextView)view;
        view = itemView.findViewById(R.id.lout_app);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.lout_app)");
        this.appLayout = (LinearLayout)view;
        itemView.setOnClickListener((View.OnClickListener)this);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The cast fails unless the host is a FragmentHolder; with a null host the tap is ignored.
        FragmentHolder holder = (FragmentHolder)this.owner.host;
        if (holder != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has no current
            // position, and the value is used as is.
            int position = this.getAdapterPosition();
            PickerFragment fragment = holder.fragment;
            if (fragment.savedItems.get(position) != null) {
                Object item = fragment.savedItems.get(position);
                Intrinsics.checkNotNull(item);
                // A type 2 slot opens the store page for its package instead of the picker dialog.
                if (((ApkInfoModel)item).type == 2) {
                    ArrayList apps = AppConstants.items;
                    FragmentActivity activity = fragment.getActivity();
                    Object selected = fragment.savedItems.get(position);
                    Intrinsics.checkNotNull(selected);
                    TaskActions.openAppStore(activity, ((ApkInfoModel)selected).packageName);
                    return;
                }
            }

            FragmentActivity hostActivity = fragment.requireActivity();
            Dialog dialog = new Dialog(hostActivity);
            // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog draws no title bar.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dilaog_select_action);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // A full-width sheet.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            window = dialog.getWindow();
            if (window != null) {
                // Only the layout's own background is drawn.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            window = dialog.getWindow();
            if (window != null) {
                // Anchors the sheet to the bottom of the screen.
                window.setGravity(Gravity.BOTTOM);
            }

            View view = dialog.findViewById(R.id.recyclerView_action);
            Intrinsics.checkNotNullExpressionValue(view, "dialog.findViewById(R.id.recyclerView_action)");
            RecyclerView rv = (RecyclerView)view;
            view = dialog.findViewById(R.id.progress_bar);
            Intrinsics.checkNotNullExpressionValue(view, "dialog.findViewById(R.id.progress_bar)");
            ProgressBar progBar = (ProgressBar)view;
            view = dialog.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(view, "dialog.findViewById(R.id.txtTitle)");
            ((TextView)view).setText(fragment.requireActivity().getResources().getString(R.string.select_apps));
            // The progress bar starts visible and is handed on with the dialog and list, either to
            // showResults or to the load callback.
            progBar.setVisibility(View.VISIBLE);
            ArrayList loadedApps = AppLoadTask.loadedApps;
            // With a cached list, a copy goes into allItems and is sorted with a case-insensitive
            // comparator. The cache keeps its own order.
            if (!loadedApps.isEmpty()) {
                fragment.allItems.clear();
                fragment.allItems.addAll(loadedApps);
                ArrayList allItems = fragment.allItems;
                Comparator comparator = String.CASE_INSENSITIVE_ORDER;
                Collections.sort(allItems, new ApkNameComparator(comparator, 2));
                fragment.showResults(position, dialog, progBar, rv);
            } else {
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // With an empty cache, the apps are loaded by a task kept in the fragment's
                // loadTask. Its callback gets the position, dialog, progress bar and list to fill.
                ListLoadCallback callback = new ListLoadCallback(fragment, position, dialog, progBar, rv);
                (fragment.loadTask = new AppLoadTask(activity, callback)).execute(new Void[0]);
            }

            dialog.show();
            // Cancelling the dialog, by back or by a touch outside, reaches ProgressCancelListener
            // with the fragment.
            dialog.setOnCancelListener(new ProgressCancelListener(fragment));
        }

    }
}
