package com.obdatix.common.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatix.common.R;
import com.quanovan.tracking.hook.ClickTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs with a sliding indicator under the selected one.
 * <p>
 * Each tab is a cell holding a TextView with its title ({@link Tab#getView()}) and, once set, a
 * custom view ({@link Tab#setCustomView}) laid over it. In {@link #MODE_FIXED} the tabs share the
 * width equally; in {@link #MODE_SCROLLABLE} each tab takes the width of its title and the row
 * scrolls. {@link #setupWithViewPager} builds one tab per page from the adapter's page titles,
 * rebuilds them when the adapter's data changes, and keeps tab and page selection in step.
 * <p>
 * Styled with the design library's TabLayout attributes: tabIndicatorColor, tabIndicatorHeight,
 * tabTextColor, tabSelectedTextColor, tabMode, tabPaddingStart and tabPaddingEnd.
 */
public class QTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /**
     * Size in pixels of the tabs' titles; applied at the next layout.
     */
    public int tabTextSize;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final SlidingTabStrip tabStrip;
    private Tab selectedTab;
    private int mode;
    private ColorStateList tabTextColors;
    private int tabPaddingStart;
    private int tabPaddingEnd;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerAdapterObserver;
    private TabLayoutOnPageChangeListener pageChangeListener;
    private ViewPagerOnTabSelectedListener currentVpSelectedListener;
    private AdapterChangeListener adapterChangeListener;

    public QTabLayout(Context context) {
        this(context, null);
    }

    public QTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new SlidingTabStrip(context);
        super.addView(tabStrip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        int indicatorColor = 0xff00c853;
        int indicatorHeight = (int) (2 * density);
        int textColor = 0xff666666;
        int selectedTextColor = 0xff333333;
        tabPaddingStart = tabPaddingEnd = (int) (12 * density);
        mode = MODE_FIXED;
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QTabLayout, defStyleAttr, 0);
            indicatorColor = a.getColor(R.styleable.QTabLayout_tabIndicatorColor, indicatorColor);
            indicatorHeight = a.getDimensionPixelSize(R.styleable.QTabLayout_tabIndicatorHeight, indicatorHeight);
            textColor = a.getColor(R.styleable.QTabLayout_tabTextColor, textColor);
            selectedTextColor = a.getColor(R.styleable.QTabLayout_tabSelectedTextColor, selectedTextColor);
            mode = a.getInt(R.styleable.QTabLayout_tabMode, mode);
            tabPaddingStart = a.getDimensionPixelSize(R.styleable.QTabLayout_tabPaddingStart, tabPaddingStart);
            tabPaddingEnd = a.getDimensionPixelSize(R.styleable.QTabLayout_tabPaddingEnd, tabPaddingEnd);
            a.recycle();
        }
        tabTextColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{selectedTextColor, textColor});
        tabStrip.setIndicator(indicatorColor, indicatorHeight);
        applyModeAndGravity();
    }

    // ---------------------------------------------------------------- tabs

    @NonNull
    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.cell = new TabCell(getContext(), tab);
        return tab;
    }

    public void addTab(@NonNull Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(@NonNull Tab tab, boolean setSelected) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = tabs.size();
        tabs.add(tab);
        tabStrip.addView(tab.cell, createCellLayoutParams());
        if (setSelected) {
            selectTab(tab);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    @Nullable
    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void removeAllTabs() {
        tabStrip.removeAllViews();
        for (Tab tab : tabs) {
            tab.position = -1;
            tab.parent = null;
        }
        tabs.clear();
        selectedTab = null;
    }

    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    public void setTabMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            applyModeAndGravity();
        }
    }

    public int getTabMode() {
        return mode;
    }

    private void applyModeAndGravity() {
        setFillViewport(mode == MODE_FIXED);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setLayoutParams(createCellLayoutParams());
        }
        tabStrip.requestLayout();
    }

    private LinearLayout.LayoutParams createCellLayoutParams() {
        if (mode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    void selectTab(Tab tab) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                    selectedListeners.get(i).onTabReselected(current);
                }
                animateToTab(tab.position);
            }
            return;
        }
        int newPosition = tab != null ? tab.position : -1;
        if (newPosition != -1) {
            setSelectedTabView(newPosition);
        }
        if (current == null || newPosition == -1) {
            if (newPosition != -1) {
                setScrollPosition(newPosition, 0f, true);
            }
        } else {
            animateToTab(newPosition);
        }
        selectedTab = tab;
        if (current != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    private void setSelectedTabView(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    private void animateToTab(int position) {
        tabStrip.setIndicatorPosition(position, 0f);
        scrollToTab(position, 0f);
    }

    /**
     * Moves the indicator to the tab at position, offset towards the next tab by positionOffset
     * (0..1), scrolls the row to keep it in view and, if updateSelectedText, marks that tab's
     * title selected.
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        int roundedPosition = Math.round(position + positionOffset);
        if (roundedPosition < 0 || roundedPosition >= tabStrip.getChildCount()) {
            return;
        }
        tabStrip.setIndicatorPosition(position, positionOffset);
        scrollToTab(position, positionOffset);
        if (updateSelectedText) {
            setSelectedTabView(roundedPosition);
        }
    }

    private void scrollToTab(final int position, final float offset) {
        if (mode != MODE_SCROLLABLE) {
            return;
        }
        if (getWidth() == 0 || tabStrip.getChildCount() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() != 0) {
                        scrollToTab(position, offset);
                    }
                }
            });
            return;
        }
        View selected = tabStrip.getChildAt(position);
        if (selected == null) {
            return;
        }
        View next = position + 1 < tabStrip.getChildCount() ? tabStrip.getChildAt(position + 1) : null;
        int selectedWidth = selected.getWidth();
        int nextWidth = next != null ? next.getWidth() : 0;
        int scrollBase = selected.getLeft() + selectedWidth / 2 - getWidth() / 2;
        int scrollOffset = (int) ((selectedWidth + nextWidth) * 0.5f * offset);
        scrollTo(Math.max(0, scrollBase + scrollOffset), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (Tab tab : tabs) {
            TextView textView = tab.cell.textView;
            if (tabTextSize > 0 && textView.getTextSize() != tabTextSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ---------------------------------------------------------------- view pager

    /**
     * Builds the tabs from viewPager's adapter and keeps them in step with it; null detaches.
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        if (this.viewPager != null) {
            if (pageChangeListener != null) {
                this.viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (adapterChangeListener != null) {
                this.viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
        }
        if (currentVpSelectedListener != null) {
            removeOnTabSelectedListener(currentVpSelectedListener);
            currentVpSelectedListener = null;
        }
        if (viewPager != null) {
            this.viewPager = viewPager;
            if (pageChangeListener == null) {
                pageChangeListener = new TabLayoutOnPageChangeListener(this);
            }
            pageChangeListener.reset();
            viewPager.addOnPageChangeListener(pageChangeListener);
            currentVpSelectedListener = new ViewPagerOnTabSelectedListener(viewPager);
            addOnTabSelectedListener(currentVpSelectedListener);
            if (adapterChangeListener == null) {
                adapterChangeListener = new AdapterChangeListener();
            }
            viewPager.addOnAdapterChangeListener(adapterChangeListener);
            setPagerAdapter(viewPager.getAdapter());
            setScrollPosition(viewPager.getCurrentItem(), 0f, true);
        } else {
            this.viewPager = null;
            setPagerAdapter(null);
        }
    }

    private void setPagerAdapter(@Nullable PagerAdapter adapter) {
        if (pagerAdapter != null && pagerAdapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerAdapterObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            if (pagerAdapterObserver == null) {
                pagerAdapterObserver = new PagerAdapterObserver();
            }
            adapter.registerDataSetObserver(pagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        }
        if (viewPager != null && count > 0) {
            int current = viewPager.getCurrentItem();
            if (current != getSelectedTabPosition() && current < getTabCount()) {
                selectTab(getTabAt(current));
            }
        }
    }

    // ---------------------------------------------------------------- types

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * One tab: its title, its optional custom view and its position in the row.
     */
    public static final class Tab {
        private CharSequence text;
        private View customView;
        private Object tag;
        private int position = -1;
        QTabLayout parent;
        TabCell cell;

        Tab() {
        }

        @Nullable
        public CharSequence getText() {
            return text;
        }

        @NonNull
        public Tab setText(@Nullable CharSequence text) {
            this.text = text;
            if (cell != null) {
                cell.textView.setText(text);
            }
            return this;
        }

        @Nullable
        public View getCustomView() {
            return customView;
        }

        @NonNull
        public Tab setCustomView(@Nullable View view) {
            customView = view;
            if (cell != null) {
                cell.setCustomView(view);
            }
            return this;
        }

        @NonNull
        public Tab setCustomView(@LayoutRes int resId) {
            View view = LayoutInflater.from(cell.getContext()).inflate(resId, cell, false);
            return setCustomView(view);
        }

        /**
         * The TextView that shows the title.
         */
        @Nullable
        public TextView getView() {
            return cell != null ? cell.textView : null;
        }

        public int getPosition() {
            return position;
        }

        @Nullable
        public Object getTag() {
            return tag;
        }

        @NonNull
        public Tab setTag(@Nullable Object tag) {
            this.tag = tag;
            return this;
        }

        public void select() {
            if (parent != null) {
                parent.selectTab(this);
            }
        }

        public boolean isSelected() {
            return parent != null && parent.getSelectedTabPosition() == position;
        }
    }

    /**
     * The cell of a tab in the row: the title, and the custom view over it.
     */
    final class TabCell extends FrameLayout {
        final TextView textView;
        private View customView;

        TabCell(Context context, final Tab tab) {
            super(context);
            setPadding(tabPaddingStart, 0, tabPaddingEnd, 0);
            textView = new TextView(context);
            textView.setId(android.R.id.text1);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(tabTextColors);
            if (tabTextSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            }
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    tab.select();
                }
            });
        }

        void setCustomView(View view) {
            if (customView != null) {
                removeView(customView);
            }
            customView = view;
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            textView.setSelected(selected);
        }
    }

    /**
     * The row of cells; draws the indicator under the title of the selected cell.
     */
    private static final class SlidingTabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int indicatorHeight;
        private int selectedPosition;
        private float selectionOffset;

        SlidingTabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        void setIndicator(int color, int height) {
            indicatorPaint.setColor(color);
            indicatorHeight = height;
            invalidate();
        }

        void setIndicatorPosition(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            invalidate();
        }

        private float[] titleBounds(View cell) {
            View title = cell instanceof ViewGroup ? ((ViewGroup) cell).getChildAt(0) : null;
            if (title == null || title.getVisibility() != VISIBLE || title.getWidth() == 0) {
                return new float[]{cell.getLeft(), cell.getRight()};
            }
            return new float[]{cell.getLeft() + title.getLeft(), cell.getLeft() + title.getRight()};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(selectedPosition);
            if (selected == null || selected.getWidth() == 0 || indicatorHeight <= 0) {
                return;
            }
            float[] bounds = titleBounds(selected);
            float left = bounds[0];
            float right = bounds[1];
            View next = getChildAt(selectedPosition + 1);
            if (selectionOffset > 0f && next != null) {
                float[] nextBounds = titleBounds(next);
                left = selectionOffset * nextBounds[0] + (1f - selectionOffset) * left;
                right = selectionOffset * nextBounds[1] + (1f - selectionOffset) * right;
            }
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }

    /**
     * Follows the pager's scrolling and selection.
     */
    private static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<QTabLayout> tabLayoutRef;
        private int previousScrollState;
        private int scrollState;

        TabLayoutOnPageChangeListener(QTabLayout tabLayout) {
            tabLayoutRef = new WeakReference<>(tabLayout);
        }

        void reset() {
            previousScrollState = scrollState = ViewPager.SCROLL_STATE_IDLE;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            previousScrollState = scrollState;
            scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            QTabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                boolean updateText = scrollState != ViewPager.SCROLL_STATE_SETTLING
                        || previousScrollState == ViewPager.SCROLL_STATE_DRAGGING;
                tabLayout.setScrollPosition(position, positionOffset, updateText);
            }
        }

        @Override
        public void onPageSelected(int position) {
            QTabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position
                    && position < tabLayout.getTabCount()) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        }
    }

    /**
     * Turns the pager to the tab the user picks.
     */
    private static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            if (viewPager.getCurrentItem() != tab.getPosition()) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }

    private class PagerAdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    }

    private class AdapterChangeListener implements ViewPager.OnAdapterChangeListener {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                     @Nullable PagerAdapter newAdapter) {
            if (QTabLayout.this.viewPager == viewPager) {
                setPagerAdapter(newAdapter);
            }
        }
    }
}
