package com.lorbedex.assistivetouch.ios.easytouch.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;

import app.assistive.tasks.TaskActions;
import app.config.AppPrefs;
import app.dialog.ActivityViews;
import app.dialog.MultiActionClickListener;
import app.menu.ColorGridAdapter;
import app.ui.callbacks.ActivityEventListener;

/**
 * Background colour of the panels: a grid of the 32 gradients over a preview card.
 */
public final class ATBgColorActivity extends AppCompatActivity {
    public static final int CODE = 0;
    public ActivityViews binding;
    public AppPrefs prefUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivityViews(this, 1);
        setContentView(binding.root);
        prefUtils = new AppPrefs(this);

        binding.loutPreview.setBackground(TaskActions.getBackgroundDrawable(this, 2));
        RecyclerView rvColors = binding.rvColors;
        rvColors.setLayoutManager(new GridLayoutManager(this, 4));
        // Mode 0 saves the panel colour.
        rvColors.setAdapter(new ColorGridAdapter(TaskActions.getGradientDrawables(), new ActivityEventListener(this, 0)));
        findViewById(R.id.imgBack).setOnClickListener(new MultiActionClickListener(this, 1));
    }
}
