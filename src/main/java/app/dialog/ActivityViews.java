package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;

import java.util.List;

import app.menu.CustomMenuAdapter;
import app.menu.OnItemClickListener;
import app.ui.callbacks.SplashActivityRef;

/**
 * One class with four roles, picked by kind:
 * 1 is the ATBgColorActivity view binding,
 * 2 is the ATColorActivity view binding,
 * 3 is the bottom list-chooser dialog, shown by showChooser(list, listener),
 * 4 is the forced-update dialog of the splash (splashActivityRef is set by the caller).
 * The binding kinds keep root and rvColors; the dialog kinds keep dialog.
 */
public final class ActivityViews {
    public final int kind;
    public final Activity activity;
    public View root;
    public RecyclerView rvColors;
    public LinearLayout loutPreview;
    public FrameLayout adsContainer;
    public ImageView imgPreview;
    public RelativeLayout loutBannerAds;
    public TextView txtReserved;
    public Dialog dialog;
    public OnItemClickListener itemClickListener;
    public SplashActivityRef splashActivityRef;

    public ActivityViews(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (kind) {
            case 1: {
                View root = inflater.inflate(R.layout.activity_at_bg_color, null, false);
                this.root = root;
                this.rvColors = root.findViewById(R.id.rvColors);
                this.loutPreview = root.findViewById(R.id.loutPreview);
                return;
            }
            case 2: {
                View root = inflater.inflate(R.layout.activity_at_color, null, false);
                this.root = root;
                this.rvColors = root.findViewById(R.id.rvColors);
                this.adsContainer = root.findViewById(R.id.adsContainer);
                this.imgPreview = root.findViewById(R.id.imgPreview);
                this.loutBannerAds = root.findViewById(R.id.loutBannerAds);
                this.txtReserved = root.findViewById(R.id.txtReserved);
                return;
            }
            case 3: {
                Dialog dialog = newBottomDialog(activity, R.layout.dilaog_select_action);
                // The task list is ready at once, so the progress bar stays hidden.
                ((ProgressBar) dialog.findViewById(R.id.progress_bar)).setVisibility(View.GONE);
                this.dialog = dialog;
                return;
            }
            default: {
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_force_update);
                // The update is required, so the dialog only closes through its button.
                dialog.setCancelable(false);
                dialog.findViewById(R.id.btnUpdate).setOnClickListener(new MultiActionClickListener(this, 0));
                this.dialog = dialog;
            }
        }
    }

    /** A full-width dialog at the bottom of the screen with a transparent window background. */
    private static Dialog newBottomDialog(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    /** Kind 3: lists the items, forwards a pick to the listener and closes the dialog. */
    public final void showChooser(List items, OnItemClickListener listener) {
        this.itemClickListener = listener;
        Dialog dialog = this.dialog;
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView_action);
        ((TextView) dialog.findViewById(R.id.txtTitle)).setText(R.string.select_action);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        CustomMenuAdapter adapter = new CustomMenuAdapter(this.activity, items);
        adapter.host = new DialogClickForwarder(this);
        recyclerView.setAdapter(adapter);
        dialog.show();
    }
}
