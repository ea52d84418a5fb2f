// Stand-in for the NetEase IM UI kit's message list adapter (what MsgViewHolderBase.getMsgAdapter()
// returns). With no transfers running, no attachment has progress.
package com.netease.nim.uikit.business.session.module.list;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter {

    /**
     * @return the transferred fraction (0 to 1) of the message's attachment
     */
    public float getProgress(IMMessage message) {
        return 0f;
    }
}
