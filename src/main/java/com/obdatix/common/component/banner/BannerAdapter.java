package com.obdatix.common.component.banner;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per banner view, in list order. The views are built by BannerView and reused as they
 * are; the pager they are shown in is the one BannerView owns.
 */
public class BannerAdapter extends PagerAdapter {

    private final List<View> views;
    private final ViewPager viewPager;

    public BannerAdapter(List<View> views, ViewPager viewPager) {
        this.views = views;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
