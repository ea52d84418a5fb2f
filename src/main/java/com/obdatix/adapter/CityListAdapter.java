/*
 * Feeds a pinned-header city list: each SortModel becomes a row, grouped by the first character of
 * its sort letters, with a catalog label on the first row of each group. Row 0 is a location row
 * and row 1 a tag cloud of fixed hot cities; both report a chosen name through the
 * HotCityClickListener given to setHotCityClickListener. Scrolling hands the first visible
 * position to the PinnedHeaderListView, and configurePinnedHeader writes the group label into its
 * header view.
 */
package com.obdatix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renmevex.bnzpnew.R;
import com.obdatix.entity.SortModel;
import com.obdatix.view.PinnedHeaderListView;
import com.quanovan.tracking.hook.ClickTracker;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {
    private List<SortModel> sortModels = null;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Fixed names shown as tags in row 1; a tag's index picks the name reported on click.
     */
    private String[] hotCities = {"杭州", "上海", "北京", "深圳", "宁波", "南京", "武汉", "广州"};
    /**
     * Null until setHotCityClickListener is called; each click path checks it before use.
     */
    HotCityClickListener listener;

    public CityListAdapter(Context context, List<SortModel> list) {
        this.context = context;
        sortModels = list;
        inflater = LayoutInflater.from(context);
    }

    public void updateListView(List<SortModel> list) {
        sortModels = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.sortModels.size();
    }

    public Object getItem(int position) {
        return sortModels.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        CityHolder holder;
        final SortModel mContent = sortModels.get(position);
        if (view == null) {
            holder = new CityHolder();
            view = inflater.inflate(R.layout.item, null);
            holder.titleView = (TextView) view.findViewById(com.baoyz.R.id.title);
            holder.catalogView = (TextView) view.findViewById(R.id.catalog);
            holder.locationLayout = (LinearLayout) view.findViewById(R.id.ll_location);
            holder.hotCityLayout = (TagFlowLayout) view.findViewById(R.id.tfl_hot_city);
            holder.locationText = (TextView) view.findViewById(R.id.tv_location_city);
            view.setTag(holder);
        } else {
            holder = (CityHolder) view.getTag();
        }

        // 根据position获取分类的首字母的char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {

            // Example: rows with sort letters "A","B","B" give section 66 for row 2, and
            // getPositionForSection(66) returns 1, so only row 1 shows the B label. The codes "@"
            // and "#" are replaced by string resources instead of being shown as they are.
            holder.catalogView.setVisibility(View.VISIBLE);
            String sort = mContent.getSortLetters();
            if ("@".equals(sort)) {
                holder.catalogView.setText(com.baoyz.R.string.hot_city_tag);
            } else if ("#".equals(sort)) {
                holder.catalogView.setText(com.baoyz.R.string.location_city_tag);
            } else {
                holder.catalogView.setText(sort);
            }
        } else {
            // Hidden rather than left alone because a recycled view may still show the label of
            // the row it held before.
            holder.catalogView.setVisibility(View.GONE);
        }
        // Each of the three branches sets all three visibilities, so a recycled row never keeps
        // the layout of a row of another kind.
        if (position == 0) {
            holder.titleView.setVisibility(View.GONE);
            holder.hotCityLayout.setVisibility(View.GONE);
            holder.locationLayout.setVisibility(View.VISIBLE);
            final String name = sortModels.get(position).getName();
            holder.locationText.setText(name);
            holder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // The location text is only reported when it is a real name: not empty, and
                    // not the loading or load-failed placeholder string.
                    if (!TextUtils.isEmpty(name) && !context.getResources().getString(com.baoyz.R.string.location_in_loading).equals(name)
                            && !context.getResources().getString(com.baoyz.R.string.location_load_failed).equals(name)) {
                        if (listener != null)
                            listener.onHotCityClick(name);
                    }
                }
            });
        } else if (position == 1) {
            holder.titleView.setVisibility(View.GONE);
            holder.hotCityLayout.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
            final TagFlowLayout flowLayout = holder.hotCityLayout;
            // A fresh TagAdapter is built every time row 1 is bound; each tag is inflated from
            // view_hot_city with the flow layout as parent but not attached, leaving attachment to
            // the flow layout.
            holder.hotCityLayout.setAdapter(new TagAdapter<String>(hotCities) {
                @Override
                public View getView(FlowLayout parent, int position, String cityName) {
                    TextView tv = (TextView) inflater.inflate(R.layout.view_hot_city,
                            flowLayout, false);
                    tv.setText(cityName);
                    return tv;
                }
            });
            holder.hotCityLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The length check keeps an out-of-range tag index from reaching the array.
                    if (listener != null && hotCities != null && hotCities.length > position) {
                        listener.onHotCityClick(hotCities[position]);
                    }
                    return false;
                }
            });
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.hotCityLayout.setVisibility(View.GONE);
            holder.locationLayout.setVisibility(View.GONE);
            holder.titleView.setText(sortModels.get(position).getName());
        }
        return view;

    }

    static final class CityHolder {

        TextView titleView;
        TextView catalogView;
        TextView locationText;
        LinearLayout locationLayout;
        TagFlowLayout hotCityLayout;

    }

    /******************
     * PinnedHeaderListView.PinnedHeaderAdapter
     *****************/

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan returning the first row whose uppercased first sort character equals the
        // section, or -1 when none does; getView calls it for every row it binds, so each bind may
        // cost a full pass over the list.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first character as an int, not uppercased, so rows whose sort letters
        // start with a lowercase letter find no match in getPositionForSection and show no catalog
        // label.
        return sortModels.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPinnedHeaderState(int position) {
        int realPosition = position;
        // Returns 0 for a negative position or an empty list; otherwise 2 when the row ends its
        // group and 1 when it does not, the very last row included.
        if (realPosition < 0 || getCount() == 0) {
            return 0;
        }

        if (isLastInSection(realPosition)) {
            return 2;
        } else {
            return 1;
        }
    }

    private boolean isLastInSection(int position) {
        //比较当前字符串第一个字符与下一个字符串第一个字符，不相等返回true
        String current = sortModels.get(position).getSortLetters();
        // The whole sort strings are compared, ignoring case, so "a" followed by "A" counts as one
        // group; the last row has no successor and reports false.
        if (position + 1 < sortModels.size()) {
            String next = sortModels.get(position + 1).getSortLetters();
            if (!current.equalsIgnoreCase(next)) {
                return true;
            } else {
                return false;
            }
        } else {//最后一个list
            return false;
        }
    }

    private String toSectionLetter(String name) {
        // Example: " beijing" gives "B", while "1st" gives "#" because anything outside A to Z is
        // folded into "#".
        String letter = name.trim().substring(0, 1).toUpperCase();
        if (!letter.matches("[A-Z]")) {
            letter = "#";
        }
        return letter;
    }

    @Override
    public void configurePinnedHeader(View headerView, int position, int alpha) {
        // The same "@" and "#" codes as in getView become readable labels, with fixed text used
        // only when no context is held; the header text is left unchanged if the label is empty.
        String sort = sortModels.get(position).getSortLetters();
        if ("@".equals(sort)) {
            if (context != null) {
                sort = context.getResources().getString(com.baoyz.R.string.hot_city_tag);
            } else {
                sort = "当前定位";
            }
        } else if ("#".equals(sort)) {
            if (context != null) {
                sort = context.getResources().getString(com.baoyz.R.string.location_city_tag);
            } else {
                sort = "热门城市";
            }
        }
        if (!TextUtils.isEmpty(sort)) {
            ((TextView) headerView.findViewById(R.id.header)).setText(sort);
        }

    }

    public void setHotCityClickListener(HotCityClickListener listener) {
        this.listener = listener;
    }

    public interface HotCityClickListener {
        void onHotCityClick(String cityName);
    }
}
