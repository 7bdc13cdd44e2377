package app.config;

import rx.functions.Action1;

/**
 * The app's onError callback of the event-bus subscriptions (kind 10: CustomAccessibilityService,
 * kind 11: AppMainService). Both print the error; the subscription ends with it.
 */
public final class SubscriptionErrorAction implements Action1<Throwable> {
    public final int kind;

    public SubscriptionErrorAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
