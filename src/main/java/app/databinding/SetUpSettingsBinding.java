/*
 * Inflates activity_set_up_settings and holds its root LinearLayout with the back button and the
 * native-ad card, shimmer and frame that an ad loader fills.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbedex.assistivetouch.ios.easytouch.R;

/**
 * View binding of activity_set_up_settings.
 */
public final class SetUpSettingsBinding {
    public final LinearLayout root;
    public final ImageView imgBack;
    public final LinearLayout cardAdsLout;
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout adsContainer;

    public SetUpSettingsBinding(LinearLayout root, ImageView imgBack, LinearLayout cardAdsLout,
                                ShimmerFrameLayout shimmerLayout, FrameLayout adsContainer) {
        this.root = root;
        this.imgBack = imgBack;
        this.cardAdsLout = cardAdsLout;
        this.shimmerLayout = shimmerLayout;
        this.adsContainer = adsContainer;
    }

    public static SetUpSettingsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not applied, and the caller
        // attaches root itself.
        View root = inflater.inflate(R.layout.activity_set_up_settings, null, false);
        // The cast requires the layout's root to be a LinearLayout; an id the layout lacks gives
        // null, which is stored as is.
        return new SetUpSettingsBinding((LinearLayout) root, root.findViewById(R.id.imgBack),
                root.findViewById(R.id.cardAdsLout), root.findViewById(R.id.shimmerLayout),
                root.findViewById(R.id.adsContainer));
    }
}
