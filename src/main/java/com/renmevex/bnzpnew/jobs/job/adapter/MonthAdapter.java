/*
 * Shows a vertical list of monthCount months, starting with the previous month. Each row holds a
 * 7-column grid run by its own CalendarDayAdapter. All grids share this adapter's selectedDates
 * list, so a selection in one month is seen by every month. In single-select mode a grid's tap
 * comes back here: the list is replaced with the tapped date and every month is rebound.
 * MonthTouchListener is added to each grid. When a drag enters a cell, the cell is clicked, so a
 * sweep can select a run of days. A short tap clicks the cell under the finger.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.SelectedDateBean;
import com.renmevex.bnzpnew.jobs.job.entity.SelfDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @类描述 日历月份适配器
 */
public class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;//上下文环境
    private int monthCount = 2;//展示月份个数
    private List<SelfDate> months;//月份集合
    private Calendar calendar;   //日历
    private boolean singleSelect = false;//判断是否是单选，默认多选
    private List<SelectedDateBean> selectedDates;//选中日期集合

    /**
     * The calendar is set to day 1 before stepping back a month, so each entry is the 1st of its
     * month. With monthCount 2, the list holds the previous month and the current month.
     */
    public MonthAdapter(Context context, int monthCount, boolean singleSelect,List<SelectedDateBean> selectedDates){
        this.context = context;
        months = new ArrayList<>();
        this.monthCount = monthCount;
        this.singleSelect = singleSelect;
        this.selectedDates = selectedDates;
        calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH,1);
        calendar.add(Calendar.MONTH,-1);
        for (int i = 0;i < this.monthCount;i++){
            SelfDate selfDate = new SelfDate();
            selfDate.setmYear(calendar.get(Calendar.YEAR));
            selfDate.setmMonth(calendar.get(Calendar.MONTH));
            // Length is read while the calendar sits in that month, e.g. 30 for April.
            selfDate.setmDayLength(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            selfDate.setmDay(calendar.get(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Same blank count CalendarDayAdapter computes: DAY_OF_WEEK minus 1 for a Sunday-first
            // grid.
            selfDate.setmExtraDay(calendar.get(Calendar.DAY_OF_WEEK) - 1);
            months.add(selfDate);
            // mDay is 1 here, so the calendar stays on the 1st. Adding a month then moves it
            // cleanly to the next month.
            calendar.set(Calendar.DAY_OF_MONTH, selfDate.getmDay());
            calendar.add(Calendar.MONTH, 1);
        }
    }

    public void setCallBack(OnDateRefreshListener callBack){
        this.callBack = callBack;
    }

    /**
     * Returns the live shared list, not a copy, kept sorted by CalendarDayAdapter after
     * multi-select taps.
     */
    public List<SelectedDateBean> getSelectedDate(){
        return selectedDates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建视图
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publish_rv_second_cal_item2,parent,false);
        return new MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        if (holder instanceof MonthViewHolder){
            //绑定数据
            final MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
            if (index == 0){
                //隐藏第一个月份标题
                monthViewHolder.titleView.setVisibility(View.GONE);
            }else {
                //显示显示的月份标题
                monthViewHolder.titleView.setVisibility(View.VISIBLE);
            }
            //传送参数，制作日历
            CalendarDayAdapter adapter = new CalendarDayAdapter(context,months.get(index),months.get(months.size()-1).getmDay(),months.get(months.size()-1).getmMonth(), months.get(months.size()-1).getmYear(),
                    monthViewHolder.titleView,selectedDates,singleSelect);
            adapter.setCallBack(callBack);
            monthViewHolder.monthRecycler.setAdapter(adapter);
            monthViewHolder.monthRecycler.addOnItemTouchListener(new MonthTouchListener(monthViewHolder.monthRecycler));
            adapter.setOnItemClickListener(new CalendarDayAdapter.OnCalendarClickListener() {
                @Override
                public void onCalendarClick(final int year, final int month, final int day) {
                    SelectedDateBean bean = new SelectedDateBean();
                    bean.setDay(day);
                    bean.setMonth(month);
                    bean.setYear(year);
                    // In single-select mode a date not yet selected replaces the whole list.
                    // notifyDataSetChanged rebinds every month so the old highlight disappears.
                    // Tapping the selected date again changes nothing.
                    if (singleSelect){
                       if (containsDate(bean) == -1){
                           selectedDates.clear();
                           selectedDates.add(bean);
                           notifyDataSetChanged();
                       }
                    }else {
                        int index = containsDate(bean);
                        if (index != -1){
                            selectedDates.remove(index);
                            notifyDataSetChanged();
                        }else {
                            selectedDates.add(bean);
                            notifyDataSetChanged();
                        }
                    }
                }

            });
        }
    }

    /**
     * 判断选中的日期是否已经存在
     *
     */
    public int containsDate(SelectedDateBean targetDate){
        // A linear scan that returns the index of the first entry with the same day, month and
        // year, or -1 when none matches.
        for (int i = 0,len = selectedDates.size();i < len;i ++){
            SelectedDateBean bean = selectedDates.get(i);
            if (targetDate.getDay() == bean.getDay() && targetDate.getMonth() == bean.getMonth() && targetDate.getYear() == bean.getYear()){
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return  months.size();
    }

    /**
     * @类描述 月份视图持有者
     */
    class MonthViewHolder extends RecyclerView.ViewHolder{
        RecyclerView monthRecycler;//月份日历列表
        TextView titleView;//月份标题

        public MonthViewHolder(View itemView) {
            super(itemView);
            monthRecycler = itemView.findViewById(R.id.rv_second_cal_item);
            titleView = itemView.findViewById(R.id.tv_rv_cal_title);
            // Seven columns, one per weekday, matching the Sunday-first blank count.
            monthRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 7,GridLayoutManager.VERTICAL,false));
        }
    }

    /**
     * @类描述 刷新视图事件接口
     */
    public interface OnDateRefreshListener{
        void onDateRefresh();
    }

    private OnDateRefreshListener callBack;

    /**
     * @类描述 手势监听器
     */
    public class MonthTouchListener implements RecyclerView.OnItemTouchListener{
        private RecyclerView recyclerView;
        private static final int SAMPLE_SIZE = 2;
        /**
         * Holds the uptimes of the two most recent DOWN or MOVE events, oldest first.
         */
        private long[] eventUptimes = new long[SAMPLE_SIZE];
        private static final long LONG_PRESS_MILLIS = 500;
        private GestureDetectorCompat detectorCompat;
        private View lastView;

        public MonthTouchListener(RecyclerView recyclerView){
            this.recyclerView = recyclerView;
            detectorCompat = new GestureDetectorCompat(recyclerView.getContext(), new MonthGestureListener());
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            detectorCompat.onTouchEvent(e);
            // DOWN and MOVE events are intercepted, so the gesture comes to this listener instead
            // of the day cells. Cells are then clicked through the gesture detector's performClick
            // calls.
            return e.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == e.getAction();
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // Shifts the window left and stores the new time last; with SAMPLE_SIZE 2 this
                // keeps the previous and the current time.
                System.arraycopy(eventUptimes, 1, eventUptimes, 0, eventUptimes.length - 1);
                eventUptimes[eventUptimes.length - 1] = SystemClock.uptimeMillis();
            } else if (MotionEvent.ACTION_MOVE == e.getAction()) {
                System.arraycopy(eventUptimes, 1, eventUptimes, 0, eventUptimes.length - 1);
                eventUptimes[eventUptimes.length - 1] = SystemClock.uptimeMillis();
                // When two consecutive events are at least 500 ms apart, the grid asks its parents
                // not to intercept. The outer list then stops scrolling and the drag keeps
                // selecting, e.g. a DOWN at 400 then a MOVE at 1000 gives 600 ms.
                if (eventUptimes[eventUptimes.length - 1] - eventUptimes[0] >= LONG_PRESS_MILLIS) {
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
            } else {
                // Any other action, such as UP or CANCEL, lets the parents intercept again.
                recyclerView.requestDisallowInterceptTouchEvent(false);
            }
            detectorCompat.onTouchEvent(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private class MonthGestureListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                final float x = e2.getX();
                final float y = e2.getY();
                if (recyclerView == null) {
                    return super.onScroll(e1, e2, distanceX, distanceY);
                } else {
                    View v = recyclerView.findChildViewUnder(x, y);
                    if (v == null) {
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }
                    // A cell is clicked only when the finger enters a cell other than lastView, so
                    // staying inside one cell does not toggle it over and over.
                    if (!v.equals(lastView)) {
                        lastView = v;
                        TextView textView = lastView.findViewById(R.id.tv_rv_cal);
                        // Only enabled, clickable day texts are clicked, matching what
                        // CalendarDayAdapter sets on day cells.
                        if (textView.isEnabled() && textView.isClickable()) {
                            textView.performClick();
                        }
                    }
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (recyclerView == null) {
                    return super.onSingleTapUp(e);
                } else {
                    View v = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (v != null) {
                        lastView = v;
                        TextView dayText = lastView.findViewById(R.id.tv_rv_cal);
                        if (dayText.isEnabled() && dayText.isClickable()) {
                            dayText.performClick();
                        }
                    }
                }
                // The tap is always reported as consumed, even when no cell lies under it.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (recyclerView != null) {
                    View v = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (v != null) {
                        lastView = v;
                        TextView dayText = lastView.findViewById(R.id.tv_rv_cal);
                    }
                }
            }
        }
    }
}
