/*
 * Shows the saved entries from preferences in a 5-column grid and keeps a list of default entries
 * that a pick can copy into a slot. onCreateView inflates the binding, creates AppPrefs, wires the
 * reset button with code 9, and loads savedItems and defaultItems. It then sets the layout manager
 * and calls setupAdapter, so the binding must exist before setupAdapter runs. The adapter's host
 * is a FragmentItemCallback of type 0. ItemClickCallback with page 0 writes picks back into
 * savedItems, saves them with saveMoreSettingList and refreshes the changed position.
 */
package app.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.assistive.tasks.TaskActions;
import app.config.AppConstants;
import app.config.AppPrefs;
import app.dialog.MultiActionClickListener;
import app.menu.CustomMenuAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BackgroundFragment extends Fragment {
   public static final int DEFAULT_MODE = 0;
   public SettingListBinding binding;
   public CustomMenuAdapter adapter;
   public AppPrefs prefUtils;
   /**
    * Slots shown in the grid; replaced by the preference list in onCreateView and written back by
    * ItemClickCallback.
    */
   public ArrayList savedItems = new ArrayList();
   /**
    * Candidates a slot can be set to, looked up by the index the user picks.
    */
   public ArrayList defaultItems = new ArrayList();

   /**
    * Does nothing when savedItems is empty, so no adapter is attached and the adapter field keeps
    * whatever it held before, null on a first call.
    */
   public final void setupAdapter() {
      if (!this.savedItems.isEmpty()) {
         FragmentActivity activity = this.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         CustomMenuAdapter menuAdapter = this.adapter = new CustomMenuAdapter(activity, this.savedItems, 1);
         SettingListBinding currentBinding = this.binding;
         // A null binding throws UninitializedPropertyAccessException; the throw null after it is
         // never reached.
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         currentBinding.rvList.setAdapter(menuAdapter);
         CustomMenuAdapter currentAdapter = this.adapter;
         if (currentAdapter != null) {
            // The host is set after setAdapter, on the adapter just created.
            currentAdapter.host = new FragmentItemCallback(this, 0);
         }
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

      // The reset button gets action code 9; ShapeFragment uses 10 and PickerFragment 8.
      currentBinding.btnReset.setOnClickListener(new MultiActionClickListener(this, 9));
      AppPrefs prefs = this.prefUtils;
      if (prefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
         throw null;
      }

      activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      // Replaces the initial empty list, so setupAdapter further down sees the stored entries.
      this.savedItems = prefs.getMoreSettingList(activity);
      ArrayList items = AppConstants.items;
      // Defaults come from buildPageTasks with page 3; ShapeFragment asks for page 2.
      this.defaultItems = TaskActions.buildPageTasks(3);
      GridLayoutManager manager = new GridLayoutManager(this.getActivity(), 5);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      currentBinding.rvList.setLayoutManager(manager);
      // Runs only after savedItems is loaded; called earlier, it would see the empty list and
      // attach nothing.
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
