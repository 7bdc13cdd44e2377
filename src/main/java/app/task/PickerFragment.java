/*
 * Shows the favourite entries from preferences in a 3-column grid and, once items are loaded,
 * shows them in a 2-column grid inside a dialog. onCreateView inflates the binding, creates
 * AppPrefs, wires the reset button with code 8, loads savedItems with getFavouriteList and calls
 * setupAdapter. ListLoadCallback fills allItems and calls showResults. ProgressCancelListener
 * cancels the loadTask field when the progress dialog is cancelled.
 */
package app.task;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppLoadTask;
import app.config.AppPrefs;
import app.dialog.MultiActionClickListener;
import app.menu.CustomMenuAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PickerFragment extends Fragment {
   public static final int DEFAULT_MODE = 0;
   public SettingListBinding binding;
   public CustomMenuAdapter adapter;
   public AppPrefs prefUtils;
   /**
    * Load in progress, if any; ProgressCancelListener cancels it when the dialog is cancelled.
    */
   public AppLoadTask loadTask;
   /**
    * Favourite slots shown in the main grid.
    */
   public ArrayList savedItems = new ArrayList();
   /**
    * Loaded items shown in the dialog; ListLoadCallback replaces this list and sorts it before
    * showResults reads it.
    */
   public ArrayList allItems = new ArrayList();

   /**
    * Skipped on an empty list, leaving the grid without an adapter; otherwise the host is a
    * FragmentHolder.
    */
   public final void setupAdapter() {
      if (!this.savedItems.isEmpty()) {
         FragmentActivity activity = this.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         CustomMenuAdapter menuAdapter = this.adapter = new CustomMenuAdapter(activity, this.savedItems, 0);
         SettingListBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         currentBinding.rvList.setAdapter(menuAdapter);
         CustomMenuAdapter currentAdapter = this.adapter;
         if (currentAdapter != null) {
            currentAdapter.host = new FragmentHolder(this);
         }
      }
   }

   /**
    * index is the slot the user is picking for and travels to the results adapter inside a
    * DialogHolder along with the dialog.
    */
   public final void showResults(int index, Dialog dialog, ProgressBar progBar, RecyclerView recycler) {
      try {
         // The progress bar leaves the layout once results arrive.
         progBar.setVisibility(View.GONE);
         // requireActivity throws IllegalStateException when the fragment is no longer attached,
         // for example when results arrive after it left; the catch below absorbs that.
         FragmentActivity activity = this.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         CustomMenuAdapter adp = new CustomMenuAdapter(activity, this.allItems, 3);
         // Results use 2 columns, unlike the 3 of the main grid.
         recycler.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
         recycler.setAdapter(adp);
         // The host is set after setAdapter, so the adapter is already attached when it gains its
         // DialogHolder.
         adp.host = new DialogHolder(this, index, dialog);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      this.binding = SettingListBinding.inflate(inflater, container);
      FragmentActivity activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      this.prefUtils = new AppPrefs(activity);
      SettingListBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      currentBinding.btnReset.setOnClickListener(new MultiActionClickListener(this, 8));
      AppPrefs prefs = this.prefUtils;
      if (prefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
         throw null;
      }

      activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      // Replaces the initial empty list before setupAdapter reads it.
      this.savedItems = prefs.getFavouriteList(activity);
      GridLayoutManager manager = new GridLayoutManager(this.getActivity(), 3);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      currentBinding.rvList.setLayoutManager(manager);
      // Must follow the loading of savedItems and the layout manager, or it would see an empty
      // list and attach nothing.
      this.setupAdapter();
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      LinearLayout root = currentBinding.root;
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }
}
