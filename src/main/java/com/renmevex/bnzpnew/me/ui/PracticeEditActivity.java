package com.renmevex.bnzpnew.me.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.entity.PracticeBean;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.base.BaseBackActivity;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Adds or edits one campus ("CAMPUS") or social ("SOCIAL") experience of the resume, or deletes it
 * after a confirmation. Takes "practiceType" and, when editing, the experience as "bean". Every
 * change that the server takes ends the screen with RESULT_OK.
 */
public class PracticeEditActivity extends BaseBackActivity implements View.OnClickListener {
    private static final String TYPE_CAMPUS = "CAMPUS";

    private EditText enterpriseEdit;
    private EditText positionEdit;
    private TextView startTimeView;
    private TextView endTimeView;
    private EditText descEdit;
    private PracticeBean bean;
    private String practiceType;
    private Dialog deleteDialog;
    /**
     * True while a request is in flight.
     */
    private boolean submitting;

    @Override
    protected int getLayoutId() {
        return R.layout.me_practice_edit_activity;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bean = (PracticeBean) extras.getSerializable("bean");
            practiceType = extras.getString("practiceType");
        }
        if (TextUtils.isEmpty(practiceType)) {
            practiceType = TYPE_CAMPUS;
        }
        setTitle(TYPE_CAMPUS.equals(practiceType) ? R.string.me_practice_campus_title : R.string.me_practice_social_title);

        enterpriseEdit = findViewById(R.id.et_enterprise);
        positionEdit = findViewById(R.id.et_position);
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        descEdit = findViewById(R.id.et_desc);
        TextView deleteButton = findViewById(R.id.tv_delete);

        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        if (bean != null) {
            enterpriseEdit.setText(bean.enterpriseName);
            positionEdit.setText(bean.positionName);
            startTimeView.setText(bean.startTime);
            endTimeView.setText(bean.endTime);
            descEdit.setText(bean.practiceDesc);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_start_time || id == R.id.tv_end_time) {
            TextHelper.hideSoftInput(this);
            pickMonth((TextView) v);
        } else if (id == R.id.tv_save) {
            save();
        } else if (id == R.id.tv_delete) {
            showDeleteDialog();
        }
    }

    /**
     * Picks a month, written as "yyyy.MM".
     */
    private void pickMonth(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                target.setText(String.format(Locale.CHINA, "%04d.%02d", year, month + 1)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1).show();
    }

    private void save() {
        if (submitting) {
            return;
        }
        final String enterprise = enterpriseEdit.getText().toString().trim();
        final String position = positionEdit.getText().toString().trim();
        final String startTime = startTimeView.getText().toString();
        final String endTime = endTimeView.getText().toString();
        final String desc = descEdit.getText().toString().trim();
        if (TextUtils.isEmpty(enterprise)) {
            ToastUtils.showShortStr(R.string.me_practice_enterprise_empty);
            return;
        }
        if (TextUtils.isEmpty(position)) {
            ToastUtils.showShortStr(R.string.me_practice_position_empty);
            return;
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            ToastUtils.showShortStr(R.string.me_practice_time_empty);
            return;
        }
        if (startTime.compareTo(endTime) > 0) {
            ToastUtils.showShortStr(R.string.me_practice_time_wrong);
            return;
        }
        TextHelper.hideSoftInput(this);
        submitting = true;
        showLoadingDialog();
        new Thread(() -> {
            final BaseResult result = bean == null
                    ? NotificationSender.getInstance().addSchoolPractice(this, enterprise, position, startTime, endTime, desc, practiceType)
                    : NotificationSender.getInstance().updateSchoolPractice(this, bean.userSchoolPracticeId, enterprise, position, startTime, endTime, desc);
            runOnUiThread(() -> onResult(result));
        }).start();
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.me_dialog_practice_delete, null);
            content.findViewById(R.id.tv_confirm).setOnClickListener(new PracticeEditClickListenerA(this));
            content.findViewById(R.id.tv_cancel).setOnClickListener(new PracticeEditClickListenerB(this));
            deleteDialog = new Dialog(this, R.style.TranslucentDialog);
            deleteDialog.setContentView(content);
        }
        deleteDialog.show();
    }

    final void onDeleteConfirm(View view) {
        deleteDialog.dismiss();
        if (submitting || bean == null) {
            return;
        }
        submitting = true;
        showLoadingDialog();
        final long practiceId = bean.userSchoolPracticeId;
        new Thread(() -> {
            final BaseResult result = NotificationSender.getInstance().delPractice(this, practiceId);
            runOnUiThread(() -> onResult(result));
        }).start();
    }

    final void onDeleteCancel(View view) {
        deleteDialog.dismiss();
    }

    private void onResult(BaseResult result) {
        dismissLoadingDialog();
        submitting = false;
        if (result == null) {
            ToastUtils.showShortStr(R.string.me_connect_failure);
        } else if (result.isSuccess()) {
            if (!TextUtils.isEmpty(result.getMsg())) {
                ToastUtils.showShortStr(result.getMsg());
            }
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showShortStr(result.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }
}
