// Stand-in for the customer-service SDK's com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum: the
// transfer state of a message's attachment.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def,
    transferred,
    fail
}
