// Part of the NetEase IM SDK stand-in (not an SDK class): the observers registered through one
// observe...(observer, register) call. The stand-in service fires nothing by itself; a test may
// call fire() to deliver an event.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

public class ObserverList<T> {
    private final List<Observer<T>> observers = new ArrayList<>();

    public void register(Observer<T> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void fire(T event) {
        for (Observer<T> observer : new ArrayList<>(observers)) {
            observer.onEvent(event);
        }
    }
}
