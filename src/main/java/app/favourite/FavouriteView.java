/*
 * Builds a full-screen favourites panel meant for an overlay window. The constructor inflates the
 * layout, loads the saved favourites list from AppPrefs, and seeds and saves a nine-slot default
 * when nothing is stored. It then shows the list in a three-column RecyclerView grid. The overlay
 * window parameters are prepared in the constructor and handed out through getmLayoutParams to
 * whoever adds this view to a window. Click handling is split between the outer layout, the inner
 * card and the adapter, whose listener is a FavouriteViewRef pointing back to this view; the
 * remaining methods are plain getters and setters.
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
import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;

import app.config.AppConstants;
import app.config.AppMainListener;
import app.config.AppPrefs;

import app.dialog.MultiActionClickListener;

import java.util.ArrayList;

import app.menu.FavouriteAdapter;

import app.assistive.tasks.TaskActions;
import kotlin.jvm.internal.Intrinsics;

public final class FavouriteView extends RelativeLayout {
    /**
     * Set to 0 in the static block and read by ViewClickListener when its kind is 0.
     */
    public static final int DEFAULT_MODE;
    public Context appContext;
    /**
     * Slots in grid order; null entries are allowed and make up most of the seeded default.
     */
    public ArrayList<ApkInfoModel> arrFavouriteList;
    public LinearLayout loutCard;
    public RelativeLayout loutMain;
    public AppMainListener listener;
    /**
     * Built once in the constructor and never applied by this class itself.
     */
    public WindowManager.LayoutParams layoutParams;
    public View rootView;
    public RecyclerView rvFavoriteList;

    static {
        DEFAULT_MODE = 0;
    }

    public FavouriteView(Context context, final AppMainListener listener) {
        super(context, null);
        this.appContext = context;
        this.listener = listener;
        this.arrFavouriteList = new ArrayList<>();
        // The same prefs instance reads the saved list and, when none exists, saves the default.
        AppPrefs prefs = new AppPrefs(this.appContext);
        // Overlays need TYPE_APPLICATION_OVERLAY from API 26; older versions use TYPE_PHONE. These
        // params are only built and exposed through getmLayoutParams; nothing in this class
        // applies them.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                0, 0,
                (Build.VERSION.SDK_INT >= 26) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
        this.layoutParams = lp;
        this.layoutParams.gravity = Gravity.CENTER;

        // Inflated without a parent and then attached through addView, so the root takes its size
        // from rlp.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.lout_favourite, null);
        this.rootView = view;
        // WindowManager.LayoutParams.MATCH_PARENT has the same value, -1, as the ViewGroup
        // constant, so the root fills this view in both directions.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        addView(this.rootView, rlp);

        // Each lookup returns null if the inflated layout lacks that id, which is why every later
        // use of these fields is null-checked.
        this.rvFavoriteList = (RecyclerView) findViewById(R.id.rvFavoriteList);
        this.loutMain = (RelativeLayout) findViewById(R.id.lout_main);
        this.loutCard = (LinearLayout) findViewById(R.id.loutCard);

        Context ctx = getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "context");
        // Returns null when nothing has been saved yet, and the block below handles that case.
        this.arrFavouriteList = prefs.getFavouriteList(ctx);
        ArrayList sharedList = AppConstants.items;

        GradientDrawable bg = TaskActions.getBackgroundDrawable(this.appContext, 2);
        LinearLayout card = this.loutCard;
        if (card != null) {
            card.setBackgroundDrawable(bg);
        }

        // No saved favourites yet: store a default grid of nine slots
        if (this.arrFavouriteList == null) {
            // In the three-column grid set up below, index 4 is the centre cell, so the default is
            // a 3 by 3 block with a single ApkInfoModel(0) in the middle.
            ArrayList<ApkInfoModel> list = new ArrayList<ApkInfoModel>();
            list.add(null);
            list.add(null);
            list.add(null);
            list.add(null);
            list.add(new ApkInfoModel(0));
            list.add(null);
            list.add(null);
            list.add(null);
            list.add(null);
            this.arrFavouriteList = list;
            Context ctx2 = getContext();
            Intrinsics.checkNotNullExpressionValue(ctx2, "context");
            // Saved at once, so the next construction reads this list back instead of seeding it
            // again.
            prefs.saveFavouriteList(ctx2, list);
        }

        Context ctx3 = getContext();
        Intrinsics.checkNotNullExpressionValue(ctx3, "context");

        ArrayList<ApkInfoModel> favoritePackNames = this.arrFavouriteList;
        // The adapter receives whatever list arrFavouriteList holds at this point, whether loaded
        // or seeded.
        FavouriteAdapter adapter = new FavouriteAdapter(ctx3, favoritePackNames);

        // With three columns, the nine default slots fill exactly three rows.
        GridLayoutManager layoutManager2 = new GridLayoutManager(this.getContext(), 3);

        RecyclerView rv = this.rvFavoriteList;
        if (rv != null) {
            rv.setLayoutManager(layoutManager2);
        }
        RecyclerView rv2 = this.rvFavoriteList;
        if (rv2 != null) {
            rv2.setAdapter(adapter);
        }

        // Gives the adapter a back-reference to this panel; it is set right after the adapter is
        // attached, before any tap can reach it.
        FavouriteViewRef ref = new FavouriteViewRef(this);
        adapter.listener = ref;

        RelativeLayout main = this.loutMain;
        if (main != null) {
            main.setOnClickListener(new MultiActionClickListener(this, 5));
        }

        // Because the card has its own click listener, taps on it are consumed there and do not
        // reach the loutMain listener behind it; ViewClickListener(0) takes no further action.
        if (this.loutCard != null) {
            this.loutCard.setOnClickListener(new ViewClickListener(0));
        }
    }

    public final ArrayList<ApkInfoModel> getArrFavouriteList() {
        return this.arrFavouriteList;
    }

    public final AppMainListener getListener() {
        return this.listener;
    }

    public final LinearLayout getLoutCard() {
        return this.loutCard;
    }

    public final RelativeLayout getLoutMain() {
        return this.loutMain;
    }

    public final Context getMContext() {
        return this.appContext;
    }

    public final RecyclerView getRvFavoriteList() {
        return this.rvFavoriteList;
    }

    public final WindowManager.LayoutParams getmLayoutParams() {
        return this.layoutParams;
    }

    /**
     * Only replaces the field, so the adapter and the saved preferences keep what they had; a null
     * argument is rejected with an exception.
     */
    public final void setArrFavouriteList(ArrayList<ApkInfoModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.arrFavouriteList = arrayList;
    }

    public final void setListener(AppMainListener appMainListener) {
        this.listener = appMainListener;
    }

    public final void setLoutCard(LinearLayout linearLayout) {
        this.loutCard = linearLayout;
    }

    public final void setLoutMain(RelativeLayout relativeLayout) {
        this.loutMain = relativeLayout;
    }

    /**
     * A null context is rejected with an exception before the field is replaced.
     */
    public final void setMContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.appContext = context;
    }

    public final void setRvFavoriteList(RecyclerView recyclerView) {
        this.rvFavoriteList = recyclerView;
    }
}
