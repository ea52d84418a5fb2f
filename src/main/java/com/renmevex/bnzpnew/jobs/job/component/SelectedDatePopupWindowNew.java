/*
 * Full-screen popup that lets the user pick work dates on a vertical list of months and returns
 * them on confirm. selectedDates is one list shared with MonthAdapter: the adapter changes it and
 * calls back. The callback rewrites the start, end and day-count labels from the list's first and
 * last entries. initSelectDate seeds the list before showing. Confirm passes the adapter's
 * selection to the listener and dismisses; cancel or the background only dismisses, and tapping
 * the hint overlay hides it.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.MonthAdapter;
import com.renmevex.bnzpnew.jobs.job.entity.SelectedDateBean;
import com.obdatix.common.component.FullyLinearLayoutManager;
import com.quanovan.tracking.hook.ClickTracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * @Desc: 工作日期选择底部弹窗
 */

public class SelectedDatePopupWindowNew extends PopupWindow implements TextWatcher, View.OnClickListener {

    public static final String UN_REQUIREMENT = "unRequirement";
    public static final String REQUIREMENT = "requirement";
    private MonthAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private Context context;
    private View contentView;
    private LinearLayout shortBottomLayout, floatLayout;
    private TextView floatKnowText, cancelText, sureText, dateCountText, startDateText, endDateText;
    private View bgRoot;
    private com.zhy.view.flowlayout.TagFlowLayout cycleTypeLayout;
    private SelectedDateDismissListener dateSelectedListener;
    private boolean initialized = false;
    private int selectedCount = 0;
    private List<SelectedDateBean> selectedDates;
    /**
     * Starts as the UN_REQUIREMENT value; getCycType returns it.
     */
    public String cycType = "unRequirement";

    public SelectedDatePopupWindowNew(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.publish_popup_job_date_selected, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        selectedDates = new ArrayList<>();
        shortBottomLayout = contentView.findViewById(R.id.lay_selected_date_short_bottom);
        floatLayout = contentView.findViewById(R.id.lay_selected_date_float_root);
        floatKnowText = contentView.findViewById(R.id.tv_selected_date_float_know);
        bgRoot = contentView.findViewById(R.id.bg_root);
        sureText = contentView.findViewById(R.id.tv_sure);
        sureText.setVisibility(View.VISIBLE);
        cancelText = contentView.findViewById(R.id.tv_cancel);
        cancelText.setVisibility(View.VISIBLE);
        View title = contentView.findViewById(R.id.tv_title);
        title.setVisibility(View.GONE);
        startDateText = contentView.findViewById(R.id.tvStartDate);
        dateCountText = contentView.findViewById(R.id.tvDateCount);
        endDateText = contentView.findViewById(R.id.tvEndDate);
        initRecycler();
        floatLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        floatKnowText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        bgRoot.setOnClickListener(this);

        initCycleTypeView();
    }

    private void initRecycler() {
        recyclerView = contentView.findViewById(R.id.rv_selected_date_short_bottom);
        layoutManager = new FullyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Receives the same list instance, so edits made by the adapter show up in
        // getSelectedDate.
        adapter = new MonthAdapter(context, 3, false, selectedDates);
        adapter.setCallBack(() -> {
            if (selectedDates.size() > 0) {
                // getMonth is shown plus one, so 0 displays as 1月. The labels treat the first and
                // last entries as start and end, so they match the range only when the list is
                // ordered.
                startDateText.setText((selectedDates.get(0).getMonth() + 1) + "月" + selectedDates.get(0).getDay() + "日");
                endDateText.setText((selectedDates.get(selectedDates.size() - 1).getMonth() + 1) + "月" + selectedDates.get(selectedDates.size() - 1).getDay() + "日");
                dateCountText.setText("（共" + selectedDates.size() + "天）");
            } else {
                startDateText.setText("");
                dateCountText.setText("（共0天）");
                endDateText.setText("");

            }
        });
        recyclerView.setAdapter(adapter);

    }

    public void setOnDateSelectedListener(SelectedDateDismissListener listener) {
        this.dateSelectedListener = listener;
    }


    public void initCycleTypeView() {
    }

    public String getCycType() {
        return cycType;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v == cancelText) {
            dismiss();
        } else if (v.getId() == R.id.tv_selected_date_float_know
                || v.getId() == R.id.lay_selected_date_float_root) {
            floatLayout.setVisibility(View.GONE);
        } else if (v == sureText) {
            if (dateSelectedListener != null) {
                // The value passed comes from the adapter, not directly from selectedDates.
                dateSelectedListener.onSelectedDateDismiss(adapter.getSelectedDate());
            }
            dismiss();
        } else if (v == bgRoot) {
            dismiss();
        }
    }

    public List<SelectedDateBean> getSelectedDate() {
        return selectedDates;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void initSelectDate(SelectedDateBean... dates) {
        if (dates != null) {
            // Appends to whatever the list already holds, so a second call keeps the first set. A
            // null array is ignored, and an empty one leaves the labels unchanged.
            selectedDates.addAll(Arrays.asList(dates));

            if (selectedDates.size() > 0) {
                startDateText.setText((selectedDates.get(0).getMonth() + 1) + "月" + selectedDates.get(0).getDay() + "日");
                endDateText.setText((selectedDates.get(selectedDates.size() - 1).getMonth() + 1) + "月" + selectedDates.get(selectedDates.size() - 1).getDay() + "日");
                dateCountText.setText("（共" + selectedDates.size() + "天）");
            }

            // Redraws the months so the seeded dates appear selected.
            adapter.notifyDataSetChanged();
        }
    }

    public static Date strToDate(String time) {
        // Expects year-month-day text and returns null, after printing the stack trace, when the
        // text does not parse.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(time);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
