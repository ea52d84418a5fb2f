/*
 * Shows banner images in a ViewPager and opens each banner's target when it is tapped.
 * instantiateItem builds a new image view for each page and attaches a click listener that carries
 * the page position. onBannerClick first reports a statistics event, built from statisticsType and
 * the position, and then jumps to that JumpEntity. getItemPosition returns POSITION_NONE, so each
 * list swap in setBannerList rebuilds every page.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.ImageUrlUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.common.entity.QTStatisticsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeBannerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The constructor replaces this list with the caller's list, which may be null; getCount
     * treats null or empty as zero pages.
     */
    private List<JumpEntity> jumps = new ArrayList<>();
    private int statisticsType = 0;

    public HomeBannerAdapter(Context context, List<JumpEntity> jumps){
        this.context = context;
        this.jumps = jumps;
    }

    /**
     * 设置banner数据
     * @param jumps
     */
    public void setBannerList(List<JumpEntity> jumps){
        // Null or empty input is ignored, so the banners already shown stay in place.
        if (jumps == null || jumps.size() <= 0){
            return;
        }
        if (this.jumps != jumps){
            // The old list is emptied in place before it is dropped, so any other holder of that
            // list object sees it cleared. Passing the same list again skips this step, which
            // keeps the new data from being wiped.
            this.jumps.clear();
        }
        this.jumps = jumps;
        notifyDataSetChanged();
    }

    /**
     * 设置统计类型
     * @param statisticsType    图片统计类型
     */
    public void setStatisticsType(int statisticsType){
        this.statisticsType = statisticsType;
    }

    @Override
    public int getCount() {
        return !CollectionUtil.isEmpty(jumps) ? jumps.size() : 0;    // 返回可以滑动的VIEW的个数
    }

    public JumpEntity getItem(int position){
        return jumps.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {// 从当前container中删除指定位置（position）的View;
        if (view != null && object != null)
            view.removeView((View)object);
    }


    @Override
    public Object instantiateItem(ViewGroup view, final int position) {// 做了两件事，第一：将当前视图添加到container中，第二：返回当前View
        // No views are recycled: every call makes a new view, which destroyItem removes later.
        // FIT_XY stretches the image to fill the page, whatever its aspect ratio.
        final SimpleDraweeView img = new SimpleDraweeView(context);
        img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // The empty branch still adds a blank view, so the container always receives the object
        // that isViewFromObject compares against.
        if(CollectionUtil.isEmpty(jumps)){
            view.addView(img);
        }else{
            String url = jumps.get(position).image;
            // An empty url leaves the view blank but still clickable.
            if(!StringUtils.isEmpty(url)){
                img.setImageURI(Uri.parse(ImageUrlUtil.dealImgUrl(url)));
            }
            img.setOnClickListener(new HomeBannerClickListener(this,position));
            view.addView(img);
        }

        return img;
    }

    final void onBannerClick(int position, View view) {
        // The statistic is sent before the jump, so it is recorded even if the jump leaves this
        // screen.
        reportBannerStatistics(position);
        JumpUtil.jump(context, jumps.get(position));
    }

    private void reportBannerStatistics(int position){
        List<QTStatisticsBean> list = new ArrayList<>();
        QTStatisticsBean statisticsBean = new QTStatisticsBean();
        // The one-based position is zero-padded to four digits: position 0 gives "0001", so
        // statisticsType 2 produces the event id "C0260001".
        String positionStr = String.format(Locale.getDefault(), "%04d", position + 1);
        // Types other than 1, 2 and 3, including the default 0, fall back to the "C000" prefix.
        switch (statisticsType){
            case 1:
                statisticsBean.setEventId("C049" + positionStr);
                break;
            case 2:
                statisticsBean.setEventId("C026" + positionStr);
                break;
            case 3:
                statisticsBean.setEventId("C038" + positionStr);
                break;
            default:
                statisticsBean.setEventId("C000" + positionStr);
                break;
        }
        // resourceId comes from the same entity that is jumped to, so the event and the target
        // always refer to the same banner.
        statisticsBean.setResourceId(jumps.get(position).resourceId);
        list.add(statisticsBean);
        StatisticsUtil.simpleListStatisticsAction(context,list);
    }

    @Override
    public int getItemPosition(Object object) {
        // This is how a list swapped in by setBannerList reaches pages that were already created.
        return POSITION_NONE;// 该方法 当我们调用notifyDataSetChanged刷新的时候 会重新加载所有条目
    }
}
