/*
 * Builds one pager page per LeadingEntity, showing its image resource, title and content.
 * instantiateItem inflates the page without attaching it, adds it to the container itself and
 * returns the page view as the key, so isViewFromObject is an identity check and destroyItem can
 * cast the key back to a View to remove it.
 */
package com.obdatix.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.R;
import com.obdatix.entity.LeadingEntity;

import java.util.List;

public class LeadingAdapter extends PagerAdapter {

    List<LeadingEntity> entities;

    public LeadingAdapter(List<LeadingEntity> entities) {
        this.entities = entities;
    }

    @Override
    public int getCount() {
        // The page count is read from the list the constructor received, each time it is asked.
        return entities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.app_item_leading, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivLeading);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) view.findViewById(com.obdatix.common.R.id.tvContent);
        LeadingEntity entity = entities.get(position);
        imageView.setImageResource(entity.leadingImg);
        tvTitle.setText(entity.title);
        tvContent.setText(entity.content);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
