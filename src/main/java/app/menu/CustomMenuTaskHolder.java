/*
 * Holds one task slot and sends its tap to the owning screen. The adapter's host, cast to
 * FragmentItemCallback, supplies the fragment and a type. Type 0 means a BackgroundFragment and
 * any other value a ShapeFragment. In either case, a saved task of type 20 ignores the tap.
 */
package app.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActivityViews;
import app.task.BackgroundFragment;
import app.task.FragmentItemCallback;
import app.task.ItemClickCallback;
import app.task.ShapeFragment;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for a task row (adapter type 1). A tap passes the hosting fragment's defaultItems and an
 * ItemClickCallback for this position to ActivityViews.
 */
public final class CustomMenuTaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView iconView;
    public final ImageView addView;
    public final ImageView backView;
    public final TextView nameView;
    /**
     * Outer layout that the adapter hides at fixed positions.
     */
    public final RelativeLayout mainLayout;
    public final LinearLayout appLayout;
    /**
     * Source of the host that the click handler reads.
     */
    public final CustomMenuAdapter adapter;

    public CustomMenuTaskHolder(CustomMenuAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        View view = itemView.findViewById(R.id.loutMain);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.loutMain)");
        this.mainLayout = (RelativeLayout)view;
        view = itemView.findViewById(R.id.ic_app);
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
        View layout = itemView.findViewById(R.id.lout_app);
        Intrinsics.checkNotNullExpressionValue(layout, "itemView.findViewById(R.id.lout_app)");
        this.appLayout = (LinearLayout)layout;
        itemView.setOnClickListener((View.OnClickListener)this);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The host must be a FragmentItemCallback, or the casts throw. With no host, taps do
        // nothing.
        MenuItemCallback handler = (MenuItemCallback)this.adapter.host;
        if (handler != null) {
            // Read at tap time, so it follows moves made since the row was bound.
            int position = this.getAdapterPosition();
            FragmentItemCallback callback = (FragmentItemCallback)handler;
            // 0 takes the BackgroundFragment branch and any other value the ShapeFragment branch;
            // each cast fails if the fragment is of another class.
            int index = callback.type;
            Fragment fragment = callback.fragment;
            switch (index) {
                case 0: {
                    BackgroundFragment backgroundFragment = (BackgroundFragment)fragment;
                    if (backgroundFragment.savedItems.get(position) != null) {
                        Object item = backgroundFragment.savedItems.get(position);
                        Intrinsics.checkNotNull(item);
                        // The More cell (type 20) ignores taps.
                        if (((AppTaskModel)item).type == 20) {
                            break;
                        }
                    }
                    FragmentActivity activity = backgroundFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    // The ItemClickCallback carries this position and tag 0, matching the
                    // background branch.
                    new ActivityViews(activity, 3).showChooser(backgroundFragment.defaultItems, new ItemClickCallback(backgroundFragment, position, 0));
                    break;
                }
                default: {
                    ShapeFragment shapeFragment = (ShapeFragment)fragment;
                    if (shapeFragment.savedItems.get(position) != null) {
                        AppTaskModel model = (AppTaskModel)shapeFragment.savedItems.get(position);
                        // A null model counts as type 0, so it still opens the chooser.
                        if ((model != null ? model.type : 0) == 20) {
                            break;
                        }
                    }
                    FragmentActivity activity = shapeFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    // Same chooser as the background branch, but the callback is tagged 1.
                    new ActivityViews(activity, 3).showChooser(shapeFragment.defaultItems, new ItemClickCallback(shapeFragment, position, 1));
                    break;
                }
            }
        }

    }
}
