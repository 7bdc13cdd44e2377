/*
 * Turns a main-menu tap in MainActivity into one of twelve actions, chosen by the integer code
 * fixed at construction. Codes 2 to 8 open app screens, some with a page-type extra. Codes 1, 9
 * and 10 launch email, share and store intents, 0 opens the help page, and any other code shows
 * the privacy options form. Each instance handles only the one code it was built with.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.ump.UserMessagingPlatform;
import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.ui.ATBgColorActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.ATColorActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppWallpaperActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.MainActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.SetUpSettingsActivity;

import ads.App;
import app.config.AppConstants;
import app.config.EntrySource;
import app.config.PageType;
import app.assistive.tasks.TaskActions;

import java.util.ArrayList;

public final class MainMenuClickListener
implements View.OnClickListener {
    /**
     * Menu code; values outside 0 to 10 fall to the default privacy-form branch.
     */
    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MainActivity activity = this.activity;
        switch (action) {
            // The consent manager comes from the application context and goes to
            // ConsentDismissListener, which may start ads once the form closes.
            default: {
                Context applicationContext = activity.getApplicationContext();
                App consentManager = App.getInstance(applicationContext);
                UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentDismissListener(activity, consentManager));
                return;
            }
            case 10: {
                ArrayList items = AppConstants.items;
                // Tries the web store page first. If startActivity throws, for example when no app
                // handles the link, it retries with the market scheme.
                try {
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.lorbedex.assistivetouch.ios.easytouch");
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
                catch (Exception exception) {
                    Uri uri = Uri.parse("market://details?id=com.lorbedex.assistivetouch.ios.easytouch");
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
                return;
            }
            case 9: {
                ArrayList items = AppConstants.items;
                try {
                    // Builds a plain-text share with a subject taken from the app-name string and
                    // a fixed recommendation message.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.all_in_app_name));
                    intent.putExtra("android.intent.extra.TEXT",
                            "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.lorbedex.assistivetouch.ios.easytouch");
                    // The chooser lets the user pick the sharing app. A failure is only printed,
                    // so the tap then does nothing visible.
                    activity.startActivity(Intent.createChooser(intent, "choose one"));
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 8: {
                // Cases 5 to 8 all open SetUpSettingsActivity and differ only in the
                // SETUP_PAGE_TYPE extra they pass.
                activity.startActivity(new Intent(activity, SetUpSettingsActivity.class)
                        .putExtra("SETUP_PAGE_TYPE", PageType.MORE_SETTINGS_PAGE));
                return;
            }
            case 7: {
                activity.startActivity(new Intent(activity, SetUpSettingsActivity.class)
                        .putExtra("SETUP_PAGE_TYPE", PageType.DEVICE_SETTINGS_PAGE));
                return;
            }
            case 6: {
                activity.startActivity(new Intent(activity, SetUpSettingsActivity.class)
                        .putExtra("SETUP_PAGE_TYPE", PageType.FAV_SETTINGS_PAGE));
                return;
            }
            case 5: {
                activity.startActivity(new Intent(activity, SetUpSettingsActivity.class)
                        .putExtra("SETUP_PAGE_TYPE", PageType.TASK_MAIN_PAGE));
                return;
            }
            case 4: {
                // Cases 3 and 4 open their color screens with no extras.
                activity.startActivity(new Intent(activity, ATBgColorActivity.class));
                return;
            }
            case 3: {
                activity.startActivity(new Intent(activity, ATColorActivity.class));
                return;
            }
            case 2: {
                // Marks the wallpaper screen as opened from settings through the
                // APP_WALLPAPER_FROM_TYPE extra.
                activity.startActivity(new Intent(activity, AppWallpaperActivity.class)
                        .putExtra("APP_WALLPAPER_FROM_TYPE", EntrySource.FROM_SETTINGS));
                return;
            }
            case 1: {
                ArrayList items = AppConstants.items;
                try {
                    // SENDTO with a bare mailto: URI limits the handlers to email apps. The
                    // address, subject and fixed version text go in as extras.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@support.example"});
                    intent.putExtra("android.intent.extra.SUBJECT",
                            "Send feedback for " + activity.getResources().getString(R.string.all_in_app_name));
                    intent.putExtra("android.intent.extra.TEXT", "Version : 1.5");
                    activity.startActivity(intent);
                }
                catch (Exception exception) {
                    // As with sharing, a failure to launch email is printed and the tap has no
                    // other effect.
                    exception.printStackTrace();
                }
                return;
            }
            case 0: 
        }
        // Case 0 falls through to here after the switch and opens the help page.
        ArrayList items = AppConstants.items;
        TaskActions.openHelpPage(activity);
    }
}
