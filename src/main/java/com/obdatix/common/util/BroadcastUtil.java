package com.obdatix.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sends the app's own broadcasts (received by receivers registered on a context with the same
 * action).
 */
public class BroadcastUtil {

    /**
     * Broadcasts the action with the extras, if any.
     */
    public static void sendBroad(Context context, String action, Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts the action without extras.
     */
    public static void sendBroadCast(Context context, String action) {
        sendBroad(context, action, null);
    }
}
