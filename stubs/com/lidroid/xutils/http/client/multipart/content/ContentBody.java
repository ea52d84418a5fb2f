// Replaces the part body type of the open xUtils library (com.lidroid.xutils, not served): one
// part of a MultipartEntity, written as the bytes of a multipart/form-data part.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ContentBody {

    /** The Content-Type of the part. */
    public abstract String getContentType();

    /** The file name sent with the part, null for a plain field. */
    public String getFilename() {
        return null;
    }

    /** The length in bytes, -1 when unknown. */
    public abstract long getContentLength();

    public abstract void writeTo(OutputStream out) throws IOException;
}
