/*
 * On a dialog's cancel event, it cancels the PickerFragment's load task with true, which allows a
 * running worker thread to be interrupted. When no task was started, it does nothing.
 */
package app.task;

import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * Cancels the fragment's running load task when the progress dialog is cancelled.
 */
public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
   public final PickerFragment fragment;

   public ProgressCancelListener(PickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCancel(DialogInterface it) {
      int mode = PickerFragment.DEFAULT_MODE;
      PickerFragment fragment = this.fragment;
      AsyncTask loadTask = fragment.loadTask;
      if (loadTask != null) {
         loadTask.cancel(true);
      }
   }
}
