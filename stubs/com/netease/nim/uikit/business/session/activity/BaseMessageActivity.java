// Stand-in for the NetEase IM UI kit's
// com.netease.nim.uikit.business.session.activity.BaseMessageActivity: the base chat screen. It shows
// the subclass's layout and tool bar, reads the session ("account") and customisation from the
// start intent, and places the subclass's message fragment into its container.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.common.activity.UI;

public abstract class BaseMessageActivity extends UI {
    protected String sessionId;
    protected SessionCustomization customization;
    protected MessageFragment messageFragment;

    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        sessionId = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        messageFragment = fragment();
        if (messageFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(messageFragment.getContainerId(), messageFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The bar under the tool bar; none by default.
     */
    protected void initSubToolbar() {
    }
}
