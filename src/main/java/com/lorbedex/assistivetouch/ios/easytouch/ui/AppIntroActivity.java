/*
 * Runs the four-page intro. onCreate wires the views into a Binding, fills arrPagerList with one
 * AppIntroModel per intro image and attaches IntroPagerAdapter. It then gives
 * AppIntroClickListener actions 0, 1 and 2 to the help text, the privacy box and the next button.
 * finishIntro is the way back in once consent gathering ends: on the UI thread it dismisses and
 * clears loadingDialog, then advances the pager from page 0 to page 1.
 */
package com.lorbedex.assistivetouch.ios.easytouch.ui;

import android.app.Dialog;
import android.os.Bundle;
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

    /**
     * Set in onCreate; finishIntro reads binding.introPager, so it must not run before onCreate
     * has finished.
     */
    public Binding binding;
    public ArrayList<AppIntroModel> arrPagerList = new ArrayList<>();
    /**
     * Not set in this class; finishIntro swaps it to null before dismissing it.
     */
    public LoadingDialog loadingDialog;
    public AppPrefs prefUtils;

    /** Views of activity_app_intro. */
    public static final class Binding {
        public final AppCompatButton btnNext;
        public final CheckBox chkPrivacy;
        public final TextView txtHelp;
        public final ViewPager2 introPager;

        public Binding(AppCompatButton btnNext, CheckBox chkPrivacy, TextView txtHelp, ViewPager2 introPager) {
            this.btnNext = btnNext;
            this.chkPrivacy = chkPrivacy;
            this.txtHelp = txtHelp;
            this.introPager = introPager;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_intro);
        binding = new Binding((AppCompatButton) findViewById(R.id.btnNext), (CheckBox) findViewById(R.id.chkPrivacy),
                (TextView) findViewById(R.id.txtHelp), (ViewPager2) findViewById(R.id.introPager));
        prefUtils = new AppPrefs(this);

        // The four pages are added before the adapter is set below.
        arrPagerList.add(new AppIntroModel(R.drawable.img_intro_1));
        arrPagerList.add(new AppIntroModel(R.drawable.img_intro_2));
        arrPagerList.add(new AppIntroModel(R.drawable.img_intro_3));
        arrPagerList.add(new AppIntroModel(R.drawable.img_intro_4));
        // Pages move only through the next button, so page 0's consent step is not skipped.
        binding.introPager.setUserInputEnabled(false);
        binding.introPager.setAdapter(new IntroPagerAdapter(this));

        binding.txtHelp.setOnClickListener(new AppIntroClickListener(this, 0));
        AppIntroClickListener checkListener = new AppIntroClickListener(this, 1);
        binding.chkPrivacy.setOnClickListener(checkListener);
        // Paints the button for the box's starting state.
        checkListener.onClick(binding.chkPrivacy);
        binding.btnNext.setOnClickListener(new AppIntroClickListener(this, 2));
    }

    /** Runs once consent gathering ends: closes the loading dialog and leaves page 0. */
    public void finishIntro(boolean moveNext) {
        // Dialog and pager calls belong on the UI thread. runOnUiThread runs the block at once
        // when already there and posts it otherwise.
        runOnUiThread(() -> {
            // Taking and clearing the field first means a second call finds null and dismisses
            // nothing. The dismissed dialog is also no longer referenced.
            LoadingDialog loading = loadingDialog;
            loadingDialog = null;
            if (loading != null) {
                Dialog dialog = loading.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            // Only page 0 advances. A late call after the user moved on, or while finishing,
            // leaves the pager alone, and moveNext false only closes the dialog.
            if (moveNext && !isFinishing() && binding.introPager.getCurrentItem() == 0) {
                binding.introPager.setCurrentItem(1);
            }
        });
    }
}
