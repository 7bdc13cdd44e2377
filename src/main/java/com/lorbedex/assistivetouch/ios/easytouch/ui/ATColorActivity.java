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
 * Colour of the floating button: a grid of the 32 gradients over a preview of the button.
 */
public final class ATColorActivity extends AppCompatActivity {
    public static final int CODE = 0;
    public ActivityViews binding;
    public AppPrefs prefUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivityViews(this, 2);
        setContentView(binding.root);
        prefUtils = new AppPrefs(this);

        binding.imgPreview.setBackground(TaskActions.getBackgroundDrawable(this, 1));
        RecyclerView rvColors = binding.rvColors;
        rvColors.setLayoutManager(new GridLayoutManager(this, 4));
        // Any mode but 0 saves the button colour and tells the service.
        rvColors.setAdapter(new ColorGridAdapter(TaskActions.getGradientDrawables(), new ActivityEventListener(this, 1)));
        findViewById(R.id.imgBack).setOnClickListener(new MultiActionClickListener(this, 2));
        // Fills the banner area.
        new ActivityEventListener(this, 0).onResult(false);
    }
}
