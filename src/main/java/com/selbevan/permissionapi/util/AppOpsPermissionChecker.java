/*
 * Asks the app-ops service, for this app's own uid and package, whether the operation behind a
 * runtime permission is allowed or ignored. Both methods need API 23 and swallow any exception,
 * falling back to a fixed answer.
 */
package com.selbevan.permissionapi.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

public class AppOpsPermissionChecker {

    /**
     * 检查app权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean checkOpsPermission(@NonNull Context context, String permission) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            String op = AppOpsManager.permissionToOp(permission);
            // A permission with no matching op returns true, as does any exception, so only a mode
            // other than MODE_ALLOWED gives false.
            if (null != op) {
                int result = appOpsManager.checkOpNoThrow(op, android.os.Process.myUid(), context.getPackageName());
                return result == AppOpsManager.MODE_ALLOWED;
            }
            return true;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * 是否被禁止app权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isDeniedOpsPermission(@NonNull Context context, String permission) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            String op = AppOpsManager.permissionToOp(permission);
            // A permission with no matching op falls through to the false result below.
            if (null != op) {
                int result = appOpsManager.checkOpNoThrow(op, android.os.Process.myUid(), context.getPackageName());
                // Only MODE_IGNORED counts as denied; no op, any other mode or an exception all
                // give false.
                return result == AppOpsManager.MODE_IGNORED;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
