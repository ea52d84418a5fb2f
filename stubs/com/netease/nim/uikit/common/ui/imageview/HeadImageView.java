// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.common.ui.imageview.HeadImageView: a
// user's round avatar. The stand-in IM service knows no profiles, so no avatar is ever loaded and
// the view stays as reset.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

public class HeadImageView extends CircleImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void resetImageView() {
        setImageDrawable(null);
    }

    public void loadBuddyAvatar(String account) {
    }
}
