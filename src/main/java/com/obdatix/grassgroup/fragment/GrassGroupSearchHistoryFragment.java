/*
 * Shows recent search terms, stored as one comma-joined preference string, and lets the user clear
 * them or pick one. initList splits the stored string into the in-memory list that the adapter
 * shows. saveSearchHistory moves a term to the front, keeps at most five, writes the string back
 * and then copies the result into that same list. Picking a term saves it and, inside the search
 * activity, switches that activity to search mode.
 */
package com.obdatix.grassgroup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.util.SPUtil;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.activity.GrassGroupSearchGoodsActivity;
import com.obdatix.grassgroup.adapter.TbSearchAdapter;
import com.obdatix.lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GrassGroupSearchHistoryFragment extends BaseFragment {
    private LoadMoreRecyclerView recyclerView;
    private TbSearchAdapter adapter;
    private List<String> historyList;
    /**
     * The adapter holds the same list reference, so edits made in place show after
     * notifyDataSetChanged.
     */
    private TbSearchAdapter.SearchClickListener listener = new TbSearchAdapter.SearchClickListener() {
        @Override
        public void onClickClear() {
            historyList.clear();
            // Clears the stored history as well as the in-memory list.
            SPUtil.setStringPopupValue(getContext(), HISTORY_KEY, "");
            recyclerView.notifyDataSetChanged();

        }

        @Override
        public void onClickContent(int position) {
            // Adapter positions run one ahead of list indexes, so position 1 maps to the first
            // term.
            String content = historyList.get(position - 1);
            // Saving again moves the picked term to the front of the history.
            saveSearchHistory(content, getContext());
            if (getActivity() instanceof GrassGroupSearchGoodsActivity) {
                ((GrassGroupSearchGoodsActivity) getActivity()).showSearchMode(content);
            }
        }
    };

    private static final String HISTORY_KEY = "SEARCH_HISTORY";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grassgroup_fragment_goodslist, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_common);
        initList();
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadMore(false);
        historyList = new ArrayList<>();
        String savedHistory = SPUtil.getStringPopupValue(getContext(), HISTORY_KEY,"");
        // Terms are stored each followed by a comma. For example, "a,b," splits into a and b, and
        // empty pieces are skipped.
        String[] split = savedHistory.split(",");
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {
                historyList.add(split[i]);
            }
        }
        if (historyList.size() == 1 && historyList.get(0).equals("")) {
            historyList.clear();
        }
        adapter = new TbSearchAdapter(getContext(), historyList);
        adapter.setListener(listener);
        recyclerView.setAdapter(adapter);
    }

    public void saveSearchHistory(String keyword, Context context) {
        if (!TextUtils.isEmpty(keyword)) {//保存搜索记录
            String history = SPUtil.getStringPopupValue(context, HISTORY_KEY,"");
            // Parses the stored string the same way initList does, skipping empty pieces.
            String[] split = history.split(",");
            List<String> historyList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    historyList.add(split[i]);
                }
            }
            if (historyList.size() > 0) {
                // Removes an earlier copy of the keyword, so it appears only once, at the front.
                for (int i = 0; i < historyList.size(); i++) {
                    if (keyword.equals(historyList.get(i))) {
                        historyList.remove(i);
                        break;
                    }
                }
                historyList.add(0, keyword);
                // Keeps at most five terms by dropping the last, oldest one. For example, five
                // stored terms plus a new one leave the new one and the four most recent.
                if (historyList.size() > 5) {
                    historyList.remove(historyList.size() - 1);
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < historyList.size(); i++) {
                    sb.append(historyList.get(i) + ",");
                }
                SPUtil.setStringPopupValue(context, HISTORY_KEY,sb.toString());
            } else {
                // With no history yet, the term is stored alone with a trailing comma.
                historyList.add(0, keyword);
                SPUtil.setStringPopupValue(context, HISTORY_KEY,keyword + ",");
            }
            // Copies into the shown list in place, so the adapter's reference stays valid.
            this.historyList.clear();
            this.historyList.addAll(historyList);
        }
    }

}
