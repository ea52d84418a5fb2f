// Stand-in for the customer-service SDK's com.qiyukf.unicorn.api.msg.SessionStatusEnum: no session, in
// the queue, or in a session with staff.
package com.qiyukf.unicorn.api.msg;

public enum SessionStatusEnum {
    NONE,
    IN_QUEUE,
    IN_SESSION
}
