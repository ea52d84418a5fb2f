/*
 * Shows a company's profile from a serialized CompanySummaryEntity: industry, scale, address,
 * introduction, a horizontal thumbnail gallery and a short list of its part-time jobs, internships
 * or both. newInstance packs the entity and apply source into arguments, and onCreate reads them
 * back. onCreateView inflates once, then initViews finds the widgets before bindCompanyData fills
 * them; that order is required because binding writes straight into the view fields. Binding also
 * sets companyId and listType, which the show-all navigation later sends. In the mixed case the
 * two title tabs swap one shared list view between a job adapter and an internship adapter, and
 * the show-all row follows the active tab's page count.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.JobListAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.PracticeAdapter;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyImage;
import com.renmevex.bnzpnew.jobs.job.entity.CompanySummaryEntity;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyWorkListEntity;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeEntity;
import com.obdatix.common.component.NoScrollListView;
import com.obdatix.common.component.QtsExpandableTextView;
import com.obdatix.common.entity.KVBean;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.view.scrollablelayout.ScrollableHelper;
import com.obdatix.lib.base.BaseFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.mobile.qtsui.image.QtsViewImage;

import java.util.ArrayList;
import java.util.List;

public class CompanySummaryFragment extends BaseFragment implements ScrollableHelper.ScrollableViewProvider {
    private TextView industryText;
    private TextView scaleText;
    private TextView addressText;
    private QtsExpandableTextView introductionText;

    private HorizontalScrollView galleryScroll;
    private LinearLayout galleryLayout;
    /**
     * Starts as an empty list, and binding replaces it with the entity's image list; its order
     * matches the thumbnails' positions, which openImageViewer relies on.
     */
    private List<CompanyImage> companyImages;

    private CompanySummaryEntity summary;
    /**
     * Sent to the job detail route with every part-time job tap; internship taps do not pass it.
     */
    private String applySourceType;
    private LinearLayout galleryItemLayout;

    private Context context;

    private LinearLayout partTimeJobLayout;
    private LinearLayout workTagLayout;
    private TextView jobTitleText;
    private TextView internTitleText;
    private NoScrollListView workList;
    private RelativeLayout showAllLayout;

    private int listType;           //0:兼职 1:实习 2:兼职和实习
    /**
     * Stays 0 when no entity arrived in the arguments; otherwise copied from the summary during
     * binding and sent as companyId by navigateToJobAndIntern.
     */
    private long companyId = 0;

    /**
     * Kept for the life of the fragment so the layout is inflated and bound only once, even when
     * the view is recreated.
     */
    private View rootView;

    public CompanySummaryFragment() {
        companyImages = new ArrayList<>();
    }

    /**
     * Both values are stored with putSerializable; applySourceType is later read back with
     * getString, which still works because the stored object is a String.
     */
    public static CompanySummaryFragment newInstance(CompanySummaryEntity summary, String applySourceType) {
        CompanySummaryFragment fragment = new CompanySummaryFragment();
        Bundle args = new Bundle();
        args.putSerializable("companyInfo", summary);
        args.putSerializable("applySourceType", applySourceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached activity context used for adapters, routing and dp conversion in the rest of this
        // class.
        context = getActivity();
        if (getArguments() != null) {
            summary = (CompanySummaryEntity) getArguments().getSerializable("companyInfo");
            // A missing key or a null applySourceType gives OTHER, since getString returns the
            // default for both.
            applySourceType = getArguments().getString("applySourceType", "OTHER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls hand back the already populated view
        // without re-binding.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_company_summary, parent, false);
            initViews();
            bindCompanyData();
        }
        // A reused root view can still be attached to the container it had last time, and adding a
        // view that already has a parent throws, so it is detached first.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        if (rootView != null) {
            industryText = rootView.findViewById(R.id.tv_industry);
            scaleText = rootView.findViewById(R.id.tv_scale);
            addressText = rootView.findViewById(R.id.tv_address);
            introductionText = rootView.findViewById(R.id.tv_company_instruction);
            galleryScroll = rootView.findViewById(R.id.hsv_company_gallery);
            galleryLayout = rootView.findViewById(R.id.ll_gallery);
            galleryItemLayout = rootView.findViewById(R.id.ll_company_gallery_item);

            partTimeJobLayout = rootView.findViewById(R.id.view_company_parttime_job);
            workTagLayout = rootView.findViewById(R.id.ll_company_all_work_tag);
            jobTitleText = rootView.findViewById(R.id.collection_job_title);
            internTitleText = rootView.findViewById(R.id.collection_intern_title);
            workList = rootView.findViewById(R.id.companyhome_parttime_showlist);
            showAllLayout = rootView.findViewById(R.id.companyhome_showallparttime);

            // Only the show-all row gets its listener here; the list item and tab listeners depend
            // on which data is present, so they are set in bindCompanyData.
            showAllLayout.setOnClickListener(new CompanySummaryClickListener(this));
        }
    }

    /**
     * Opens the company's full job and internship listing; jobType carries listType so the target
     * knows which kind of list was shown. Both values are filled in by bindCompanyData, so they
     * are 0 if binding had no entity.
     */
    final void navigateToJobAndIntern(View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("companyId", companyId);
        bundle.putInt("jobType", listType);
        RouteNavigator.newInstance("/jobs/job_and_intern").withBundle(bundle).navigation(context);
    }

    /**
     * Does nothing when the arguments carried no entity, leaving the layout's defaults in place.
     * Industry, scale and address are set only when non-empty, so a missing value keeps whatever
     * text the layout already shows.
     */
    private void bindCompanyData() {
        if (summary != null) {
            companyId = summary.companyId;
            if (summary.industry != null && !TextUtils.isEmpty(summary.industry.getValue()))
                industryText.setText(summary.industry.getValue());
            if (summary.companyScale != null && !TextUtils.isEmpty(summary.companyScale.getValue())) {
                scaleText.setText(summary.companyScale.getValue());
            }
            if (!TextUtils.isEmpty(summary.address)) {
                addressText.setText(summary.address);
            }
            if (TextUtils.isEmpty(summary.introduction)) {
                // An empty or null introduction shows a fixed placeholder line instead of a blank
                // block.
                introductionText.setText("这个公司太懒，还木有简介   ╮   (╯﹏╰) ╭");
            } else {
                // Newlines are removed, so a multi-line introduction reads as one run of text, for
                // example "Line one\nLine two" becomes "Line oneLine two".
                introductionText.setText(summary.introduction.replaceAll("\n", ""));
            }
            companyImages = summary.companyImage;
            // The gallery header and strip are hidden or shown together; before adding thumbnails
            // the strip is cleared, so it never holds more cells than there are images.
            if (CollectionUtil.isEmpty(companyImages)) {
                galleryItemLayout.setVisibility(View.GONE);
                galleryScroll.setVisibility(View.GONE);
            } else {
                galleryItemLayout.setVisibility(View.VISIBLE);
                galleryScroll.setVisibility(View.VISIBLE);
                galleryLayout.removeAllViews();
                for (int i = 0; i < companyImages.size(); i++) {
                    // Each thumbnail uses the small image URL and carries its index, which
                    // openImageViewer uses to pick the matching full-size image.
                    View view = createGalleryImage(companyImages.get(i).getImageMin(), i);
                    galleryLayout.addView(view);
                }
            }
            // Each of the three following branches that matches sets listType, the adapter and the
            // item listener; they are separate if statements, so a later match overrides an
            // earlier one.
            if (summary.haveNoAnyData()) {

                partTimeJobLayout.setVisibility(View.GONE);
            } else {
                partTimeJobLayout.setVisibility(View.VISIBLE);
                // Part-time only: the tab row is hidden and the list shows the first page of jobs.
                if (summary.onlyPartJob()) {
                    listType = 0;
                    workTagLayout.setVisibility(View.GONE);
                    final CompanyWorkListEntity workListEntity = summary.pagePartJobs;

                    workList.setVisibility(View.VISIBLE);
                    JobListAdapter workAdapter = new JobListAdapter(context, workListEntity.getResults());
                    workAdapter.setFlag(1);
                    workList.setAdapter(workAdapter);
                    // Show all appears only when more than one page exists, for example
                    // totalPageNum 3 shows it and 1 hides it.
                    if (workListEntity.getTotalPageNum() > 1) {
                        showAllLayout.setVisibility(View.VISIBLE);
                    } else {
                        showAllLayout.setVisibility(View.GONE);
                    }
                    // The listener keeps the entity, so a tap resolves the job by its row position
                    // in that page's results.
                    workList.setOnItemClickListener(new CompanySummaryWorkItemDetailListener(this, workListEntity));

                }
                // Internship only: the adapter is attached first and its rows are supplied right
                // after by setPracticesModeList.
                if (summary.onlyIntern()) {
                    listType = 1;
                    workTagLayout.setVisibility(View.GONE);
                    final PracticeEntity practices = summary.pagePractices;

                    workList.setVisibility(View.VISIBLE);
                    PracticeAdapter internAdapter = new PracticeAdapter(context);
                    internAdapter.setHideLogoFlag(true);
                    workList.setAdapter(internAdapter);
                    internAdapter.setPracticesModeList(practices.getResults());
                    if (practices.getTotalPageNum() > 1) {
                        showAllLayout.setVisibility(View.VISIBLE);
                    } else {
                        showAllLayout.setVisibility(View.GONE);
                    }
                    workList.setOnItemClickListener(new CompanySummaryPracticeItemDetailListener(this, practices));
                }
                // Both kinds: the list starts on part-time jobs, while the internship adapter is
                // created here but neither filled nor attached until its tab is chosen.
                if (summary.havePartJobAndIntern()) {
                    listType = 2;
                    workTagLayout.setVisibility(View.VISIBLE);
                    workList.setVisibility(View.VISIBLE);
                    final CompanyWorkListEntity workListEntity = summary.pagePartJobs;
                    final PracticeEntity practices = summary.pagePractices;
                    //兼职
                    final JobListAdapter workAdapter = new JobListAdapter(context, workListEntity.getResults());
                    workAdapter.setFlag(1);
                    workList.setAdapter(workAdapter);
                    // Starting item listener; selecting either tab replaces it with that tab's own
                    // listener.
                    workList.setOnItemClickListener(new CompanySummaryWorkItemOpenListener(this, workListEntity));
                    //实习
                    final PracticeAdapter internAdapter = new PracticeAdapter(context);
                    internAdapter.setHideLogoFlag(true);

                    //tag点击切换
                    jobTitleText.setOnClickListener(new CompanySummaryWorkMoreClickListener(this, workListEntity, workAdapter));
                    internTitleText.setOnClickListener(new CompanySummaryPracticeMoreClickListener(this, practices, internAdapter));
                    // Initial show-all visibility follows the job page count because the part-time
                    // tab is the one shown first.
                    if (workListEntity.getTotalPageNum() > 1) {
                        showAllLayout.setVisibility(View.VISIBLE);
                    } else {
                        showAllLayout.setVisibility(View.GONE);
                    }
                }

            }
            int areaId = summary.areaId;
            KVBean authenticated = summary.authenticated;
            String chargerName = summary.chargerName;
            String industrys = "";
            if (summary.industry != null) {
                industrys += summary.industry.getKey();
                industrys += summary.industry.getValue();
            }
            String position = summary.position;
            int townId = summary.townId;
        }
    }


    /**
     * Looks up the tapped row's job id by position in the page results and opens job detail with
     * applySourceType; position is used directly as an index, so it must fall within that results
     * list.
     */
    final void onPartJobClick(CompanyWorkListEntity workListEntity, AdapterView<?> parent, View view, int position, long id) {
        RouteNavigator.newInstance("/jobs/workdetail")
                .withLong("partJobId", workListEntity.getResults().get(position).getPartJobId())
                .withString("applySourceType", applySourceType).navigation(context);
    }

    /**
     * Internship counterpart of onPartJobClick: keyed by practiceId and without applySourceType.
     */
    final void onInternClick(PracticeEntity practices, AdapterView<?> parent, View view, int position, long id) {
        RouteNavigator.newInstance("/jobs/interdetail")
                .withLong("practiceId", practices.getResults().get(position).getPracticeId()).navigation(context);
    }

    /**
     * Handles taps on the mixed layout's starting job list and navigates exactly as onPartJobClick
     * does.
     */
    final void onMixedPartJobClick(CompanyWorkListEntity workListEntity, AdapterView<?> parent, View view, int position, long id) {
        Bundle jobb = new Bundle();
        RouteNavigator.newInstance("/jobs/workdetail")
                .withLong("partJobId", workListEntity.getResults().get(position).getPartJobId())
                .withString("applySourceType", applySourceType).navigation(context);
    }

    /**
     * Switches the shared list to jobs: the show-all row follows the job page count (hidden when
     * workListEntity is null), the job title takes content_text while the internship title is
     * dimmed to gray9, and the adapter and item listener are replaced together so taps index into
     * the rows being shown.
     */
    final void showPartJobTab(CompanyWorkListEntity workListEntity, JobListAdapter workAdapter, View v) {
        if (workListEntity != null && workListEntity.getTotalPageNum() > 1) {
            showAllLayout.setVisibility(View.VISIBLE);
        } else {
            showAllLayout.setVisibility(View.GONE);
        }
        jobTitleText.setTextColor(getResources().getColor(R.color.content_text));
        internTitleText.setTextColor(getResources().getColor(R.color.gray9));
        workList.setAdapter(workAdapter);
        workList.setOnItemClickListener(new CompanySummaryWorkItemListener(this, workListEntity));


    }

    final void onPartJobTabItemClick(CompanyWorkListEntity workListEntity, AdapterView<?> parent, View view, int position, long id) {
        RouteNavigator.newInstance("/jobs/workdetail")
                .withLong("partJobId", workListEntity.getResults().get(position).getPartJobId())
                .withString("applySourceType", applySourceType).navigation(context);
    }

    /**
     * Mirror of showPartJobTab for internships; the adapter's rows are set from the same results
     * on every switch, which is why the adapter stays empty until this tab is first chosen.
     */
    final void showInternTab(PracticeEntity practices, PracticeAdapter internAdapter, View v) {
        if (practices != null && practices.getTotalPageNum() > 1) {
            showAllLayout.setVisibility(View.VISIBLE);
        } else {
            showAllLayout.setVisibility(View.GONE);
        }
        jobTitleText.setTextColor(getResources().getColor(R.color.gray9));
        internTitleText.setTextColor(getResources().getColor(R.color.content_text));
        workList.setAdapter(internAdapter);
        internAdapter.setPracticesModeList(practices.getResults());
        workList.setOnItemClickListener(new CompanySummaryPracticeItemListener(this, practices));

    }

    final void onInternTabItemClick(PracticeEntity practices, AdapterView<?> parent, View view, int position, long id) {
        RouteNavigator.newInstance("/jobs/interdetail")
                .withLong("practiceId", practices.getResults().get(position).getPracticeId()).navigation(context);
    }


    /**
     * Builds one gallery cell: a centred 150dp square holding a 140dp square image with corners
     * rounded at 8 pixels, leaving 5dp of space on each side, so neighbouring thumbnails sit 10dp
     * apart.
     */
    private View createGalleryImage(String url, final int postion) {
        LinearLayout linearLayout = new LinearLayout(context.getApplicationContext());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil2.dp2px(context, 150), ScreenUtil2.dp2px(context, 150)));
        linearLayout.setGravity(Gravity.CENTER);
        final SimpleDraweeView imageItem = new SimpleDraweeView(context);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(8f);
        imageItem.getHierarchy().setRoundingParams(roundingParams);
        imageItem.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil2.dp2px(context, 140), ScreenUtil2.dp2px(context, 140)));
        imageItem.setImageURI(Uri.parse(url));
        // The listener receives this cell's index and image view, which openImageViewer gets back
        // as its position and imageItem.
        imageItem.setOnClickListener(new CompanySummaryLogoClickListener(this, postion, imageItem));
        linearLayout.addView(imageItem);
        return linearLayout;
    }

    /**
     * Full-size URLs are collected in the same order as the thumbnails, so position selects the
     * tapped image. Saving is turned off in the viewer.
     */
    final void openImageViewer(int position, SimpleDraweeView imageItem, View v) {
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < companyImages.size(); i++) {
            imgs.add(companyImages.get(i).getImageMax());
        }

        // The cast holds because imgs is created as an ArrayList just above; index chooses the
        // starting image and show is given the tapped thumbnail view.
        QtsViewImage.Companion.with(getContext())
                .isShowSave(false)
                .images((ArrayList<String>) imgs)
                .index(position)
                .show(imageItem);
    }


    /**
     * The whole root view is offered as the scrollable view for the enclosing scroll helper.
     */
    @Override
    public View getScrollableView() {
        return rootView;
    }
}
