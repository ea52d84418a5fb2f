/*
 * Auto-scrolling image banner. setData builds one ViewPager page per JumpEntity, and with two or
 * more entities also one indicator dot each and a five-second timer. currentPosition is the shared
 * index into jumpEntities and dots. The page listener, the timer task and setData all move it and
 * swap the matching dot backgrounds. Page clicks go through BannerItemClickListener to
 * onItemClicked, which opens the entity's target and, like each page selection, is reported to the
 * optional BannerCallBack.
 */
package com.obdatix.common.component.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdatix.common.R;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {

    private ViewPager viewPager;
    private LinearLayout dotContainer;
    private List<View> dots;
    private List<JumpEntity> jumpEntities;
    /**
     * Index of the highlighted entry, kept between 0 and size-1 by the modulo steps and the reset
     * in setData.
     */
    private int currentPosition = 0;
    private Handler handler = new Handler();
    private BannerAdapter adapter;
    private BannerCallBack bannerCallBack;


    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_item_banner, this, true);
        viewPager = contentView.findViewById(R.id.banner_view_pager);
        dotContainer = contentView.findViewById(R.id.ll_tips_dot);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every scroll callback, including ones caused by autoScrollTask's own
                // setCurrentItem, re-arms the five-second delay.
                stopTimer();
                startTimer();
            }

            @Override
            public void onPageSelected(int position) {
                // dots is null before setData and empty with fewer than two entities, so no dot is
                // touched then.
                if (dots != null && dots.size() != 0) {
                    dots.get(currentPosition).setBackgroundResource(R.drawable.common_banner_dot_normal);
                    // Maps a page position to an entity index, e.g. three entities and position 4
                    // give index 1.
                    currentPosition = position % jumpEntities.size();
                    dots.get(currentPosition).setBackgroundResource(R.drawable.common_banner_dot_selected);
                    if (bannerCallBack != null)
                        bannerCallBack.onBannerShow(currentPosition,jumpEntities.get(currentPosition));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Replaces pages and dots. currentPosition keeps its value from earlier data unless it is past
     * the new list, in which case it goes back to 0, and the dot at that index starts selected.
     */
    public void setData(List<JumpEntity> jumpEntities) {
        stopTimer();
        dotContainer.removeAllViews();

        this.jumpEntities = jumpEntities;
        // A previous index of 3 with a new list of two entities falls back to 0; an empty list
        // also gives 0.
        if (currentPosition >= jumpEntities.size())
            currentPosition = 0;

        if (dots == null) {
            dots = new ArrayList<>();
        } else {
            dots.clear();
        }

        adapter = new BannerAdapter(generalImageViews(this.jumpEntities), viewPager);
        viewPager.setAdapter(adapter);

        if (jumpEntities.size() > 1) {
            int size = ScreenUtil2.dp2px(getContext(), 5);
            // One params object is shared by every dot: 5dp square with 3dp on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(size, size));
            int dotMargin = ScreenUtil2.dp2px(getContext(), 3);
            for (int i = 0; i < jumpEntities.size(); i++) {
                View dot = new View(getContext());
                dots.add(dot);
                if (i == currentPosition) {
                    dot.setBackgroundResource(R.drawable.common_banner_dot_selected);
                } else {
                    dot.setBackgroundResource(R.drawable.common_banner_dot_normal);
                }
                params.leftMargin = dotMargin;
                params.rightMargin = dotMargin;
                dotContainer.addView(dot, params);
            }
        }

        if (jumpEntities.size() > 1)
            startTimer();

    }


    public List<View> generalImageViews(List<JumpEntity> jumpEntities) {
        List<View> views = new ArrayList<>();

        for (JumpEntity jumpEntity : jumpEntities) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.common_item_banner_image, viewPager, false);
            ImageView imageView = view.findViewById(R.id.iv_home_image);
            ImageLoaderProvider.getLoader().displayImage(imageView, jumpEntity.image);
            view.setOnClickListener(new BannerItemClickListener(BannerView.this, jumpEntity, jumpEntities));
            views.add(view);
        }

        return views;
    }

    /**
     * indexOf finds the first equal entity, so with duplicates the reported position is that of
     * the first copy.
     */
    final void onItemClicked(JumpEntity jumpEntity,List data,View view){
        JumpUtil.jump(view.getContext(), jumpEntity);
        if (bannerCallBack != null)
            bannerCallBack.onBannerClicked(data.indexOf(jumpEntity),jumpEntity);
    }

    public Runnable autoScrollTask = () -> {
        // No dots means fewer than two entities, so the task ends without reposting.
        if (dots.size() == 0)
            return;

        dots.get(currentPosition).setBackgroundResource(R.drawable.common_banner_dot_normal);
        // Wraps after the last page, e.g. with three entities index 2 goes to 0.
        currentPosition = (currentPosition+1)%jumpEntities.size();
        dots.get(currentPosition).setBackgroundResource(R.drawable.common_banner_dot_selected);

        viewPager.setCurrentItem(currentPosition);

        // Reposting itself keeps the five-second cycle running.
        startTimer();
    };

    public void startTimer() {
        handler.postDelayed(autoScrollTask, 5000);
    }

    public void stopTimer() {
        handler.removeMessages(0);
    }

    public BannerCallBack getBannerCallBack() {
        return bannerCallBack;
    }

    public void setBannerCallBack(BannerCallBack bannerCallBack) {
        this.bannerCallBack = bannerCallBack;
    }

    public void setDotToRightBottom(int marginBottom){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dotContainer.getLayoutParams();
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Moves the dots from the horizontal centre to the bottom right, 16dp from the right edge
        // and marginBottom dp from the bottom.
        params.setMargins(0, 0, ScreenUtil2.dp2px(getContext(),16), ScreenUtil2.dp2px(getContext(),marginBottom));
        dotContainer.setLayoutParams(params);
    }


    /**
     * position in both methods is an index into the list given to setData.
     */
    public interface BannerCallBack {
        void onBannerShow(int position, JumpEntity t);

        void onBannerClicked(int position, JumpEntity t);
    }
}
