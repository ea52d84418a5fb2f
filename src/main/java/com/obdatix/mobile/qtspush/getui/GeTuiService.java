package com.obdatix.mobile.qtspush.getui;

import com.igexin.sdk.PushService;

/**
 * The app's Getui push service: GeTuiPush hands it to PushManager.initialize and the manifest
 * declares it; the SDK's service does the work.
 */
public class GeTuiService extends PushService {
}
