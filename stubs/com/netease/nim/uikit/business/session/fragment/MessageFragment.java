// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.business.session.fragment.MessageFragment:
// the message list of a chat screen, placed into the container the screen names. The stand-in IM
// service has no messages, so the list is empty; the send mode is kept.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MessageFragment extends Fragment {
    private int containerId;
    private int forbidSendType;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * The type of block on sending that the screen asks for (0 for none).
     */
    public void forbidSendMsg(int type) {
        forbidSendType = type;
    }

    public void refreshMessageList() {
    }
}
