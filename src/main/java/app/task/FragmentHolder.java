/*
 * Wraps a PickerFragment; its setupAdapter sets one as the adapter's host.
 */
package app.task;

public final class FragmentHolder {
   public final PickerFragment fragment;

   public FragmentHolder(PickerFragment fragment) {
      this.fragment = fragment;
   }
}
