/*
 * Shows past hot jobs in a RecyclerView, one poster per row, and reports a tapped job to an
 * OnItemClickListener. onCreateViewHolder sends clicks on both the row and the poster to this
 * adapter. refresh stores the bound entity as the poster's tag. onClick reads that tag back and
 * forwards it only when a listener and an entity are both present.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.HotWorkEntity;
import com.obdatix.common.util.ImageUrlUtil;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class HotworkReviewAdapter extends RecyclerView.Adapter<HotworkReviewAdapter.ReviewViewHolder> implements View.OnClickListener {
    private Context context;
    private List<HotWorkEntity> entities;
    private OnItemClickListener listener;

    public HotworkReviewAdapter(Context context) {
        this.context = context;
    }

    public HotworkReviewAdapter(Context context, List<HotWorkEntity> entities) {
        this.context = context;
        // A null list leaves the field null, which getItemCount reports as zero rows until
        // updateData supplies a list.
        if (entities != null) this.entities = entities;
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no context, no view can be inflated and null is returned instead.
        if (context == null) return null;
        View view = LayoutInflater.from(context).inflate(R.layout.item_review_hotwork, parent, false);
        // The row and the poster share this listener. In the shown code only the poster receives a
        // tag, so a click on the row outside the poster yields no entity and is ignored.
        view.setOnClickListener(this);
        view.findViewById(R.id.sdv_work_review).setOnClickListener(this);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        // The size check skips binding for a position beyond the list, and the holder then keeps
        // whatever it showed before.
        if (entities != null && entities.size() > position) {
            holder.refresh(entities.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public void onClick(View view) {
        // The click is reported to the tracker before any null checks, so it is counted even when
        // no callback follows.
        ClickTracker.onClick(view);
        HotWorkEntity entity = (HotWorkEntity) view.getTag();
        if (listener != null && entity != null){
            listener.onItemClick(entity);
        }
    }

    public void updateData(List<HotWorkEntity> entities) {
        // Null is ignored and the current rows stay; any other list replaces the old one and
        // redraws every row.
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ReviewViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        View rootView;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.sdv_work_review);
            rootView = itemView;
        }

        public void refresh(HotWorkEntity entity) {
            if (image != null && entity != null && entity.getInformationImg() != null
                    && !TextUtils.isEmpty(entity.getInformationImg().getImageMax())) {
                image.setImageURI(ImageUrlUtil.dealImgUrl(entity.getInformationImg().getImageMax()));
                image.setTag(entity);
            } else if (image != null) {
                image.setImageURI((Uri) null);
                image.setTag(null);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HotWorkEntity entity);
    }
}
