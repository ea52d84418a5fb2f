// Replaces StringBody of the open xUtils library (com.lidroid.xutils, not served): a text field of
// a MultipartEntity, in the given charset.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class StringBody extends ContentBody {
    private final byte[] content;
    private final Charset charset;

    public StringBody(String text, Charset charset) {
        this.charset = charset == null ? Charset.forName("US-ASCII") : charset;
        this.content = (text == null ? "" : text).getBytes(this.charset);
    }

    @Override
    public String getContentType() {
        return "text/plain; charset=" + charset.name();
    }

    @Override
    public long getContentLength() {
        return content.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
    }
}
