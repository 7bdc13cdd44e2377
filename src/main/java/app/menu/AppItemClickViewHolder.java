/*
 * Row holder that hands a click on the whole row to the adapter's host as an OnItemClickListener,
 * passing the row's adapter position and the clicked view. The icon and name views are stored for
 * binding. The host is read at click time, so it can be set after the holder is made.
 */
package app.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorbedex.assistivetouch.ios.easytouch.R;

public final class AppItemClickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CustomMenuAdapter adapter;
    public final ImageView iconView;
    public final TextView nameView;

    public AppItemClickViewHolder(CustomMenuAdapter adapter, View view) {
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
        LinearLayout linearLayout = (LinearLayout) findViewById3;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Object host;
        Intrinsics.checkNotNullParameter(view, "v");
        // The host is cast without a type check. A non-null host that is not an
        // OnItemClickListener throws ClassCastException, while a null host makes the click do
        // nothing.
        host = this.adapter.host;
        OnItemClickListener onItemClickListener = (OnItemClickListener) host;
        if (onItemClickListener == null) {
            return;
        }
        // getAdapterPosition can return -1 (RecyclerView.NO_POSITION) if the row is clicked while
        // the adapter is changing. The listener receives that value unchanged.
        onItemClickListener.onItemClick(getAdapterPosition(), view);
    }
}
