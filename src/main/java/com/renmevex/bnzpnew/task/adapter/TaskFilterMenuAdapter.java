package com.renmevex.bnzpnew.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmevex.bnzpnew.task.entity.FilterUrl;
import com.renmevex.bnzpnew.task.entity.TaskMenuEntity;
import com.obdatix.common.component.dropmenu.FilterListeners;
import com.obdatix.common.component.dropmenu.MenuAdapter;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns of the task list's filter menu. Column 0 picks the task type in two levels (a category
 * on the left, its sub-types on the right), column 1 picks the sort order. A choice is written to
 * FilterUrl and then reported to the listener.
 */
public class TaskFilterMenuAdapter implements MenuAdapter {
    private static final int COLOR_NORMAL = 0xff3c3c3c;
    private static final int COLOR_SELECTED = 0xff00c853;
    private static final String ALL_TYPES = "全部类型";
    /**
     * Sort orders offered, with the sortType value sent for each.
     */
    private static final String[] SORT_TITLES = {"默认排序", "最新发布", "报酬最高"};
    private static final int[] SORT_KEYS = {0, 1, 2};

    private final Context context;
    private final String[] titles;
    private final List<TaskMenuEntity> categories = new ArrayList<>();
    private final FilterListeners.OnFilterDoneListener listener;

    public TaskFilterMenuAdapter(Context context, String[] titles, List<TaskMenuEntity> menus, FilterListeners.OnFilterDoneListener listener) {
        this.context = context;
        this.titles = titles;
        this.listener = listener;
        // The first category stands for every type and has no sub-types.
        TaskMenuEntity all = new TaskMenuEntity();
        all.setName(ALL_TYPES);
        categories.add(all);
        if (menus != null) {
            categories.addAll(menus);
        }
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // The type lists can be long, so they leave some of the dimmed content showing.
        return position == 0 ? dp(80) : 0;
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        return position == 0 ? createTypeView() : createSortView();
    }

    private View createTypeView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);

        final ListView leftList = new ListView(context);
        leftList.setBackgroundColor(0xfff5f5f5);
        final ListView rightList = new ListView(context);
        layout.addView(leftList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(rightList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        final TextListAdapter leftAdapter = new TextListAdapter(names(categories));
        final TextListAdapter rightAdapter = new TextListAdapter(new ArrayList<String>());
        leftAdapter.setSelected(0);
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);

        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickTracker.onItemClick(this, parent, view, position, id);
                leftAdapter.setSelected(position);
                TaskMenuEntity category = categories.get(position);
                List<TaskMenuEntity> children = category.getChildren();
                // A category without sub-types is itself the choice.
                if (children == null || children.isEmpty()) {
                    rightAdapter.setItems(new ArrayList<String>());
                    onTypeChosen(category);
                } else {
                    rightAdapter.setItems(names(children));
                }
            }
        });
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickTracker.onItemClick(this, parent, view, position, id);
                rightAdapter.setSelected(position);
                TaskMenuEntity category = categories.get(leftAdapter.getSelected());
                onTypeChosen(category.getChildren().get(position));
            }
        });
        return layout;
    }

    private void onTypeChosen(TaskMenuEntity type) {
        FilterUrl filterUrl = FilterUrl.instance();
        filterUrl.position = 0;
        filterUrl.positionTitle = type.getName();
        filterUrl.doubleListRightKey = type.getTaskClassifyId();
        listener.onFilterDone(0, type.getName(), String.valueOf(type.getTaskClassifyId()));
    }

    private View createSortView() {
        ListView sortList = new ListView(context);
        sortList.setBackgroundColor(Color.WHITE);
        List<String> sortTitles = new ArrayList<>();
        for (String title : SORT_TITLES) {
            sortTitles.add(title);
        }
        final TextListAdapter sortAdapter = new TextListAdapter(sortTitles);
        sortAdapter.setSelected(0);
        sortList.setAdapter(sortAdapter);
        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickTracker.onItemClick(this, parent, view, position, id);
                sortAdapter.setSelected(position);
                FilterUrl filterUrl = FilterUrl.instance();
                filterUrl.position = 1;
                filterUrl.positionTitle = SORT_TITLES[position];
                filterUrl.sortKey = SORT_KEYS[position];
                listener.onFilterDone(1, SORT_TITLES[position], String.valueOf(SORT_KEYS[position]));
            }
        });
        return sortList;
    }

    private static List<String> names(List<TaskMenuEntity> menus) {
        List<String> names = new ArrayList<>();
        for (TaskMenuEntity menu : menus) {
            names.add(menu.getName());
        }
        return names;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * One line of text per item; the selected item is shown in green.
     */
    private class TextListAdapter extends BaseAdapter {
        private List<String> items;
        private int selected = -1;

        TextListAdapter(List<String> items) {
            this.items = items;
        }

        void setItems(List<String> items) {
            this.items = items;
            selected = -1;
            notifyDataSetChanged();
        }

        void setSelected(int selected) {
            this.selected = selected;
            notifyDataSetChanged();
        }

        int getSelected() {
            return selected;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setPadding(dp(16), 0, dp(16), 0);
                textView.setMinHeight(dp(44));
            }
            textView.setText(items.get(position));
            textView.setTextColor(position == selected ? COLOR_SELECTED : COLOR_NORMAL);
            return textView;
        }
    }
}
