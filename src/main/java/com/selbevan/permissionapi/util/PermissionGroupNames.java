/*
 * Turns a list of permission strings into one comma-joined string of group labels. A static map,
 * filled once when the class loads, links each known permission to a single label, and permissions
 * outside the map are skipped. Labels can repeat, because several permissions share one group.
 */
package com.selbevan.permissionapi.util;

import android.os.Build;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限对应map
 */
public class PermissionGroupNames {
    /**
     * Keyed by the full permission string, each value being one of the group labels below; which
     * entries exist depends on the device SDK level read at class load.
     */
    private static Map<String, String> PERMISSION_GROUP_MAP = new HashMap<>();

    /**
     * These labels are the text the joined result shows; several permissions point to the same
     * label.
     */
    private static final String GROUP_CALENDAR = "日历";
    private static final String GROUP_CAMERA = "摄像头";
    private static final String GROUP_CONTACTS = "联系人";
    private static final String GROUP_LOCATION = "位置";
    private static final String GROUP_MICROPHONE = "麦克风";
    private static final String GROUP_PHONE = "电话";
    private static final String GROUP_SENSORS = "传感器";
    private static final String GROUP_SMS = "短信";
    private static final String GROUP_STORAGE = "存储";

    static {
        PERMISSION_GROUP_MAP.put("android.permission.READ_CALENDAR", GROUP_CALENDAR);
        PERMISSION_GROUP_MAP.put("android.permission.WRITE_CALENDAR", GROUP_CALENDAR);
        PERMISSION_GROUP_MAP.put("android.permission.CAMERA", GROUP_CAMERA);
        PERMISSION_GROUP_MAP.put("android.permission.READ_CONTACTS", GROUP_CONTACTS);
        PERMISSION_GROUP_MAP.put("android.permission.WRITE_CONTACTS", GROUP_CONTACTS);
        PERMISSION_GROUP_MAP.put("android.permission.GET_ACCOUNTS", GROUP_CONTACTS);
        PERMISSION_GROUP_MAP.put("android.permission.ACCESS_FINE_LOCATION", GROUP_LOCATION);
        PERMISSION_GROUP_MAP.put("android.permission.ACCESS_COARSE_LOCATION", GROUP_LOCATION);
        PERMISSION_GROUP_MAP.put("android.permission.RECORD_AUDIO", GROUP_MICROPHONE);
        PERMISSION_GROUP_MAP.put("android.permission.READ_PHONE_STATE", GROUP_PHONE);
        PERMISSION_GROUP_MAP.put("android.permission.CALL_PHONE", GROUP_PHONE);
        PERMISSION_GROUP_MAP.put("com.android.voicemail.permission.ADD_VOICEMAIL", GROUP_PHONE);
        PERMISSION_GROUP_MAP.put("android.permission.USE_SIP", GROUP_PHONE);
        PERMISSION_GROUP_MAP.put("android.permission.PROCESS_OUTGOING_CALLS", GROUP_PHONE);
        // Call-log and external-storage read entries are added only on SDK 16 and up; body sensors
        // also needs SDK 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            PERMISSION_GROUP_MAP.put("android.permission.WRITE_CALL_LOG", GROUP_PHONE);
            PERMISSION_GROUP_MAP.put("android.permission.READ_CALL_LOG", GROUP_PHONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                PERMISSION_GROUP_MAP.put("android.permission.BODY_SENSORS", GROUP_SENSORS);
            }
            PERMISSION_GROUP_MAP.put("android.permission.READ_EXTERNAL_STORAGE", GROUP_STORAGE);
        }
        PERMISSION_GROUP_MAP.put("android.permission.SEND_SMS", GROUP_SMS);
        PERMISSION_GROUP_MAP.put("android.permission.RECEIVE_SMS", GROUP_SMS);
        PERMISSION_GROUP_MAP.put("android.permission.READ_SMS", GROUP_SMS);
        PERMISSION_GROUP_MAP.put("android.permission.RECEIVE_WAP_PUSH", GROUP_SMS);
        PERMISSION_GROUP_MAP.put("android.permission.RECEIVE_MMS", GROUP_SMS);
        // Added on every SDK level, so on older devices only this write permission maps to the
        // storage label.
        PERMISSION_GROUP_MAP.put("android.permission.WRITE_EXTERNAL_STORAGE", GROUP_STORAGE);
    }

    /**
     * Returns null for any permission the map does not hold.
     */
    private static String getGroupName(String permission) {
        return PERMISSION_GROUP_MAP.get(permission);
    }

    public static String getPermissionNames(List<String> permissions) {
        StringBuilder sBuilder = new StringBuilder();
        // Order of the input is kept and duplicates are not removed: READ_CONTACTS and
        // WRITE_CONTACTS together give the contacts label twice.
        for (String permission : permissions) {
            if (getGroupName(permission) != null)
                sBuilder.append(getGroupName(permission) + ",");
        }
        // Drops the trailing comma; an empty or all-unknown list returns an empty string. E.g.
        // [CAMERA, RECORD_AUDIO] builds the camera label, a comma, the microphone label and a
        // comma, then trims the last comma.
        if (sBuilder.length() != 0)
            sBuilder.deleteCharAt(sBuilder.length() - 1);
        return sBuilder.toString();
    }
}
