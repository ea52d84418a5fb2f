/*
 * Shows one banner image in a list row and makes it clickable. setData loads the entity's image
 * and installs a BannerClickListener bound to that same entity. The listener calls back into
 * jumpToRoute, which navigates using the image view's context.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    ImageView bannerImage;
    public BannerViewHolder(View itemView) {
        super(itemView);
        bannerImage = (ImageView) itemView.findViewById(R.id.famous_iv_list_banner);
    }

    public void setData(final JumpEntity jumpEntity){
        // A null entity changes nothing, so the image and click listener from an earlier bind stay
        // in place.
        if (jumpEntity !=  null){
            ImageLoaderProvider.getLoader().displayImage(bannerImage,jumpEntity.image);
            bannerImage.setOnClickListener(new BannerClickListener(this, jumpEntity));
        }
    }

    final void jumpToRoute(final JumpEntity jumpEntity, View view) {
        JumpUtil.jump(bannerImage.getContext(),jumpEntity);
    }
}
