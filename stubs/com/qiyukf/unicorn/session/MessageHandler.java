// Stand-in for the customer-service SDK's com.qiyukf.unicorn.session.MessageHandler: hands each
// received customer-service message to the registered MessageObservers.
package com.qiyukf.unicorn.session;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.msg.MessageObserver;
import com.qiyukf.unicorn.model.SessionInfoCache;
import com.qiyukf.unicorn.model.UserInfoCache;

import java.util.ArrayList;
import java.util.List;

public class MessageHandler {
    private final SessionInfoCache sessionInfoCache;
    private final UserInfoCache userInfoCache;
    private final List<MessageObserver> observers = new ArrayList<>();

    public MessageHandler(SessionInfoCache sessionInfoCache, UserInfoCache userInfoCache) {
        this.sessionInfoCache = sessionInfoCache;
        this.userInfoCache = userInfoCache;
    }

    public void addObserver(MessageObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(MessageObserver observer) {
        observers.remove(observer);
    }

    public void handle(IMMessage message) {
        for (MessageObserver observer : new ArrayList<>(observers)) {
            observer.onMessage(message);
        }
    }
}
