/*
 * Popup with year, month and day wheels whose current choice is kept as text in selectedText,
 * which getDateString returns. Years run from 15 to 49 years before the current one, newest first,
 * and months from 01 to 12. The day list is refilled for each year and month with 28 to 31
 * entries. When a wheel stops scrolling, its listener stores the new year or month, rebuilds the
 * days, pulls an out-of-range day back to the last one and rewrites the label. Cancel and confirm
 * only reach the listeners from setClickListener, and the popup never dismisses itself.
 */
package com.obdatix.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatix.common.R;
import com.obdatix.common.view.wheel.OnWheelScrollListener;
import com.obdatix.common.view.wheel.WheelView;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SelectDayPop extends PopupWindow implements View.OnClickListener{
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    private TextView selectedText;
    private Context context;
    /**
     * Unpadded month numbers, because updateDays looks up String.valueOf of an int month; a month
     * in neither list is treated as February.
     */
    private String[] thirtyOneDayMonths = {"1", "3", "5", "7", "8", "10", "12"};
    private final List<String> thirtyOneDayMonthList = Arrays.asList(thirtyOneDayMonths);
    private String[] thirtyDayMonths = {"4", "6", "9", "11"};
    private final List<String> thirtyDayMonthList = Arrays.asList(thirtyDayMonths);
    private WheelView dayWheel;
    private Calendar calendar = Calendar.getInstance();
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<>();
    /**
     * Year and month shown in the label; selectedMonth starts zero-padded from monthList, e.g.
     * "03", but becomes unpadded, "3", once the month wheel moves.
     */
    private String selectedYear,selectedMonth;
    public SelectDayPop(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * initDate must follow the view lookups, because it writes to selectedText, and precede the
     * adapters, because it fills the year and month lists they show.
     */
    private void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_day,null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 0xFFFFFF has zero alpha, so this background is transparent.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFF));

        WheelView yearWheel = view.findViewById(R.id.wheel_year);
        WheelView monthWheel = view.findViewById(R.id.wheel_month);
        dayWheel = view.findViewById(R.id.wheel_day);

        TextView cancelText = view.findViewById(R.id.day_pop_cancel);
        TextView confirmText = view.findViewById(R.id.day_pop_confirm);
        selectedText = view.findViewById(R.id.selected_tv);

        initDate();

        StringWheelAdapter yearAdapter = new StringWheelAdapter(context,yearList,1,14,14);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                return;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                selectedYear = yearList.get(wheel.getCurrentItem());
                // On a year change only February can change length: 29 days in leap years, 28
                // otherwise.
                updateDays(Integer.valueOf(selectedYear),Integer.valueOf(selectedMonth));
                // 新的月份天数较少时，把选中的日期限制在范围内
                int position = dayWheel.getCurrentItem();
                // Example: at index 28, the 29th, of a leap-year February, moving to a non-leap
                // year leaves 28 days, so index 28 becomes 27 and the label shows 28.
                if (position >= dayList.size()){
                    position = dayList.size()-1;
                    dayWheel.setCurrentItem(position);
                }
                selectedText.setText(selectedYear+"-"+selectedMonth+"-"+dayList.get(position));
            }
        });
        // Index 0 is the newest year, the same value initDate put in selectedYear.
        yearWheel.setCurrentItem(0);

        StringWheelAdapter monthAdapter = new StringWheelAdapter(context,monthList,calendar.get(Calendar.MONTH),14,14);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                return;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                selectedMonth = String.valueOf(wheel.getCurrentItem()+1);
                updateDays(Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth));
                int position = dayWheel.getCurrentItem();
                // Example: the 31st, index 30, in March, then April with 30 days moves the wheel
                // to index 29, the 30th.
                if (position >= dayList.size()){
                    position = dayList.size()-1;
                    dayWheel.setCurrentItem(position);
                }
                selectedText.setText(selectedYear+"-"+selectedMonth+"-"+dayList.get(position));
            }
        });
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));

        // The first day list comes from today's year and month, before the day listener is
        // attached.
        updateDays(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1);

        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                return;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                selectedText.setText(selectedYear+"-"+selectedMonth+"-"+dayList.get(dayWheel.getCurrentItem()));
            }
        });
        // Minus one because index 0 holds day "01".
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH)-1);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    public void setClickListener(View.OnClickListener cancelListener,View.OnClickListener confirmListener){
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    /**
     * The two month lists decide 31 or 30 days; otherwise the Gregorian leap rule picks February's
     * length, e.g. 2000 is divisible by 400 and gets 29, while 1900 is divisible by 100 but not
     * 400 and gets 28. A new adapter over the refilled list is set each time so the wheel shows
     * the new count.
     */
    private void updateDays(int year,int month){
        if (thirtyOneDayMonthList.contains(String.valueOf(month))) {
            fillDays(1, 31);

        } else if (thirtyDayMonthList.contains(String.valueOf(month))) {
            fillDays(1, 30);
        } else {
            if((year%4==0 && year%100!=0) || year%400==0){
                fillDays(1, 29);
            }else{
                fillDays(1,28);
            }
        }

        StringWheelAdapter dayAdapter = new StringWheelAdapter(context,dayList,calendar.get(Calendar.DAY_OF_MONTH),14,14);
        dayWheel.setViewAdapter(dayAdapter);
    }

    /**
     * Refills dayList in place from min to max inclusive, padded to two digits, e.g. 1 gives "01"
     * and 10 gives "10"; clearing first stops repeated calls from piling up entries.
     */
    private void fillDays(int min, int max) {
         dayList.clear();
        for (int i = min; i < max + 1; i++) {
            if (i < 10) {
                dayList.add("0" + String.valueOf(i));
            } else {
                dayList.add(String.valueOf(i));
            }
        }

    }

    private void initDate(){
        int year = calendar.get(Calendar.YEAR);
        selectedYear = String.valueOf(year-15);
        // i from 15 to 49 gives 35 years, from the current year minus 15 down to minus 49.
        for(int i=15;i<50;i++){
            yearList.add(String.valueOf(year-i));
        }
        for (int i=1;i<13;i++){
            if(i<10){
                monthList.add("0"+String.valueOf(i));
            }else{
                monthList.add(String.valueOf(i));
            }
        }
        selectedMonth = monthList.get(calendar.get(Calendar.MONTH));
        // This first label uses the unpadded day from the calendar, e.g. "5", while labels written
        // after scrolling use dayList's "05".
        selectedText.setText(selectedYear+"-"+selectedMonth+"-"+calendar.get(Calendar.DAY_OF_MONTH));

    }

    public String getDateString(){
        return selectedText.getText().toString();
    }

    /**
     * Each listener gets the clicked view; a missing listener makes that click do nothing.
     */
    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.day_pop_cancel) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        } else if (id == R.id.day_pop_confirm && confirmListener != null) {
            confirmListener.onClick(v);
        }
    }
}
