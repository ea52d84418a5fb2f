// Stand-in for the customer-service SDK's com.qiyukf.unicorn.api.pop.PopMessageHelper: the newest
// stored message of a customer-service session, or null.
package com.qiyukf.unicorn.api.pop;

import com.qiyukf.nimlib.i.f;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class PopMessageHelper {

    public static IMMessage queryLastMessage(String sessionId) {
        return f.a(sessionId, SessionTypeEnum.Ysf.getValue());
    }
}
