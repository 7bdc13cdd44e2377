/*
 * Looks up the imgIntro ImageView once when the holder is created, so each bind reuses that
 * reference instead of searching the view tree again.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;

public final class IntroViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;

    public IntroViewHolder(View view) {
        super(view);

        View view1 = view.findViewById(R.id.imgIntro);

        image = (ImageView) view1;
    }


}
