// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): one share. No share target app is
// installed here, so share() records the share (recordedShares) and reports it to the callback as the
// SDK does when the target app is missing: onStart, then onError with a "not installed" error, on the
// main thread after share() returns.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    private static final List<ShareAction> RECORDED = new ArrayList<ShareAction>();

    private final Activity activity;
    private final List<BaseMediaObject> media = new ArrayList<BaseMediaObject>();
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject object) {
        if (object != null) {
            media.add(object);
        }
        return this;
    }

    public void share() {
        synchronized (RECORDED) {
            RECORDED.add(this);
        }
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                listener.onError(target, new Throwable("share target app not installed: " + target));
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public List<BaseMediaObject> getMedia() {
        return Collections.unmodifiableList(media);
    }

    /** Stand-in: every share() so far, oldest first. */
    public static List<ShareAction> recordedShares() {
        synchronized (RECORDED) {
            return new ArrayList<ShareAction>(RECORDED);
        }
    }

    /** Stand-in: forgets the recorded shares. */
    public static void clearRecordedShares() {
        synchronized (RECORDED) {
            RECORDED.clear();
        }
    }
}
