/*
 * Broadcasts posted events through one relay to consumers and delivers them on the Android main
 * thread. register subscribes a Consumer and files the resulting Disposable in both the tag map
 * and the shared CompositeDisposable. unregister looks the tag up, disposes that subscription and
 * drops it from both places. The tag only keys the Disposable, so every registered consumer
 * receives every posted object. Filtering by event class happens only in the type-based helpers,
 * through ofType.
 */
package com.quanovan.qeventbus;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RxEventBus implements EventBus {

    private final static String TAG=RxEventBus.class.getSimpleName();
    /**
     * Serialized PublishRelay: concurrent accept calls are delivered one at a time, and observers
     * get only events posted after they subscribe. A relay never emits error or completion, so
     * onComplete callbacks passed below are not invoked by it.
     */
    private final Relay<Object> relay;
    private CompositeDisposable compositeDisposable;
    /**
     * Maps each tag to the last Disposable registered under it; a repeated tag overwrites the
     * entry, leaving the earlier subscription active and reachable only through
     * compositeDisposable.
     */
    private HashMap<String,Disposable> subscriptions;

    private RxEventBus(){
        this.relay = PublishRelay.create().toSerialized();
        this.compositeDisposable=new CompositeDisposable();
        this.subscriptions = new HashMap<>();
    }

    public static RxEventBus getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the JVM builds the instance when this class is first loaded, which is on the
     * first getInstance call, under class-initialization locking.
     */
    private static class SingletonHolder {
        private static final RxEventBus instance=new RxEventBus();
    }

    @Override
    public void post(Event2 event){
        // Delivered synchronously to current observers; if none are subscribed, the event is
        // dropped.
        relay.accept(event);
    }

    @Override
    public void postSticky(Event2 event) {

    }

    public boolean hasObservers() {
        return relay.hasObservers();
    }

    private Observable<Object> getRelay(){
        return relay;
    }

    /**
     * observeOn moves every consumer call to the main thread, whatever thread posts the event;
     * subscribeOn(io) affects only the act of subscribing.
     */
    private Disposable subscribeTag(Consumer consumer,String tag){
        Disposable subscription=getRelay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
        subscriptions.put(tag,subscription);
        compositeDisposable.add(subscription);
        return subscription;
    }


    @Override
    public void register(Object subscriber, String tag) {
        // A null subscriber or one that is not a Consumer is ignored without error.
        if(subscriber != null && subscriber instanceof Consumer){
            subscribeTag((Consumer)subscriber,tag);
        }
    }

    @Override
    public void unregister(Object subscriber, String tag) {
        // An unknown tag is a no-op; only the tag is used, and the subscriber argument is not
        // consulted.
        if(subscriptions != null && subscriptions.size() >0 && subscriptions.containsKey(tag)){
            Disposable disposable=subscriptions.get(tag);
            if (!disposable.isDisposed()){
                disposable.dispose();
            }
            // CompositeDisposable.remove also disposes the element it finds; the size guard skips
            // the call when the composite is empty.
            if (compositeDisposable != null && compositeDisposable.size()>0) {
                compositeDisposable.remove(disposable);
            }
            subscriptions.remove(tag);
        }
    }
    /** Stream of events of a particular type */
    private <T extends Event2> Observable<T> filterByType(Class<T> eventType) {
        // ofType drops objects that are not instances of eventType (subclasses pass) and casts the
        // rest.
        return relay.ofType(eventType);
    }

    /**
     * The type-based helpers differ only in which callbacks they pass and in whether delivery is
     * on the main thread or a given scheduler. Each adds its Disposable to compositeDisposable but
     * not to the tag map, so unregister cannot reach it.
     */
    private <T extends Event2> Disposable subscribeByType(Class<T> eventType, Consumer<T> onNext){
        Disposable disposable = filterByType(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
        compositeDisposable.add(disposable);
        return disposable;
    }

    private <T extends Event2> Disposable subscribeByTypeWithError(Class<T> eventType, Consumer<T> onNext, Consumer onError){
        Disposable disposable = filterByType(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext,onError);
        compositeDisposable.add(disposable);
        return disposable;
    }

    private <T extends Event2> Disposable subscribeByTypeWithErrorAndComplete(Class<T> eventType, Consumer<T> onNext, Consumer onError, Action onComplete){
        Disposable disposable = filterByType(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext,onError,onComplete);
        compositeDisposable.add(disposable);
        return disposable;
    }

    private <T extends Event2> Disposable subscribeByTypeFull(Class<T> eventType, Consumer<T> onNext, Consumer onError, Action onComplete,Consumer onSubscribe){
        Disposable disposable = filterByType(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext,onError,onComplete,onSubscribe);
        compositeDisposable.add(disposable);
        return disposable;
    }

    /**
     * Same as subscribeByType, except that the consumer runs on the supplied scheduler, for
     * example Schedulers.io() for work off the main thread.
     */
    private <T extends Event2> Disposable subscribeByTypeOn(Class<T> eventType, Scheduler scheduler, Consumer<T> onNext){
        Disposable disposable = filterByType(eventType)
                .observeOn(scheduler)
                .subscribe(onNext);
        compositeDisposable.add(disposable);
        return disposable;
    }

    private <T extends Event2> Disposable subscribeByTypeOnWithError(Class<T> eventType, Scheduler scheduler,Consumer<T> onNext, Consumer onError){
        Disposable disposable = filterByType(eventType)
                .observeOn(scheduler)
                .subscribe(onNext,onError);
        compositeDisposable.add(disposable);
        return disposable;
    }

    private <T extends Event2> Disposable subscribeByTypeOnWithErrorAndComplete(Class<T> eventType, Scheduler scheduler,Consumer<T> onNext, Consumer onError, Action onComplete){
        Disposable disposable = filterByType(eventType)
                .observeOn(scheduler)
                .subscribe(onNext,onError,onComplete);
        compositeDisposable.add(disposable);
        return disposable;
    }

    private <T extends Event2> Disposable subscribeByTypeOnFull(Class<T> eventType, Scheduler scheduler,Consumer<T> onNext, Consumer onError, Action onComplete,Consumer onSubscribe){
        Disposable disposable = filterByType(eventType)
                .observeOn(scheduler)
                .subscribe(onNext,onError,onComplete,onSubscribe);
        compositeDisposable.add(disposable);
        return disposable;
    }



}
