/*
 * Builds one month as a 7-column grid of day cells: leadingBlanks empty cells for the weekdays
 * before the 1st, then one cell per day. A cell is highlighted when the shared selectedDates list
 * holds its date. In single-select mode a tap hands the date to OnCalendarClickListener. Otherwise
 * the tap toggles the date in that list in place, re-sorts it and calls the OnDateRefreshListener.
 * The list belongs to the caller, and MonthAdapter passes the same list to every month, so each
 * month sees the others' changes. The caller's title view is filled when day 1 is bound.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.SelectedDateBean;
import com.renmevex.bnzpnew.jobs.job.entity.SelfDate;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @类描述 日历日期适配器
 */
public class CalendarDayAdapter extends RecyclerView.Adapter<CalendarDayAdapter.BaseDayHolder> {
    private Calendar calendar;//Java日历对象
    private int displayMonth;//显示的月份
    private int currentMonth;//当前的月份
    private int currentYear;//显示的年份
    private int displayDay;//显示的日期
    private int daysInMonth;//月份的长度
    private int leadingBlanks;//第一天星期几，前面有几个空白
    private Context context;//上下文
    private int todayDay;//当天日期
    private List<SelectedDateBean> selectedDates;//选中日期集合
    private int anchorDay;//锚日期
    private int anchorMonth;//锚月份
    private boolean singleSelect;//是否单选
    private TextView monthTitle;//日历标题

