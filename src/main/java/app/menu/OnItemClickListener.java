/*
 * Receives a row's adapter position and clicked view from AppItemClickViewHolder.
 */
package app.menu;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
