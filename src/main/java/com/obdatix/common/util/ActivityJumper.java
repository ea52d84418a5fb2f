package com.obdatix.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an activity of the app by class, with optional extras.
 */
public class ActivityJumper {

    public static void startActivity(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Context context, Class<?> target, int requestCode) {
        startActivityForResult(context, target, null, requestCode);
    }

    /**
     * The result comes back to the activity's onActivityResult. A context that is not an
     * Activity cannot receive one: the activity is only started.
     */
    public static void startActivityForResult(Context context, Class<?> target, Bundle extras, int requestCode) {
        if (!(context instanceof Activity)) {
            startActivity(context, target, extras);
            return;
        }
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
