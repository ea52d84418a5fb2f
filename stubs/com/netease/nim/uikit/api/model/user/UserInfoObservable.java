// Stand-in for the NetEase IM UI kit's user profile observable (NimUIKit.getUserInfoObservable()).
// It never notifies by itself; a test may call the observers it lists.
package com.netease.nim.uikit.api.model.user;

import java.util.ArrayList;
import java.util.List;

public class UserInfoObservable {
    private final List<UserInfoObserver> observers = new ArrayList<>();

    public void registerObserver(UserInfoObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public List<UserInfoObserver> getObservers() {
        return new ArrayList<>(observers);
    }
}
