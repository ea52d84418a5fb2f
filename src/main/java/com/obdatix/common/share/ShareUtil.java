package com.obdatix.common.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Opens ShareActivity for a link share.
 */
public class ShareUtil {

    public static void showShare(Activity context, String iconUrl, String title, String content, String targetUrl,
                                 boolean fromSuccessPage) {
        showShare(context, iconUrl, title, content, targetUrl, fromSuccessPage, null, false, null, 0);
    }

    /**
     * @param shareTargets      platforms offered (ShareHelper.PLATFORM_*), all when null
     * @param needClickCallBack the caller listens for the "shareClick" broadcast of the chosen
     *                          platform
     * @param miniAppShare      mini-program page shared to WeChat for a task
     * @param taskBaseId        the task shared, 0 for none
     */
    public static void showShare(Activity context, String iconUrl, String title, String content, String targetUrl,
                                 boolean fromSuccessPage, ArrayList<String> shareTargets, boolean needClickCallBack,
                                 String miniAppShare, long taskBaseId) {
        Bundle args = new Bundle();
        args.putString("iconUrl", iconUrl);
        args.putString("title", title);
        args.putString("jobContent", content);
        args.putString("targetUrl", targetUrl);
        args.putBoolean("fromSuccessPage", fromSuccessPage);
        if (shareTargets != null) {
            args.putStringArrayList("shareTarget", shareTargets);
        }
        args.putBoolean("needClickCallBack", needClickCallBack);
        args.putString("miniAppShare", miniAppShare);
        args.putLong("taskBaseId", taskBaseId);
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }
}
