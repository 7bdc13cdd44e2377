package com.google.android.material.carousel;

import rx.functions.Action1;

/**
 * The app's onError callback of the event-bus subscriptions (kind 10: CustomAccessibilityService,
 * kind 11: AppMainService; kept under this name by the shrinker, it is not Material code). Both
 * print the error; the subscription ends with it.
 */
public final class a implements Action1<Throwable> {
    public final int kind;

    public a(int kind) {
        this.kind = kind;
    }

    @Override
    public final void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
