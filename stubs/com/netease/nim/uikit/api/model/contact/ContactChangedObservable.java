// Stand-in for the NetEase IM UI kit's contact change observable (NimUIKit.getContactChangedObservable()).
// The stand-in service has no contacts, so it never notifies; a test may call the observers it
// lists.
package com.netease.nim.uikit.api.model.contact;

import java.util.ArrayList;
import java.util.List;

public class ContactChangedObservable {
    private final List<ContactChangedObserver> observers = new ArrayList<>();

    public void registerObserver(ContactChangedObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public List<ContactChangedObserver> getObservers() {
        return new ArrayList<>(observers);
    }
}
