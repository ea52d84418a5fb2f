// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.attachment.FileAttachment: a file
// sent in a message, with its local path (empty until downloaded), size, name and save path.
package com.netease.nimlib.sdk.msg.attachment;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String displayName;
    protected String pathForSave;

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPathForSave() {
        return pathForSave;
    }
}
