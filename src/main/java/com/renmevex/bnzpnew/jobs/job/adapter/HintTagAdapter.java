/*
 * Renders each hint entry as a tag view for a flow layout, showing its name and marking hot
 * entries; the nested holder wraps one freshly inflated view and binds it.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.HintDefaultEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class HintTagAdapter extends TagAdapter<HintDefaultEntity> {
    public HintTagAdapter(List<HintDefaultEntity> datas) {
        super(datas);
    }

    /**
     * A new view is inflated on every call with no reuse, and the entry it shows is looked up
     * through getItem(position).
     */
    @Override
    public View getView(FlowLayout parent, int position, HintDefaultEntity s) {
        HintTagViewHolder holder = new HintTagViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.job_item_search_tag, parent, false));
        holder.bindData(getItem(position));
        return holder.itemView;
    }

    class HintTagViewHolder {
        View itemView;
        TextView tagName, hotTag;

        public HintTagViewHolder(View itemView){
            this.itemView = itemView;
            hotTag = (TextView) itemView.findViewById(R.id.tvHot);
            tagName = (TextView) itemView.findViewById(R.id.tvTag);
        }

        public void bindData(HintDefaultEntity hintDefaultEntity){
            tagName.setText(hintDefaultEntity.name);
            // Only a hot value of exactly 1 shows the hot label; any other value, such as 0 or 2,
            // hides it with GONE so it takes no space in the tag.
            if (hintDefaultEntity.hot == 1) hotTag.setVisibility(View.VISIBLE);
            else hotTag.setVisibility(View.GONE);
        }
    }
}
