/*
 * Handles clicks on the intro screen, reading and writing AppIntroActivity's binding, pager list,
 * loading dialog and preferences directly. On page 0 of introPager, a forward click shows a
 * loading dialog and starts App.load with an IndexedCallback and a FileProducer. On the middle
 * pages it steps the pager by one. On the last page it records that the intro was shown and
 * replaces this activity with AllPermissionActivity. The privacy checkbox gates every forward
 * step, and btnNext's drawable is kept in line with its state.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AllPermissionActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppIntroActivity;

import ads.App;
import app.assistive.tasks.TaskActions;
import app.config.AppPrefs;
import app.datastore.FileProducer;
import app.dialogs.LoadingDialog;
import app.lambdas.IndexedCallback;

/**
 * Mode 0 opens the help page. Mode 1 repaints binding.btnNext from whether binding.chkPrivacy is
 * checked. Every other mode moves the intro forward.
 */
public final class AppIntroClickListener implements View.OnClickListener {

    public final int mode;
    public final AppIntroActivity activity;

    public AppIntroClickListener(AppIntroActivity appIntroActivity, int mode) {
        this.mode = mode;
        this.activity = appIntroActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        // Starts as the enabled drawable; mode 1 swaps it for the disabled one only when the
        // checkbox is clear.
        int resources = R.drawable.bg_button_cornered;
        AppIntroActivity appIntroActivity = this.activity;
        switch (mode) {
            case 0:
                TaskActions.openHelpPage(appIntroActivity);
                return;
            case 1:
                AppCompatButton appCompatButton;
                if (appIntroActivity.binding.chkPrivacy.isChecked()) {
                    appCompatButton = appIntroActivity.binding.btnNext;
                } else {
                    appCompatButton = appIntroActivity.binding.btnNext;
                    resources = R.drawable.bg_button_disabled;
                }
                appCompatButton.setBackgroundDrawable(ContextCompat.getDrawable(appIntroActivity, resources));
                return;
            default:
                // Nothing moves forward until binding.chkPrivacy is checked. Otherwise the button is
                // shown disabled and a short toast asks the user to accept the privacy policy.
                if (appIntroActivity.binding.chkPrivacy.isChecked()) {
                    // Page 0 does not move the pager in this method; it starts App.load, whose
                    // IndexedCallback receives the activity and the app instance.
                    if (appIntroActivity.binding.introPager.getCurrentItem() == 0) {
                        try {
                            // A dialog is created and shown only on the first such click; once
                            // loadingDialog is set, later clicks on page 0 show nothing new but
                            // still call App.load again.
                            if (appIntroActivity.loadingDialog == null) {
                                LoadingDialog loadingDialog = new LoadingDialog(appIntroActivity);
                                appIntroActivity.loadingDialog = loadingDialog;
                                // The dialog is checked for null and for isShowing before show(),
                                // so an absent or already visible dialog is left alone; a failure
                                // is printed without stopping App.load.
                                Dialog dialog = (Dialog) loadingDialog.dialog;
                                try {
                                    if (dialog != null) {
                                        if (!dialog.isShowing()) {
                                            Dialog dialog2 = (Dialog) loadingDialog.dialog;
                                            if (dialog2 != null) {
                                                dialog2.show();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Runs even if the dialog step threw, since each step has its own try.
                            App app = App.Companion.getInstance(appIntroActivity.getApplicationContext());
                            FileProducer fileProducer = new FileProducer(appIntroActivity, 3);

                            app.load(appIntroActivity, new IndexedCallback(6, appIntroActivity, app), fileProducer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Steps one page while currentItem is below size - 1. For example, with 3
                        // pages a click on page 1 moves to page 2, and the click on page 2
                        // finishes the intro.
                        if (appIntroActivity.binding.introPager.getCurrentItem() < appIntroActivity.arrPagerList.size() - 1) {
                            int currentItem = appIntroActivity.binding.introPager.getCurrentItem() + 1;
                            appIntroActivity.binding.introPager.setCurrentItem(currentItem);
                        } else {
                            try {
                                AppPrefs appPrefs = appIntroActivity.prefUtils;
                                // With a null prefUtils the shown flag is not written, but the
                                // activity still moves on to AllPermissionActivity.
                                if (appPrefs != null) {
                                    SharedPreferences.Editor edit = appPrefs.context.getSharedPreferences("assistive_touch", 0).edit();
                                    edit.putBoolean(appPrefs.keyIntroScreenShown, true);
                                    edit.apply();
                                }
                                appIntroActivity.startActivity(new Intent(appIntroActivity, AllPermissionActivity.class));
                                // finish() drops the intro from the back stack, so Back from
                                // AllPermissionActivity does not return here.
                                appIntroActivity.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // After any forward action the button is reset to the enabled drawable,
                    // including after finish() has been called.
                    AppCompatButton appCompatButton2 = appIntroActivity.binding.btnNext;
                    appCompatButton2.setBackgroundDrawable(ContextCompat.getDrawable(appIntroActivity, R.drawable.bg_button_cornered));
                    return;
                }
                appIntroActivity.binding.btnNext.setBackgroundDrawable(ContextCompat.getDrawable(appIntroActivity, R.drawable.bg_button_disabled));
                Toast.makeText(appIntroActivity, appIntroActivity.getResources().getString(R.string.msg_accept_privacy_policy), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
