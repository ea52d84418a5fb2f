/*
 * Binds a list of job entities to rows of two kinds: poster rows that show only a full-width
 * image, and item rows that show title, salary, tags, company data and either an online or an
 * address section. getView picks the kind from the entity, reuses a recycled view through the
 * JobViewHolder kept in its tag, then fills the views. The flag field decides which company block
 * is shown. When the tracker switch is on, every bind also sends an exposure event with the row's
 * rank. Callers set flag, tracker and position entity before the list binds rows.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.obdatix.common.component.CustomCheckBox;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;

public class JobListAdapter extends BaseAdapter {

    /**
     * Rows whose entity has object type 2 use the poster layout and all others use the item
     * layout; getViewTypeCount returns 2 so the list keeps the two kinds in separate recycle
     * pools, which lets getView cast a recycled view's tag without checking its layout.
     */
    private static final int VIEW_TYPE_POSTER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Computed once in the constructor and shared by every poster image, so all posters get the
     * same size.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Item rows read this on each bind: 0 hides the company home label and fills logo and brand
     * name; 1 hides the label/company layout; any other value changes neither.
     */
    private int flag = 0;
    /**
     * When true, every call to getView sends an exposure event, so a row that scrolls back into
     * view is reported again.
     */
    private boolean uploadNewTracker = false;
    private Context context;

    protected List<WorkEntity> entities;
    /**
     * Passed unchanged to the exposure event; it stays null until setPositionIdEntity is called.
     */
    protected TrackPositionIdEntity positionIdEntity;

    public JobListAdapter(Context context, List<WorkEntity> entities) {
        this.context = context;
        this.entities = entities;
        int screenWidth = ScreenUtil2.getScreenWidth(context);
        // The height keeps a 375:90 ratio to the screen width; for a 1080-pixel screen it is 1080
        // * 90 / 375 = 97200 / 375 = 259 after integer division, and multiplying before dividing
        // keeps the precision.
        itemLayoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth * 90 / 375);
    }

    public void setUploadNewTracker(boolean uploadNewTracker) {
        this.uploadNewTracker = uploadNewTracker;
    }

    public void setPositionIdEntity(TrackPositionIdEntity positionIdEntity) {
        this.positionIdEntity = positionIdEntity;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItemViewType and getView are never reached for it.
        return entities != null ? entities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return entities != null ? entities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // getView calls this for each position, so every entity in the list must be non-null.
        return entities.get(position).getObjectType() == 2 ? VIEW_TYPE_POSTER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_POSTER) {
            JobViewHolder holder;
            if (convertView == null) {
                holder = new JobViewHolder();
                // Inflating with a null parent drops the layout root's own params, so the image
                // size is set explicitly from itemLayoutParams just after.
                convertView = LayoutInflater.from(context).inflate(R.layout.jianzhi_poster_item, null);
                holder.companyImage = convertView.findViewById(R.id.jianzhi_poster);
                holder.companyImage.setLayoutParams(itemLayoutParams);
                convertView.setTag(holder);
            } else {
                holder = (JobViewHolder) convertView.getTag();
            }

            // The image is set only when the resource location has a non-empty image string;
            // otherwise the view keeps whatever it showed before.
            if (entities.get(position).getResourceLocation() != null && !TextUtils.isEmpty(entities.get(position).getResourceLocation().image)) {
                holder.companyImage.setImageURI(Uri.parse(entities.get(position).getResourceLocation().image));
            }
            if (uploadNewTracker) {
                // The rank sent is one-based: the row at position 0 reports 1.
                EventStatistics.statisticPartimeJobNewEventActionP(positionIdEntity, position + 1,
                        entities.get(position).getPartJobId(), entities.get(position).getDistance());
            }
        } else {
            JobViewHolder holder;
            if (convertView == null) {
                holder = new JobViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.jianzhi_item, null);

                holder.title = convertView.findViewById(R.id.jianzhi_title);
                holder.couponTag = convertView.findViewById(R.id.company_coupon_tag);
                holder.salary = convertView.findViewById(R.id.sale);
                holder.hotTag = convertView.findViewById(R.id.item_hot_tv);
                holder.titleTime = convertView.findViewById(R.id.title_time);
                holder.distance = convertView.findViewById(R.id.tv_distance);
                holder.address = convertView.findViewById(R.id.address);

                holder.labelCompanyLayout = convertView.findViewById(R.id.label_company_ll);
                holder.companyHomeLabelLayout = convertView.findViewById(R.id.company_home_lable_ll);
                holder.companyImage = convertView.findViewById(R.id.company_image);

                holder.recommendReasonLayout = convertView.findViewById(R.id.recommend_reason_ll);
                holder.companyShortNameLayout = convertView.findViewById(R.id.company_short_name_item);
                holder.companyShortName = convertView.findViewById(R.id.company_short_name);
                holder.recommendReason = convertView.findViewById(R.id.recommend_reason_tv);

                holder.jobPatternText = convertView.findViewById(R.id.tv_job_pattern);

                holder.addressLayout = convertView.findViewById(R.id.layAddress);
                holder.onlineLayout = convertView.findViewById(R.id.layOnLine);
                holder.jiZhaoText = convertView.findViewById(R.id.tvJiZhao);
                holder.clearingText = convertView.findViewById(R.id.tvClearing);
                holder.jobDateText = convertView.findViewById(R.id.tvJobDate);
                holder.contentLayout = convertView.findViewById(R.id.layContent);

                convertView.setTag(holder);
            } else {
                holder = (JobViewHolder) convertView.getTag();
            }

            // A null entity skips all binding, so a recycled view keeps the content of its
            // previous row.
            WorkEntity entity = entities.get(position);

            if (entity != null) {
                // These two views are hidden on each bind; SelectableJobListAdapter reads and
                // changes their visibility after this method returns.
                holder.hotTag.setVisibility(View.GONE);
                holder.companyShortNameLayout.setVisibility(View.GONE);

                // With flag 0 the logo comes from the entity when it has one; otherwise the image
                // is cleared so a recycled row does not keep the logo of another company.
                if (flag == 0) {
                    holder.companyHomeLabelLayout.setVisibility(View.GONE);

                    if (!StringUtils.isEmpty(entity.getCompanyLogo())) {
                        Uri uri = Uri.parse(entity.getCompanyLogo());
                        holder.companyImage.setImageURI(uri);
                    } else {
                        holder.companyImage.setImageURI((Uri) null);
                    }
                    holder.companyShortName.setText(entity.getBrandName());
                } else if (flag == 1) {
                    holder.labelCompanyLayout.setVisibility(View.GONE);
                }

                holder.title.setText(entity.getTitle());
                holder.salary.setText(entity.getSalary());
                // The coupon tag is shown only when the entity has a salary ticket type.
                if (StringUtils.isEmpty(entity.getSalaryTicketType()))
                    holder.couponTag.setVisibility(View.GONE);
                else
                    holder.couponTag.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(entity.getRecommendReason())) {
                    holder.recommendReason.setText(entity.getRecommendReason());
                    holder.recommendReasonLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.recommendReasonLayout.setVisibility(View.GONE);
                }

                // The remaining views depend on the entity's line type and are filled by
                // bindEntity.
                holder.bindEntity(entity);
                if (uploadNewTracker) {
                    EventStatistics.statisticPartimeJobNewEventActionP(positionIdEntity, position + 1, entity.getPartJobId(), entity.getDistance());
                }
            }
        }
        return convertView;
    }

    /**
     * One instance is created per inflated view and stored in its tag. Poster rows fill only
     * companyImage. The image, checkBox and checkBoxHolder fields are not set by this class;
     * SelectableJobListAdapter fills checkBox and checkBoxHolder.
     */
    public class JobViewHolder {
        public TextView title;
        public TextView couponTag;
        public TextView salary;
        public TextView hotTag;
        public TextView titleTime;
        public TextView distance;
        public TextView address;
        public TextView recommendReason;
        public LinearLayout labelCompanyLayout;
        public LinearLayout companyHomeLabelLayout;
        public SimpleDraweeView companyImage;
        public LinearLayout recommendReasonLayout;
        public LinearLayout companyShortNameLayout;
        public TextView companyShortName;
        public TextView jobPatternText;

        public LinearLayout addressLayout;
        public LinearLayout onlineLayout;
        public TextView jiZhaoText, clearingText, jobDateText;
        public View contentLayout;

        public ImageView image;
        public CustomCheckBox checkBox;
        public View checkBoxHolder;

        /**
         * Line type 1 shows the online section with pattern, clearing and cycle labels. Any other
         * line type shows the address section with job date, address and distance. Each branch
         * sets the visibility of every view it touches, because holders are reused across both
         * kinds.
         */
        void bindEntity(WorkEntity entity) {
            if (entity != null) {
                if (entity.jobLineType == 1) {

                    if (entity.getJobPattern() != null) {
                        // The pattern text is shown only when its key is "2"; any other key or a
                        // missing pattern hides it.
                        if ("2".equals(entity.getJobPattern().getKey())) {
                            jiZhaoText.setVisibility(View.VISIBLE);
                            jiZhaoText.setText(entity.getJobPattern().getValue());
                        } else {
                            jiZhaoText.setVisibility(View.GONE);
                        }
                    } else {
                        jiZhaoText.setVisibility(View.GONE);
                    }

                    if (entity.getClearingForm() != null && !TextUtils.isEmpty(entity.getClearingForm().getValue())) {
                        clearingText.setVisibility(View.VISIBLE);
                        clearingText.setText(StringUtils.getNonNUllString(entity.getClearingForm().getValue()));
                    } else {
                        clearingText.setVisibility(View.GONE);
                    }

                    // A cycle key of "1" selects the short-term label and any other key selects
                    // the long-term label; a missing cycle type hides the view.
                    if (entity.cycleType != null) {
                        if ("1".equals(entity.cycleType.getKey())) {
                            jobDateText.setText("短期");
                        } else {
                            jobDateText.setText("长期可做");
                        }

                        jobDateText.setVisibility(View.VISIBLE);
                    } else {
                        jobDateText.setVisibility(View.GONE);
                    }
                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                    // The content area gets a fixed 25dp height here, and the other branch sets it
                    // back to WRAP_CONTENT. Both branches must set it, or a reused view would keep
                    // the height of its previous row.
                    layoutParams.height = ScreenUtil2.dp2px(context, 25);
                    contentLayout.setLayoutParams(layoutParams);
                    onlineLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                    titleTime.setVisibility(View.GONE);
                    jobPatternText.setVisibility(View.GONE);

                } else {
                    if (entity.getJobPattern() != null) {
                        if ("2".equals(entity.getJobPattern().getKey())) {
                            jobPatternText.setVisibility(View.VISIBLE);
                            jobPatternText.setText(entity.getJobPattern().getValue());
                        } else {
                            jobPatternText.setVisibility(View.GONE);
                        }
                    } else {
                        jobPatternText.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(entity.getJobDate())) {
                        titleTime.setText(entity.getJobDate());
                        titleTime.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the date's space in the layout when
                        // there is no date.
                        titleTime.setVisibility(View.INVISIBLE);
                    }

                    // An empty address detail shows a fixed fallback text instead of a blank.
                    address.setText(StringUtils.isEmpty(entity.getAddressDetail()) ? "不限工作地点" : entity.getAddressDetail());
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(entity.getDistance())) {
                        // A distance of "1.2km" is shown as " / 1.2km", so it follows the address
                        // text.
                        builder.append(" / ").append(entity.getDistance());
                        distance.setText(builder);
                        distance.setVisibility(View.VISIBLE);
                    } else {
                        distance.setVisibility(View.GONE);
                    }
                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                    layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                    contentLayout.setLayoutParams(layoutParams);
                    onlineLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    // This sets the same visibility as the date block above, so the date view ends
                    // in the same state either way.
                    titleTime.setVisibility(TextUtils.isEmpty(entity.getJobDate()) ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }
    }
}
