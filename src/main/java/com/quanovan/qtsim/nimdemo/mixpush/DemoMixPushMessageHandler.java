package com.quanovan.qtsim.nimdemo.mixpush;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

/**
 * The default handler for IM messages arriving through the phone maker's push channel: the SDK's
 * own handling (the notification opens the entrance screen set in QtsSimManager).
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {
}
