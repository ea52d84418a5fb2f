/*
 * Lists the jobs of one work tag in a recycler. The first entry is drawn as a header row that also
 * shows the tag's background image, the other entries as body rows, and one extra footer row
 * follows the list. Binding fills each job row through JobViewHolder.bindData, which switches the
 * layout between online and offline jobs. It then attaches a WorkTagClickListener that calls back
 * into dispatchItemClick and reports the row to the show listener. setData and setHeadImage do not
 * refresh the view.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.JianzhiTagEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.obdatix.common.component.CustomCheckBox;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

public class WorkTagAdapter extends RecyclerView.Adapter {

    /**
     * View type codes: TYPE_BODY is 1 << 1, which is 2, so the three values 1, 2 and 3 stay
     * distinct.
     */
    private final static int TYPE_HEAD = 1;
    private final static int TYPE_BODY = 1 << 1;
    private final static int TYPE_FOOT = 3;


    /**
     * Rows of the list. It must not be null, since getItemCount and binding call size on it.
     */
    protected List<WorkEntity> workList;
    /**
     * URL of the header background image, kept across setData calls that pass no tag entity.
     */
    private String headImage;
    private OnItemClickListener itemClickListener;
    private OnItemShowListener itemShowListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setOnItemShowListener(OnItemShowListener onItemShowListener) {
        this.itemShowListener = onItemShowListener;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public WorkTagAdapter(List<WorkEntity> list, JianzhiTagEntity tagEntity) {
        setData(list, tagEntity);
    }

    /**
     * Stores the list reference as given. A null tag entity leaves the current head image in place
     * instead of clearing it.
     */
    public void setData(List<WorkEntity> list, JianzhiTagEntity tagEntity) {
        this.workList = list;
        if (tagEntity != null)
            headImage = tagEntity.getImage();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than head or body, in practice the footer type, inflates the footer
        // layout.
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_item_work_tag_head, parent, false);
            return new HeadHolder(view);
        } else if (viewType == TYPE_BODY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_item_work_tag_body, parent, false);
            return new BodyHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_item_work_tag_foot, parent, false);
            return new FootHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position equals the list size, so this guard leaves the footer unbound.
        if (position < workList.size()) {
            WorkEntity workEntity = workList.get(position);
            // Position 0 is always created as a HeadHolder, so the first entry gets the header
            // layout and the tag image.
            if (position == 0) {
                HeadHolder headHolder = (HeadHolder) holder;
                headHolder.bindData(workEntity);
                headHolder.setTagImage(headImage);
            } else
                ((BodyHolder) holder).bindData(workEntity);
            ((JobViewHolder) holder).topLayout.setOnClickListener(new WorkTagClickListener(this, position, workEntity));

            // The show listener is called on every bind, so a row scrolled back into view reports
            // again.
            if (itemShowListener != null)
                itemShowListener.onItemShow(position, workEntity);
        }
    }

    /**
     * Forwards a row click to the registered listener, if any; the clicked view is not passed on.
     */
    final void dispatchItemClick(int position, WorkEntity workEntity, View view) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(position, workEntity);
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the only row, position 0, is a head row, and binding skips it because
        // 0 is not below the size; no footer is produced then. With three entries, positions 0, 1,
        // 2 and 3 give head, body, body and footer.
        if (position == 0)
            return TYPE_HEAD;
        else if (position < workList.size())
            return TYPE_BODY;
        else
            return TYPE_FOOT;
    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the footer row.
        return workList.size() + 1;
    }

    /**
     * Shared by head and body rows: finds every job field once, and bindData fills them from a
     * WorkEntity.
     */
    private static class JobViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView saleText;
        public TextView hotText;
        public TextView timeText;
        public TextView distanceText;
        public SimpleDraweeView companyImage;
        public CustomCheckBox checkBox;
        public LinearLayout companyLabelLayout;
        public LinearLayout companyHomeLabelLayout;
        public LinearLayout recommendReasonLayout;
        public LinearLayout companyShortNameLayout;
        public TextView addressText;
        public TextView companyShortNameText;
        public TextView recommendReasonText;
        public LinearLayout onlineLayout;
        public LinearLayout addressLayout;
        public TextView jobPatternText;
        public View topLayout;
        public View checkView;
        /**
         * Chooses which company parts bindData shows. 0, the default, shows the logo and brand and
         * hides the home labels; 1 hides the company labels.
         */
        public int type;
        TextView clearingText;
        TextView jiZhaoText;
        TextView jobDateText;
        public View contentLayout;
        public TextView couponTagText;

        public JobViewHolder(View itemView) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.top_ll);
            titleText = (TextView) itemView.findViewById(R.id.jianzhi_title);
            couponTagText = itemView.findViewById(R.id.company_coupon_tag);
            saleText = (TextView) itemView.findViewById(R.id.sale);
            hotText = (TextView) itemView.findViewById(R.id.item_hot_tv);
            timeText = (TextView) itemView.findViewById(R.id.title_time);
            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            addressText = (TextView) itemView.findViewById(R.id.address);
            companyLabelLayout = (LinearLayout) itemView.findViewById(R.id.label_company_ll);
            companyHomeLabelLayout = (LinearLayout) itemView.findViewById(R.id.company_home_lable_ll);
            companyImage = (SimpleDraweeView) itemView.findViewById(R.id.company_image);
            recommendReasonLayout = (LinearLayout) itemView.findViewById(R.id.recommend_reason_ll);
            companyShortNameLayout = (LinearLayout) itemView.findViewById(R.id.company_short_name_item);
            companyShortNameText = (TextView) itemView.findViewById(R.id.company_short_name);
            recommendReasonText = (TextView) itemView.findViewById(R.id.recommend_reason_tv);
            jobPatternText = itemView.findViewById(R.id.tv_job_pattern);
            addressLayout = itemView.findViewById(R.id.layAddress);
            onlineLayout = itemView.findViewById(R.id.layOnLine);
            jiZhaoText = itemView.findViewById(R.id.tvJiZhao);
            clearingText = itemView.findViewById(R.id.tvClearing);
            jobDateText = itemView.findViewById(R.id.tvJobDate);

            contentLayout = itemView.findViewById(R.id.layContent);
        }

        public void bindData(WorkEntity partJobEntity) {
            // The hot tag and short-name row are hidden on every bind.
            hotText.setVisibility(View.GONE);
            companyShortNameLayout.setVisibility(View.GONE);
            if (type == 0) {
                companyHomeLabelLayout.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(partJobEntity.getCompanyLogo())) {
                    Uri imageUri = Uri.parse(partJobEntity.getCompanyLogo());
                    companyImage.setImageURI(imageUri);

                } else {
                    // A null URI clears a logo left by a recycled row.
                    companyImage.setImageURI((Uri) null);
                }
                companyShortNameText.setText(partJobEntity.getBrandName());
            } else if (type == 1) {
                companyLabelLayout.setVisibility(View.GONE);
            }
            titleText.setText(partJobEntity.getTitle());
            saleText.setText(partJobEntity.getSalary());
            // The coupon tag shows only for an entry with a salary ticket type.
            if (StringUtils.isEmpty(partJobEntity.getSalaryTicketType())) {
                couponTagText.setVisibility(View.GONE);
            } else {
                couponTagText.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(partJobEntity.getRecommendReason())) {
                recommendReasonText.setText(partJobEntity.getRecommendReason());
                recommendReasonLayout.setVisibility(View.VISIBLE);
            } else {
                recommendReasonLayout.setVisibility(View.GONE);
            }
            bindLineType(partJobEntity);
        }

        /**
         * 线上兼职加载
         *
         * @param partJobEntity 数据
         */
        void bindLineType(WorkEntity partJobEntity) {
            // jobLineType 1 selects the online layout; any other value, including the default,
            // uses the offline one. Both branches set the content height and the online and
            // address visibility, so a holder recycled from the other kind of job is switched
            // back.
            if (partJobEntity.jobLineType == 1) {
                //加载线上兼职
                if (partJobEntity.getJobPattern() != null && "2".equals(partJobEntity.getJobPattern().getKey())) {
                    // Only a job pattern keyed 2 shows its value in the online tag; other keys or
                    // a missing pattern hide it.
                    jiZhaoText.setVisibility(View.VISIBLE);
                    jiZhaoText.setText(partJobEntity.getJobPattern().getValue());
                } else {
                    jiZhaoText.setVisibility(View.GONE);
                }

                //结算方式
                if (partJobEntity.getClearingForm() != null && !TextUtils.isEmpty(partJobEntity.getClearingForm().getValue())) {
                    // The settlement text shows only when the clearing form has a non-empty value.
                    clearingText.setVisibility(View.VISIBLE);
                    clearingText.setText(StringUtils.getNonNUllString(partJobEntity.getClearingForm().getValue()));
                } else {
                    clearingText.setVisibility(View.GONE);
                }

                //招聘周期:CycleType
                if (partJobEntity.cycleType != null) {
                    //1:短期,其余:长期可做
                    if ("1".equals(partJobEntity.cycleType.getKey())) {
                        // Cycle key 1 reads as short term; any other key, including a null key,
                        // reads as long term.
                        jobDateText.setText("短期");
                    } else {
                        jobDateText.setText("长期可做");
                    }
                    jobDateText.setVisibility(View.VISIBLE);
                } else {
                    jobDateText.setVisibility(View.GONE);
                }


                // Online rows fix the content area at 25dp. The offline branch sets it back to
                // wrap content, which a recycled holder needs.
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                layoutParams.height = ScreenUtil2.dp2px(contentLayout.getContext(), 25);
                contentLayout.setLayoutParams(layoutParams);

                //线上兼职显示招聘周期、结算方式
                onlineLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                jobPatternText.setVisibility(View.GONE);
            } else {
                //线下兼职加载，默认
                if (partJobEntity.getJobPattern() != null && "2".equals(partJobEntity.getJobPattern().getKey())) {
                    // Offline rows show the same pattern-2 value, but in the offline pattern text
                    // instead.
                    jobPatternText.setVisibility(View.VISIBLE);
                    jobPatternText.setText(partJobEntity.getJobPattern().getValue());
                } else {
                    jobPatternText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(partJobEntity.getJobDate())) {
                    timeText.setText(partJobEntity.getJobDate());
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    // Unlike GONE, INVISIBLE keeps the date's space, so the row's layout does not
                    // shift.
                    timeText.setVisibility(View.INVISIBLE);
                }


                addressText.setText(StringUtils.isEmpty(partJobEntity.getAddressDetail()) ? "不限工作地点" : partJobEntity.getAddressDetail());
                StringBuilder builder = new StringBuilder();
                // A distance such as 1.2km is shown as " / 1.2km"; without one, the distance view
                // is hidden.
                if (!TextUtils.isEmpty(partJobEntity.getDistance())) {
                    builder.append(" / ").append(partJobEntity.getDistance());
                    distanceText.setText(builder);
                    distanceText.setVisibility(View.VISIBLE);
                } else {
                    distanceText.setVisibility(View.GONE);
                }

                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);

                //线下兼职显示地址和时间
                onlineLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                // Sets the date's visibility again, with the same result as the check above.
                timeText.setVisibility(TextUtils.isEmpty(partJobEntity.getJobDate()) ? View.INVISIBLE : View.VISIBLE);
            }
        }

    }

    /**
     * Body rows use the job layout with no extra views.
     */
    private static class BodyHolder extends JobViewHolder {

        public BodyHolder(View view) {
            super(view);
        }
    }

    /**
     * The footer row binds no data.
     */
    private static class FootHolder extends RecyclerView.ViewHolder {

        public FootHolder(View view) {
            super(view);
        }
    }

    /**
     * Header row: a job row plus the tag background image.
     */
    private static class HeadHolder extends JobViewHolder {
        ImageView tagBackImage;

        public HeadHolder(View view) {
            super(view);
            tagBackImage = (ImageView) view.findViewById(R.id.ivWorkTagBack);
        }

        public void setTagImage(String url) {
            // An empty URL leaves whatever image the view already shows.
            if (!StringUtils.isEmpty(url)) {
                ImageLoaderProvider.getLoader().displayImage(tagBackImage, url);
            }
        }
    }

    private static class BannerHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;

        public BannerHolder(View view) {
            super(view);
            bannerImage = (ImageView) view.findViewById(R.id.ivBanner);
        }
    }

    /**
     * Receives the position and entry of a clicked row through dispatchItemClick.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, WorkEntity workEntity);
    }

    /**
     * Receives the position and entry of each row as it is bound.
     */
    public interface OnItemShowListener {
        void onItemShow(int position, WorkEntity workEntity);
    }
}
