/*
 * Shows the user's saved main tasks as a grid of up to eight slots spread over three horizontal
 * rows, with a counter and three controls around it. onCreateView looks up each required child
 * view, builds the binding and the prefs helper, then calls loadTasks, which refills tasks from
 * prefs, updates the counter and calls rebuildLayout. rebuildLayout resets the shared index cursor
 * and fills the rows with task views and invisible spacer views in a fixed pattern chosen by the
 * task count. Each createTaskView call consumes the next entry of tasks through index, so task
 * views must be created in slot order.
 */
package app.task;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.config.AppPrefs;

import app.assistive.tasks.TaskActions;


import androidx.viewbinding.ViewBindings;

public final class TaskFragment extends Fragment {
    public static final int NO_VALUE = 0;
    public TaskMainBinding binding;
    public AppPrefs prefUtils;
    /**
     * Cursor into tasks: rebuildLayout sets it to 0, and each createTaskView reads
     * tasks.get(index) and then advances it, so after a full rebuild it equals tasks.size();
     * getItemSize reads it too.
     */
    public int index;
    /**
     * Filled by loadTasks from AppPrefs; an entry may be null, which createTaskView shows as an
     * empty plus slot. The list's size picks the branch in rebuildLayout.
     */
    public final ArrayList tasks = new ArrayList<>();
    public ArrayList taskTypes = new ArrayList<>();

    // Spacing in pixels: 75dp after positions 1, 3, 4 and 6, otherwise 40dp
    public final int getItemSize() {
        int height;
        // index has already been advanced by the createTaskView that made the view being padded,
        // so index - 1 is that view's zero-based slot.
        int taskId = index - 1;

        if (taskId == 0 || taskId == 5 || taskId == 2 || taskId == 3)
            height = 75;
        else
            height = 40;

        float scale = getResources().getDisplayMetrics().density;
        // Converts dp to pixels rounded to the nearest whole pixel: at density 2.0, 75dp gives 75
        // * 2 + 0.5 = 150.5, which the int cast truncates to 150.
        return (int) (height * scale + 0.5f);
    }

