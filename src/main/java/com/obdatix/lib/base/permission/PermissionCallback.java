package com.obdatix.lib.base.permission;

import java.util.List;

/**
 * Answer to a runtime permission request: onGranted when every requested permission is granted,
 * otherwise onDenied with the refused ones.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
