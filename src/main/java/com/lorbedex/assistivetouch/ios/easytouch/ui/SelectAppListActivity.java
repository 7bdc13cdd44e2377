/*
 * Lists installed apps so one can be picked. onCreate reads the page type and slot from the
 * intent, loads the saved favourites and builds CustomMenuAdapter over arrAppsList, which starts
 * empty. It then starts AppLoadTask with an AppListLoadCallback, the same object set as the
 * adapter's host. updateList hides the progress bar and redraws once the list has been filled.
 * onDestroy cancels a load that is still running.
 */
package com.lorbedex.assistivetouch.ios.easytouch.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;

import java.util.ArrayList;

import app.config.AppLoadTask;
import app.config.AppPrefs;
import app.menu.CustomMenuAdapter;
import app.ui.callbacks.AppListLoadCallback;

/**
 * Picks an installed app for a favourite slot. Opened from the favourites overlay with
 * FAV_PAGE_TYPE "ADD_FAV_TYPE" and the slot in FAV_SEL_POSITION; a tapped row
 * (FavouriteAddViewHolder) saves the app there and closes the screen.
 */
public final class SelectAppListActivity extends AppCompatActivity {
    public String favPageType;
    /**
     * -1 means no slot; it is also the default when FAV_SEL_POSITION is absent.
     */
    public int favSelPosition = -1;
    /**
     * The adapter holds this same list object, so updateList only has to notify. Assigning a new
     * list to the field would not reach the adapter.
     */
    public ArrayList arrAppsList = new ArrayList();
    public ArrayList<ApkInfoModel> favouriteList = new ArrayList<>();
    public AppPrefs prefUtils;
    public CustomMenuAdapter adapter;
    public AppLoadTask loadTask;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_app_list);
        favPageType = getIntent().getStringExtra("FAV_PAGE_TYPE");
        favSelPosition = getIntent().getIntExtra("FAV_SEL_POSITION", -1);
        prefUtils = new AppPrefs(this);
        favouriteList = prefUtils.getFavouriteList(this);

        findViewById(R.id.imgBack).setOnClickListener(view -> finish());
        progressBar = findViewById(R.id.progress_bar);
        RecyclerView rvApps = findViewById(R.id.rvApps);
        rvApps.setLayoutManager(new LinearLayoutManager(this));
        AppListLoadCallback callback = new AppListLoadCallback(this);
        adapter = new CustomMenuAdapter(this, arrAppsList, 2);
        // The host is in place before the load starts a few lines below.
        adapter.host = callback;
        rvApps.setAdapter(adapter);

        // Stays visible until updateList hides it.
        progressBar.setVisibility(View.VISIBLE);
        loadTask = new AppLoadTask(this, callback);
        loadTask.execute();
    }

    /** Shows arrAppsList after a load. */
    public void updateList() {
        progressBar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }
}
