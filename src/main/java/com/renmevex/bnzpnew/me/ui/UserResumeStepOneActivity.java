package com.renmevex.bnzpnew.me.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.entity.UserBean;
import com.renmevex.bnzpnew.me.entity.UserEduBean;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.io.Serializable;

/**
 * First resume step: name, sex, birthday, phone (with password and phone change), education and
 * contacts. Next saves the base info and opens step two. Leaving with unsaved changes asks first.
 * A resume passed as "userbean" is used, otherwise it is loaded.
 */
@Route(path = "/me/resume_step_one", name = "完善简历")
public class UserResumeStepOneActivity extends UserResumeBaseActivity {
    private static final String SEX_MALE = "MALE";
    private static final String SEX_FEMALE = "FEMALE";
    private static final int REQUEST_CODE_EDU = 119;
    private static final int REQUEST_CODE_STEP_TWO = 122;

    private SimpleDraweeView headView;
    private EditText nameEdit;
    private TextView maleView;
    private TextView femaleView;
    private TextView birthdayView;
    private TextView phoneView;
    private TextView educationView;
    private EditText wechatEdit;
    private EditText qqEdit;
    private String sexKey;
    /**
     * True once a field was changed and not saved yet.
     */
    private boolean changed;
    /**
     * True while a save started by the next button is running.
     */
    private boolean gotoNext;

    private final TextWatcher changeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            changed = true;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.me_resume_step_one_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_resume_title);
        headView = findViewById(R.id.iv_head);
        nameEdit = findViewById(R.id.et_name);
        maleView = findViewById(R.id.tv_male);
        femaleView = findViewById(R.id.tv_female);
        birthdayView = findViewById(R.id.tv_birthday);
        phoneView = findViewById(R.id.tv_phone);
        educationView = findViewById(R.id.tv_education);
        wechatEdit = findViewById(R.id.et_wechat);
        qqEdit = findViewById(R.id.et_qq);
        Button nextButton = findViewById(R.id.btn_next);

        maleView.setOnClickListener(this);
        femaleView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        findViewById(R.id.rl_education).setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nameEdit.addTextChangedListener(changeWatcher);
        wechatEdit.addTextChangedListener(changeWatcher);
        qqEdit.addTextChangedListener(changeWatcher);

        Bundle extras = getIntent().getExtras();
        Serializable passed = extras == null ? null : extras.getSerializable("userbean");
        if (extras != null) {
            resumePercent = extras.getString("percent");
        }
        if (TextUtils.isEmpty(resumePercent)) {
            presenter.getPercentage();
        } else {
            setTitle(getString(R.string.me_resume_percent, resumePercent));
        }
        // The mine tab passes its profile entity, which is not a resume: the resume is loaded then.
        if (passed instanceof UserBean) {
            userBean = (UserBean) passed;
            initData();
        } else {
            showLoadingDialog();
            getUserResumeInfo();
        }
        StatisticsUtil.simpleStatisticsAction(context, "P1000001");
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(userBean.headImg)) {
            headView.setImageURI(Uri.parse(userBean.headImg));
        }
        nameEdit.setText(userBean.name);
        sexKey = userBean.sex == null ? null : userBean.sex.key;
        showSex();
        birthdayView.setText(userBean.birthday);
        phoneView.setText(userBean.mobile);
        showEducation(userBean.userEducation);
        wechatEdit.setText(userBean.wechatContact);
        qqEdit.setText(userBean.qqContact);
        changed = false;
    }

    private void showSex() {
        maleView.setSelected(SEX_MALE.equals(sexKey));
        femaleView.setSelected(SEX_FEMALE.equals(sexKey));
    }

    private void showEducation(UserEduBean education) {
        educationView.setText(education == null ? "" : education.schoolName);
    }

    @Override
    protected void onBirthdaySelected(String birthday) {
        birthdayView.setText(birthday);
        changed = true;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_male) {
            sexKey = SEX_MALE;
            showSex();
            changed = true;
        } else if (id == R.id.tv_female) {
            sexKey = SEX_FEMALE;
            showSex();
            changed = true;
        } else if (id == R.id.tv_birthday) {
            TextHelper.hideSoftInput(this);
            showBirthdayDialog();
        } else if (id == R.id.tv_phone) {
            showAccountChangeDialog();
        } else if (id == R.id.rl_education) {
            ActivityJumper.startActivityForResult(context, EditUserEduActivity.class, REQUEST_CODE_EDU);
        } else if (id == R.id.btn_next) {
            onNextClick();
        }
    }

    private void onNextClick() {
        if (userBean == null) {
            return;
        }
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortStr(R.string.me_resume_name_empty);
            return;
        }
        if (TextUtils.isEmpty(sexKey)) {
            ToastUtils.showShortStr(R.string.me_resume_sex_empty);
            return;
        }
        TextHelper.hideSoftInput(this);
        gotoNext = true;
        presenter.updateBaseInfo(true, imageUrl, name, professionText, sexKey, email, headRemark,
                sexCode, birthday, openResume, wechatEdit.getText().toString().trim(),
                qqEdit.getText().toString().trim());
    }

    @Override
    public void showResumeBaseDataUpdate(UserBean userBean) {
        super.showResumeBaseDataUpdate(userBean);
        changed = false;
        // Step two opens only now, with the saved resume just taken over (autoSave comes first).
        if (gotoNext) {
            gotoNext = false;
            Bundle bundle = new Bundle();
            bundle.putSerializable("userbean", this.userBean);
            bundle.putString("percent", resumePercent);
            ActivityJumper.startActivityForResult(context, UserResumeStepTwoActivity.class, bundle, REQUEST_CODE_STEP_TWO);
        }
    }

    @Override
    public void autoSave(boolean needAutoSave) {
        gotoNext = needAutoSave && gotoNext;
    }

    @Override
    public void showSexFail(String msg) {
        gotoNext = false;
        super.showSexFail(msg);
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.me_resume_leave_confirm)
                    .setPositiveButton(R.string.me_confirm, new UserResumeStepOneDialogListenerA(this))
                    .setNegativeButton(R.string.me_cancel, new UserResumeStepOneDialogListenerB(this))
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    final void onDialogPositiveClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        finish();
    }

    final void onDialogNegativeClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_EDU) {
            UserEduBean education = (UserEduBean) data.getSerializableExtra(EditUserEduActivity.EXTRA_EDUCATION);
            if (education != null && userBean != null) {
                userBean.userEducation = education;
                showEducation(education);
            }
            presenter.getPercentage();
        } else if (requestCode == REQUEST_CODE_STEP_TWO) {
            UserBean bean = (UserBean) data.getSerializableExtra("mUserBean");
            String percent = data.getStringExtra("percent");
            if (!TextUtils.isEmpty(percent)) {
                resumePercent = percent;
                setTitle(getString(R.string.me_resume_percent, resumePercent));
            }
            if (bean != null) {
                userBean = bean;
                fillBaseInfo(bean);
                initData();
            }
            // The later steps were completed with their next buttons.
            if (data.getBooleanExtra("finish", false)) {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        TextHelper.hideSoftInput(this);
        super.finish();
    }
}
