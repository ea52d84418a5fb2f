/*
 * Downloads a file over HTTP and reports each stage to one Handler as a Message with a Progress
 * model as obj. The what code is 22 on start, 20 while loading, 23 on success and 21 on failure.
 * One shared instance holds the Context and Handler given on the first getInstance call.
 * setmContext can later replace that context, which installApp and new DownloadNotifier objects
 * use. A map keyed by version string keeps one DownloadNotifier per version for callers to add,
 * look up and remove.
 */
package com.obdatix.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obdatix.common.entity.Progress;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppDownloader {

    private static final String TAG = "DownloadApp";

    private static AppDownloader instance = null;

    private Handler handler;
    private Context context;
    public int activeCount = 0;
    public Map<String, DownloadNotifier> downloads = new HashMap<String, DownloadNotifier>();

    private AppDownloader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setmContext(Context mContext) {
        this.context = mContext;
    }

    /**
     * Only the first call's arguments are used; later calls return the same object and ignore
     * both, so a different handler cannot be set this way.
     */
    public static AppDownloader getInstance(Context context, Handler handler) {
        if (instance == null) {
            instance = new AppDownloader(context, handler);
        }
        return instance;
    }

    public void downloadAppX(final String url, String filePath,
                             final File file, final int notifyId) {
        // Client with a 30000 ms timeout.
        HttpUtils http = new HttpUtils(30000);
        final String fileName = url.substring(url.lastIndexOf('/') + 1);

        // Removes the given file before the request starts; the download itself writes to
        // filePath.
        if (file.exists()) {
            Log.i(TAG, "delete");
            file.delete();
        }

        http.download(url, filePath, true, false, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                sendProgress(23, fileName, null, 100, notifyId, context);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Only the failure message carries the File; every other stage passes null.
                sendProgress(21, fileName, file, 0, notifyId, context);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Multiplying in long before the cast keeps large sizes from overflowing: total
                // 2,000,000 and current 500,000 give 50,000,000 / 2,000,000 = 25.
                int precent = (int) ((current * 100) / total);
                sendProgress(20, fileName, null, precent, notifyId, context);
                Log.i(TAG, "NotifyId=" + notifyId + " ## down progress = " + precent
                        + "// total = " + total + "// current = " + current);
            }

            @Override
            public void onStart() {
                sendProgress(22, fileName, null, 0, notifyId, context);
            }
        });
    }

    /**
     * The Handler delivers each message on its Looper's thread, not on the thread that called
     * sendMessage.
     */
    private void sendMessage(int what, Object object) {
        Message message = new Message();
        message.what = what;
        message.obj = object;
        handler.sendMessage(message);
    }

    private void sendProgress(int what, String name, File file, int progress, int notifyId, Context context) {
        Progress progressModel = new Progress(name, file, progress, notifyId,
                context);
        sendMessage(what, progressModel);
    }

    public void installApp(String fileName) {
        // Looks for fileName directly in the root of external storage.
        String path = Environment.getExternalStorageDirectory() + File.separator + fileName;
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns null and stores nothing for a null or empty version; a repeated version replaces the
     * earlier notifier in the map.
     */
    public DownloadNotifier addDownload(int notifyId, String version) {
        DownloadNotifier downNotify = null;
        if ((version != null) && (!version.equals(""))) {
            downNotify = new DownloadNotifier(context, notifyId, version);
            if (downNotify != null) {
                downloads.put(version, downNotify);
            }
        }
        return downNotify;
    }

    /**
     * Returns null for a null or empty version, and for a version never added or already removed.
     */
    public DownloadNotifier getDownload(String version) {
        DownloadNotifier downNotify = null;
        if ((version != null) && (!version.equals(""))) {
            downNotify = downloads.get(version);
        }
        return downNotify;
    }

    /**
     * Returns true for any non-null version, even one not in the map, and unlike add and get it
     * accepts the empty string.
     */
    public boolean delDownload(String version) {
        boolean isDel = false;
        if (version != null) {
            downloads.remove(version);
            isDel = true;
        }
        return isDel;
    }

}
