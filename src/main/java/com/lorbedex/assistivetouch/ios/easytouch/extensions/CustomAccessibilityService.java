/*
 * Accessibility service that ignores raw accessibility events. Instead, on create, it subscribes
 * to AppTaskEvent objects from the event tracker and hands each one to an AppEventHandler on the
 * main thread. The subscription is registered with the tracker on create, and unregistered with it
 * on destroy.
 */
package com.lorbedex.assistivetouch.ios.easytouch.extensions;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskEvent;

import app.config.ActionWrapper;
import app.config.EventManager;
import app.config.SubscriptionErrorAction;
import app.datastore.AppEventHandler;
import app.assistive.tasks.TaskActions;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.RxRingBuffer;
import rx.schedulers.Schedulers;

public final class CustomAccessibilityService extends AccessibilityService {
    public static final int initialFlags = 0;
    /**
     * Kept so onDestroy can pass the same subscription back to the tracker; it stays null if no
     * tracker existed at create.
     */
    private Subscription subscription;

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            // A failure anywhere in setup is printed and leaves the service running without task
            // events.
            EventManager eventTracker = TaskActions.getEventTracker();
            Subscription sub = null;
            if (eventTracker != null) {
                // Task events are subscribed on the io scheduler and delivered on the main thread.
                Observable<AppTaskEvent> observeEvents = eventTracker.observeEvents(AppTaskEvent.class);
                Scheduler scheduler = Schedulers.io();

                Observable<AppTaskEvent> r = observeEvents.subscribeOn(scheduler);

                Scheduler mainThread = AndroidSchedulers.mainThread();
                // RxRingBuffer.SIZE sizes the observeOn queue, and onBackpressureBuffer then
                // buffers without limit, so a fast producer does not fail with a backpressure
                // error.
                int bufferSize = RxRingBuffer.SIZE;
                r = r.observeOn(mainThread, bufferSize)
                        .onBackpressureBuffer();

                AppEventHandler handler = new AppEventHandler(this, 1);
                // Errors go to SubscriptionErrorAction; by the Rx contract, the stream ends after
                // an error and no further events arrive.
                sub = r.subscribe(new ActionWrapper(0, handler), new SubscriptionErrorAction(10));
            }
            // The tracker is looked up again here; if one exists, the service is registered even
            // when sub is null.
            EventManager instance = TaskActions.getEventTracker();
            if (instance != null) {
                instance.register(this, sub);
            }
            subscription = sub;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {

    }

    @Override
    public final void onInterrupt() {
    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
    }


    @Override
    public final void onDestroy() {
        // The handler stops taking task events once the service is gone.
        EventManager eventTracker = TaskActions.getEventTracker();
        if (eventTracker != null) {
            eventTracker.unregister(this, subscription);
        }
        super.onDestroy();
    }

}
