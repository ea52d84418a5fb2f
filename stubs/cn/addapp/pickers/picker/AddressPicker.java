// Replaces AddressPicker of the open AddApp pickers library (cn.addapp.pickers, not served): a
// bottom dialog with linked province / city / county columns (NumberPickers) and cancel / submit
// texts on top. Submit closes it and hands the chosen levels to the OnLinkageListener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

public class AddressPicker {
    private final Activity activity;
    private final List<Province> provinces;
    private boolean canLoop = true;
    private boolean hideProvince;
    private CharSequence submitText = "确定";
    private CharSequence cancelText = "取消";
    private OnLinkageListener onLinkageListener;
    private Dialog dialog;
    private NumberPicker provinceView;
    private NumberPicker cityView;
    private NumberPicker countyView;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Hides the province column; the cities then come from the first province. */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /** The columns here are always NumberPickers; the wheel style is not offered. */
    public void setWheelModeEnable(boolean wheelModeEnable) {
    }

    public void setSubmitText(CharSequence text) {
        submitText = text;
    }

    public void setCancelText(CharSequence text) {
        cancelText = text;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        onLinkageListener = listener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(buildContent());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = topText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView submit = topText(submitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onLinkageListener != null) {
                    Province province = pick(provinces, provinceView);
                    City city = province == null ? null : pick(province.getCities(), cityView);
                    County county = city == null ? null : pick(city.getCounties(), countyView);
                    onLinkageListener.onAddressPicked(province, city, county);
                }
            }
        });
        View gap = new View(activity);
        top.addView(cancel);
        top.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        top.addView(submit);
        root.addView(top);

        LinearLayout columns = new LinearLayout(activity);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        provinceView = column(columns);
        cityView = column(columns);
        countyView = column(columns);
        provinceView.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        root.addView(columns);

        provinceView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cityView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties();
            }
        });
        fill(provinceView, provinces);
        fillCities();
        return root;
    }

    private TextView topText(CharSequence text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker column(LinearLayout columns) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void fillCities() {
        Province province = pick(provinces, provinceView);
        fill(cityView, province == null ? null : province.getCities());
        fillCounties();
    }

    private void fillCounties() {
        Province province = pick(provinces, provinceView);
        City city = province == null ? null : pick(province.getCities(), cityView);
        fill(countyView, city == null ? null : city.getCounties());
    }

    /** Shows the names of the given areas; an empty level shows one blank row. */
    private void fill(NumberPicker picker, List<? extends Area> areas) {
        int count = areas == null ? 0 : areas.size();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            names[i] = areas.get(i).toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(canLoop);
    }

    private static <T> T pick(List<T> items, NumberPicker picker) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        int index = picker.getValue();
        return index < items.size() ? items.get(index) : null;
    }
}
