/*
 * Shows the product classes as one tab strip that fills this section's single row. Tabs are built
 * from the shared class list on the first bind or after needInvalidate. Choosing a tab stores its
 * index in selectedPosition and passes code 5 with the tab text to the ExchangeActionCallback, and
 * findTabPositon reads that index back.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.ExchangeActionCallback;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeMallClassEntity;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;

// 商品分类
public class ExchangeClassTabAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * True until the tabs are built; needInvalidate sets it again so the next bind rebuilds from
     * the current list instead of keeping the old tabs.
     */
    private boolean needsRebind = true;
    private List<ExchangeMallClassEntity> classes;
    /**
     * Index of the last tab the user chose, 0 before any choice; rebuilding the tabs does not
     * reset it.
     */
    public int selectedPosition = 0;
    private LayoutInflater inflater;

    private ExchangeActionCallback callback;

    public ExchangeClassTabAdapter(Context context, LayoutHelper layoutHelper, List<ExchangeMallClassEntity> classes, ExchangeActionCallback callback) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.classes = classes;

        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.green_bean_recycle_item_good_class, parent, false);
        return new TabViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TabViewHolder) {
            TabViewHolder tabHolder = (TabViewHolder) holder;

            // Rebuilds only when the strip is empty or a rebuild was requested, so ordinary
            // rebinds while scrolling keep the current tabs and selection; a null list leaves the
            // strip as it is.
            if (classes != null && (tabHolder.tabLayout.getTabCount() == 0 || needsRebind)) {
                int count = classes.size();
                tabHolder.tabLayout.removeAllTabs();
                // TabLayout selects the first tab added to an empty strip, so the listener is
                // cleared first to keep that automatic selection from reaching the callback during
                // the rebuild.
                tabHolder.tabLayout.setOnTabSelectedListener(null);
                for (int i = 0; i < count; i++) {
                    tabHolder.tabLayout.addTab(tabHolder.tabLayout.newTab().setText(StringUtils.getNonNUllString(classes.get(i).getClassName())));
                }
                // Fewer than three classes use fixed mode so the tabs share the width, for example
                // 2 classes spread out, while 3 or more scroll.
                if (classes.size() < 3) {
                    tabHolder.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                } else {
                    tabHolder.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
                needsRebind = false;

                tabHolder.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        selectedPosition = tab.getPosition();
                        String title = tab.getText().toString();
                        callback.exchangeOnClick(5, title);

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }

        }
    }


    /**
     * Call after changing the class list: it sets the rebuild flag and requests a rebind of the
     * single row.
     */
    public void needInvalidate() {
        needsRebind = true;
        notifyDataSetChanged();
    }

    public int findTabPositon() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 11;
    }

    class TabViewHolder extends RecyclerView.ViewHolder {

        TabLayout tabLayout;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.tab_green_bean_class);
        }
    }

}
