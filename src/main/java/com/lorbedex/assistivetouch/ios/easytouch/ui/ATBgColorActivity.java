package com.lorbedex.assistivetouch.ios.easytouch.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.y_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;

import app.assistive.tasks.TaskActions;
import app.config.AppPrefs;
import app.dialog.MultiActionClickListener;
import app.menu.ColorGridAdapter;
import app.ui.callbacks.ActivityEventListener;

/**
 * Background colour of the panels: a grid of the 32 gradients over a preview card.
 */
public final class ATBgColorActivity extends AppCompatActivity {
    public static final int CODE = 0;
    public y_2 binding;
    public AppPrefs prefUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new y_2(this, 1);
        setContentView((View) binding.a);
        prefUtils = new AppPrefs(this);

        ((LinearLayout) binding.f).setBackground(TaskActions.getBackgroundDrawable(this, 2));
        RecyclerView rvColors = (RecyclerView) binding.b;
        rvColors.setLayoutManager(new GridLayoutManager(this, 4));
        // Mode 0 saves the panel colour.
        rvColors.setAdapter(new ColorGridAdapter(TaskActions.getGradientDrawables(), new ActivityEventListener(this, 0)));
        findViewById(R.id.imgBack).setOnClickListener(new MultiActionClickListener(this, 1));
    }
}
