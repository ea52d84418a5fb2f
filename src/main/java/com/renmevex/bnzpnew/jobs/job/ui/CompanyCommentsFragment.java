/*
 * Shows a company's evaluations as a paged list with a rating header above it, and exposes that
 * list as the scrollable view of an enclosing scrollable layout. The company id arrives through
 * fragment arguments. The view is built once and then reused. loadEvaluations fetches one page per
 * call using the shared pageNum and pageSize fields. The list's load-more callback advances
 * pageNum before each further fetch. The response handler then uses pageNum to decide whether to
 * replace or append rows, and whether an empty page means no comments at all or just no more.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.PartJobEvaluationAdapter;
import com.renmevex.bnzpnew.jobs.job.component.FlexibleRatingBar;
import com.renmevex.bnzpnew.jobs.job.component.LoadMoreListView;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyHotAndNewEvalEntity;
import com.renmevex.bnzpnew.jobs.job.entity.EvaluationStar;
import com.renmevex.bnzpnew.jobs.job.entity.PartJobEvaluation;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.view.scrollablelayout.helper.ScrollableContainer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyCommentsFragment extends BaseFragment implements ScrollableContainer {

    /**
     * Read from the "companyId" argument in onCreate; it stays 0 when arguments are absent, and
     * that 0 is still sent in the request.
     */
    private long         companyId;
    private View         contentView;
    private View         headerView;
    private TextView     totalScoreView;
    private FlexibleRatingBar ratingBar;
    /**
     * One-based page to request next; starts at 1 and is only incremented by the load-more
     * callback, so page 1 is the first load and every later value is an appended page.
     */
    private int pageNum = 1;
    private int pageSize;
    private LoadMoreListView listView;
    private PartJobEvaluationAdapter adapter;
    private TextView emptyView;
    private Context context;

    /**
     * Stores the id in the arguments bundle so onCreate can read it back, including when the
     * system recreates the fragment.
     */
    public static CompanyCommentsFragment newInstance(long companyId) {
        CompanyCommentsFragment fragment = new CompanyCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("companyId", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            companyId = getArguments().getLong("companyId", 0L);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is inflated and the first page requested only once; later calls reuse the
        // cached contentView, so loaded rows and paging state survive the fragment's view being
        // recreated.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_company_comments, container, false);
            headerView = inflater.inflate(R.layout.header_company_evalution, container, false);
            initViews();
            loadEvaluations();
        }
        // A cached view may still be attached to the container from an earlier call, and a view
        // can have only one parent, so it is detached before being returned.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    private void initViews() {
        pageSize = 10;
        emptyView = contentView.findViewById(R.id.tv_no_data);

        totalScoreView = headerView.findViewById(R.id.tv_total_score);
        ratingBar = headerView.findViewById(R.id.environment_star);

        listView = contentView.findViewById(R.id.base_list);
        listView.setDivider(null);

        // headerView is inflated before initViews runs, so this branch always adds the rating
        // header as the list's first row, stretched to the list width.
        if (null != headerView) {
            listView.addHeaderView(headerView);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
        }


        adapter = new PartJobEvaluationAdapter(context, true);
        listView.initBottomView();
        listView.setAdapter(adapter);
        // Each load-more request advances the page first so loadEvaluations reads the new number;
        // after the first page, reaching the bottom requests page 2.
        listView.setListViewCallBack(() -> {
            pageNum++;
            loadEvaluations();
        });
    }

    /**
     * Sends companyId, pageNum and pageSize as string values in one request and handles the single
     * response below.
     */
    private void loadEvaluations() {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", String.valueOf(companyId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        HttpClient2.create(JobApplyApiService.class)
                .getCompanyEval(map)
                .compose(new DefaultTransformer<>(getContext()))
                .subscribe(new ToastObserver<BaseResponse<CompanyHotAndNewEvalEntity>>(getContext()) {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseResponse<CompanyHotAndNewEvalEntity> response) {
                        CompanyHotAndNewEvalEntity data = response.getData();
                        // A response with no data shows the server message in the empty view and
                        // hides the rating header.
                        if (data == null) {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.setText(response.getMsg());
                            headerView.setVisibility(View.GONE);
                        } else {
                            // Hot evaluations come first, then the latest ones; either part is
                            // skipped when it is missing or its results are empty.
                            List<PartJobEvaluation> list = new ArrayList<>();
                            if (data.getHotEvaluations() != null && !CollectionUtil.isEmpty(data.getHotEvaluations().getResults())) {
                                list.addAll(data.getHotEvaluations().getResults());
                            }
                            if (data.getLatestEvaluations() != null && !CollectionUtil.isEmpty(data.getLatestEvaluations().getResults())) {
                                list.addAll(data.getLatestEvaluations().getResults());
                            }
                            EvaluationStar evaluationStar = data.getEvaluationStar();
                            if (CollectionUtil.isEmpty(list)) {
                                // On the first page an empty result means the company has no
                                // comments, so the placeholder text replaces the header; on later
                                // pages it only means the end was reached. In both cases further
                                // loading is switched off.
                                if (pageNum == 1) {
                                    emptyView.setText("--没有学生评论--");
                                    emptyView.setVisibility(View.VISIBLE);
                                    headerView.setVisibility(View.GONE);
                                } else {
                                    Toast.makeText(context, getString(R.string.no_more_data), Toast.LENGTH_LONG).show();
                                }

                                if (listView != null) {
                                    listView.setLoadAble(false);
                                }
                            } else {
                                if (pageNum == 1) {
                                    // The total passed with the first page is the hot list's total
                                    // count, or 0 when that part or its results are null; later
                                    // pages are appended without a total.
                                    if (data.getHotEvaluations() == null || data.getHotEvaluations().getResults() == null) {
                                        adapter.setData(list, 0L);
                                    } else {
                                        adapter.setData(list, data.getHotEvaluations().getTotalCount());
                                    }
                                } else {
                                    adapter.addData(list);
                                }
                                if (listView != null) {
                                    listView.loadComplete();
                                }

                                // The star count sets both the number of stars, rounded up, and
                                // the score text: a count of 3.2 shows 4 stars and the text "3.2".
                                if (evaluationStar != null) {
                                    ratingBar.setNumStars((int) Math.ceil(evaluationStar.getStarCount()));
                                    totalScoreView.setText(String.valueOf(evaluationStar.getStarCount()));
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public View getScrollableView() {
        return listView;
    }
}
