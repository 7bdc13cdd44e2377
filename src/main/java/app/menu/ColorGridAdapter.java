/*
 * Binds each gradient of colors to an item_color cell and reports a tap by its adapter position.
 * The list is held by reference, so the caller's changes show only after a notify call.
 */
package app.menu;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;

import java.util.List;

/**
 * Grid of the colour gradients; a tap passes the row position to the listener.
 */
public final class ColorGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<GradientDrawable> colors;
    public final ColorSelectListener listener;

    public ColorGridAdapter(List<GradientDrawable> colors, ColorSelectListener listener) {
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        // Holds no views of its own, so the cell's view is looked up on each bind; the click
        // listener is set once per created view.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // Read at click time, so a row that has moved reports its current index; NO_POSITION
            // (-1) comes while a row is being removed and is ignored.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                this.listener.onColorSelected(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A copy, because the preview reshapes the shared drawable of the picked position.
        Drawable copy = this.colors.get(position).getConstantState().newDrawable().mutate();
        // Uses the copy, so changing the selected gradient elsewhere does not alter the cells.
        holder.itemView.findViewById(R.id.viewColor).setBackground(copy);
    }
}
