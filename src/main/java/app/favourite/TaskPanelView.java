/*
 * Builds a full-screen overlay panel that lays out up to eight stored task shortcuts across three
 * rows, loutSub1 to loutSub3. The constructor sets up the window parameters, inflates
 * lout_task_main, styles the card and calls rebuildTaskViews. rebuildTaskViews picks a fixed
 * pattern for the task count and fills the rows with items from getViewOne and spacers from
 * getViewBlank. The field position is their shared cursor: it is reset to zero before each
 * rebuild, each getViewOne reads the task at that index and advances it, and getPadding looks one
 * step back. refreshTasks saves and rebuilds; dismissService hands control back to the service.
 */
package app.favourite;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel;
import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService;

import java.util.ArrayList;

import app.config.AppMainListener;
import app.config.AppPrefs;
import app.config.ControlCenterUtils;
import androidx.core.content.ContextCompat;

import app.assistive.tasks.TaskActions;

public final class TaskPanelView extends RelativeLayout {
    public LinearLayout loutCard;
    public RelativeLayout loutMain;
    public final ControlCenterUtils controlCenterUtils;
    public LinearLayout loutSub1;
    public LinearLayout loutSub2;
    public LinearLayout loutSub3;
    public WindowManager.LayoutParams mLayoutParams;
    public View rootView;
    /**
     * Index of the next task that getViewOne will show; after a full rebuild it equals the number
     * of items created.
     */
    public int position;
    /**
     * Loads the task list in rebuildTaskViews and saves it in refreshTasks.
     */
    public final AppPrefs taskRepository;
    public AppMainListener listener;
    public ArrayList<AppTaskModel> arrAppTaskList;
    public Context mContext;
    public LinearLayout loutViewMain;

    /**
     * Starting value of position for each rebuild.
     */
    public static final int ZERO_VALUE = 0;

    public final AppMainListener getListener() {
        return listener;
    }

    public final void setListener(AppMainListener listener) {
        this.listener = listener;
    }

    public final ArrayList<AppTaskModel> getArrAppTaskList() {
        return arrAppTaskList;
    }

    public final void setArrAppTaskList(ArrayList<AppTaskModel> value) {
        this.arrAppTaskList = value;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int value) {
        position = value;
    }

    public final RelativeLayout getLoutMain() {
        return loutMain;
    }

    public final void setLoutMain(RelativeLayout value) {
        loutMain = value;
    }

    public final Context getMContext() {
        return mContext;
    }

    public final void setMContext(Context value) {
        mContext = value;
    }

    public final WindowManager.LayoutParams getmLayoutParams() {
        return mLayoutParams;
    }

