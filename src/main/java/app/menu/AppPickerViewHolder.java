/*
 * Row in the app-picker dialog. A click writes the chosen entry into one saved slot, then persists
 * and refreshes. The adapter's host must be a DialogHolder, which supplies the target slot index,
 * the PickerFragment that owns both lists, and the dialog to close. The steps run in order: update
 * savedItems, save the whole list through AppPrefs, rebind that slot, then dismiss the dialog.
 */
package app.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;

import app.config.AppPrefs;
import app.task.DialogHolder;
import app.task.PickerFragment;

public final class AppPickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CustomMenuAdapter adapter;
    public final ImageView iconView;
    public final TextView nameView;
    public final LinearLayout containerView;

    public AppPickerViewHolder(CustomMenuAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.ic_app);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.ic_app)");
        this.iconView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.txt_app_name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.txt_app_name)");
        this.nameView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.lout_app);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.lout_app)");
        this.containerView = (LinearLayout) findViewById3;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Object host;
        Intrinsics.checkNotNullParameter(view, "v");
        host = this.adapter.host;
        DialogHolder dialogHolder = (DialogHolder) host;
        if (dialogHolder == null) {
            return;
        }
        int adapterPosition = getAdapterPosition();
        PickerFragment pickerFragment = dialogHolder.fragment;
        final AppPrefs appPrefs;
        // A null entry in allItems clears the slot. For example, clicking a null row while
        // dialogHolder.position is 3 sets savedItems[3] to null.
        if (pickerFragment.allItems.get(adapterPosition) == null) {
            pickerFragment.savedItems.set(dialogHolder.position, null);
            appPrefs = pickerFragment.prefUtils;
            if (appPrefs == null) {
                // prefUtils is a late-initialised property. Reaching it unset throws
                // UninitializedPropertyAccessException instead of saving.
                Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
                throw null;
            }
        } else {
            ApkInfoModel model = (ApkInfoModel) pickerFragment.allItems.get(adapterPosition);
            if (model != null) {
                // model is the same object held in allItems, so the picker's own entry also loses
                // its icon.
                model.icon = null;
            }
            pickerFragment.savedItems.set(dialogHolder.position, model);
            appPrefs = pickerFragment.prefUtils;
            if (appPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
                throw null;
            }
        }
        FragmentActivity requireActivity = pickerFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The whole savedItems list is written, not only the changed slot.
        appPrefs.saveFavouriteList(requireActivity, pickerFragment.savedItems);
        RecyclerView.Adapter adapter = pickerFragment.adapter;
        if (adapter != null) {
            // Only the edited slot is rebound. If the fragment has no adapter yet, the refresh is
            // skipped but the save has already happened.
            adapter.notifyItemChanged(dialogHolder.position);
        }
        dialogHolder.dialog.dismiss();
    }
}
