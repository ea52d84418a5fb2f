/*
 * Receives the result of BaseActivity's runtime permission requests.
 */
package com.obdatix.base;

import java.util.List;

public interface PermissionCallback {
    public void onGranted();
    public void onDenied(List<String> deniedPermissions);
}
