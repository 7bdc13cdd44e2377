package app.config;

import java.util.HashMap;

import i5.RxObservable;
import i5.Subscription;
import kotlin.jvm.internal.Intrinsics;
import n5.ClassOperator;
import n5.WrappedOperator;
import p2.MultiAction;
import v5.EventBus;
import v5.EventSource;
import v5.SubscriptionState;
import w5.CallbackList;

/**
 * Holds the event bus and keeps subscriptions grouped by the registering object's class name.
 */
public final class EventManager {

    public static EventManager instance;
    public HashMap callbacksByName;
    public EventBus eventBus;
    public EventManager() {
        SubscriptionState state = new SubscriptionState();
        state.onTerminated = new MultiAction(state, 15);
        EventSource source = new EventSource(state, state);
        eventBus = new EventBus(source);
        SubscriptionState secondState = new SubscriptionState();
        secondState.onTerminated = new MultiAction(secondState, 15);
        EventSource secondSource = new EventSource(secondState, secondState);
        eventBus = new EventBus(secondSource);
    }

    /**
     * All instances of one class share a single list; nothing here removes entries or rejects
     * duplicates.
     */
    public final void register(Object o, Subscription subscription) {
        Intrinsics.checkNotNullParameter(o, "o");
        // The map is created lazily on the first register call.
        if (callbacksByName == null) callbacksByName = new HashMap<String, CallbackList>();
        String name = o.getClass().getName();
        if (callbacksByName.get(name) != null) {
            CallbackList callbackList = (CallbackList) callbacksByName.get(name);
            if (callbackList != null) callbackList.add(subscription);
        } else {
            CallbackList callbackList = new CallbackList();
            callbackList.add(subscription);
            callbacksByName.put(name, callbackList);
        }

    }

    /**
     * Each call returns a new observable lifted from the shared bus and cls; the bus itself is not
     * changed.
     */
    public final RxObservable observeEvents(Class cls) {
        RxObservable bus = eventBus;
        ClassOperator typeCheck = new ClassOperator(cls, 1);
        return bus.lift(new WrappedOperator(typeCheck, 1)).lift(new ClassOperator(cls, 0));
    }
}
