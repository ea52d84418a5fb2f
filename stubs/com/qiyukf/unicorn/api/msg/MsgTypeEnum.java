// Stand-in for the customer-service SDK's com.qiyukf.unicorn.api.msg.MsgTypeEnum: the kind of a
// message, with the number it is stored under (the stand-in's own numbering).
package com.qiyukf.unicorn.api.msg;

public enum MsgTypeEnum {
    image(0),
    tips(1),
    custom(2);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MsgTypeEnum typeOfValue(int value) {
        for (MsgTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
