/*
 * Copies the default entry picked by index into a fixed slot of the owning fragment's saved list,
 * then stores that list. The page number decides which fragment class is cast and which AppPrefs
 * save method runs. A page that does not match the fragment throws ClassCastException, and only
 * the default branch catches it.
 */
package app.task;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppPrefs;
import app.menu.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces the saved entry at a position with the picked default item;
 * type 0 serves BackgroundFragment, 1 ShapeFragment and any other TaskFragment.
 */
public final class ItemClickCallback implements OnItemClickListener {
   /**
    * Selects the branch: 0 for BackgroundFragment, 1 for ShapeFragment, anything else for
    * TaskFragment.
    */
   public final int page;
   public final Fragment fragment;
   /**
    * Slot in the saved list that a pick overwrites.
    */
   public final int position;

   public ItemClickCallback(Fragment fragment, int position, int page) {
      this.page = page;
      this.fragment = fragment;
      this.position = position;
   }

   @Override
   public final void onItemClick(int index, View view) {
      int position = this.position;
      Fragment fragment = this.fragment;
      switch(this.page) {
      case 0: {
         BackgroundFragment client = (BackgroundFragment) fragment;
         // A null default clears the slot; any other default is copied in.
         if (client.defaultItems.get(index) == null) {
            // set throws IndexOutOfBoundsException when position is not below the saved list's
            // size.
            client.savedItems.set(position, null);
         } else {
            client.savedItems.set(position, client.defaultItems.get(index));
         }

         AppPrefs prefs = client.prefUtils;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
            throw null;
         }

         FragmentActivity activity = client.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         // Saved before the refresh, so the stored list already matches what the grid redraws.
         prefs.saveMoreSettingList(activity, client.savedItems);
         RecyclerView.Adapter adapter = client.adapter;
         // The adapter is null when setupAdapter skipped an empty list.
         if (adapter != null) {
            adapter.notifyItemChanged(position);
         }
         return;
      }
      case 1: {
         ShapeFragment shapeFragment = (ShapeFragment) fragment;
         if (shapeFragment.defaultItems.get(index) == null) {
            shapeFragment.savedItems.set(position, null);
         } else {
            shapeFragment.savedItems.set(position, shapeFragment.defaultItems.get(index));
         }

         AppPrefs prefs = shapeFragment.prefUtils;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
            throw null;
         }

         FragmentActivity activity = shapeFragment.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         // ShapeFragment's slots go through saveSettingList, not saveMoreSettingList.
         prefs.saveSettingList(activity, shapeFragment.savedItems);
         RecyclerView.Adapter adapter = shapeFragment.adapter;
         if (adapter != null) {
            adapter.notifyItemChanged(position);
         }
         return;
      }
      default:
         // Any exception here, including a bad cast or index, is caught and only printed; cases 0
         // and 1 let theirs propagate.
         try {
            TaskFragment tc = (TaskFragment) fragment;
            if (tc.taskTypes.get(index) == null) {
               tc.tasks.set(position, null);
            } else {
               tc.tasks.set(position, tc.taskTypes.get(index));
            }

            AppPrefs config = tc.prefUtils;
            if (config == null) {
               Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
               throw null;
            }

            FragmentActivity activity = tc.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            config.saveTaskMainList(activity, tc.tasks);
            // TaskFragment reloads its whole list instead of refreshing one position.
            tc.loadTasks();
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }
   }
}
