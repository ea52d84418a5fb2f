// Stand-in for the NetEase IM UI kit's online state observable
// (NimUIKitImpl.getOnlineStateChangeObservable()). It never notifies by itself; a test may call the
// observers it lists.
package com.netease.nim.uikit.api.model.main;

import java.util.ArrayList;
import java.util.List;

public class OnlineStateChangeObservable {
    private final List<OnlineStateChangeObserver> observers = new ArrayList<>();

    public void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public List<OnlineStateChangeObserver> getObservers() {
        return new ArrayList<>(observers);
    }
}
