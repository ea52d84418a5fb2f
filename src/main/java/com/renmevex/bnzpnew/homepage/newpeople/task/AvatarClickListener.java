/*
 * Click listener that holds an ImageView fixed at construction. Each tap is reported to
 * ClickTracker, then showQrCodePreview receives that stored ImageView together with the clicked
 * view, so the preview target can differ from the view that was tapped.
 */
package com.renmevex.bnzpnew.homepage.newpeople.task;

import android.view.View;
import android.widget.ImageView;

import com.renmevex.bnzpnew.homepage.newpeople.task.NewPeopleFollowWechatActivity;
import com.quanovan.tracking.hook.ClickTracker;

final class AvatarClickListener implements View.OnClickListener {
    private final NewPeopleFollowWechatActivity activity;
    private final ImageView imageView;

    AvatarClickListener(NewPeopleFollowWechatActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.showQrCodePreview(imageView, v);
    }
}
