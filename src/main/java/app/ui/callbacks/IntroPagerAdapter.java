/*
 * Feeds introPager one page per entry of the activity's arrPagerList, inflating
 * list_item_intro_pager for each holder and loading the entry's image into it with a Glide center
 * crop. The list is read from the activity on every count and bind, so changes to it show only
 * after the adapter is notified.
 */
package app.ui.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppIntroModel;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppIntroActivity;

public final class IntroPagerAdapter extends RecyclerView.Adapter {

   public final AppIntroActivity activity;

    public IntroPagerAdapter(AppIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_intro_pager, parent, false);

        return new IntroViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntroViewHolder holder1 = (IntroViewHolder) holder;
        // Each element must be an AppIntroModel, or the cast throws during binding.
        Object obj = this.activity.arrPagerList.get(position);
        AppIntroModel pagerListItem = (AppIntroModel) obj;
        Glide.with(this.activity).load(pagerListItem.image).centerCrop().into(holder1.image);
    }


    @Override
    public final int getItemCount() {
        return this.activity.arrPagerList.size();
    }
}
