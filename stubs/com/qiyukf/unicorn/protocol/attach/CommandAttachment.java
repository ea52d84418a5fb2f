// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.CommandAttachment: one
// command of the customer-service protocol, identified by its command id. The stand-in keeps a
// command's fields as named values (what toJson writes and AttachmentParser reads back); the field
// names are the stand-in's own. put lets a test build a command with the values it needs.
package com.qiyukf.unicorn.protocol.attach;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class CommandAttachment implements MsgAttachment {
    public static final String KEY_CMD = "cmd";

    private final int cmdId;
    private final HashMap<String, Object> fields = new HashMap<>();

    /**
     * @param cmdId the command id; 0 for a command whose id the stand-in does not know
     */
    protected CommandAttachment(int cmdId) {
        this.cmdId = cmdId;
    }

    public int getCmdId() {
        return cmdId;
    }

    public CommandAttachment put(String key, Object value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
        return this;
    }

    protected String getString(String key) {
        Object value = fields.get(key);
        return value == null ? null : String.valueOf(value);
    }

    protected int getInt(String key) {
        Object value = fields.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    protected long getLong(String key) {
        Object value = fields.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    protected boolean getBoolean(String key) {
        Object value = fields.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    @Override
    public String toJson(boolean send) {
        Map<String, Object> json = new HashMap<>(fields);
        json.put(KEY_CMD, cmdId);
        return new JSONObject(json).toString();
    }
}
