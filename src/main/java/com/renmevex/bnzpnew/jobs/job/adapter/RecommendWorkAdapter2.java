/*
 * RecyclerView adapter that shows a flat list of RecommendWorkEntity rows, one item_similarity_job
 * layout per entry, with no header or footer; the items list comes from SimpleRecyclerAdapter.
 * Each holder looks up its four text views once, and render fills them with the title, job date,
 * location and salary.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.obdatix.common.adapter.SimpleRecyclerAdapter;
import com.obdatix.lib.validate.StringUtils;

public class RecommendWorkAdapter2 extends SimpleRecyclerAdapter<RecommendWorkAdapter2.RecommendWorkViewHolder, RecommendWorkEntity> {


    @Override
    public RecommendWorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params without being added to it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_similarity_job, parent, false);
        return new RecommendWorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendWorkViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        holder.render(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RecommendWorkViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView timeView;
        private TextView locationView;
        private TextView salaryView;

        public RecommendWorkViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
            locationView = itemView.findViewById(R.id.location);
            salaryView = itemView.findViewById(R.id.value);
        }

        public void render(RecommendWorkEntity recommendWorkEntity){
            titleView.setText(recommendWorkEntity.title);
            timeView.setText(recommendWorkEntity.jobDate);
            // Distance is appended after a slash only when it is non-empty. For example, building
            // A with distance 1.2km gives A/1.2km, while an empty distance shows just the
            // building.
            if(!TextUtils.isEmpty(recommendWorkEntity.distance)) {
                locationView.setText(StringUtils.getNoNullString(recommendWorkEntity.addressBuilding) + "/" + recommendWorkEntity.distance);
            }else{
                locationView.setText(StringUtils.getNoNullString(recommendWorkEntity.addressBuilding));
            }
            salaryView.setText(recommendWorkEntity.salary);
        }
    }
}
