// Stand-in for the customer-service SDK's com.qiyukf.unicorn.api.msg.attachment.FileAttachment: a file
// in a customer-service message, with its local path (empty until downloaded) and its expiry time
// (0 or less for none given).
package com.qiyukf.unicorn.api.msg.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FileAttachment implements MsgAttachment {
    private String path;
    private long expire;

    public String getPath() {
        return path;
    }

    public long getExpire() {
        return expire;
    }

    @Override
    public String toJson(boolean send) {
        Map<String, Object> json = new HashMap<>();
        json.put("path", path);
        json.put("expire", expire);
        return new JSONObject(json).toString();
    }
}