    /**
     * Inflates a spacer with the same layout as a task slot and without attaching it, so the
     * caller adds it to a row. It leaves index alone, so spacers never consume a task.
     */
    public final View createBlankView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.lout_task_blank, (LinearLayout) binding.loutViewMain, false);

        LinearLayout loutMain = (LinearLayout) view.findViewById(R.id.loutMain);
        ImageView imgTask = (ImageView) view.findViewById(R.id.imgTask);
        TextView txtTask = (TextView) view.findViewById(R.id.txtTask);

        // INVISIBLE rather than GONE keeps the spacer's size in the row, which holds the task
        // slots in their grid columns.
        loutMain.setVisibility(View.INVISIBLE);

        return view;
    }

    /**
     * Builds the slot for tasks[index] and then advances index; calling it more times than tasks
     * has entries since the last reset makes tasks.get throw IndexOutOfBoundsException.
     */
    public final View createTaskView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.lout_task_blank, (LinearLayout) binding.loutViewMain, false);

        LinearLayout loutMain = (LinearLayout) view.findViewById(R.id.loutMain);
        ImageView imgTask = (ImageView) view.findViewById(R.id.imgTask);
        TextView txtTask = (TextView) view.findViewById(R.id.txtTask);

        // Records the slot's position in tasks on the clickable layout before index moves on.
        loutMain.setTag(Integer.valueOf(index));

        AppTaskModel task = (AppTaskModel) tasks.get(index);
        // A null entry is an empty slot: its label is hidden and a plus icon takes the place of
        // the task icon.
        if (task != null) {
            // The icon resource is looked up from the task's type through TaskActions, and Glide
            // then loads that resolved drawable into the image view.
            Drawable drawable = ContextCompat.getDrawable(
                    requireActivity(),
                    TaskActions.getTaskIconRes(task.type));

            FragmentActivity activity = requireActivity();
            Glide.with(activity)
                    .load(drawable)
                    .into(imgTask);

            txtTask.setText(task.name);

        } else {
            txtTask.setVisibility(View.GONE);

            Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.icn_plus_white);

            FragmentActivity activity = requireActivity();
            Glide.with(activity)
                    .load(drawable)
                    .into(imgTask);
        }

        loutMain.setOnClickListener(new TaskClickListener(this, 3));
        // Advanced last so the tag and the lookup above use the same position, and the next call
        // moves to the following task.
        index++;
        return view;
    }

    /**
     * Each branch calls createTaskView exactly tasks.size() times, so index never runs past the
     * list. For 4 tasks, for example, the rows get blank-task-blank, task-blank-task,
     * blank-task-blank. A count of 0 or above 8 matches no branch and leaves every row empty.
     */
    public final void rebuildLayout() {
        // Restarts the cursor so the first slot created shows tasks[0].
        index = 0;
        ((LinearLayout) binding.loutSub1).removeAllViews();
        ((LinearLayout) binding.loutSub2).removeAllViews();
        ((LinearLayout) binding.loutSub3).removeAllViews();

        ((LinearLayout) binding.loutSub3).setVisibility(View.VISIBLE);

        // The rows were cleared and sub3 made visible just above because the six-task branch hides
        // sub3; without that step a later rebuild with another count would have no third row.
        if (tasks.size() == 1) {
            ((LinearLayout) binding.loutSub2).addView(createTaskView());

        } else if (tasks.size() == 2) {
            ((LinearLayout) binding.loutSub2).addView(createTaskView());
            ((LinearLayout) binding.loutSub2).addView(createBlankView());
            ((LinearLayout) binding.loutSub2).addView(createTaskView());

        } else if (tasks.size() == 3) {
            ((LinearLayout) binding.loutSub1).addView(createBlankView());
            ((LinearLayout) binding.loutSub1).addView(createTaskView());
            ((LinearLayout) binding.loutSub1).addView(createBlankView());
            ((LinearLayout) binding.loutSub2).addView(createTaskView());
            ((LinearLayout) binding.loutSub2).addView(createBlankView());
            ((LinearLayout) binding.loutSub2).addView(createTaskView());

        } else if (tasks.size() == 4) {
            ((LinearLayout) binding.loutSub1).addView(createBlankView());
            ((LinearLayout) binding.loutSub1).addView(createTaskView());
            ((LinearLayout) binding.loutSub1).addView(createBlankView());
            ((LinearLayout) binding.loutSub2).addView(createTaskView());
            ((LinearLayout) binding.loutSub2).addView(createBlankView());
            ((LinearLayout) binding.loutSub2).addView(createTaskView());
            ((LinearLayout) binding.loutSub3).addView(createBlankView());
            ((LinearLayout) binding.loutSub3).addView(createTaskView());
            ((LinearLayout) binding.loutSub3).addView(createBlankView());

        } else if (tasks.size() == 5) {
            ((LinearLayout) binding.loutSub1).addView(createBlankView());
            ((LinearLayout) binding.loutSub1).addView(createTaskView());
            ((LinearLayout) binding.loutSub1).addView(createBlankView());
            ((LinearLayout) binding.loutSub2).addView(createTaskView());
            ((LinearLayout) binding.loutSub2).addView(createBlankView());
            ((LinearLayout) binding.loutSub2).addView(createTaskView());
            ((LinearLayout) binding.loutSub3).addView(createTaskView());
            ((LinearLayout) binding.loutSub3).addView(createBlankView());
            ((LinearLayout) binding.loutSub3).addView(createTaskView());

        } else if (tasks.size() == 6) {
            ((LinearLayout) binding.loutSub3).setVisibility(View.GONE);

            // Six tasks fill two rows of three with staggered padding. getItemSize is called right
            // after each createTaskView because it reads the just-advanced index: slots 1, 3 and 5
            // get top padding of 75, 75 and 40dp, and slots 2, 4 and 6 get bottom padding of 40,
            // 75 and 75dp.
            View taskView1 = createTaskView();
            taskView1.setPadding(0, getItemSize(), 0, 0);
            View taskView2 = createTaskView();
            taskView2.setPadding(0, 0, 0, getItemSize());
            View taskView3 = createTaskView();
            taskView3.setPadding(0, getItemSize(), 0, 0);
            View taskView4 = createTaskView();
            taskView4.setPadding(0, 0, 0, getItemSize());
            View taskView5 = createTaskView();
            taskView5.setPadding(0, getItemSize(), 0, 0);
            View taskView6 = createTaskView();
            taskView6.setPadding(0, 0, 0, getItemSize());

            ((LinearLayout) binding.loutSub1).addView(taskView1);
            ((LinearLayout) binding.loutSub1).addView(taskView2);
            ((LinearLayout) binding.loutSub1).addView(taskView3);
            ((LinearLayout) binding.loutSub2).addView(taskView4);
            ((LinearLayout) binding.loutSub2).addView(taskView5);
            ((LinearLayout) binding.loutSub2).addView(taskView6);

        } else if (tasks.size() == 7) {
            ((LinearLayout) binding.loutSub1).addView(createTaskView());
            ((LinearLayout) binding.loutSub1).addView(createBlankView());
            ((LinearLayout) binding.loutSub1).addView(createTaskView());
            ((LinearLayout) binding.loutSub2).addView(createTaskView());
            ((LinearLayout) binding.loutSub2).addView(createBlankView());
            ((LinearLayout) binding.loutSub2).addView(createTaskView());
            ((LinearLayout) binding.loutSub3).addView(createTaskView());
            ((LinearLayout) binding.loutSub3).addView(createTaskView());
            ((LinearLayout) binding.loutSub3).addView(createTaskView());

        } else if (tasks.size() == 8) {
            ((LinearLayout) binding.loutSub1).addView(createTaskView());
            ((LinearLayout) binding.loutSub1).addView(createTaskView());
            ((LinearLayout) binding.loutSub1).addView(createTaskView());
            ((LinearLayout) binding.loutSub2).addView(createTaskView());
            ((LinearLayout) binding.loutSub2).addView(createBlankView());
            ((LinearLayout) binding.loutSub2).addView(createTaskView());
            ((LinearLayout) binding.loutSub3).addView(createTaskView());
            ((LinearLayout) binding.loutSub3).addView(createTaskView());
            ((LinearLayout) binding.loutSub3).addView(createTaskView());
        }
    }

    /**
     * Needs prefUtils and binding, which onCreateView sets before its first call.
     */
    public final void loadTasks() {
        tasks.clear();
        AppPrefs prefs = prefUtils;
        // Late-init guard: it throws UninitializedPropertyAccessException if this runs before
        // onCreateView has assigned prefUtils, so the throw null after it is never reached.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
            throw null;
        }
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        tasks.addAll(prefs.getTaskMainList(activity));

        TextView txtCounter = (TextView) binding.txtCounter;
        // The counter shows the list's size, which includes null entries.
        txtCounter.setText(String.valueOf(tasks.size()));
        rebuildLayout();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Each lookup first stores its resource id in id. If any lookup returns null, the nested
        // ifs fall through to the exception at the end, which names that view.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.app_fragment_task_main, parent, false);

        int id = R.id.btnReset;
        AppCompatButton btnReset = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (btnReset != null) {
            id = R.id.imgDecrease;
            ImageView imgDecrease = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgDecrease != null) {
                id = R.id.imgIncrease;
                ImageView imgIncrease = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgIncrease != null) {
                    id = R.id.loutSub1;
                    LinearLayout loutSub1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (loutSub1 != null) {
                        id = R.id.loutSub2;
                        LinearLayout loutSub2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (loutSub2 != null) {
                            id = R.id.loutSub3;
                            LinearLayout loutSub3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (loutSub3 != null) {
                                id = R.id.loutViewMain;
                                LinearLayout loutViewMain = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (loutViewMain != null) {
                                    id = R.id.txtCounter;
                                    TextView txtCounter = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (txtCounter != null) {
                                        // The inflated root is itself the LinearLayout used as the
                                        // binding root.
                                        LinearLayout rootLayout = (LinearLayout) view;
                                        binding = new TaskMainBinding(rootLayout, btnReset, imgDecrease, imgIncrease,
                                                loutSub1, loutSub2, loutSub3, loutViewMain, txtCounter, 2);

                                        FragmentActivity activity = requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                                        // prefUtils must exist before loadTasks below, which would
                                        // otherwise throw.
                                        prefUtils = new AppPrefs(activity);

                                        taskTypes = TaskActions.buildPageTasks(1);
                                        // The binding was built first because loadTasks writes the
                                        // counter and rebuildLayout fills the rows through it.
                                        loadTasks();

                                        TextView txtCounter3 = (TextView) binding.txtCounter;
                                        txtCounter3.setText(String.valueOf(tasks.size()));

                                        ImageView imgDecrease3 = (ImageView) binding.imgDecrease;
                                        // Listeners are told apart by the integer given to
                                        // TaskClickListener: 0 on imgDecrease, 1 on imgIncrease, 2
                                        // on btnReset, and 3 on every task slot.
                                        imgDecrease3.setOnClickListener(new TaskClickListener(this, 0));

                                        ImageView imgIncrease3 = (ImageView) binding.imgIncrease;
                                        imgIncrease3.setOnClickListener(new TaskClickListener(this, 1));

                                        AppCompatButton btnReset3 = (AppCompatButton) binding.btnReset;
                                        btnReset3.setOnClickListener(new TaskClickListener(this, 2));

                                        LinearLayout root = (LinearLayout) binding.root;
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing; id still holds the resource whose
        // lookup failed, so the message names it.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
