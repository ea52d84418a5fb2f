// Stand-in for the customer-service SDK's com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum: sent
// or received.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
