package com.obdatix.lib.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.obdatix.lib.base.permission.PermissionCallback;
import com.obdatix.lib.component.dialog.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen: sets the layout from getLayoutId, then calls initView.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private static final int REQUEST_CODE_PERMISSIONS = 0xFF00;
    private LoadingDialog loadingDialog;
    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.LoadingDialogBuilder().build(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Same loading dialog; the dialog shows no text, so the message is not displayed.
     */
    public void showLoadingDialog(String msg) {
        showLoadingDialog();
    }

    public boolean isShowLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Asks for the permissions not yet granted. When all are granted already, onGranted runs at
     * once; otherwise the answer comes through the callback after the system dialog. A second
     * request before the first answer replaces the callback.
     */
    public void requestRunPermission(String[] permissions, PermissionCallback callback) {
        permissionCallback = callback;
        List<String> requestList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(permission);
            }
        }
        if (requestList.isEmpty()) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, requestList.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS && permissionCallback != null && grantResults.length > 0) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (denied.isEmpty()) {
                permissionCallback.onGranted();
            } else {
                permissionCallback.onDenied(denied);
            }
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
