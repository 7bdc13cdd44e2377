/*
 * Carries a PickerFragment, the slot position being picked for and the open dialog; showResults
 * sets one as the results adapter's host.
 */
package app.task;

import android.app.Dialog;

public final class DialogHolder {
   public final PickerFragment fragment;
   public final int position;
   public final Dialog dialog;

   public DialogHolder(PickerFragment fragment, int position, Dialog dialog) {
      this.fragment = fragment;
      this.position = position;
      this.dialog = dialog;
   }
}
