/*
 * Builds a full-screen overlay panel that shows the stored settings entries in a five-column grid.
 * The constructor does all the setup: it picks the overlay window type by SDK level, inflates
 * lout_setting into this view, looks up the card, main layout and list, styles the card, loads the
 * entries from AppPrefs, and wires the adapter and click listeners. getmLayoutParams exposes the
 * window parameters built here and has no setter. hideService takes the panel down by calling
 * removeHintView and then addTouchView on the listener, cast back to AppMainService.
 */
package app.favourite;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel;
import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService;

import java.util.ArrayList;

import app.config.AppMainListener;
import app.config.AppPrefs;
import app.config.ControlCenterUtils;
import app.dialog.MultiActionClickListener;
import app.menu.SettingAdapter;
import app.assistive.tasks.TaskActions;

public final class SettingsPanelView extends RelativeLayout {
    public LinearLayout loutCard;
    public RelativeLayout loutMain;
    public ControlCenterUtils controlCenterUtils;
    public SettingAdapter adapterView;
    public View rootView;
    public WindowManager.LayoutParams mLayoutParams;
    public AppMainListener listener;
    public ArrayList<AppTaskModel> arrMoreSettingList;
    public Context mContext;
    public RecyclerView rvMoreSettingsList;

    public static final int ZERO_VALUE = 0;

    public final AppMainListener getListener() {
        return listener;
    }

    public final void setListener(AppMainListener listener) {
        this.listener = listener;
    }

    public final ArrayList<AppTaskModel> getArrMoreSettingList() {
        return arrMoreSettingList;
    }

    public final void setArrMoreSettingList(ArrayList<AppTaskModel> value) {
        this.arrMoreSettingList = value;
    }

    public final SettingAdapter getAdapterView() {
        return adapterView;
    }

    public final void setAdapterView(SettingAdapter value) {
        adapterView = value;
    }

    public final ControlCenterUtils getControlCenterUtils() {
        return controlCenterUtils;
    }

    public final void setControlCenterUtils(ControlCenterUtils value) {
        controlCenterUtils = value;
    }

    public final LinearLayout getLoutCard() {
        return loutCard;
    }

    public final void setLoutCard(LinearLayout value) {
        loutCard = value;
    }

    public final RelativeLayout getLoutMain() {
        return loutMain;
    }

    public final void setLoutMain(RelativeLayout value) {
        loutMain = value;
    }

    public final Context getMContext() {
        return mContext;
    }

    public final void setMContext(Context value) {
        mContext = value;
    }

    public final RecyclerView getRvMoreSettingsList() {
        return rvMoreSettingsList;
    }

    public final void setRvMoreSettingsList(RecyclerView value) {
        rvMoreSettingsList = value;
    }

    public final WindowManager.LayoutParams getmLayoutParams() {
        return mLayoutParams;
    }

    /**
     * The service is stored as an AppMainListener. setListener can later replace it with any
     * listener, and hideService would then cast that listener back to AppMainService.
     */
    public SettingsPanelView(Context context, AppMainService listener) {
        super(context, null);

        mContext = context;
        this.listener = listener;
        // Gives the list a non-null value first; the entries stored in AppPrefs replace it once
        // the views exist.
        arrMoreSettingList = new ArrayList<>();
        Context ctx = mContext;
        controlCenterUtils = new ControlCenterUtils(ctx);

        AppPrefs preferences = new AppPrefs(mContext);

        // From API 26, overlay windows must use TYPE_APPLICATION_OVERLAY, so TYPE_PHONE is used
        // only on older releases.
        int windowType = Build.VERSION.SDK_INT >= 26?WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY:WindowManager.LayoutParams.TYPE_PHONE;
        // The window type, flags and format follow the same rules as in TaskPanelView.
        mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0, 0,
                windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT
        );
        mLayoutParams.gravity = Gravity.CENTER;

        // Inflated with no parent, so the root's own layout parameters are dropped and the
        // match-parent size is given in addView below.
        rootView =
                LayoutInflater.from(mContext).inflate(R.layout.lout_setting, null);

        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // These lookups search this view's children, so they find nothing until addView has run; a
        // missing id yields null, which the checks below tolerate.
        rvMoreSettingsList = findViewById(R.id.rvSettingsList);
        loutCard = findViewById(R.id.loutCard);
        loutMain = findViewById(R.id.lout_main);

        GradientDrawable background = TaskActions.getBackgroundDrawable(mContext, 2);
        if (loutCard != null) {
            loutCard.setBackgroundDrawable(background);
        }

        // The adapter is built from this list; setArrMoreSettingList later only swaps the field
        // and does not rebuild the adapter.
        arrMoreSettingList = preferences.getMoreSettingList(mContext);
        adapterView = new SettingAdapter(mContext, arrMoreSettingList);
        // A span count of 5 lays the entries out five per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        if (rvMoreSettingsList != null) {
            rvMoreSettingsList.setLayoutManager(layoutManager);
        }
        if (rvMoreSettingsList != null) {
            rvMoreSettingsList.setAdapter(adapterView);
        }

        if (adapterView != null) {
            // adapterView was just created, so this check always passes; the adapter is given a
            // GridItemClick that holds this panel and position 0.
            adapterView.listener = new GridItemClick(this, 0);
        }
        if (loutMain != null) {
            // Taps on the main layout go to a MultiActionClickListener built with this panel and
            // code 6, while the card gets its own ViewClickListener with code 1.
            loutMain.setOnClickListener(new MultiActionClickListener(this, 6));
        }
        if (loutCard != null) {
            loutCard.setOnClickListener(new ViewClickListener(1));
        }
    }

    /**
     * Removes this panel and brings back the floating button. Nothing happens when there is no listener.
     * Here a listener that is not AppMainService throws ClassCastException to the caller, because
     * no catch surrounds the cast.
     */
    public final void hideService() {
        AppMainListener listener;
        if (this.listener != null) {
            listener = this.listener;
            AppMainService service = (AppMainService) listener;
            service.removeHintView();
            service.addTouchView();
        }

    }
}
