// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.api.model.session.SessionCustomization:
// the app's customisation of a chat screen, passed in the start intent; here it carries the
// listener for the offer announcement card.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import java.io.Serializable;

public class SessionCustomization implements Serializable {

    public OfferAnnounceMsgListener offerAnnounceMsgListener;

    public interface OfferAnnounceMsgListener extends Serializable {
        void onRightClick(Context context, long id);

        void onLeftClick(Context context, String phone);

        void onSafeGuideClick(Context context, String url);
    }
}
