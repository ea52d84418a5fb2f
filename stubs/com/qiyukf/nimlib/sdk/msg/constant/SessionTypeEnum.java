// Stand-in for the customer-service SDK's com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum: the
// session type of customer-service messages (Ysf), with the number it is stored under.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    Ysf(1);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
