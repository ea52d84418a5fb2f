// Part of the customer-service SDK stand-in (not an SDK class): the observers registered through one
// observe...(observer, register) call. The stand-in fires them only when the code hands it an event
// (e.g. com.qiyukf.nimlib.e.b) or a test calls fire().
package com.qiyukf.nimlib.standin;

import com.qiyukf.nimlib.sdk.Observer;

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
