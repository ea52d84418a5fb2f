// Stand-in for the customer-service SDK's com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress: how far
// the transfer of a message's attachment is.
package com.qiyukf.nimlib.sdk.msg.model;

public class AttachmentProgress {
    private final String uuid;
    private final long transferred;
    private final long total;

    public AttachmentProgress(String uuid, long transferred, long total) {
        this.uuid = uuid;
        this.transferred = transferred;
        this.total = total;
    }

    public String getUuid() {
        return uuid;
    }
}
