package com.obdatix.lib.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.obdatix.lib.base.permission.PermissionCallback;
import com.obdatix.lib.component.dialog.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment, bound to the Rx lifecycle.
 */
public abstract class BaseFragment extends RxFragment {
    private static final int REQUEST_CODE_PERMISSIONS = 0xFF00;
    private PermissionCallback permissionCallback;
    private LoadingDialog loadingDialog;

    public void showLoadingDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.LoadingDialogBuilder().build(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoadingDialog(String msg) {
        showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        loadingDialog = null;
        super.onDestroyView();
    }

    /**
     * Asks for the permissions not yet granted. When all are granted already, onGranted runs at
     * once; otherwise the answer comes through the callback after the system dialog.
     */
    public void requestRunPermisssion(String[] permissions, PermissionCallback callback) {
        permissionCallback = callback;
        List<String> requestList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(permission);
            }
        }
        if (requestList.isEmpty()) {
            callback.onGranted();
        } else {
            requestPermissions(requestList.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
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
}
