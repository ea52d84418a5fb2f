/*
 * Shows past trial-evaluation entries in a two-column grid. initView sets up the grid and its
 * spacing and asks the presenter for data. onExperienceHistoryResponse then either installs a
 * fresh adapter or shows an empty-state error view, while badNet shows a network error view; the
 * error view's retry repeats the same request.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.ExperienceHistoryAdapter2;
import com.renmevex.bnzpnew.jobs.job.contract.ExperienceHistoryContract;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceHistoryEntity;
import com.renmevex.bnzpnew.jobs.job.presenter.ExperienceHistoryPresenter;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.base.mvp.AbsBackActivity;

@Route(path = "/jobs/experience_history",name = "体验测评往期回顾")
public class ExperienceHistoryActivity extends AbsBackActivity<ExperienceHistoryContract.ExperienceHistoryPresenter> implements ExperienceHistoryContract.ExperienceHistoryView {
    RecyclerView recyclerView;
    ExperienceHistoryAdapter2 historyAdapter;
    private ErrorFragment errorFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.jobs_experience_history_review;
    }

    @Override
    protected void initView() {
        setTitle("往期回顾");
        recyclerView = (RecyclerView) findViewById(R.id.rvHistoryReview);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // Even adapter positions form the left column and odd ones the right. Outer edges get 16dp
        // and inner edges 8dp, so the 8dp + 8dp gap between the columns equals the 16dp side
        // margins.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = ScreenUtil2.dp2px(view.getContext(), 8);
                    outRect.left = ScreenUtil2.dp2px(view.getContext(), 16);
                } else {
                    outRect.right = ScreenUtil2.dp2px(view.getContext(), 16);
                    outRect.left = ScreenUtil2.dp2px(view.getContext(), 8);
                }
            }
        });
        // The presenter field is used right after, so the constructor must run first.
        new ExperienceHistoryPresenter(this);
        presenter.task();

    }

    @Override
    public void onExperienceHistoryResponse(ExperienceHistoryEntity entity) {
        // Null experiences, null resources or an empty list all show the empty state and install
        // no adapter.
        if (entity.experiences == null || entity.experiences.getResources() == null || entity.experiences.getResources().size() <= 0) {
            this.showEmptyState();
            return;
        }
        // Each response gets a new adapter, which replaces any earlier one.
        historyAdapter = new ExperienceHistoryAdapter2(entity.experiences.getResources());
        recyclerView.setAdapter(historyAdapter);
        dismissErrorFragment();
    }

    @Override
    public void badNet() {
        showErrorView(2);
    }

    private void showEmptyState() {
        showErrorView(3);
    }
    /**
     * A single reused error fragment replaces layRoot's content; its retry calls presenter.task
     * again.
     */
    private void showErrorView(int status) {
        if (null == errorFragment){
            errorFragment = new ErrorFragment();
        }
        errorFragment.setStatus(status);
        errorFragment.setTextTip(getString(R.string.clickRefresh));
        errorFragment.setListener(() -> presenter.task());
        getSupportFragmentManager().beginTransaction().replace(R.id.layRoot, errorFragment).commitAllowingStateLoss();
    }

    private void dismissErrorFragment() {
        if (null != errorFragment) {
            if (errorFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
            }
        }
    }
}
