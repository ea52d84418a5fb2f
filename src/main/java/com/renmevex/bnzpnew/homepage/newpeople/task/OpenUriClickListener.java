/*
 * Click listener that captures a Uri, a URL string and a Context when it is built. On each tap it
 * reports the view to ClickTracker, then calls saveImageAndDismiss with those three stored values
 * plus the tapped view.
 */
package com.renmevex.bnzpnew.homepage.newpeople.task;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.renmevex.bnzpnew.homepage.newpeople.task.NewPeopleFollowWechatActivity;
import com.quanovan.tracking.hook.ClickTracker;

final class OpenUriClickListener implements View.OnClickListener {
    private final NewPeopleFollowWechatActivity activity;
    /**
     * The uri, url and context fields are passed through unchanged; this class never reads them
     * itself.
     */
    private final Uri uri;
    private final String url;
    private final Context context;

    OpenUriClickListener(NewPeopleFollowWechatActivity activity, Uri uri, String url, Context context) {
        this.activity = activity;
        this.uri = uri;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.saveImageAndDismiss(uri, url, context, v);
    }
}
