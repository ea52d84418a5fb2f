package com.renmevex.bnzpnew.jobs.job.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.component.FilterView;

public class HaveSkillHeadViewHolder extends RecyclerView.ViewHolder {

    /**
     * Inflates into the parent without attaching, as RecyclerView requires.
     */
    public static HaveSkillHeadViewHolder createHaveSkillHeadViewHolder(Context context, ViewGroup parent){
        return new HaveSkillHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.home_item_have_skill_head,parent,false));
    }

    public HaveSkillHeadViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById( R.id.iv_img );
        filterView = itemView.findViewById( R.id.real_filterView );
        // Shown regardless of the layout's default visibility.
        filterView.setVisibility( View.VISIBLE );
    }

    private ImageView imageView;

    private FilterView filterView;

    /**
     * The image's height, so it is 0 until the item has been measured.
     */
    public int getFilterViewY(){
        return imageView.getMeasuredHeight();
    }

}
