/*
 * Defines the callback a caller implements to hear of a denied permission and to supply rationale
 * text.
 */
package com.selbevan.permissionapi.callback;

import java.util.List;

public interface PermissionCallback {

    /**
     * 权限被拒绝后的回调
     *
     * @param permission 被拒绝的权限名
     */
    void onDenied(String permission);

    /**
     * 权限被赋予不再提醒后的回调，返回提示信息
     */
    String getRationaleMessage(List<String> permissions);
}
