package app.task;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/**
 * View binding of app_fragment_task_main; TaskFragment looks the views up and passes them in.
 */
public final class TaskMainBinding {
    public final int kind;
    public final LinearLayout root;
    public final AppCompatButton btnReset;
    public final ImageView imgDecrease;
    public final ImageView imgIncrease;
    public final LinearLayout loutSub1;
    public final LinearLayout loutSub2;
    public final LinearLayout loutSub3;
    public final LinearLayout loutViewMain;
    public final TextView txtCounter;

    public TaskMainBinding(LinearLayout root, AppCompatButton btnReset, ImageView imgDecrease, ImageView imgIncrease,
                           LinearLayout loutSub1, LinearLayout loutSub2, LinearLayout loutSub3,
                           LinearLayout loutViewMain, TextView txtCounter, int kind) {
        this.kind = kind;
        this.root = root;
        this.btnReset = btnReset;
        this.imgDecrease = imgDecrease;
        this.imgIncrease = imgIncrease;
        this.loutSub1 = loutSub1;
        this.loutSub2 = loutSub2;
        this.loutSub3 = loutSub3;
        this.loutViewMain = loutViewMain;
        this.txtCounter = txtCounter;
    }
}
