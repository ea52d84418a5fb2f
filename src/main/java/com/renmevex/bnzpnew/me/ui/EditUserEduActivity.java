package com.renmevex.bnzpnew.me.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.adapter.LeftMenuAdapter;
import com.renmevex.bnzpnew.me.adapter.SelectListAdapter;
import com.renmevex.bnzpnew.me.contract.EducationContract;
import com.renmevex.bnzpnew.me.entity.KVBean;
import com.renmevex.bnzpnew.me.entity.RegionProvinceBean;
import com.renmevex.bnzpnew.me.entity.RegionTownsBean;
import com.renmevex.bnzpnew.me.entity.UserEduBean;
import com.renmevex.bnzpnew.me.presenter.EducationPresenter;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Edits the resume's education: degree, school (picked from the school list for colleges, typed
 * with its town for high schools), major and start year. Saves as a new record or as a change of
 * the one held, and returns the record as {@link #EXTRA_EDUCATION}.
 */
public class EditUserEduActivity extends AbsBackActivity<EducationContract.EducationPresenter>
        implements EducationContract.EducationView, View.OnClickListener {
    public static final String EXTRA_EDUCATION = "education";
    private static final int REQUEST_CODE_SCHOOL = 1;
    private static final String TYPE_HIGH_SCHOOL = "HIGH_SCHOOL";
    private static final String TYPE_COLLEGE = "COLLEGE";
    private static final String TYPE_OTHER = "OTHER";
    /**
     * Degree keys, in the order of the me_degrees labels.
     */
    private static final String[] DEGREE_KEYS = {TYPE_HIGH_SCHOOL, TYPE_COLLEGE, "UNDERGRADUATE",
            "GRADUATE", "MASTER_DEGREE", "DOCTOR", TYPE_OTHER};

    private TextView degreeView;
    private TextView schoolView;
    private EditText highSchoolEdit;
    private View majorItem;
    private EditText majorEdit;
    private View locationItem;
    private TextView locationView;
    private TextView startYearView;

    private UserEduBean eduBean = new UserEduBean();
    private Dialog locationDialog;
    private LeftMenuAdapter provinceAdapter;
    private ListView townListView;
    private List<RegionProvinceBean> regions;

    @Override
    protected int getLayoutId() {
        return R.layout.me_edit_edu_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_edit_edu_title);
        new EducationPresenter(this);
        degreeView = findViewById(R.id.tv_degree);
        schoolView = findViewById(R.id.tv_school);
        highSchoolEdit = findViewById(R.id.et_high_school);
        majorItem = findViewById(R.id.ll_major);
        majorEdit = findViewById(R.id.et_major);
        locationItem = findViewById(R.id.ll_location);
        locationView = findViewById(R.id.tv_location);
        startYearView = findViewById(R.id.tv_start_year);

        degreeView.setOnClickListener(this);
        schoolView.setOnClickListener(this);
        locationView.setOnClickListener(this);
        startYearView.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        ensureKeys();
        refreshView();
        presenter.getEdu();
    }

    private void ensureKeys() {
        if (eduBean.schoolType == null) {
            eduBean.schoolType = new KVBean();
            eduBean.schoolType.key = TYPE_COLLEGE;
        }
        if (eduBean.educationType == null) {
            eduBean.educationType = new KVBean();
        }
    }

    private boolean isHighSchool() {
        return TYPE_HIGH_SCHOOL.equals(eduBean.schoolType.key);
    }

    /**
     * High schools are typed and located by town; colleges are picked from the list and have a
     * major.
     */
    private void refreshView() {
        degreeView.setText(eduBean.educationType.value);
        startYearView.setText(eduBean.startYear);
        if (isHighSchool()) {
            highSchoolEdit.setText(eduBean.schoolName);
            highSchoolEdit.setVisibility(View.VISIBLE);
            schoolView.setVisibility(View.GONE);
            majorItem.setVisibility(View.GONE);
            locationItem.setVisibility(View.VISIBLE);
            locationView.setText(eduBean.townName);
        } else {
            schoolView.setText(eduBean.schoolName);
            schoolView.setVisibility(View.VISIBLE);
            highSchoolEdit.setVisibility(View.GONE);
            majorItem.setVisibility(View.VISIBLE);
            majorEdit.setText(eduBean.major);
            locationItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_degree) {
            TextHelper.hideSoftInput(this);
            showDegreeDialog();
        } else if (id == R.id.tv_school) {
            Bundle bundle = new Bundle();
            bundle.putString("schoolType", TYPE_COLLEGE);
            bundle.putBoolean("showBaseTitle", true);
            RouteNavigator.newInstance("/common/registerSelectSchool").withBundle(bundle).navigation(this, REQUEST_CODE_SCHOOL);
        } else if (id == R.id.tv_location) {
            TextHelper.hideSoftInput(this);
            showLocationDialog();
        } else if (id == R.id.tv_start_year) {
            TextHelper.hideSoftInput(this);
            showStartYearDialog();
        } else if (id == R.id.btn_save) {
            save();
        }
    }

    private void showDegreeDialog() {
        final String[] labels = getResources().getStringArray(R.array.me_degrees);
        new AlertDialog.Builder(this)
                .setTitle(R.string.me_edit_edu_degree_hint)
                .setItems(labels, (dialog, which) -> {
                    String key = DEGREE_KEYS[which];
                    String schoolType = TYPE_HIGH_SCHOOL.equals(key) || TYPE_OTHER.equals(key) ? TYPE_HIGH_SCHOOL : TYPE_COLLEGE;
                    // A change between high school and college needs the school picked again.
                    if (!schoolType.equals(eduBean.schoolType.key)) {
                        eduBean.schoolName = "";
                        eduBean.schoolId = "";
                    }
                    eduBean.schoolType.key = schoolType;
                    eduBean.educationType.key = key;
                    eduBean.educationType.value = labels[which];
                    refreshView();
                })
                .show();
    }

    private void showStartYearDialog() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        final String[] years = new String[30];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(thisYear - i);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.me_edit_edu_start_year_hint)
                .setItems(years, (dialog, which) -> {
                    eduBean.startYear = years[which];
                    startYearView.setText(eduBean.startYear);
                })
                .show();
    }

    /**
     * Provinces on the left, the towns of the chosen province on the right; picking a town closes
     * the picker.
     */
    private void showLocationDialog() {
        if (regions == null) {
            regions = loadRegions();
        }
        if (regions.isEmpty()) {
            ToastUtils.showShortStr(R.string.me_edit_edu_no_region);
            return;
        }
        if (locationDialog == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.me_dialog_location, null);
            ListView provinceListView = content.findViewById(R.id.lv_province);
            townListView = content.findViewById(R.id.lv_town);
            provinceAdapter = new LeftMenuAdapter(this, regions);
            provinceListView.setAdapter(provinceAdapter);
            provinceListView.setOnItemClickListener(new EditUserEduOtherItemClickListener(this));
            townListView.setOnItemClickListener(new EditUserEduItemClickListener(this));
            showTowns(0);
            locationDialog = new Dialog(this, R.style.TranslucentDialog);
            locationDialog.setContentView(content);
        }
        locationDialog.show();
    }

    private void showTowns(int provincePosition) {
        List<RegionTownsBean> towns = regions.get(provincePosition).towns;
        townListView.setAdapter(new SelectListAdapter(this, towns == null ? new ArrayList<RegionTownsBean>() : towns));
    }

    final void onProvinceSelected(AdapterView parent, View view, int position, long id) {
        if (provinceAdapter.getSelectedPosition() == position) {
            return;
        }
        provinceAdapter.setSelectedPosition(position);
        provinceAdapter.notifyDataSetChanged();
        showTowns(position);
    }

    final void onCitySelected(AdapterView parent, View view, int position, long id) {
        RegionTownsBean town = (RegionTownsBean) parent.getAdapter().getItem(position);
        eduBean.townId = String.valueOf(town.townId);
        eduBean.townName = town.townName;
        locationView.setText(town.townName);
        locationDialog.dismiss();
    }

    /**
     * The provinces with their towns, from the region asset; empty when it cannot be read.
     */
    private List<RegionProvinceBean> loadRegions() {
        List<RegionProvinceBean> list = null;
        try (InputStream in = getAssets().open("region.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            list = JSON.parseArray(out.toString("UTF-8"), RegionProvinceBean.class);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<RegionProvinceBean>() : list;
    }

    private void save() {
        if (isHighSchool()) {
            eduBean.schoolName = highSchoolEdit.getText().toString().trim();
        } else {
            eduBean.major = majorEdit.getText().toString().trim();
        }
        if (TextUtils.isEmpty(eduBean.educationType.key)) {
            ToastUtils.showShortStr(R.string.me_edit_edu_degree_hint);
            return;
        }
        if (TextUtils.isEmpty(eduBean.schoolName)) {
            ToastUtils.showShortStr(R.string.me_edit_edu_incomplete);
            return;
        }
        TextHelper.hideSoftInput(this);
        // The presenter's arguments map to the request keys schoolType, schoolId, major,
        // startYear, educationType, (userEducationId,) schoolTownId, schoolName.
        if (TextUtils.isEmpty(eduBean.userEducationId)) {
            presenter.addEdu(eduBean.schoolType.key, eduBean.schoolId, eduBean.major, eduBean.startYear,
                    eduBean.educationType.key, eduBean.townId, eduBean.schoolName);
        } else {
            presenter.modifyEdu(eduBean.schoolType.key, eduBean.schoolId, eduBean.major, eduBean.startYear,
                    eduBean.educationType.key, eduBean.userEducationId, eduBean.townId, eduBean.schoolName);
        }
    }

    private void finishWith(UserEduBean bean) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_EDUCATION, bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void modifyEduSuccess() {
        finishWith(eduBean);
    }

    @Override
    public void showModifyEduFail(String msg) {
        ToastUtils.showShortStr(msg);
    }

    @Override
    public void addEduSuccess(UserEduBean bean) {
        finishWith(bean);
    }

    @Override
    public void getEduSuccess(UserEduBean bean) {
        if (bean != null) {
            eduBean = bean;
            ensureKeys();
            refreshView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCHOOL && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            eduBean.schoolId = String.valueOf(extras.getInt("school_id"));
            eduBean.schoolName = extras.getString("school_name");
            schoolView.setText(eduBean.schoolName);
        }
    }

    @Override
    protected void onDestroy() {
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
        super.onDestroy();
    }
}
