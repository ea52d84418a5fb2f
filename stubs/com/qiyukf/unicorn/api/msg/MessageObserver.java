// Stand-in for the customer-service SDK's com.qiyukf.unicorn.api.msg.MessageObserver: told of each
// customer-service message the SDK handles.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface MessageObserver {
    void onMessage(IMMessage message);
}
