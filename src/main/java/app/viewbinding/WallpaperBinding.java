package app.viewbinding;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbedex.assistivetouch.ios.easytouch.R;

/**
 * Views of activity_app_wallpaper: the list, back and apply, the apply-as-system-wallpaper box,
 * and the banner and native ad areas.
 */
public final class WallpaperBinding {
    public final RecyclerView rvWallpaper;
    public final View btnBack;
    public final View btnApply;
    public final CheckBox applyCheckBox;
    public final RelativeLayout loutBannerAds;
    public final FrameLayout bannerContainer;
    public final TextView txtReserved;
    public final LinearLayout cardAdsLout;
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout nativeContainer;

    public WallpaperBinding(Activity activity) {
        rvWallpaper = activity.findViewById(R.id.rvWallpaper);
        btnBack = activity.findViewById(R.id.imgBack);
        btnApply = activity.findViewById(R.id.btnApply);
        applyCheckBox = activity.findViewById(R.id.applyCheckBox);
        loutBannerAds = activity.findViewById(R.id.loutBannerAds);
        bannerContainer = activity.findViewById(R.id.bannerContainer);
        txtReserved = activity.findViewById(R.id.txtReserved);
        cardAdsLout = activity.findViewById(R.id.cardAdsLout);
        shimmerLayout = activity.findViewById(R.id.shimmerLayout);
        nativeContainer = activity.findViewById(R.id.nativeContainer);
    }
}
