/*
 * Pairs a fragment with a type number as an adapter host; BackgroundFragment passes 0 and
 * ShapeFragment passes 1.
 */
package app.task;

import androidx.fragment.app.Fragment;

import app.menu.MenuItemCallback;

public final class FragmentItemCallback implements MenuItemCallback {
   public final int type;
   public final Fragment fragment;

   public FragmentItemCallback(Fragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }
}
