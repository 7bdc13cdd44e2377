/*
 * Runs one step of a countdown label using two kinds of Runnable. Mode 0, built by the (activity,
 * seconds, view) constructor, only posts a mode 1 copy to the activity's UI thread. Mode 1 shows
 * the decremented value and passes it to AdUtils.showDelayedText. A step started from a mode 0
 * instance therefore updates the TextView on the UI thread.
 */
package ads;

import android.app.Activity;
import android.widget.TextView;

public final class CountdownRunnable implements Runnable {

    // 0 posts the countdown step to the UI thread, any other value runs the step
    public final int mode;

    public final long remainingSeconds;
    public final TextView countdownText;
    public final Activity activity;

    private final void runMode0() {
        activity.runOnUiThread(new CountdownRunnable(remainingSeconds, countdownText, activity));
    }

    private final void runMode1() {
        // Stops at zero. With remainingSeconds 1, the text becomes "Ads May Load in 0 Seconds" and
        // 0 is passed on; a step given 0 changes nothing.
        if (remainingSeconds > 0) {
            long newTime = remainingSeconds - 1;
            countdownText.setText("Ads May Load in " + newTime + " Seconds");
            boolean showAdsOnStart = AdConfig.showAdsOnStart;
            AdUtils.showDelayedText(newTime, countdownText, activity);
        }
    }

    public void run() {
        switch (mode) {
            case 0:
                runMode0();
                return;
            default:
                runMode1();
                return;
        }
    }

    public CountdownRunnable(Activity activity, long seconds, TextView textView) {
        mode = 0;
        this.activity = activity;
        remainingSeconds = seconds;
        countdownText = textView;
    }

    /**
     * Only the parameter order differs from the other constructor, and that order is what selects
     * mode 1.
     */
    public CountdownRunnable(long seconds, TextView textView, Activity activity) {
        mode = 1;
        remainingSeconds = seconds;
        countdownText = textView;
        this.activity = activity;
    }
}
