package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.util.ConvertUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's address screen: a tap on the region row makes AddressPresenterImpl read city.json and
 * open the address picker; the province, city and county chosen there come back to the screen,
 * which shows them as the region (the screen makes no request here).
 */
@RunWith(StartRunner.class)
public class EditAddressPickerTest {

    @Test
    public void thePickedRegionComesBackToTheScreen() throws Exception {
        // 0: a new address, so nothing is fetched from the server
        Intent intent = new Intent().putExtra(EditAddressActivity.TAG, 0);
        EditAddressActivity activity = Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
        TextView region = activity.findViewById(R.id.select_area);

        region.performClick();
        // the screen's progress dialog shows first; the picker follows once city.json is read
        Dialog dialog = null;
        List<NumberPicker> columns = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();
        for (int i = 0; i < 250 && columns.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
            texts.clear();
            if (dialog != null && dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), columns, texts);
            }
        }
        assertNotNull("the picker did not open", dialog);
        assertTrue(dialog.isShowing());

        assertEquals(3, columns.size());

        List<Province> provinces = JSON.parseArray(ConvertUtils.toString(activity.getAssets().open("city.json")), Province.class);
        int provinceIndex = 2;
        Province province = provinces.get(provinceIndex);
        int cityIndex = province.getCities().size() - 1;
        City city = province.getCities().get(cityIndex);
        int countyIndex = city.getCounties().size() - 1;
        County county = city.getCounties().get(countyIndex);

        // the user turns each column; the next column follows
        turn(columns.get(0), provinceIndex);
        assertEquals(province.getCities().get(0).getAreaName(), shown(columns.get(1)));
        turn(columns.get(1), cityIndex);
        assertEquals(city.getCounties().get(0).getAreaName(), shown(columns.get(2)));
        turn(columns.get(2), countyIndex);

        TextView submit = null;
        for (TextView text : texts) {
            if ("确定".contentEquals(text.getText())) {
                submit = text;
            }
        }
        assertNotNull("no submit button", submit);
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(province.getAreaName() + city.getAreaName() + county.getAreaName(), region.getText().toString());
    }

    private static String shown(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }

    /** As a fling would: sets the value and tells the picker's listener. */
    private static void turn(NumberPicker picker, int value) throws Exception {
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(picker, value, true);
        assertEquals(value, picker.getValue());
    }

    private static void collect(View view, List<NumberPicker> columns, List<TextView> texts) {
        if (view instanceof NumberPicker) {
            columns.add((NumberPicker) view);
            return;
        }
        if (view instanceof TextView) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), columns, texts);
            }
        }
    }
}
