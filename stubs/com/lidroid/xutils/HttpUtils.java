// Replaces HttpUtils of the open xUtils library (com.lidroid.xutils, not served): the Apache
// HttpClient it configures (with its timeout and any extra scheme), and file downloads on a
// background thread that report start, progress, success or failure on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private static final int DEFAULT_TIMEOUT = 15 * 1000;

    private final int timeout;
    private DefaultHttpClient httpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils() {
        this(DEFAULT_TIMEOUT);
    }

    public HttpUtils(int connTimeout) {
        timeout = connTimeout;
    }

    /** Made on first use, so downloads need no Apache client. */
    private DefaultHttpClient client() {
        if (httpClient == null) {
            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, timeout);
            HttpConnectionParams.setSoTimeout(params, timeout);
            httpClient = new DefaultHttpClient(params);
        }
        return httpClient;
    }

    public HttpClient getHttpClient() {
        return client();
    }

    public HttpUtils configRegisterScheme(Scheme scheme) {
        client().getConnectionManager().getSchemeRegistry().register(scheme);
        return this;
    }

    /**
     * Downloads url into the file target. With autoResume an existing file is continued from its
     * length (when the server honours the range), otherwise it is overwritten. autoRename (naming
     * the file after the server's file name) is not offered: the file is always target.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         boolean autoRename, final RequestCallBack<File> callBack) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(url, new File(target), autoResume, callBack);
            }
        }, "HttpUtils-download").start();
    }

    private void fetch(String url, final File file, boolean autoResume, final RequestCallBack<File> callBack) {
        HttpURLConnection connection = null;
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long existing = autoResume && file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            final int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
                failure(callBack, new HttpException(status, connection.getResponseMessage()), connection.getResponseMessage());
                return;
            }
            boolean append = status == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? existing : 0;
            long length = connection.getContentLength();
            final long total = length < 0 ? -1 : length + done;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                int n;
                long lastReport = 0;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (total > 0 && (now - lastReport >= 300 || done == total)) {
                        lastReport = now;
                        final long current = done;
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, current, false);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            onMain(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(new ResponseInfo<File>(file, status));
                }
            });
        } catch (IOException | RuntimeException e) {
            failure(callBack, new HttpException(e), String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void failure(final RequestCallBack<File> callBack, final HttpException error, final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    private void onMain(Runnable task) {
        mainHandler.post(task);
    }
}
