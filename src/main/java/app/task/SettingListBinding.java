/*
 * Holds the root, reset button and list of an inflated fragment_setting_list, so the pages look
 * each view up only once; inflate builds it from an inflater.
 */
package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;

/**
 * View binding of fragment_setting_list, shared by the favourites, device and more pages.
 */
public final class SettingListBinding {
    public final LinearLayout root;
    public final AppCompatButton btnReset;
    public final RecyclerView rvList;

    public SettingListBinding(LinearLayout root, AppCompatButton btnReset, RecyclerView rvList) {
        this.root = root;
        this.btnReset = btnReset;
        this.rvList = rvList;
    }

    /** Inflates without attaching to the parent. */
    public static SettingListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the root layout params for parent's type,
        // while the caller adds the view itself.
        View root = inflater.inflate(R.layout.fragment_setting_list, parent, false);
        // The cast holds only while the layout's root element is a LinearLayout.
        return new SettingListBinding((LinearLayout) root, root.findViewById(R.id.btnReset), root.findViewById(R.id.rvList));
    }
}
