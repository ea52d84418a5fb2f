/*
 * Tracks file-attachment downloads started through the message service, keyed by message uuid.
 * download stores the abortable future for that message. The progress observer caches progress
 * only for uuids still tracked and passes it to the single listener. The status observer reports
 * success (status transferred and the file exists on disk) or failure, then drops both the task
 * and its cached progress. cancel removes both entries and aborts the future. The private
 * constructor registers both observers once, so they live as long as the lazily created singleton.
 */
package com.qiyukf.nimlib.attachment;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.AbortableFuture;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.msg.attachment.FileAttachment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件附件下载管理，跟踪下载任务与进度
 */
public final class AttachmentManager {

    /**
     * Created on the first getInstance call, which is also when the two observers get registered.
     */
    private static AttachmentManager instance;

    /**
     * Membership in this map decides whether progress and status events for a uuid are handled at
     * all.
     */
    private Map<String, AbortableFuture<Void>> downloadTasks = new HashMap<>();
    /**
     * Latest progress per uuid, kept only while that download is tracked.
     */
    private Map<String, AttachmentProgress> progressCache = new HashMap<>();

    /**
     * Only one listener is held; setting another replaces it, and null stops all callbacks.
     */
    private DownloadListener listener;

    public static AttachmentManager getInstance() {
        if (instance == null) {
            instance = new AttachmentManager();
        }
        return instance;
    }

    private AttachmentManager() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(progressObserver, true);
    }

    /**
     * @return true 表示文件已经下载
     */
    public static boolean isAttachmentDownloaded(@NonNull IMMessage message) {
        boolean result = false;
        // The cast assumes a FileAttachment; a null or empty path counts as not downloaded.
        String path = ((FileAttachment) message.getAttachment()).getPath();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            result = file.exists();
        }
        return result;
    }

    /**
     * @return true 表示文件已经失效
     */
    public static boolean isAttachmentExpired(@NonNull IMMessage message) {
        long expire = ((FileAttachment) message.getAttachment()).getExpire();
        // A non-positive expire is treated as unset, so the limit becomes message time plus 7 × 24
        // × 60 × 60 × 1000 = 604,800,000 ms.
        if (expire <= 0) {
            // 当前时间减去，消息时间，如果大于 7天， 则过期
            expire = message.getTime() + (1000L * 60 * 60 * 24 * 7);
        }
        long currentTime = System.currentTimeMillis();
        // The comparison is strict, so a message whose time equals expire still counts as valid.
        return currentTime > expire;
    }

    public AttachmentProgress getProgress(IMMessage message) {
        // Null when the message is not being downloaded or no progress event has arrived yet.
        return progressCache.get(message.getUuid());
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(IMMessage message) {
        AbortableFuture<Void> abort = NIMClient.getService(MsgService.class).downloadAttachment(message, false);
        // Calling again for the same uuid replaces the stored future, so cancel can only abort the
        // latest one.
        downloadTasks.put(message.getUuid(), abort);
    }

    public void cancel(IMMessage message) {
        // Entries are removed before aborting, so any events that still arrive for this uuid are
        // ignored.
        AbortableFuture<Void> abort = downloadTasks.remove(message.getUuid());
        progressCache.remove(message.getUuid());
        if (abort != null) {
            abort.abort();
        }
    }

    private Observer<AttachmentProgress> progressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            // Progress for downloads that were never started here, or were already finished or
            // cancelled, is dropped.
            if (downloadTasks.containsKey(progress.getUuid())) {
                progressCache.put(progress.getUuid(), progress);
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        }
    };

    private Observer<IMMessage> messageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // With no listener set, completion events are skipped and the task stays in the map
            // until cancel is called.
            if (downloadTasks.containsKey(message.getUuid()) && listener != null) {
                // A transferred status whose file is not found matches neither branch, so the
                // download stays tracked.
                if (message.getAttachStatus() == AttachStatusEnum.transferred && isAttachmentDownloaded(message)) {
                    listener.onSuccess(message);
                    downloadTasks.remove(message.getUuid());
                    progressCache.remove(message.getUuid());
                } else if (message.getAttachStatus() == AttachStatusEnum.fail) {
                    listener.onFail(message);
                    downloadTasks.remove(message.getUuid());
                    progressCache.remove(message.getUuid());
                }
            }
        }
    };

    public interface DownloadListener {

        void onProgress(AttachmentProgress progress);

        void onFail(IMMessage message);

        void onSuccess(IMMessage message);
    }
}
