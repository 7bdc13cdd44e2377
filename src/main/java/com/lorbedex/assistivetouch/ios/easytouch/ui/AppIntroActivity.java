package com.lorbedex.assistivetouch.ios.easytouch.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppIntroModel;

import java.util.ArrayList;

import app.config.AppPrefs;
import app.dialogs.LoadingDialog;
import app.ui.callbacks.AppIntroClickListener;
import app.ui.callbacks.IntroPagerAdapter;

/**
 * Intro pager. The next button (AppIntroClickListener 2) needs the privacy box checked; on page 0
 * it gathers consent first (App.load), and finishIntro moves on once that is done.
 */
public final class AppIntroActivity extends AppCompatActivity {

    public Binding binding;
    public ArrayList<AppIntroModel> arrPagerList = new ArrayList<>();
    public LoadingDialog loadingDialog;
    public AppPrefs prefUtils;

    /** Views of activity_app_intro: b next button, c privacy box, d help link, e pager. */
    public static final class Binding {
        public final AppCompatButton b;
        public final CheckBox c;
        public final TextView d;
        public final ViewPager2 e;

        public Binding(AppCompatButton b, CheckBox c, TextView d, ViewPager2 e) {
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_intro);
        binding = new Binding((AppCompatButton) findViewById(R.id.btnNext), (CheckBox) findViewById(R.id.chkPrivacy),
                (TextView) findViewById(R.id.txtHelp), (ViewPager2) findViewById(R.id.introPager));
        prefUtils = new AppPrefs(this);

        arrPagerList.add(new AppIntroModel(R.drawable.img_intro_1));
        arrPagerList.add(new AppIntroModel(R.drawable.img_intro_2));
        arrPagerList.add(new AppIntroModel(R.drawable.img_intro_3));
        arrPagerList.add(new AppIntroModel(R.drawable.img_intro_4));
        // Pages move only through the next button, so page 0's consent step is not skipped.
        binding.e.setUserInputEnabled(false);
        binding.e.setAdapter(new IntroPagerAdapter(this));

        binding.d.setOnClickListener(new AppIntroClickListener(this, 0));
        AppIntroClickListener checkListener = new AppIntroClickListener(this, 1);
        binding.c.setOnClickListener(checkListener);
        // Paints the button for the box's starting state.
        checkListener.onClick(binding.c);
        binding.b.setOnClickListener(new AppIntroClickListener(this, 2));
    }

    /** Runs once consent gathering ends: closes the loading dialog and leaves page 0. */
    public void finishIntro(boolean moveNext) {
        runOnUiThread(() -> {
            LoadingDialog loading = loadingDialog;
            loadingDialog = null;
            if (loading != null) {
                Dialog dialog = loading.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            if (moveNext && !isFinishing() && binding.e.getCurrentItem() == 0) {
                binding.e.setCurrentItem(1);
            }
        });
    }
}
