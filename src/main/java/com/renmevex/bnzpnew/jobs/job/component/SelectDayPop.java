/*
 * Bottom popup with year, month and day wheels. It keeps a year-month-day text in step with the
 * wheels and passes cancel and confirm taps to listeners set by the caller. Each year or month
 * change recomputes the day list through updateDays, clamps the day wheel if the month got shorter
 * and rewrites the text. selectedYear and selectedMonth hold the strings the three listeners
 * share, and getDateString returns the displayed text. The wheels start on the current day, taken
 * from the Calendar created at construction.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.StringWheelAdapter;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.common.view.wheel.OnWheelScrollingListener;
import com.obdatix.common.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * @Desc: 选择日期弹窗
 */

public class SelectDayPop extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    private WheelView dayWheel;
    /**
     * Months with 31 days, matched against the unpadded month number.
     */
    private String[] thirtyOneDayMonths = new String[]{"1", "3", "5", "7", "8", "10", "12"};
    private final List<String> thirtyOneDayMonthList = Arrays.asList(thirtyOneDayMonths);
    private String[] thirtyDayMonths = new String[]{"4", "6", "9", "11"};
    private final List<String> thirtyDayMonthList = Arrays.asList(thirtyDayMonths);
    /**
     * Read once, so every default comes from this instant.
     */
    private Calendar calendar = Calendar.getInstance();// 得到当前时间
    private TextView dateText;
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    /**
     * Shared by updateDays and the day listeners, and rebuilt in place so its indices line up with
     * the day wheel.
     */
    private ArrayList<String> days = new ArrayList<>();

    private String selectedYear;
    private String selectedMonth;

    public SelectDayPop(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.jobs_pop_select_day, null);
        //设置显示布局
        setContentView(contentView);
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可触
        setFocusable(true);
        setOutsideTouchable(true);
        //点击外部关闭。
        setBackgroundDrawable(new ColorDrawable(0xFFFFFF));


        WheelView yearWheel = contentView.findViewById(R.id.wheel_year);
        WheelView monthWheel = contentView.findViewById(R.id.wheel_month);
        dayWheel = contentView.findViewById(R.id.wheel_day);

        TextView cancelButton = contentView.findViewById(R.id.day_pop_cancel);
        TextView confirmButton = contentView.findViewById(R.id.day_pop_confirm);
        dateText = contentView.findViewById(R.id.selected_tv);

        // Must come after the dateText lookup because it writes the initial text there. It must
        // also come before the listeners, which parse selectedYear and selectedMonth.
        initYearMonthLists();

        StringWheelAdapter yearAdapter = new StringWheelAdapter(context, years,
                1, 14, 14);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.addScrollingListener(new OnWheelScrollingListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                selectedYear = years.get(wheel.getCurrentItem());
                updateDays(Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth));
                int currentDay = dayWheel.getCurrentItem();
                // Example: day index 30 is selected and the month switches to one with 30 days.
                // days now holds 30 entries, so the index clamps to 29.
                if (currentDay >= days.size()) {//如果当前天数大于新的月对应的天数
                    currentDay = days.size() - 1;
                    dayWheel.setCurrentItem(currentDay);
                }
                dateText.setText(selectedYear + "-" + selectedMonth + "-" + days.get(currentDay));
            }
        });
        // The year list runs newest first, so index 0 is the current year.
        yearWheel.setCurrentItem(0);

        StringWheelAdapter monthAdapter = new StringWheelAdapter(context, months,
                calendar.get(Calendar.MONTH), 14, 14);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.addScrollingListener(new OnWheelScrollingListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int position = wheel.getCurrentItem();
                // Wheel positions 0 to 11 map to months 1 to 12. This value is unpadded, unlike
                // the initial selectedMonth taken from months.
                selectedMonth = String.valueOf(position + 1);
                updateDays(Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth));
                int currentDay = dayWheel.getCurrentItem();
                if (currentDay >= days.size()) {//如果当前天数大于新的月对应的天数
                    currentDay = days.size() - 1;
                    dayWheel.setCurrentItem(currentDay);
                }
                dateText.setText(selectedYear + "-" + selectedMonth + "-" + days.get(currentDay));
            }
        });
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));

        updateDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);

        dayWheel.addScrollingListener(new OnWheelScrollingListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                dateText.setText(selectedYear + "-" + selectedMonth + "-" + days.get(dayWheel.getCurrentItem()));
            }
        });
        // The day list starts with "01" at index 0, hence the minus one.
        dayWheel.setCurrentItem(calendar.get(Calendar.DATE) - 1);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setClickListener(View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    /**
     * 根据年份和月份来更新日期wheel,这里是关键算法
     */
    private void updateDays(int year, int month) {
        // Membership is tested on the unpadded month string, so the month arrives as an int.
        if (thirtyOneDayMonthList.contains(String.valueOf(month))) {
            fillDays(1, 31);
        } else if (thirtyDayMonthList.contains(String.valueOf(month))) {
            fillDays(1, 30);
        } else {
            // Leap rule: divisible by 4 but not by 100, or divisible by 400. A year divisible by
            // 100 but not by 400 gets 28 days.
            if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                fillDays(1, 29);
            } else {
                fillDays(1, 28);
            }
        }
        StringWheelAdapter adapter = new StringWheelAdapter(context, days, calendar
                .get(Calendar.DATE), 14, 14);
        dayWheel.setViewAdapter(adapter);
    }

    private void fillDays(int startDay, int maxDay) {
        days.clear();
        // Includes maxDay; values below 10 get a leading zero, so 5 becomes "05".
        for (int i = startDay; i < maxDay + 1; i++) {
            if (i < 10) {
                days.add("0" + String.valueOf(i));
            } else {
                days.add(String.valueOf(i));
            }
        }
    }

    private void initYearMonthLists() {
        int currentYear = calendar.get(Calendar.YEAR);
        selectedYear = String.valueOf(currentYear);
        //把currentYear和之前的50年返回给用户
        for (int i = 0; i < 50; i++) {
            years.add(String.valueOf(currentYear - i));
        }
        //十二个月
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                months.add("0" + String.valueOf(i));
            } else {
                months.add(String.valueOf(i));
            }
        }
        // Calendar.MONTH is zero-based, which matches the list index.
        selectedMonth = months.get(calendar.get(Calendar.MONTH));
        // The day here comes straight from Calendar without zero padding.
        dateText.setText(selectedYear + "-" + selectedMonth + "-" + calendar.get(Calendar.DATE));
    }

    public String getDateString() {
        return dateText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int viewId = v.getId();
        // Only forwards the tap; dismissing is left to the listener.
        if (viewId == R.id.day_pop_cancel) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }

        } else if (viewId == R.id.day_pop_confirm) {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }

        }
    }
}
