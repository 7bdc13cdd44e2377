/*
 * Builds the wallpaper picker. The six drawable ids become AppWallpaperInfo entries with an
 * android.resource URI. The position saved in the "assistive_touch" preferences is range-checked
 * and preselected, and WallpaperAdapter shows the list in a CenterZoomLayoutManager scrolled to
 * that entry. entrySource comes from the APP_WALLPAPER_FROM_TYPE extra and stays FROM_SETTINGS
 * when the extra is missing or not an EntrySource.
 */
package com.lorbedex.assistivetouch.ios.easytouch.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.extensions.CenterZoomLayoutManager;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppWallpaperInfo;

import java.io.Serializable;
import java.util.ArrayList;

import app.config.AppPrefs;
import app.config.EntrySource;
import app.menu.WallpaperAdapter;
import app.ui.callbacks.ActivityEventListener;
import app.ui.callbacks.IndexAccumulator;
import app.ui.callbacks.WallpaperClickListener;
import app.viewbinding.WallpaperBinding;

/**
 * Wallpaper picker. A cell click (IndexAccumulator 0) sets selectedPosition; apply
 * (WallpaperClickListener 1) saves it and goes on to the main screen from the splash flow, or
 * returns RESULT_OK to the settings screen that opened it.
 */
public final class AppWallpaperActivity extends AppCompatActivity {

    /**
     * Array order is the wallpaper index: position n in the list, and in the saved preference, is
     * WALLPAPERS[n].
     */
    private static final int[] WALLPAPERS = {
            R.drawable.img_wallpaper_1, R.drawable.img_wallpaper_2, R.drawable.img_wallpaper_3,
            R.drawable.img_wallpaper_4, R.drawable.img_wallpaper_5, R.drawable.img_wallpaper_6};

    public WallpaperBinding binding;
    public AppPrefs prefUtils;
    public int selectedPosition;
    public ArrayList<AppWallpaperInfo> wallpaperList = new ArrayList<>();
    public EntrySource entrySource = EntrySource.FROM_SETTINGS;
    public WallpaperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_wallpaper);
        binding = new WallpaperBinding(this);
        prefUtils = new AppPrefs(this);
        Serializable from = getIntent().getSerializableExtra("APP_WALLPAPER_FROM_TYPE");
        if (from instanceof EntrySource) {
            entrySource = (EntrySource) from;
        }

        for (int index = 0; index < WALLPAPERS.length; index++) {
            wallpaperList.add(new AppWallpaperInfo("android.resource://" + getPackageName() + "/" + WALLPAPERS[index], index, WALLPAPERS[index]));
        }
        SharedPreferences prefs = getSharedPreferences("assistive_touch", 0);
        int saved = prefs.getInt(prefUtils.keyWallpaperPos, 0);
        // With six entries only 0 to 5 are kept; a stored 6 or -1 falls back to 0, so the get
        // below cannot go out of range.
        selectedPosition = saved >= 0 && saved < wallpaperList.size() ? saved : 0;
        // Keyed by list position and holding just the current choice, which the adapter receives
        // as its starting selection.
        SparseArray<AppWallpaperInfo> selections = new SparseArray<>();
        selections.put(selectedPosition, wallpaperList.get(selectedPosition));

        binding.applyCheckBox.setChecked(prefs.getBoolean(prefUtils.keyApplyWallpaper, false));
        adapter = new WallpaperAdapter(this, wallpaperList, selections, new IndexAccumulator(this, 0));
        binding.rvWallpaper.setLayoutManager(new CenterZoomLayoutManager(this));
        binding.rvWallpaper.setAdapter(adapter);
        // Brings the preselected entry into view on open.
        binding.rvWallpaper.scrollToPosition(selectedPosition);

        binding.btnBack.setOnClickListener(new WallpaperClickListener(this, 0));
        binding.btnApply.setOnClickListener(new WallpaperClickListener(this, 1));
        // Fills the banner or native ad area.
        new ActivityEventListener(this, 1).onResult(false);
    }
}
