package com.renmevex.bnzpnew.jobs.job.ui;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.SearchContract;
import com.renmevex.bnzpnew.jobs.job.entity.HintDefaultEntity;
import com.renmevex.bnzpnew.jobs.job.presenter.SearchPresenter;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.tracking.hook.ClickTracker;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Job search. Before a search it shows the hot words, the history and the recommended entries;
 * a search saves the keyword and shows the results of the tab it was opened from
 * (HOME_PAGE_SEARCH_TAB_KEY: 2 is internships, anything else part-time jobs).
 */
@Route(path = "/jobs/search")
public class JobSearchActivity extends AbsActivity<SearchContract.Presenter> implements SearchContract.View2 {
    public static final String HOME_PAGE_SEARCH_TAB_KEY = "HOME_PAGE_SEARCH_TAB_KEY";
    private static final int TAB_INTERN = 2;

    private EditText searchEdit;
    private View searchPanel;
    private View hotLayout;
    private TagFlowLayout hotFlow;
    private View historyLayout;
    private TagFlowLayout historyFlow;
    private View recommendLayout;
    private LinearLayout recommendList;
    private View resultLayout;

    private int searchTab;
    private String defaultHint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_search;
    }

    @Override
    protected void initView() {
        searchTab = getIntent().getIntExtra(HOME_PAGE_SEARCH_TAB_KEY, 0);
        searchEdit = findViewById(R.id.et_search);
        searchPanel = findViewById(R.id.ll_search_panel);
        hotLayout = findViewById(R.id.ll_search_hot);
        hotFlow = findViewById(R.id.tfl_search_hot);
        historyLayout = findViewById(R.id.ll_search_history);
        historyFlow = findViewById(R.id.tfl_search_history);
        recommendLayout = findViewById(R.id.ll_search_recommend);
        recommendList = findViewById(R.id.ll_search_recommend_list);
        resultLayout = findViewById(R.id.fl_search_result);

        findViewById(R.id.tv_search).setOnClickListener(new JobSearchActivityClickListener1(this));
        findViewById(R.id.iv_search_back).setOnClickListener(new JobSearchActivityClickListener2(this));
        findViewById(R.id.iv_clear_history).setOnClickListener(new JobSearchActivityClickListener3(this));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchClick(v);
                    return true;
                }
                return false;
            }
        });

        new SearchPresenter(this, getIntent().getExtras());
        presenter.task();
    }

    /**
     * Searches the typed text, or the default hint when nothing is typed; with neither, nothing
     * happens.
     */
    final void onSearchClick(View view) {
        String keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            keyword = defaultHint;
        }
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        setSearchText(keyword);
        searchNow(keyword);
    }

    final void onBackClick(View view) {
        finish();
    }

    final void onClearHistoryClick(View view) {
        presenter.clearHistory();
    }

    @Override
    public void setHintHot(ArrayList<HintDefaultEntity> hintList) {
        fillTags(hotLayout, hotFlow, hintList);
    }

    @Override
    public void setHintDefault(String hint) {
        defaultHint = hint;
        if (!TextUtils.isEmpty(hint)) {
            searchEdit.setHint(hint);
        }
    }

    @Override
    public void setSearchText(String text) {
        searchEdit.setText(text);
        searchEdit.setSelection(searchEdit.getText().length());
    }

    @Override
    public void setShowHistory(boolean show) {
        historyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHistoryDataInited(List<HintDefaultEntity> historyMarkList) {
        fillTags(historyLayout, historyFlow, historyMarkList);
    }

    @Override
    public void searchNow(String keyWord) {
        presenter.saveKeyWord(keyWord);
        TextHelper.hideSoftInput(this);
        Fragment fragment;
        if (searchTab == TAB_INTERN) {
            fragment = HomePageInternFragment.newInstance(true, keyWord, -1, -1);
        } else {
            fragment = HomePageJianZhiFragment.newInstance(true, keyWord, 1, -1, -1);
        }
        searchPanel.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_search_result, fragment)
                .commitNowAllowingStateLoss();
        // In search mode the result page loads nothing until it is handed the keyword.
        if (fragment instanceof HomePageInternFragment) {
            ((HomePageInternFragment) fragment).showSearchResult(keyWord);
        } else {
            ((HomePageJianZhiFragment) fragment).showSearchResult(keyWord);
        }
    }

    @Override
    public void showPerfectRecommend(List<JumpEntity> data) {
        recommendList.removeAllViews();
        if (data == null || data.isEmpty()) {
            recommendLayout.setVisibility(View.GONE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final JumpEntity entity : data) {
            TextView item = (TextView) inflater.inflate(R.layout.item_search_recommend, recommendList, false);
            item.setText(entity.title);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    JumpUtil.jump(JobSearchActivity.this, entity);
                }
            });
            recommendList.addView(item);
        }
        recommendLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the words as tags in the flow, a tap searching that word; the section is hidden when
     * there are none.
     */
    private void fillTags(View section, TagFlowLayout flow, final List<HintDefaultEntity> words) {
        if (words == null || words.isEmpty()) {
            section.setVisibility(View.GONE);
            return;
        }
        section.setVisibility(View.VISIBLE);
        flow.setMaxSelectCount(0);
        final LayoutInflater inflater = LayoutInflater.from(this);
        flow.setAdapter(new TagAdapter<HintDefaultEntity>(words) {
            @Override
            public View getView(FlowLayout parent, int position, HintDefaultEntity entity) {
                TextView tag = (TextView) inflater.inflate(R.layout.item_search_tag, parent, false);
                tag.setText(entity.name);
                return tag;
            }
        });
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String word = words.get(position).name;
                if (!TextUtils.isEmpty(word)) {
                    setSearchText(word);
                    searchNow(word);
                }
                return true;
            }
        });
    }
}
