/*
 * ListView adapter for the job list with three row kinds: a full-width poster image, a job card
 * and a plain empty layout. getItemViewType picks the kind from each WorkEntity's object type: 2
 * is a poster, 3 is empty, and anything else is a job card. The constructor works out from the
 * screen size how many rows make one page. The constructor and setmList both top a shorter list up
 * with entries typed emptyData, while setmList strips those entries from a full list. The job card
 * holder switches between an online layout and an address layout in bindData. Each bound poster or
 * real job row is reported to EventStatistics with its 1-based position.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkListAdapter extends BaseAdapter {

    private static final int TYPE_POSTER = 0;
    private static final int TYPE_BETTER = 1;
    private static final int TYPE_EMPTY = 3;
    private Context context;
    private List<WorkEntity> workList;
    /**
     * Width is the full screen width and height is 90/375 of it, a fixed aspect shared by every
     * poster image.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private TrackPositionIdEntity trackPositionId;
    /**
     * Computed once in the constructor; setmList pads or strips the list against it.
     */
    private int pageSize;

    public WorkListAdapter(Context context, List<WorkEntity> mList, TrackPositionIdEntity trackPositionId) {
        this.context = context;
        this.workList = mList;
        this.trackPositionId = trackPositionId;
        int itemWidth = ScreenUtil2.getScreenWidth(context);
        // Integer arithmetic truncates: a 1080 px wide screen gives 1080 * 90 / 375 = 259 px.
        int itemHeight = itemWidth * 90 / 375;
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        int headerHeight = ScreenUtil2.dp2px(context, 136);
        // Example: with a 1920 px screen height, a 408 px header and a 72 px status bar, pageSize
        // = (1920 - 408 - 72) / 259 + 1 = 5 + 1 = 6; the + 1 restores the partial row that the
        // division drops.
        int statusBarHeight = ScreenUtil2.getStatusBarHeight(context);
        // number of rows that fit on one screen
        pageSize = (ScreenUtil2.getScreenHeight(context) - headerHeight - statusBarHeight) / itemHeight + 1;
        // The placeholders are added to the caller's own list. A null list is stored as is,
        // leaving getCount at 0.
        if (mList != null && mList.size() < pageSize) {
            // pad with placeholder rows so the list fills the screen
            mList.addAll(createEmptyList(pageSize - mList.size()));
        }
    }

    /**
     * Only rows bound afterwards report with the new entity; no refresh is triggered here.
     */
    public void setPositionIdEntity(TrackPositionIdEntity trackPositionId) {
        this.trackPositionId = trackPositionId;
    }

    /**
     * A short list is padded in place, so the caller's list grows. A list of at least pageSize
     * entries is replaced by a filtered copy without emptyData rows, and the adapter then no
     * longer shares the caller's list. For example, with pageSize 6, a 4-row list gains 2 + 2 = 4
     * placeholders and shows 8 rows.
     */
    public void setmList(List<WorkEntity> mList) {
        workList = mList;
        if (this.workList.size() < pageSize) {
            this.workList.addAll(createEmptyList(pageSize - mList.size()));
        } else {
            workList = removeEmptyData(this.workList);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the createEmptyList rows, this entry sets object type 3, so getItemViewType routes it
     * to the plain empty layout instead of the job card.
     */
    WorkEntity createEmptyWork() {
        WorkEntity emptyWork = new WorkEntity();
        // object type 3 is shown with the empty layout
        emptyWork.setObjectType(3);
        return emptyWork;
    }

    /**
     * Builds a new list that keeps, in order, every entry whose type is not emptyData; the input
     * list is left unchanged.
     */
    private List<WorkEntity> removeEmptyData(List<WorkEntity> empList) {
        List<WorkEntity> works = new ArrayList<WorkEntity>();
        for (WorkEntity entity : empList) {
            if (!entity.getType().equals("emptyData")) {
                works.add(entity);
            }
        }
        return works;
    }

    /**
     * Returns size + 2 entries typed emptyData, with no object type set, so there are always two
     * more than the shortfall; for example, a shortfall of 1 yields 3 rows. A size of -2 or less
     * gives an empty list.
     */
    private List<WorkEntity> createEmptyList(int size) {
        size = size + 2;
        List<WorkEntity> empList = new ArrayList<>();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                WorkEntity work = new WorkEntity();
                work.setType("emptyData");
                empList.add(work);
            }
        }
        return empList;
    }

    @Override
    public int getCount() {
        return workList != null ? workList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return workList != null ? workList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Poster and empty rows are chosen by object type alone. emptyData padding rows are told apart
     * later in getView, so they take the job card layout unless their object type is 2 or 3.
     */
    @Override
    public int getItemViewType(int position) {
        return workList.get(position).getObjectType() == 2 ? TYPE_POSTER : (workList.get(position).getObjectType() == 3 ? TYPE_EMPTY : TYPE_BETTER);
    }

    /**
     * ListView needs every returned type to be below this count; type 2 is never returned but
     * still counts.
     */
    @Override
    public int getViewTypeCount() {
        // view types range up to TYPE_EMPTY (3)
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // ListView reuses a convertView only for a row of the same view type, so each branch can
        // safely cast its tag to WorkViewHolder or reuse the empty layout as is.
        switch (getItemViewType(position)) {
            case TYPE_POSTER:
                WorkViewHolder vh;
                if (convertView == null) {
                    vh = new WorkViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.jianzhi_poster_item, null);
                    vh.companyImageView = (SimpleDraweeView) convertView.findViewById(R.id.jianzhi_poster);
                    vh.companyImageView.setLayoutParams(itemLayoutParams);
                    convertView.setTag(vh);
                } else {
                    vh = (WorkViewHolder) convertView.getTag();
                }
                // The image is set only when a resource location with a non-empty image string
                // exists; otherwise the image view is not touched.
                if (workList.get(position).getResourceLocation() != null && !TextUtils.isEmpty(workList.get(position).getResourceLocation().image)) {
                    vh.companyImageView.setImageURI(Uri.parse(workList.get(position).getResourceLocation().image));
                }
                WorkEntity entity = workList.get(position);
                // Reported on every bind, so scrolling a row back into view reports it again.
                EventStatistics.statisticPartimeJobNewEventActionP(trackPositionId, position + 1, entity.getPartJobId(), entity.getDistance());
                break;
            case TYPE_BETTER:
                WorkViewHolder jobHolder;
                // The job card holder caches all its views once; bindData later uses the online,
                // address and date views from it.
                if (convertView == null) {
                    jobHolder = new WorkViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.better_jianzhi_item, null);
                    jobHolder.topLayout = (LinearLayout) convertView.findViewById(R.id.top_ll);
                    jobHolder.titleView = (TextView) convertView.findViewById(R.id.jianzhi_title);
                    jobHolder.couponTagView = (TextView) convertView.findViewById(R.id.company_coupon_tag);
                    jobHolder.saleView = (TextView) convertView.findViewById(R.id.sale);
                    jobHolder.hotView = (TextView) convertView.findViewById(R.id.item_hot_tv);
                    jobHolder.timeView = (TextView) convertView.findViewById(R.id.title_time);
                    jobHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
                    jobHolder.addressView = (TextView) convertView.findViewById(R.id.address);
                    jobHolder.labelCompanyLayout = (LinearLayout) convertView.findViewById(R.id.label_company_ll);
                    jobHolder.companyHomeLabelLayout = (LinearLayout) convertView.findViewById(R.id.company_home_lable_ll);
                    jobHolder.companyImageView = (SimpleDraweeView) convertView.findViewById(R.id.company_image);
                    jobHolder.recommendReasonLayout = (LinearLayout) convertView.findViewById(R.id.recommend_reason_ll);

                    jobHolder.companyShortNameLayout = (LinearLayout) convertView.findViewById(R.id.company_short_name_item);
                    jobHolder.companyShortNameView = (TextView) convertView.findViewById(R.id.company_short_name);
                    jobHolder.recommendReasonView = (TextView) convertView.findViewById(R.id.recommend_reason_tv);
                    jobHolder.jobItemLine = convertView.findViewById(R.id.job_item_line);

                    jobHolder.jobPatternView=convertView.findViewById(R.id.tv_job_pattern);
                    jobHolder.addressLayout=convertView.findViewById(R.id.layAddress);
                    jobHolder.onlineLayout=convertView.findViewById(R.id.layOnLine);
                    jobHolder.jiZhaoView=convertView.findViewById(R.id.tvJiZhao);
                    jobHolder.clearingView=convertView.findViewById(R.id.tvClearing);
                    jobHolder.jobDateView=convertView.findViewById(R.id.tvJobDate);
                    jobHolder.contentLayout = convertView.findViewById(R.id.layContent);
                    convertView.setTag(jobHolder);
                } else {
                    jobHolder = (WorkViewHolder) convertView.getTag();
                }
                WorkEntity jobEntity = workList.get(position);
                if (jobEntity != null) {
                    // Padding rows keep the inflated card but hide its top block and divider;
                    // INVISIBLE keeps the card's space, so placeholders still take up room like
                    // real rows.
                    if (jobEntity.getType().equals("emptyData")) {
                        jobHolder.topLayout.setVisibility(View.INVISIBLE);
                        jobHolder.jobItemLine.setVisibility(View.INVISIBLE);
                    } else {
                        jobHolder.topLayout.setVisibility(View.VISIBLE);
                        jobHolder.jobItemLine.setVisibility(View.VISIBLE);
                        // The hot tag, short-name block and home label block are hidden on every
                        // real row; only the text of companyShortNameView is still set.
                        jobHolder.hotView.setVisibility(View.GONE);
                        jobHolder.companyShortNameLayout.setVisibility(View.GONE);
                        jobHolder.companyHomeLabelLayout.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(jobEntity.getCompanyLogo())) {
                            Uri uri = Uri.parse(jobEntity.getCompanyLogo());
                            jobHolder.companyImageView.setImageURI(uri);
                        } else {
                            // Clearing the image with a null Uri stops a recycled row from showing
                            // the previous row's logo.
                            jobHolder.companyImageView.setImageURI((Uri) null);
                        }
                        jobHolder.companyShortNameView.setText(jobEntity.getBrandName());
                        jobHolder.titleView.setText(jobEntity.getTitle());
                        jobHolder.saleView.setText(jobEntity.getSalary());
                        // Only the coupon tag's visibility changes here, based on whether a salary
                        // ticket type is present.
                        if (StringUtils.isEmpty(jobEntity.getSalaryTicketType())) {
                            jobHolder.couponTagView.setVisibility(View.GONE);
                        } else {
                            jobHolder.couponTagView.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(jobEntity.getRecommendReason())) {
                            jobHolder.recommendReasonView.setText(jobEntity.getRecommendReason());
                            jobHolder.recommendReasonLayout.setVisibility(View.VISIBLE);
                        } else {
                            jobHolder.recommendReasonLayout.setVisibility(View.GONE);
                        }
                        // bindData runs after the shared fields and fills the parts that differ
                        // between online and address jobs.
                        jobHolder.bindData(jobEntity);
                        EventStatistics.statisticPartimeJobNewEventActionP(trackPositionId, position + 1, jobEntity.getPartJobId(), jobEntity.getDistance());
                    }
                }
                break;
            default:
                // The empty layout has no holder or data to bind, so a reused view is returned
                // unchanged.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.jobs_item_list_empty, null);
                }
                break;
        }
        return convertView;
    }

    /**
     * Holds views for both poster and job card rows; poster rows fill only companyImageView, and
     * the other fields stay null there.
     */
    class WorkViewHolder {
        LinearLayout topLayout;
        TextView titleView;
        TextView couponTagView;
        TextView saleView;
        TextView timeView;
        TextView addressView;
        TextView distanceView;
        TextView recommendReasonView;
        TextView hotView;
        TextView companyShortNameView;
        LinearLayout labelCompanyLayout;
        LinearLayout companyHomeLabelLayout;
        LinearLayout recommendReasonLayout;
        LinearLayout companyShortNameLayout;
        LinearLayout addressLayout;
        LinearLayout onlineLayout;
        SimpleDraweeView companyImageView;
        View jobItemLine;
        View contentLayout;
        TextView jobPatternView;
        TextView jiZhaoView;
        TextView clearingView;
        TextView jobDateView;

        /**
         * jobLineType 1 selects the online layout and any other value the address layout. Each
         * side sets the visibility of both layouts and of the fields it owns, since one holder may
         * serve either kind over time. A null entity changes nothing.
         */
        void bindData(WorkEntity workEntity) {
            if (workEntity != null) {
                if (workEntity.jobLineType == 1) {
                    // The pattern text shows only when its key is the string 2; any other key, or
                    // no pattern at all, hides it.
                    if (workEntity.getJobPattern() != null && "2".equals(workEntity.getJobPattern().getKey())) {
                        jiZhaoView.setVisibility(View.VISIBLE);
                        jiZhaoView.setText(workEntity.getJobPattern().getValue());
                    } else {
                        jiZhaoView.setVisibility(View.GONE);
                    }

                    if (workEntity.getClearingForm() != null && !TextUtils.isEmpty(workEntity.getClearingForm().getValue())) {
                        clearingView.setVisibility(View.VISIBLE);
                        clearingView.setText(StringUtils.getNonNUllString(workEntity.getClearingForm().getValue()));
                    } else {
                        clearingView.setVisibility(View.GONE);
                    }
                    // A cycle type with key 1 gets the first fixed label and any other key gets
                    // the second; without a cycle type the date view is hidden.
                    if (workEntity.cycleType != null) {
                        if ("1".equals(workEntity.cycleType.getKey())) {
                            jobDateView.setText("短期");
                        } else {
                            jobDateView.setText("长期可做");
                        }
                        jobDateView.setVisibility(View.VISIBLE);
                    } else {
                        jobDateView.setVisibility(View.GONE);
                    }

                    // Online rows pin the content block to 25 dp, while address rows reset it to
                    // WRAP_CONTENT, so a reused holder never keeps the other kind's height.
                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                    layoutParams.height = ScreenUtil2.dp2px(context, 25);
                    contentLayout.setLayoutParams(layoutParams);

                    // The online side hides the address block and the time and pattern views,
                    // which the address side may have shown.
                    onlineLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                    timeView.setVisibility(View.GONE);
                    jobPatternView.setVisibility(View.GONE);
                }else{
                    if (workEntity.getJobPattern() != null && "2".equals(workEntity.getJobPattern().getKey())) {
                        jobPatternView.setVisibility(View.VISIBLE);
                        jobPatternView.setText(workEntity.getJobPattern().getValue());
                    } else {
                        jobPatternView.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(workEntity.getJobDate())) {
                        timeView.setText(workEntity.getJobDate());
                        timeView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the time slot's space when there is no date.
                        timeView.setVisibility(View.INVISIBLE);
                    }
                    // An empty address detail falls back to a fixed placeholder text.
                    addressView.setText(StringUtils.isEmpty(workEntity.getAddressDetail()) ? "不限工作地点" : workEntity.getAddressDetail());
                    StringBuilder distanceContent = new StringBuilder();
                    // Distance is appended after " / ", so 1.2km shows as " / 1.2km"; an empty
                    // distance hides the view.
                    if (!TextUtils.isEmpty(workEntity.getDistance())) {
                        distanceContent.append(" / ").append(workEntity.getDistance());
                        distanceView.setText(distanceContent);
                        distanceView.setVisibility(View.VISIBLE);
                    } else {
                        distanceView.setVisibility(View.GONE);
                    }

                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    contentLayout.setLayoutParams(layoutParams);

                    // The address side hides the online block and shows the address block;
                    // timeView is set again from the job date by the same rule as above.
                    onlineLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    timeView.setVisibility(TextUtils.isEmpty(workEntity.getJobDate()) ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }
    }
}
