/*
 * Runnable that calls one of two static FloatingTouchView methods on its stored view when run:
 * mode 0 calls dimTouchViewOnResume, and any other mode calls dimTouchViewOnStart.
 */
package app.favourite;

public final class DelayedAction implements Runnable {
    public final int mode;
    public final FloatingTouchView target;

    public DelayedAction(FloatingTouchView floatingTouchView, int mode) {
        this.mode = mode;
        this.target = floatingTouchView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FloatingTouchView.dimTouchViewOnResume(target);
                return;
            default:
                FloatingTouchView.dimTouchViewOnStart(target);
                return;
        }
    }
}
