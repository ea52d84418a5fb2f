/*
 * Shows job categories in an adapter view as icon-and-title cells built from jump entries, and
 * forwards taps to one registered callback. getView binds each cell and attaches a
 * CategoryClickListener that carries the cell position. That listener calls notifyItemClick, which
 * passes the position to the OnItemClickListener set through setClickCallBack. Icons load through
 * Fresco with a controller that reuses the cell's previous one, and all icon views share one
 * layout-params object built in the constructor.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.LayoutParamsUtil;

import java.util.List;

/**
 * @describe 职位分类item
 */

public class JobCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<JumpEntity> jumpEntities;
    private LinearLayout.LayoutParams itemLayoutParams;

    /**
     * Swaps the entry list and redraws; a null list gives zero cells.
     */
    public void setBeanList(List<JumpEntity> jumpEntities) {
        this.jumpEntities = jumpEntities;
        notifyDataSetChanged();
    }

    public JobCategoryAdapter(List<JumpEntity> jumpEntities, Context context) {
        this.jumpEntities = jumpEntities;
        this.context = context;
        // Built once and set on each new icon view, so all icons share the same instance; the cast
        // requires the helper to return LinearLayout params.
        itemLayoutParams = (LinearLayout.LayoutParams) LayoutParamsUtil.getLayoutParams(context, 0, 44, 44);
    }

    @Override
    public int getCount() {
        return jumpEntities == null ? 0 : jumpEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return jumpEntities == null ? null : jumpEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobCategoryViewHolder jobCategoryViewHolder;
        if (convertView == null) {
            jobCategoryViewHolder = new JobCategoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.job_header_category_item, null);
            jobCategoryViewHolder.iconView = convertView.findViewById(R.id.category_img);
            jobCategoryViewHolder.titleView = convertView.findViewById(R.id.category_text);

            // Applied only on first inflation, since recycled views already carry these params.
            jobCategoryViewHolder.iconView.setLayoutParams(itemLayoutParams);

            convertView.setTag(jobCategoryViewHolder);
        } else {
            jobCategoryViewHolder = (JobCategoryViewHolder) convertView.getTag();
        }

        JumpEntity jumpEntity = jumpEntities.get(position);
        if (jumpEntity != null) {
            // A null or empty image leaves the controller from the recycled cell in place.
            if (!TextUtils.isEmpty(jumpEntity.image)) {
                // Passing the old controller lets Fresco reuse it rather than start fresh, and
                // auto-play starts animated images once they load.
                AbstractDraweeController
                        controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(jobCategoryViewHolder.iconView.getController())
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse(jumpEntity.image))
                        .build();

                jobCategoryViewHolder.iconView.setController(controller);
            }

            jobCategoryViewHolder.titleView.setText(jumpEntity.title);

        }
        // A new listener is attached on every bind so the click reports the current position, not
        // the one the recycled view first showed.
        convertView.setOnClickListener(new CategoryClickListener(this, position));

        return convertView;
    }

    /**
     * Does nothing until a callback is set; the clicked view is received, but only the position is
     * passed on.
     */
    final void notifyItemClick(int position, View item) {
        if (clickCallback != null) {
            clickCallback.onItemClick(position);
        }
    }

    public void setClickCallBack(OnItemClickListener clickCallBack) {
        this.clickCallback = clickCallBack;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setClickCallBack is called; a later call replaces the earlier callback.
     */
    private OnItemClickListener clickCallback;

    private class JobCategoryViewHolder {
        private SimpleDraweeView iconView;
        private TextView titleView;

    }
}
