// Stand-in for the customer-service SDK's UI kit class
// com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderFactory: which view holder class shows a
// message with a given attachment class.
package com.qiyukf.nim.uikit.session.viewholder;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderFactory {
    private static final Map<Class<? extends MsgAttachment>, Class<?>> viewHolders = new HashMap<>();

    public static void register(Class<? extends MsgAttachment> attachment, Class<?> viewHolder) {
        viewHolders.put(attachment, viewHolder);
    }
}