    public TaskPanelView(Context context, AppMainListener listener) {
        super(context, null);

        mContext = context;
        this.listener = listener;
        arrAppTaskList = new ArrayList<>();

        controlCenterUtils = new ControlCenterUtils(mContext);
        taskRepository = new AppPrefs(mContext);

        // If building the window parameters or inflating fails, the error is only printed and
        // construction goes on; the lookups below then return null and the null checks skip that
        // work.
        try {
            int layoutType = Build.VERSION.SDK_INT >= 26 ? 
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : 
                    WindowManager.LayoutParams.TYPE_PHONE;
                    
            mLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    0, 0,
                    layoutType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSPARENT
            );
            mLayoutParams.gravity = Gravity.CENTER;

            rootView = LayoutInflater.from(mContext).inflate(R.layout.lout_task_main, null);
            addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must follow addView, since findViewById only searches views already attached under this
        // panel.
        loutMain = findViewById(R.id.lout_main);
        loutCard = findViewById(R.id.loutCard);
        loutViewMain = findViewById(R.id.loutViewMain);
        loutSub1 = findViewById(R.id.loutSub1);
        loutSub2 = findViewById(R.id.loutSub2);
        loutSub3 = findViewById(R.id.loutSub3);

        try {
            GradientDrawable drawable = TaskActions.getBackgroundDrawable(mContext, 2);
            
            LinearLayout cardView = loutCard;
            if (cardView != null) {
                cardView.setBackgroundDrawable(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the lookups because it fills the rows found above.
        rebuildTaskViews();

        if (loutMain != null) {
            // Taps on the main layout use MenuClickListener with code 0, while each task item uses
            // code 1.
            loutMain.setOnClickListener(new MenuClickListener(this, 0));
        }
    }

    /**
     * Inflates one task item for index position. loutViewMain supplies the layout parameters, but
     * the view is not attached because the caller adds it to a row. The item is tagged with its
     * index, given the icon for its task type through TaskActions.getTaskIconRes and Glide, tinted
     * white, and labelled with the task name.
     */
    private View getViewOne() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.raw_task_item, loutViewMain, false);

        try {

            View loutItem = view.findViewById(R.id.loutMain);
            ImageView imgTask = view.findViewById(R.id.imgTask);
            TextView txtTask = view.findViewById(R.id.txtTask);
            loutItem.setTag(position);
            // An index past the end of the list throws here; the catch leaves the item unfilled
            // but still returns it.
            Object item = arrAppTaskList.get(position);

            AppTaskModel model = (AppTaskModel) item;
            loutItem.setVisibility(View.VISIBLE);

            Drawable drawable = ContextCompat.getDrawable(mContext, 
                    TaskActions.getTaskIconRes(model.type));
            Glide.with(mContext).load(drawable).into(imgTask);

            txtTask.setText(model.name);
            // SRC_IN keeps the icon's shape and replaces its colours with white.
            imgTask.setColorFilter(
                    ContextCompat.getColor(mContext, R.color.white),
                    PorterDuff.Mode.SRC_IN
            );
            loutItem.setOnClickListener(new MenuClickListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sits outside the try, so the cursor advances even when filling failed and later items
        // keep their own indices.
        ++position;
        return view;
    }

    /**
     * Inflates the same item layout as a spacer; it leaves position alone, so blanks use no task
     * index.
     */
    private View getViewBlank() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.raw_task_item, loutViewMain, false);

        try {

            View loutItem = view.findViewById(R.id.loutMain);
            ImageView imgTask = view.findViewById(R.id.imgTask);
            TextView txtTask = view.findViewById(R.id.txtTask);
            // INVISIBLE, not GONE, so the empty slot still takes its width and keeps the row
            // spacing.
            loutItem.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Returns a padding in pixels for the item just made by getViewOne, which is why it reads
     * position - 1. Indices 0, 2, 3 and 5 get 75 and all others get 40. The value is scaled by
     * screen density and rounded by adding 0.5 before truncating: at density 2.0, 75 gives 150.5,
     * so 150 pixels; at 3.0, 40 gives 120.5, so 120.
     */
    private int getPadding() {
        int paddingValue;

        switch (position - 1) {
            case 0:
            case 5:
            case 2:
            case 3:
                paddingValue = 75;
                break;
            default:
                paddingValue = 40;
                break;
        }

        return (int)((float)paddingValue * getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Clears the three rows and rebuilds them from the stored list; with no context, nothing is
     * loaded or added. Each case calls getViewOne once per task, so position ends equal to the
     * list size and the tasks appear in index order from the first row to the third. A list of
     * zero tasks or more than eight matches no case and leaves the rows empty.
     */
    public final void rebuildTaskViews() {
        try {
            // Reset first so the first item shown is task 0.
            position = ZERO_VALUE;
            if (loutSub1 != null) loutSub1.removeAllViews();
            if (loutSub2 != null) loutSub2.removeAllViews();
            if (loutSub3 != null) loutSub3.removeAllViews();
            if (mContext != null) {
                arrAppTaskList = new ArrayList<>();
                arrAppTaskList = taskRepository.getTaskMainList(mContext);

                // Case 6 hides the third row, so it is made visible again at the start of every
                // rebuild.
                if (loutSub3 != null) loutSub3.setVisibility(View.VISIBLE);

                // Each row check runs before its getViewOne call, so a missing row skips its items
                // without using their indices, and later items take those indices instead.
                switch (arrAppTaskList.size()) {
                    case 1:
                        // A single task sits alone in the second row.
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        break;

                    case 2:
                        // Two tasks take the outer slots of the second row, with a spacer between
                        // them.
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        if (loutSub2 != null) loutSub2.addView(getViewBlank());
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        break;

                    case 3:
                        // Three tasks take the centre slot of the first row and the two outer
                        // slots of the second.
                        if (loutSub1 != null) loutSub1.addView(getViewBlank());
                        if (loutSub1 != null) loutSub1.addView(getViewOne());
                        if (loutSub1 != null) loutSub1.addView(getViewBlank());
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        if (loutSub2 != null) loutSub2.addView(getViewBlank());
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        break;

                    case 4:
                        // Four tasks take the centre slots of the first and third rows and the two
                        // outer slots of the second.
                        if (loutSub1 != null) loutSub1.addView(getViewBlank());
                        if (loutSub1 != null) loutSub1.addView(getViewOne());
                        if (loutSub1 != null) loutSub1.addView(getViewBlank());
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        if (loutSub2 != null) loutSub2.addView(getViewBlank());
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        if (loutSub3 != null) loutSub3.addView(getViewBlank());
                        if (loutSub3 != null) loutSub3.addView(getViewOne());
                        if (loutSub3 != null) loutSub3.addView(getViewBlank());
                        break;

                    case 5:
                        // Five tasks follow the same pattern as four, except that the third row
                        // fills its outer slots instead of its centre.
                        if (loutSub1 != null) loutSub1.addView(getViewBlank());
                        if (loutSub1 != null) loutSub1.addView(getViewOne());
                        if (loutSub1 != null) loutSub1.addView(getViewBlank());
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        if (loutSub2 != null) loutSub2.addView(getViewBlank());
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        if (loutSub3 != null) loutSub3.addView(getViewOne());
                        if (loutSub3 != null) loutSub3.addView(getViewBlank());
                        if (loutSub3 != null) loutSub3.addView(getViewOne());
                        break;

                    case 6:
                        // Six tasks fit in two rows of three, so the third row gives up
                        // its space.
                        if (loutSub3 != null) loutSub3.setVisibility(View.GONE);
                        
                        // Create first set of views with padding
                        View item1_1 = getViewOne();
                        // getPadding is called right after each getViewOne so that it reads that
                        // item's index: index 0 gets 75 on top, index 1 gets 40 below and index 2
                        // gets 75 on top.
                        item1_1.setPadding(0, getPadding(), 0, 0);
                        View item1_2 = getViewOne();
                        item1_2.setPadding(0, 0, 0, getPadding());
                        View item1_3 = getViewOne();
                        item1_3.setPadding(0, getPadding(), 0, 0);
                        
                        // Add them to loutSub1
                        if (loutSub1 != null) loutSub1.addView(item1_1);
                        if (loutSub1 != null) loutSub1.addView(item1_2);
                        if (loutSub1 != null) loutSub1.addView(item1_3);
                        
                        // Create second set of views with padding
                        View item2_1 = getViewOne();
                        // Index 3 gets 75 below, index 4 gets 40 on top and index 5 gets 75 below,
                        // so each row alternates between top and bottom padding.
                        item2_1.setPadding(0, 0, 0, getPadding());
                        View item2_2 = getViewOne();
                        item2_2.setPadding(0, getPadding(), 0, 0);
                        View item2_3 = getViewOne();
                        item2_3.setPadding(0, 0, 0, getPadding());
                        
                        // Add them to loutSub2
                        if (loutSub2 != null) loutSub2.addView(item2_1);
                        if (loutSub2 != null) loutSub2.addView(item2_2);
                        if (loutSub2 != null) loutSub2.addView(item2_3);
                        break;

                    case 7:
                        // Seven tasks fill the outer slots of the first two rows and all three
                        // slots of the third.
                        if (loutSub1 != null) loutSub1.addView(getViewOne());
                        if (loutSub1 != null) loutSub1.addView(getViewBlank());
                        if (loutSub1 != null) loutSub1.addView(getViewOne());
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        if (loutSub2 != null) loutSub2.addView(getViewBlank());
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        if (loutSub3 != null) loutSub3.addView(getViewOne());
                        if (loutSub3 != null) loutSub3.addView(getViewOne());
                        if (loutSub3 != null) loutSub3.addView(getViewOne());
                        break;

                    case 8:
                        // Eight tasks fill every slot except the centre of the second row.
                        if (loutSub1 != null) loutSub1.addView(getViewOne());
                        if (loutSub1 != null) loutSub1.addView(getViewOne());
                        if (loutSub1 != null) loutSub1.addView(getViewOne());
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        if (loutSub2 != null) loutSub2.addView(getViewBlank());
                        if (loutSub2 != null) loutSub2.addView(getViewOne());
                        if (loutSub3 != null) loutSub3.addView(getViewOne());
                        if (loutSub3 != null) loutSub3.addView(getViewOne());
                        if (loutSub3 != null) loutSub3.addView(getViewOne());
                        break;
                }
            }
        } catch (Exception e) {
            // An exception stops the rebuild where it occurred and leaves the rows partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Saves arrAppTaskList before rebuilding because rebuildTaskViews reloads the list from
     * AppPrefs; without the save, changes made to the list in memory would be lost.
     */
    public static final void refreshTasks(TaskPanelView panel) {
        try {
            panel.taskRepository.saveTaskMainList(panel.mContext, panel.arrAppTaskList);
            panel.rebuildTaskViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when there is no listener. Unlike SettingsPanelView.hideService, a listener
     * that is not an AppMainService throws a ClassCastException that is caught and printed here.
     */
    public static final void dismissService(TaskPanelView panel) {
        try {
            if (panel.listener != null) {
                AppMainListener listener = panel.listener;
                AppMainService service = (AppMainService) listener;
                // The task panel is removed before the floating button is shown again.
                service.removePanelView();
                service.addTouchView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
