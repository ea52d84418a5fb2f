package com.renmevex.bnzpnew.message.im.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obdatix.lib.routerbase.annotation.MethodKey;
import com.quanovan.qtsim.QtsSimManager;

/**
 * The app's way into IM: opening chats and the IM logout. startP2PSession is also reachable by
 * key through QtsRMethod (component_message).
 */
public class ImUtil {

    /**
     * Opens the one-to-one chat with this IM account (a company's uuid, say). An empty account
     * opens nothing.
     */
    @MethodKey(key = "startP2PSession")
    public static void startP2PSession(Context context, String account) {
        if (context == null || TextUtils.isEmpty(account)) {
            return;
        }
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * Opens the chat a message belongs to (a tapped IM notification): its team chat for a team
     * message, else the one-to-one chat with its sender.
     */
    public static void startSessionWithIMMessage(Context context, IMMessage message) {
        if (context == null || message == null || TextUtils.isEmpty(message.getSessionId())) {
            return;
        }
        if (message.getSessionType() == SessionTypeEnum.Team) {
            NimUIKit.startTeamSession(context, message.getSessionId());
        } else {
            NimUIKit.startP2PSession(context, message.getSessionId());
        }
    }

    public static void doLogout() {
        QtsSimManager.logout();
    }
}