    /**
     * Before the calendar is moved, it holds the current time and supplies the real current month
     * and day. todayDay is today's day only when the displayed month number equals the current
     * month number (the year is not compared); otherwise it is 1.
     */
    public CalendarDayAdapter(Context mContext, SelfDate selfDate, int anchorDay, int anchorMonth, int anchorYear,
                              TextView monthTitle, List<SelectedDateBean> selectedDates,boolean singleSelect){
        this.calendar = Calendar.getInstance();
        this.context = mContext;
        currentMonth = calendar.get(Calendar.MONTH);
        if (currentMonth == selfDate.getmMonth()){
            todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        }else {
            todayDay = 1;
        }
        this.selectedDates = selectedDates;
        this.anchorDay = anchorDay;
        this.anchorMonth = anchorMonth;
        this.monthTitle = monthTitle;
        this.singleSelect = singleSelect;
        // Moves the calendar to the displayed date, so getActualMaximum below returns that month's
        // length, e.g. 28 or 29 for February.
        calendar.set(selfDate.getmYear(),selfDate.getmMonth(),selfDate.getmDay());
        displayMonth = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);
        displayDay = calendar.get(Calendar.DAY_OF_MONTH);
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Sunday-first grid needs that
        // value minus 1 blanks. A month starting on Wednesday (4) gets 3 blank cells.
        leadingBlanks = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        Log.e("TAG", "mExtraDay:" + leadingBlanks);
    }






    @Override
    public BaseDayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publish_rv_calender,parent,false);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseDayHolder holder, final int position) {
        if (holder instanceof DayHolder){
            DayHolder dayHolder = (DayHolder) holder;
            // Leading blank cells hide their text with GONE; later cells set it back to VISIBLE
            // because views are recycled.
            if (position < leadingBlanks){
                dayHolder.dayText.setVisibility(View.GONE);
            }else {
                dayHolder.dayText.setVisibility(View.VISIBLE);
                if (displayMonth == anchorMonth){
                    // Cell positions map to days after the blanks: with 3 blanks, position 3 is
                    // day 1 and position 33 is day 31.
                    final int day = position - leadingBlanks + 1;
                    dayHolder.dayText.setEnabled(true);
                    SelectedDateBean dateBean = new SelectedDateBean();
                    dateBean.setYear(currentYear);
                    dateBean.setMonth(displayMonth);
                    dateBean.setDay(day);
                    // A cell is drawn selected when containsDate finds its date in the shared
                    // list. Every other cell is reset to transparent with gray text, because the
                    // holder may be recycled from a selected cell.
                    if (containsDate(dateBean) != -1){
                        dayHolder.dayText.setBackgroundResource(R.drawable.shape_selected_date);
                        dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.white));
                    }else {
                        dayHolder.dayText.setBackgroundResource(R.color.transparent);
                        dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.gray3));
                    }
                }else {
                    final int day = position - leadingBlanks + 1;
                    dayHolder.dayText.setEnabled(true);
                    // MonthTouchListener only calls performClick on cells that are both enabled
                    // and clickable.
                    dayHolder.dayText.setClickable(true);
                    SelectedDateBean dateBean = new SelectedDateBean();
                    dateBean.setYear(currentYear);
                    dateBean.setMonth(displayMonth);
                    dateBean.setDay(day);
                    if (containsDate(dateBean) != -1){
                        dayHolder.dayText.setBackgroundResource(R.drawable.shape_selected_date);
                        dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.white));
                    }else {
                        dayHolder.dayText.setBackgroundResource(R.color.transparent);
                        dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.gray3));
                    }
                }
                final int day = position - leadingBlanks + 1;
                // Today's cell shows the label 今天 in place of its number, and only in the current
                // month.
                if (day == todayDay && currentMonth == displayMonth){
                    dayHolder.dayText.setText("今天");
                }else {
                    dayHolder.dayText.setText(""+day);
                }
                // The listener captures this cell's day and holder, so a tap acts on the date
                // bound here.
                dayHolder.dayText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTracker.onClick(view);
                        // In single-select mode nothing changes locally; the listener updates the
                        // shared list and rebinds the views.
                        if (singleSelect){
                            if (calendarClickListener != null){
                                calendarClickListener.onCalendarClick(currentYear,displayMonth,day);
                            }
                        }else {
                            SelectedDateBean dateBean = new SelectedDateBean();
                            dateBean.setYear(currentYear);
                            dateBean.setMonth(displayMonth);
                            dateBean.setDay(day);
                            // In multi-select mode a tap toggles the date. It removes the date if
                            // containsDate finds it, otherwise adds it, and repaints the tapped
                            // view directly.
                            int index = containsDate(dateBean);
                            if (index != -1){
                                selectedDates.remove(index);
                                view.setBackgroundResource(R.color.transparent);
                                // After deselection, today's cell gets greenStandard text, while a
                                // normal bind paints unselected cells gray3.
                                if (day == todayDay && currentMonth == displayMonth){
                                    dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.greenStandard));
                                }else {
                                    dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.gray3));
                                }
                            }else {

                                view.setBackgroundResource(R.drawable.shape_selected_date);
                                dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.white));
                                selectedDates.add(dateBean);
                            }
                            // The shared list stays in date order after every toggle, so
                            // getSelectedDate callers receive sorted dates.
                            sortSelectedDates();
                            if (dateRefreshListener != null){
                                dateRefreshListener.onDateRefresh();
                            }
                        }
                    }
                });
                // The title is set when day 1 is bound. Calendar months are 0-based, so
                // displayMonth 0 is shown as month 1.
                if (day == 1){
                    int month = displayMonth+1;
                    monthTitle.setText(currentYear+"年"+month+"月");
                    monthTitle.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 对选中日期进行排序
     */
    private void sortSelectedDates() {
        // Orders the dates by year, then month, then day.
        Collections.sort(selectedDates, new Comparator<SelectedDateBean>() {
            @Override
            public int compare(SelectedDateBean bean1, SelectedDateBean bean2) {

                if (bean1.getYear() != bean2.getYear()) {
                    return Integer.compare(bean1.getYear(), bean2.getYear());
                } else if (bean1.getMonth() != bean2.getMonth()) {
                    return Integer.compare(bean1.getMonth(), bean2.getMonth());
                } else {
                    return Integer.compare(bean1.getDay(), bean2.getDay());
                }
            }
        });
    }
    /**
     * 判断选中的日期是否已经存在
     *
     */
    public int containsDate(SelectedDateBean targetDate){
        // A linear scan that returns the index of the first entry with the same day and month, or
        // -1 when none matches.
        for (int i = 0,len = selectedDates.size();i < len;i ++){
            SelectedDateBean bean = selectedDates.get(i);
            if (targetDate.getDay() == bean.getDay() && targetDate.getMonth() == bean.getMonth() ){
                return i;
            }
        }
        return -1;
    }

    /**
     * If no listener is set, the refresh after a multi-select toggle is skipped because of the
     * null check.
     */
    public void setCallBack(MonthAdapter.OnDateRefreshListener dateRefreshListener){
        this.dateRefreshListener = dateRefreshListener;
    }

    private MonthAdapter.OnDateRefreshListener dateRefreshListener;

    public void setOnItemClickListener(OnCalendarClickListener calendarClickListener){
        this.calendarClickListener = calendarClickListener;
    }

    @Override
    public int getItemCount() {
        // Total number of cells is the blanks plus the days, e.g. 3 + 31 = 34 cells, which fills
        // five rows of 7.
        return daysInMonth + leadingBlanks;
    }


    /**
     * Common holder type for the adapter; onBindViewHolder only fills DayHolder instances.
     */
    public class BaseDayHolder extends RecyclerView.ViewHolder{
        public BaseDayHolder(View itemView) {
            super(itemView);
        }
    }

    class DayHolder extends BaseDayHolder{
        TextView dayText;
        LinearLayout rootLayout;

        DayHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_rv_cal);
            rootLayout = itemView.findViewById(R.id.lay_rv_cal_root);
        }
    }

    /**
     * 日历item点击事件监听接口
     */
    public interface OnCalendarClickListener{
        /**
         * The month is passed 0-based, as Calendar uses it.
         */
        void onCalendarClick(int year, int month, int day);
    }

    private OnCalendarClickListener calendarClickListener;//日历item点击事件
}
