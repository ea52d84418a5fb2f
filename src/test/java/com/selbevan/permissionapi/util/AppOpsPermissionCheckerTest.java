package com.selbevan.permissionapi.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The permission api's app-op decision: only an allowed op passes the check, only an ignored op
 * counts as denied, and a permission without an app op passes.
 */
@RunWith(StartRunner.class)
public class AppOpsPermissionCheckerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void setCameraMode(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void onlyAnAllowedOpPasses() {
        setCameraMode(AppOpsManager.MODE_ALLOWED);
        assertTrue(AppOpsPermissionChecker.checkOpsPermission(app, Manifest.permission.CAMERA));
        assertFalse(AppOpsPermissionChecker.isDeniedOpsPermission(app, Manifest.permission.CAMERA));

        setCameraMode(AppOpsManager.MODE_ERRORED);
        assertFalse(AppOpsPermissionChecker.checkOpsPermission(app, Manifest.permission.CAMERA));
        assertFalse("only MODE_IGNORED counts as denied",
                AppOpsPermissionChecker.isDeniedOpsPermission(app, Manifest.permission.CAMERA));
    }

    @Test
    public void anIgnoredOpIsDenied() {
        setCameraMode(AppOpsManager.MODE_IGNORED);
        assertFalse(AppOpsPermissionChecker.checkOpsPermission(app, Manifest.permission.CAMERA));
        assertTrue(AppOpsPermissionChecker.isDeniedOpsPermission(app, Manifest.permission.CAMERA));
    }

    @Test
    public void aPermissionWithoutAnOpPasses() {
        assertTrue(AppOpsPermissionChecker.checkOpsPermission(app, Manifest.permission.INTERNET));
        assertFalse(AppOpsPermissionChecker.isDeniedOpsPermission(app, Manifest.permission.INTERNET));
    }
}
