package app.config;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the event bus and keeps subscriptions grouped by the registering object's class name.
 */
public final class EventManager {

    public static volatile EventManager instance;
    private HashMap<String, CompositeSubscription> callbacksByName;
    // A PublishSubject made safe for posts from several threads.
    private final Subject<Object, Object> eventBus;
    public EventManager() {
        eventBus = new SerializedSubject<>(PublishSubject.create());
    }

    /**
     * Hands the event to every current subscriber; with none, it is dropped.
     */
    public void post(Object event) {
        eventBus.onNext(event);
    }

    /**
     * All instances of one class share a single list; only unregister removes entries, and nothing
     * rejects duplicates.
     */
    public final void register(Object o, Subscription subscription) {
        Intrinsics.checkNotNullParameter(o, "o");
        // The map is created lazily on the first register call.
        if (callbacksByName == null) callbacksByName = new HashMap<String, CompositeSubscription>();
        String name = o.getClass().getName();
        if (callbacksByName.get(name) != null) {
            CompositeSubscription callbackList = callbacksByName.get(name);
            if (callbackList != null) callbackList.add(subscription);
        } else {
            CompositeSubscription callbackList = new CompositeSubscription();
            callbackList.add(subscription);
            callbacksByName.put(name, callbackList);
        }

    }

    /**
     * Unsubscribes the subscription and drops it from the list of o's class.
     */
    public final void unregister(Object o, Subscription subscription) {
        CompositeSubscription callbackList = callbacksByName == null ? null : callbacksByName.get(o.getClass().getName());
        if (callbackList != null && subscription != null) callbackList.remove(subscription);
    }

    /**
     * Each call returns a new observable lifted from the shared bus and cls; the bus itself is not
     * changed.
     */
    public final <T> Observable<T> observeEvents(Class<T> cls) {
        Observable<Object> bus = eventBus;
        return bus.ofType(cls);
    }
}
