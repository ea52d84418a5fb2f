package com.quanovan.qtsim.nimdemo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The attachment of an offer card message: the offer as a JSON string (read as OfferBean).
 */
public class OfferAnnouncementAttachment implements MsgAttachment {
    private String announcement;

    public OfferAnnouncementAttachment(String announcement) {
        this.announcement = announcement;
    }

    public String getAnnouncement() {
        return announcement;
    }
}
