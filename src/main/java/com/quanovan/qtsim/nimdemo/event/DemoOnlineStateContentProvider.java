package com.quanovan.qtsim.nimdemo.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * The online-state text under a chat's title. The app subscribes to no online-state events, so
 * a contact's state is unknown and no text is shown.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getDetailDisplay(String account) {
        return null;
    }
}
