// Stand-in for the customer-service SDK's com.qiyukf.unicorn.protocol.attach.outgoing.SessionRequestAttachment:
// asks the service for a session with the given source and staff choice.
package com.qiyukf.unicorn.protocol.attach.outgoing;

import com.qiyukf.unicorn.protocol.attach.CommandAttachment;

public class SessionRequestAttachment extends CommandAttachment {
    public SessionRequestAttachment() {
        super(0);
    }

    public void setPackageName(String value) {
        put("packageName", value);
    }

    public void setHumanMode(byte value) {
        put("humanMode", value);
    }

    public void setUri(String value) {
        put("uri", value);
    }

    public void setTitle(String value) {
        put("title", value);
    }

    public void setCustom(String value) {
        put("custom", value);
    }

    public void setGroupId(long value) {
        put("groupId", value);
    }

    public void setStaffId(long value) {
        put("staffId", value);
    }

    public void setFaqGroupId(long value) {
        put("faqGroupId", value);
    }

    public void setRobotFirst(byte value) {
        put("robotFirst", value);
    }

    public void setVipLevel(int value) {
        put("vipLevel", value);
    }

    public void setRobotId(long value) {
        put("robotId", value);
    }

    public void setPlatform(String value) {
        put("platform", value);
    }

    public void setDeviceInfo(String value) {
        put("deviceInfo", value);
    }

    public void setSdkVersion(String value) {
        put("sdkVersion", value);
    }

    public void setEntryId(long value) {
        put("entryId", value);
    }

    /** Marks the command as a new request. */
    public void markRequest() {
        put("request", true);
    }
}
