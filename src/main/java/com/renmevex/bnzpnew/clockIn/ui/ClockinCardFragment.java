/*
 * Renders one clock-in plan as a card. The entity travels in the fragment's argument bundle and is
 * read back when the view is created, where it fills the banner image, titles, streak and
 * participant count. Tapping the card routes to the plan's detail screen with its id.
 */
package com.renmevex.bnzpnew.clockIn.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.obdatix.lib.base.BaseFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;
import com.quanovan.qimageloader.ImageLoaderProvider;

public class ClockinCardFragment extends BaseFragment{
    private ImageView bannerImage;
    private CardView clockinCard;
    private TextView moodKeepTimeText;
    private TextView bannerTitleText;
    private TextView punchNumText;
    private TextView subtitleText;
    private static String argEntityKey = "argEntity";
    private ClockInCardsEntity entity;

    /**
     * Use this factory rather than the constructor. Storing the entity as a Serializable argument
     * lets Android restore it when it recreates the fragment, and bindData2View reads it back
     * under the same key.
     */
    public static ClockinCardFragment newInstance(ClockInCardsEntity entity){
        ClockinCardFragment clockinCardFragment = new ClockinCardFragment();
        Bundle args = new Bundle();
        args.putSerializable(argEntityKey, entity);
        clockinCardFragment.setArguments(args);
        return clockinCardFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,Bundle savedInstanceState) {
        // Every view is looked up before bindData2View, which writes to all of them.
        View v = inflater.inflate(R.layout.clockin_card_fragment, null);
        bannerImage = v.findViewById(R.id.iv_banner);
        moodKeepTimeText = v.findViewById(R.id.tv_mood_keep_time);
        bannerTitleText = v.findViewById(R.id.tv_banner_tittle);
        punchNumText = v.findViewById(R.id.tv_punch_num);
        subtitleText = v.findViewById(R.id.tv_subtitle);
        clockinCard = v.findViewById(R.id.card_my_clockin);
        bindData2View();
        return v;
    }

    public void bindData2View(){
        // Expects the arguments set by newInstance. A null entity leaves the layout's default
        // texts in place and attaches no click handler.
        entity = (ClockInCardsEntity) getArguments().getSerializable(argEntityKey);
        if(entity != null) {
            // The banner is loaded only for a non-empty URL, so a card without one keeps whatever
            // the layout shows.
            if(!TextUtils.isEmpty( entity.getCardPunchVO().getBannerUrl()))
                ImageLoaderProvider.getLoader().displayImage(bannerImage , entity.getCardPunchVO().getBannerUrl());
            moodKeepTimeText.setText("连续打卡" + entity.getKeep() + "天");
            // Each full-width comma in the title becomes a line break, so a two-clause title shows
            // on two lines. The subtitle below gets the same treatment but is set only when
            // non-empty.
            bannerTitleText.setText(entity.getCardPunchVO().getMainTitle().replace("，", "\n"));
            if(!TextUtils.isEmpty(entity.getCardPunchVO().getSubTitle()))
            subtitleText.setText(entity.getCardPunchVO().getSubTitle().replace("，", "\n"));
            punchNumText.setText(entity.getPunchManNum() + "人已参与");
            clockinCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // The detail screen receives the plan id under the key "clockin_id".
                    RouteNavigator.newInstance("/clockin/detail")
                            .withInt("clockin_id", entity.getCardPunchVO().getId())
                            .navigation(getContext());
                }
            });
        }
    }
}
