/*
 * Search screen that switches one container between a search-history fragment and a goods-list
 * fragment. Emptying the edit text brings back history. The keyboard search action, or
 * showSearchMode called from outside, saves the query (search action only) and shows the list for
 * it. Both show methods check which fragment the container holds, so a repeated call does not
 * replace a fragment that is already there.
 */
package com.obdatix.grassgroup.activity;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatix.common.util.TextHelper;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.fragment.GrassGroupGoodsListFragment;
import com.obdatix.grassgroup.fragment.GrassGroupSearchHistoryFragment;
import com.obdatix.lib.base.mvp.Presenter;
import com.quanovan.tracking.hook.ClickTracker;

public class GrassGroupSearchGoodsActivity extends GrassGroupShareActivity<Presenter> {

    /**
     * Tags given to the two fragments when they are placed into the center container.
     */
    private static final String GOODS_LIST_TAG = "GOODS_LIST";
    private static final String SEARCH_HISTORY_TAG = "SEARCH_HISTORY";
    private ImageView clearView;
    private TextView cancelView;
    private EditText searchEdit;
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.grassgroup_activity_search;
    }

    @Override
    protected void initView() {
        searchEdit = (EditText) findViewById(R.id.et_tb_search);
        cancelView = (TextView) findViewById(R.id.tv_tb_search_cancel);
        clearView = (ImageView) findViewById(R.id.iv_search_clear);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                finish();
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                searchEdit.setText("");
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only when a non-empty query was searched; other actions and blank
                // input fall through to the default editor handling.
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = searchEdit.getText().toString().trim();
                    // The query is trimmed, so input made only of spaces is neither saved to
                    // history nor searched.
                    if (!TextUtils.isEmpty(content)) {
                        //保存历史记录
                        if (historyFragment != null) {
                            historyFragment.saveSearchHistory(content, GrassGroupSearchGoodsActivity.this);
                        }
                        TextHelper.hideSoftInput(GrassGroupSearchGoodsActivity.this);
                        keyword = content;
                        showGoodsList(content);
                        result = true;
                    }
                }
                return result;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString().trim();
                // This also fires for setText(""), so the clear button brings the history back as
                // well as hiding itself.
                if (TextUtils.isEmpty(content)) {
                    clearView.setVisibility(View.INVISIBLE);
                    showSearchHistory();
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        showSearchHistory();
    }

    private GrassGroupSearchHistoryFragment historyFragment;

    /**
     * The history fragment is created once and reused on each return to it.
     */
    private void showSearchHistory() {
        if (historyFragment == null) {
            historyFragment = new GrassGroupSearchHistoryFragment();
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.grassgroup_activity_search_center);
        // Replaces only when the container is empty or holds the goods list, so typing into an
        // already empty field does not re-commit the history fragment.
        if (fragment == null || fragment instanceof GrassGroupGoodsListFragment) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.grassgroup_activity_search_center, historyFragment, SEARCH_HISTORY_TAG)
                    .commit();
        }
    }

    /**
     * setText triggers the text watcher with non-empty text, so the clear icon appears. The cursor
     * is moved to the end before the list is shown.
     */
    public void showSearchMode(String searchName) {
        searchEdit.setText(searchName);
        searchEdit.setSelection(searchName.length());
        TextHelper.hideSoftInput(this);
        showGoodsList(searchName);
    }

    private GrassGroupGoodsListFragment goodsFragment;

    private void showGoodsList(String content) {
        this.keyword = content;
        // When the list fragment is already in the container, the new keyword goes through
        // search(). Otherwise a list fragment for the new keyword is swapped in.
        if (goodsFragment == null) {
            goodsFragment = GrassGroupGoodsListFragment.newInstance(this.keyword);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.grassgroup_activity_search_center);
        // The instanceof test already excludes null.
        if (fragment != null && fragment instanceof GrassGroupGoodsListFragment) {
            goodsFragment.search(content);
        } else {
            goodsFragment = GrassGroupGoodsListFragment.newInstance(this.keyword);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.grassgroup_activity_search_center, goodsFragment, GOODS_LIST_TAG)
                    .commit();
        }
    }

}
