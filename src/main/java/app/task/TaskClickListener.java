package app.task;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.config.AppPrefs;
import app.dialog.ActivityViews;

/**
 * Controls of the main-panel page: 0 removes the last task (at least 1 stays), 1 adds an empty
 * task (at most 8), 2 restores the default tasks and 3 is a task cell (its tag is the index),
 * which opens the task chooser for that cell.
 */
public final class TaskClickListener implements View.OnClickListener {
    public final TaskFragment fragment;
    public final int code;

    public TaskClickListener(TaskFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        TaskFragment fragment = this.fragment;
        FragmentActivity activity = fragment.requireActivity();
        switch (this.code) {
            case 0:
                if (fragment.tasks.size() <= 1) {
                    return;
                }
                fragment.tasks.remove(fragment.tasks.size() - 1);
                break;
            case 1:
                if (fragment.tasks.size() >= 8) {
                    return;
                }
                fragment.tasks.add(null);
                break;
            case 2:
                fragment.tasks.clear();
                fragment.tasks.addAll(AppPrefs.defaultTaskMainList());
                break;
            default:
                int index = (Integer) view.getTag();
                new ActivityViews(activity, 3).showChooser(fragment.taskTypes, new ItemClickCallback(fragment, index, 2));
                return;
        }
        // The edited list is saved, then read back and drawn.
        fragment.prefUtils.saveTaskMainList(activity, fragment.tasks);
        fragment.loadTasks();
    }
}
