// Stand-in for the customer-service SDK's com.qiyukf.unicorn.model.UserInfoCache: names and avatars of
// staff accounts, and the stand-in's per-session accounts for staff and for the staff group.
package com.qiyukf.unicorn.model;

import java.util.HashMap;
import java.util.Map;

public class UserInfoCache {
    private final Map<String, String[]> users = new HashMap<>();

    public static String getStaffAccount(String sessionId) {
        return "staff_" + sessionId;
    }

    public static String getGroupStaffAccount(String sessionId) {
        return "group_staff_" + sessionId;
    }

    public void put(String account, String name, String avatar) {
        if (account != null) {
            users.put(account, new String[]{name, avatar});
        }
    }
}
