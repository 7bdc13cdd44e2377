/*
 * Receives a loaded list and replaces the PickerFragment's allItems with a copy sorted by an
 * ApkNameComparator over the case-insensitive string order. It then passes the slot index, dialog,
 * progress bar and recycler to showResults for display. A null list changes nothing and shows
 * nothing.
 */
package app.task;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ItemsCallback;
import app.ui.callbacks.ApkNameComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ListLoadCallback implements ItemsCallback {
   public final PickerFragment fragment;
   public final int index;
   public final Dialog dialog;
   public final ProgressBar progressBar;
   public final RecyclerView recyclerView;

   public ListLoadCallback(PickerFragment fragment, int index, Dialog dialog, ProgressBar progBar, RecyclerView recycler) {
      this.fragment = fragment;
      this.index = index;
      this.dialog = dialog;
      this.progressBar = progBar;
      this.recyclerView = recycler;
   }

   @Override
   public final void onItemsLoaded(List list) {
      if (list != null) {
         PickerFragment fragment = this.fragment;
         // Empties the previous list object before a new one takes its place.
         fragment.allItems.clear();
         fragment.allItems = new ArrayList();
         fragment.allItems.addAll((Collection) list);
         ArrayList allItems = fragment.allItems;
         Comparator comparator = String.CASE_INSENSITIVE_ORDER;
         // Sorted in place before showResults builds its adapter from allItems.
         Collections.sort(allItems, new ApkNameComparator(comparator, 3));
         fragment.showResults(this.index,
                 this.dialog,
                 this.progressBar,
                 this.recyclerView);
      }
   }
}
