// Stand-in for the customer-service SDK's com.qiyukf.unicorn.api.msg.MsgStatusEnum: whether a message
// went through.
package com.qiyukf.unicorn.api.msg;

public enum MsgStatusEnum {
    success,
    fail
}
