/*
 * Downloads a URL asynchronously through one shared OkHttp client and streams the response body
 * into a named file under a given directory, reporting progress and the outcome to a listener.
 * get() creates the single instance on first use, and download() enqueues the request. The
 * callback then runs on OkHttp's background thread: it prepares the directory, copies the body in
 * 2048-byte chunks and calls onDownloading after each chunk, then ends with onDownloadSuccess or
 * onDownloadFailed. All listener calls therefore arrive off the caller's thread.
 */
package com.obdatix.hotpatch.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载管理器
 */
public class DownloadManager {

    /**
     * Created by the first get() call and returned by every later call.
     */
    private static DownloadManager instance;
    /**
     * Shared by every download, so all requests go through the same client.
     */
    private final OkHttpClient httpClient;

    public static DownloadManager get() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    private DownloadManager() {
        httpClient = new OkHttpClient();
    }


    public void download(String url, final String dir, final String fileName, final DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // 创建一个Call
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failures end here, and the IOException is not passed to the
                // listener.
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                String savePath = ensureDirectory(dir);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status becomes an IOException, so the catch below reports failure
                    // instead of writing the error body into the file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    File file = new File(savePath, fileName);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes written so far; for example, sum 512 of total 2048
                        // gives 0.25 * 100 = 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    // Any exception from reading, writing or the listener's own callbacks is
                    // reported as onDownloadFailed.
                    listener.onDownloadFailed();
                } finally {
                    // Each stream is closed in its own try, so an error closing one does not skip
                    // closing the other; close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 创建保存下载文件的目录，返回其绝对路径
     */
    private String ensureDirectory(String dir) throws IOException {
        File file = new File(dir);
        // mkdirs returns false when it creates nothing, for example when the directory already
        // exists, and createNewFile is then tried on the same path.
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    /**
     * 从url中获取文件的名字
     */
    private String getFileName(String url) {
        // Keeps the text after the last slash, so "a/b/patch.jar" gives "patch.jar"; with no
        // slash, lastIndexOf returns -1 and the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }


    /**
     * 下载进度监听
     */
    public interface DownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
