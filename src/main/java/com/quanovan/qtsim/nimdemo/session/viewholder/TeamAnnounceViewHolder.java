/*
 * Shows a team announcement as a middle item. Its text comes from the message content, or from the
 * "content" entry of the remote extension when the content is empty, with a fixed default text
 * when neither applies. MoonUtil renders emoji and tags, and a tap opens the announcement screen
 * for the message's session.
 */
package com.quanovan.qtsim.nimdemo.session.viewholder;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamCreateAnnounceActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.Map;

public class TeamAnnounceViewHolder extends MsgViewHolderBase {

    TextView contentText;

    public TeamAnnounceViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void inflateContentView() {
        contentText = view.findViewById(R.id.tv_simple_announcement);
    }

    @Override
    protected void bindContentView() {
        String content = "一次兼职，一次成长";

        // For example, empty content with an extension map holding "content" = "hi" shows "hi",
        // while an empty content with a null or empty map keeps the default.
        if (TextUtils.isEmpty(message.getContent())) {
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            if (remoteExtension != null && !remoteExtension.isEmpty()) {
                content = (String) remoteExtension.get("content");
            }
        } else {
            content = message.getContent();
        }

        showText(content);

    }

    private void showText(String text) {
        MoonUtil.identifyFaceExpressionAndATags(context, contentText, text, 0);
        // Link movement is set so that tags produced by MoonUtil respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void onItemClick() {
        // Without a session id there is no team to open, so the tap is ignored.
        if (message == null || TextUtils.isEmpty(message.getSessionId())) {
            return;
        }

        AdvancedTeamCreateAnnounceActivity.start(context, message.getSessionId());
    }

}
