/*
 * Lists one company's part-time jobs or internships in a pull-to-refresh list with load-more
 * paging, fed by a CompanyWorkPresenter. The type argument fixes the mode in onCreate, and the
 * presenter reports each page back through showCompanyWorkResult or showCompanyInternResult, which
 * replace or append rows depending on pageNum. Refresh resets pageNum to 1 and load-more
 * increments it, then loadData requests that page or shows a retry screen when offline. After each
 * non-empty page the total count is stored and a REFRESH_COMPANY_JOB_TOTAL_COUNT broadcast is
 * sent, after which other code can read getTotalJobNum.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.JobListAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.PracticeAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.CompanyWorkContract;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyWorkListEntity;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeEntity;
import com.renmevex.bnzpnew.jobs.job.entity.PracticesMode;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.renmevex.bnzpnew.jobs.job.presenter.CompanyWorkPresenter;
import com.obdatix.common.component.LoadMoreSwipeRefreshLayout;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ScreenUtil2;

import java.util.ArrayList;
import java.util.List;

public class CompanyWorkFragment extends AbsFragment<CompanyWorkContract.CompanyWorkPresenter> implements CompanyWorkContract.CompanyWorkView {

    private View rootView;
    private LoadMoreSwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private List<WorkEntity> partJobs;
    private List<PracticesMode> practices;
    private JobListAdapter workAdapter;
    private PracticeAdapter internAdapter;

    /**
     * 1-based page index; the result handlers read it to tell the first page, which replaces the
     * rows, from later pages, which are appended.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private Context context;
    private long companyId;
    private int accountId;
    /**
     * True only when type is 0; any other type, or missing arguments, leaves it false and selects
     * internship mode.
     */
    private boolean isPartJobMode;
    private View defaultView;
    private ImageView nullDataImage;
    private TextView nullDataText;
    private TextView retryButton;
    /**
     * Last total reported with a non-empty page; 0 until one arrives, and left unchanged by empty
     * pages.
     */
    private int totalJobNum = 0;

    public CompanyWorkFragment() {
    }

    public static CompanyWorkFragment newInstance(int type, long companyId, int accountId) {
        CompanyWorkFragment fragment = new CompanyWorkFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("companyId", companyId);
        // The account id is stored under the key companyaccounId, and onCreate reads it back with
        // the same spelling.
        args.putInt("companyaccounId", accountId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        // Without arguments only a toast is shown; the ids stay 0 and the fragment runs in
        // internship mode.
        if (bundle == null) {
            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.extras_error));
        } else {
            int type = bundle.getInt("type", 0);
            companyId = bundle.getLong("companyId", 0);
            accountId = bundle.getInt("companyaccounId", 0);
            isPartJobMode = type == 0;
        }
        // Constructed after the ids are read, before onCreateView issues the first request through
        // presenter.
        new CompanyWorkPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.job_swip_list_layout, parent, false);
            initViews();
            // Posted to the view's message queue, so the spinner is turned on after this method
            // returns; this first request skips loadData's network check.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
            if (isPartJobMode) {
                presenter.getCompanyWork(companyId, pageNum, pageSize, accountId);
            } else {
                presenter.getCompanyIntern(companyId, accountId, pageNum, pageSize);
            }
        }
        return rootView;
    }

    private void initViews() {
        listView = rootView.findViewById(R.id.base_list);
        // An empty ViewStub header makes getHeaderViewsCount return 1, which onItemClick subtracts
        // from every tapped position.
        ViewStub viewStub = new ViewStub(context);
        listView.addHeaderView(viewStub);
        listView.setDividerHeight(ScreenUtil2.dp2px(context, 1));
        defaultView = rootView.findViewById(R.id.default_view);
        nullDataImage = rootView.findViewById(R.id.null_data_img);
        nullDataText = rootView.findViewById(R.id.nulldata);
        retryButton = rootView.findViewById(R.id.add_button);
        // Only the list for the active mode is created; the other stays null.
        if (isPartJobMode) {
            partJobs = new ArrayList<>();
        } else {
            practices = new ArrayList<>();
        }
        listView.setOnItemClickListener(new CompanyWorkItemClickListener(this));
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh always restarts at page 1, so the result handler replaces rather than
            // appends.
            pageNum = 1;
            loadData();
        });
        swipeRefreshLayout.setOnLoadListener(() -> {
            // Incremented before loading, so pageNum is already the page being requested when its
            // result arrives.
            pageNum++;
            loadData();
        });

    }

    final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the header, so a tap at position 3 maps to index 2.
        int headPosition = position - listView.getHeaderViewsCount();
        if (isPartJobMode) {
            // In job mode a tap on the header (index -1) or past the last job is ignored.
            if (headPosition >= 0 && partJobs.size() > headPosition) {
                RouteNavigator.newInstance("/jobs/workdetail")
                        .withLong("partJobId", partJobs.get(headPosition).getPartJobId()).navigation(context);
            }
        } else {
            if (practices.size() > headPosition) {
                RouteNavigator.newInstance("/jobs/interdetail")
                        .withLong("practiceId", practices.get(headPosition).getPracticeId()).navigation(context);
            }
        }
    }

    private void loadData() {
        // When offline no request is made and the retry screen replaces the list.
        if (!NetworkUtil2.isNetWork(context)) {
            showNetworkError();
            return;
        }
        if (isPartJobMode) {
            presenter.getCompanyWork(companyId, pageNum, pageSize, accountId);
        } else {
            presenter.getCompanyIntern(companyId, accountId, pageNum, pageSize);
        }
    }

    /**
     * Called only after a non-empty page, so a retry that succeeds brings the list back from the
     * default view.
     */
    private void showList() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
    }

    /**
     * Stops the spinner and swaps the list for the no-results picture and text, with the retry
     * button hidden.
     */
    private void showEmpty() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        swipeRefreshLayout.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        nullDataText.setText("无数据");
        nullDataImage.setImageResource(R.drawable.no_search_result);
        defaultView.setVisibility(View.VISIBLE);
    }

    /**
     * Same swap as showEmpty, but with the network message, the no-connection image and a visible
     * retry button.
     */
    private void showNetworkError() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        swipeRefreshLayout.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setText("重新加载");
        retryButton.setOnClickListener(new CompanyWorkClickListener(this));
        nullDataText.setText(getString(R.string.net_work_msg));
        nullDataImage.setImageResource(R.drawable.no_connect_img);
        defaultView.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the current pageNum rather than restarting at page 1.
     */
    final void onRetryClick(View v) {
        loadData();
    }

    public int getTotalJobNum() {
        return totalJobNum;
    }

    @Override
    public void showCompanyWorkResult(CompanyWorkListEntity workListEntity) {
        if (workListEntity == null) {
            showEmpty();
        } else {
            if (CollectionUtil.isEmpty(workListEntity.getResults())) {
                swipeRefreshLayout.setPullLoadEnable(false);
                if (pageNum == 1) {
                    showEmpty();
                } else {
                    ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.no_more_data));
                }
            } else {
                // The first page replaces the list and drops the adapter so a new one is built
                // over the new list; later pages append into the list the existing adapter already
                // holds, so notifyDataSetChanged is enough.
                if (pageNum == 1) {
                    partJobs = workListEntity.getResults();
                    workAdapter = null;
                } else {
                    partJobs.addAll(workListEntity.getResults());
                }

                // Load-more stays on while the total exceeds rows received so far, for example
                // pageSize 10, pageNum 2 and 10 results make 20 rows, so a total of 25 keeps it on
                // and a total of 20 turns it off.
                if (workListEntity.getTotalCount() > pageSize * (pageNum - 1) + workListEntity.getResults().size()) {
                    swipeRefreshLayout.setPullLoadEnable(true);
                } else {
                    swipeRefreshLayout.setPullLoadEnable(false);
                }
                showList();

                if (workAdapter == null) {
                    workAdapter = new JobListAdapter(context, partJobs);
                    workAdapter.setFlag(1);
                    listView.setAdapter(workAdapter);
                } else {
                    workAdapter.notifyDataSetChanged();
                }

                totalJobNum = workListEntity.getTotalCount();
                BroadcastUtil.sendBroad(context, "REFRESH_COMPANY_JOB_TOTAL_COUNT", null);
            }
        }
    }

    @Override
    public void showCompanyInternResult(PracticeEntity practiceEntity) {
        if (practiceEntity == null) {
            swipeRefreshLayout.setPullLoadEnable(false);
            showEmpty();
        } else {
            if (practiceEntity.getResults() == null || practiceEntity.getResults().size() == 0) {
                swipeRefreshLayout.setPullLoadEnable(false);
                if (pageNum == 1) {
                    showEmpty();
                } else {
                    ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.no_more_data));
                }
            } else {
                showList();
                if (internAdapter == null) {
                    internAdapter = new PracticeAdapter(context);
                    internAdapter.setHideLogoFlag(true);
                    listView.setAdapter(internAdapter);
                }
                if (pageNum == 1) {
                    internAdapter.setPracticesModeList(practiceEntity.getResults());
                } else {
                    internAdapter.getPracticesModeList().addAll(practiceEntity.getResults());
                }
                internAdapter.notifyDataSetChanged();
                // Pointing practices at the adapter's list keeps onItemClick indexing the rows
                // that are actually displayed.
                practices = internAdapter.getPracticesModeList();

                if (practiceEntity.getTotalCount() > pageSize * (pageNum - 1) + practiceEntity.getResults().size()) {
                    swipeRefreshLayout.setPullLoadEnable(true);
                } else {
                    swipeRefreshLayout.setPullLoadEnable(false);
                }

                totalJobNum = practiceEntity.getTotalCount();
                BroadcastUtil.sendBroad(context, "REFRESH_COMPANY_JOB_TOTAL_COUNT", null);
            }
        }
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (swipeRefreshLayout.isLoading()) {
            swipeRefreshLayout.setLoading(false);
        }
    }
}
