/*
 * Opens the Unicorn customer-service chat in one of two modes, chosen by whether a stored user
 * name exists. With no name, it logs out of the SDK and opens the chat under a fixed consult
 * source. With a name, it builds a YSFUserInfo whose data field is a hand-built JSON array of
 * key/value entries, registers it with setUserInfo and then opens the chat. The array holds the
 * name, then the phone and email when present, then a version entry. getInstance creates the
 * shared instance on its first call and returns the same one afterwards.
 */
package com.obdatix.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.obdatix.lib.validate.StringUtils;

public class CustomerServiceHelper {
    private static CustomerServiceHelper instance;

    public static CustomerServiceHelper getInstance() {
        if (null == instance) {
            instance = new CustomerServiceHelper();
        }
        return instance;
    }

    public void toMeiqia(Context context) {
        String userName = DBUtil.getName(context);
        if (TextUtils.isEmpty(userName)) {
            ConsultSource source = new ConsultSource("android学生端4.22.0", "android学生端4.22.0", "android学生端4.22.0");
            Unicorn.logout();
            Unicorn.openServiceActivity(context, "在线客服", source);
        } else {
            ConsultSource source = new ConsultSource("android学生端", "android学生端", "android学生端");
            YSFUserInfo userInfo = new YSFUserInfo();
            // Appending "" turns the stored id into a string, whatever type getUserId returns.
            userInfo.userId = DBUtil.getUserId(context) + "";
            userInfo.authToken = "auth-token-from-user-server";
            
            // Each entry before the last ends in a comma. For example, name "Li" with no phone or
            // email gives [{"key":"real_name", "value":"Li"},{"index":0, "key":"VersionName",
            // ...}].
            StringBuilder builder = new StringBuilder()
                .append("[")
                .append("{\"key\":\"real_name\", \"value\":\"").append(userName).append("\"},");
            String phone = DBUtil.getPhone(context);
            if(!StringUtils.isEmpty(phone))
                builder.append("{\"key\":\"mobile_phone\", \"hidden\":false,\"value\":\"").append(phone).append("\"},");
            String email = DBUtil.getEmail(context);
            if(!StringUtils.isEmpty(email))
                builder.append("{\"key\":\"email\", \"value\":\"").append(email).append("\"},\n");
            // The test is on a non-empty literal, so it always passes, and this comma-free version
            // entry is what ends the array.
            if (!StringUtils.isEmpty("4.22.0"))
                builder.append("{\"index\":0, \"key\":\"VersionName\", \"label\":\"版本号\", \"value\":\"").append("4.22.0").append("\"}");
            
            builder.append("]");
            userInfo.data = builder.toString();
            // User info is set before the chat activity opens, so the chat is opened with this
            // identity attached.
            Unicorn.setUserInfo(userInfo);
            Unicorn.openServiceActivity(context, "在线客服", source);
        }
    }
}
