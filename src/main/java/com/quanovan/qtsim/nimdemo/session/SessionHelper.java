package com.quanovan.qtsim.nimdemo.session;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.quanovan.qtsim.nimdemo.session.extension.OfferAnnouncementAttachment;
import com.quanovan.qtsim.nimdemo.session.viewholder.FileViewHolder;
import com.quanovan.qtsim.nimdemo.session.viewholder.OfferViewHolder;
import com.quanovan.qtsim.nimdemo.session.viewholder.TeamAnnounceViewHolder;

/**
 * Tells the UI kit how the app's own messages show in a chat: files, offer cards, and team
 * announcements as centred notices.
 */
public class SessionHelper {

    public static void init() {
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, FileViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(OfferAnnouncementAttachment.class, OfferViewHolder.class);
        NimUIKit.registerTipMsgViewHolder(TeamAnnounceViewHolder.class);
    }
}
