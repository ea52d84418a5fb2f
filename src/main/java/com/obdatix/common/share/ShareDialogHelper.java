package com.obdatix.common.share;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.obdatix.common.entity.ShareContentClassifys;

/**
 * Opens the share sheet (NormalShareDialogFragment) over the activity.
 */
public class ShareDialogHelper {

    /**
     * Shares a task: the link with the task's mini-program page for WeChat and the platform texts
     * of classifys; the sheet offers no reward rules.
     */
    public static void showTaskShare(Activity context, String iconUrl, String title, String content, String targetUrl,
                                     String miniAppShare, ShareContentClassifys classifys, long taskBaseId) {
        if (!(context instanceof FragmentActivity) || context.isFinishing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("iconUrl", iconUrl);
        args.putString("title", title);
        args.putString("jobContent", content);
        args.putString("targetUrl", targetUrl);
        args.putString("miniAppShare", miniAppShare);
        args.putLong("taskBaseId", taskBaseId);
        if (classifys != null) {
            args.putSerializable("shareContentClassifys", classifys);
        }
        NormalShareDialogFragment.getInstance(args)
                .show(((FragmentActivity) context).getSupportFragmentManager(), "DIALOG");
    }
}
