/*
 * Lays out a list of JumpEntity resources as rows of two cards, where row n shows resources 2n and
 * 2n+1. The row count rounds up, so an odd last resource gets a row of its own with the right card
 * hidden. Each filled card shows an image, title, subtitle and an optional tag. A tap logs through
 * ClickTracker and then jumps through JumpUtil with the held activity. A null resource holder or a
 * null list gives the section no rows at all.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.JumpResource;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

public class InterestingJobAdapter extends DelegateAdapter.Adapter<InterestingJobAdapter.InterestingJobViewHolder> {

    /**
     * Fixed item type 3, distinct from the other section adapters so their holders are not
     * recycled into this layout.
     */
    private final int viewType = 3;
    private LayoutInflater inflater;
    private Activity activity;

    private JumpResource jobEntry ;

    public InterestingJobAdapter(Activity activity, JumpResource jobEntry) {
        this.activity = activity;
        this.jobEntry = jobEntry;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public InterestingJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.jobs_new_peopel_interesting_job_item, parent, false);

        return new InterestingJobViewHolder(view);
    }


    @Override
    public void onBindViewHolder(InterestingJobViewHolder holder, int position) {
        // Maps the row to its pair of list indices: row 0 gives 0 and 1, and row 2 gives 4 and 5.
        int leftIndex = position * 2;
        int rightIndex = position * 2 + 1;


        if(jobEntry !=null && jobEntry.resources != null){


          // Bounds check against the list size. Given the row count below, only the right index
          // can run past the end, and only on the last row of an odd-length list.
          if(jobEntry.resources.size()> leftIndex){
              final JumpEntity leftEntry = jobEntry.resources.get(leftIndex);
              // A null entry inside the range skips image, text, tag and listener binding, yet the
              // card is still made visible afterwards.
              if (leftEntry != null) {
                  ImageLoaderProvider.getLoader().displayRoundCornersImage(holder.leftLogo, leftEntry.image , 4 ,0);
                  holder.leftTitle.setText(leftEntry.title);
                  holder.leftDesc.setText(leftEntry.subTitle);
                  holder.leftCard.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          ClickTracker.onClick(v);
                          JumpUtil.jump(activity, leftEntry);
                      }
                  });
                  // The tag is shown only when tagDesc is non-empty. Otherwise INVISIBLE keeps its
                  // space in the card instead of collapsing it.
                  if(!TextUtils.isEmpty(leftEntry.tagDesc)){
                      holder.leftTag.setText(StringUtils.getNonNUllString(leftEntry.tagDesc));
                      holder.leftTag.setVisibility(View.VISIBLE);
                  }else{
                      holder.leftTag.setVisibility(View.INVISIBLE);
                  }
              }
              holder.leftCard.setVisibility(View.VISIBLE);
          }else{
              // INVISIBLE rather than GONE keeps the empty slot's space in the row.
              holder.leftCard.setVisibility(View.INVISIBLE);
          }


            // Same steps as the left card, for the odd index. On a 5-entry list, row 2 asks for
            // index 5, fails this check and hides the right card.
            if(jobEntry.resources.size() > rightIndex){
                final JumpEntity rightEntry = jobEntry.resources.get(rightIndex);
                if(rightEntry != null){
                    ImageLoaderProvider.getLoader().displayRoundCornersImage(holder.rightLogo, rightEntry.image ,4, 0);
                    holder.rightTitle.setText(rightEntry.title);
                    holder.rightDesc.setText(rightEntry.subTitle);
                    holder.rightCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTracker.onClick(v);
                            JumpUtil.jump(activity, rightEntry);
                        }
                    });
                    if(!TextUtils.isEmpty(rightEntry.tagDesc)){
                        holder.rightTag.setText(StringUtils.getNonNUllString(rightEntry.tagDesc));
                        holder.rightTag.setVisibility(View.VISIBLE);
                    }else{
                        holder.rightTag.setVisibility(View.INVISIBLE);
                    }
                }
                holder.rightCard.setVisibility(View.VISIBLE);
            }else{
                holder.rightCard.setVisibility(View.INVISIBLE);
            }


        }
    }

    @Override
    public int getItemCount() {
        // Ceiling of size / 2. With 5 resources, 5 / 2 + 5 % 2 = 2 + 1 = 3 rows; with 4 resources,
        // 2 rows; with 0, none.
        return jobEntry != null && jobEntry.resources != null ? jobEntry.resources.size() / 2 + jobEntry.resources.size() % 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * Looks up both cards and their image, title, description and tag views once, when the holder
     * is created, so binding only sets content.
     */
    class InterestingJobViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout leftCard;
        private LinearLayout rightCard;
        private ImageView leftLogo;
        private ImageView rightLogo;
        private TextView leftTitle;
        private TextView rightTitle;
        private TextView leftDesc;
        private TextView rightDesc;
        private TextView leftTag;
        private TextView rightTag;

        InterestingJobViewHolder(View itemView) {
            super(itemView);
            leftCard = itemView.findViewById(R.id.ll_first);
            rightCard = itemView.findViewById(R.id.ll_second);
            leftLogo = itemView.findViewById(R.id.ivLogoFirst);
            rightLogo = itemView.findViewById(R.id.ivLogoSecond);
            leftTitle = itemView.findViewById(R.id.tvTitleFirst);
            rightTitle = itemView.findViewById(R.id.tvTitleSecond);
            leftDesc = itemView.findViewById(R.id.tvDescFirst);
            rightDesc = itemView.findViewById(R.id.tvDescSecond);
            leftTag = itemView.findViewById(R.id.tvTagFirst);
            rightTag = itemView.findViewById(R.id.tvTagSecond);
        }
    }
}
