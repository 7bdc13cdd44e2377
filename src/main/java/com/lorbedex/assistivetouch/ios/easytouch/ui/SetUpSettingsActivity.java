/*
 * Hosts one customisation fragment under a title. SETUP_PAGE_TYPE selects PickerFragment,
 * ShapeFragment or BackgroundFragment, and TaskFragment for TASK_MAIN_PAGE or a missing or foreign
 * extra. Each case has its own title string. The back image uses MultiActionClickListener action
 * 4, and the last call in onCreate hands ActivityEventListener 3 a false result.
 */
package com.lorbedex.assistivetouch.ios.easytouch.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorbedex.assistivetouch.ios.easytouch.R;

import java.io.Serializable;

import app.config.PageType;
import app.databinding.SetUpSettingsBinding;
import app.dialog.MultiActionClickListener;
import app.task.BackgroundFragment;
import app.task.PickerFragment;
import app.task.ShapeFragment;
import app.task.TaskFragment;
import app.ui.callbacks.ActivityEventListener;

/**
 * Customisation screen: the SETUP_PAGE_TYPE extra (PageType) picks the page shown below the
 * title: main panel tasks, favourites, device panel or more panel.
 */
public final class SetUpSettingsActivity extends AppCompatActivity {
    public static final int CODE = 0;
    public SetUpSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SetUpSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.imgBack.setOnClickListener(new MultiActionClickListener(this, 4));

        Serializable extra = getIntent().getSerializableExtra("SETUP_PAGE_TYPE");
        // instanceof is false for null too, so a missing extra gives TASK_MAIN_PAGE.
        PageType pageType = extra instanceof PageType ? (PageType) extra : PageType.TASK_MAIN_PAGE;
        Fragment fragment;
        int title;
        // Any other PageType value, TASK_MAIN_PAGE included, lands in default.
        switch (pageType) {
            case FAV_SETTINGS_PAGE:
                fragment = new PickerFragment();
                title = R.string.title_favourites;
                break;
            case DEVICE_SETTINGS_PAGE:
                fragment = new ShapeFragment();
                title = R.string.title_device_panel;
                break;
            case MORE_SETTINGS_PAGE:
                fragment = new BackgroundFragment();
                title = R.string.title_more_panel;
                break;
            default:
                fragment = new TaskFragment();
                title = R.string.title_main_panel;
                break;
        }
        ((TextView) findViewById(R.id.txtTitle)).setText(title);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // replace clears whatever the container holds. commitNow attaches the fragment before
            // onCreate returns, rather than on a later pass of the main loop.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow();
        }
        // Fills the native ad card.
        new ActivityEventListener(this, 3).onResult(false);
    }
}
