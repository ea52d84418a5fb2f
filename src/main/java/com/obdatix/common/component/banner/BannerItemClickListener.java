/*
 * Click handler for one banner page: it reports the click to ClickTracker, then passes the page's
 * entity and the whole entity list to BannerView.onItemClicked.
 */
package com.obdatix.common.component.banner;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

final class BannerItemClickListener implements View.OnClickListener {
    private final BannerView bannerView;
    private final JumpEntity entity;
    private final List entities;

    BannerItemClickListener(BannerView bannerView, JumpEntity entity, List entities) {
        this.bannerView = bannerView;
        this.entity = entity;
        this.entities = entities;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        bannerView.onItemClicked(entity,entities,v);
    }
}
