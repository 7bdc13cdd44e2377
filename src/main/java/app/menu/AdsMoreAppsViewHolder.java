/*
 * Holds the four row views that AdsMoreAppsAdapter fills, so findViewById runs once per inflated
 * row instead of on every bind. Each lookup is checked for null, and the cast throws if the
 * layout's view types do not match.
 */
package app.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorbedex.assistivetouch.ios.easytouch.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdsMoreAppsViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout layoutMain;
    public final TextView appName;
    public final CircleImageView appIcon;
    /**
     * Kept as a plain View because the adapter only toggles its visibility.
     */
    public final View bottomDivider;

    public AdsMoreAppsViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.loutMain);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.loutMain)");
        this.layoutMain = (LinearLayout) findViewById;
        View findViewById2 = itemView.findViewById(R.id.txtAppName);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.txtAppName)");
        this.appName = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.imgAppIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.imgAppIcon)");
        this.appIcon = (CircleImageView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.viewBottom);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.viewBottom)");
        this.bottomDivider = findViewById4;
    }
}
