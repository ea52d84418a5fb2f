/*
 * Drives a form for one of three sign-up actions on a job: applying to mark it complete, applying
 * to cancel the work, or cancelling the sign-up, chosen by the "signType" extra. initView checks
 * the extras, binds the views and builds SignHandlePresenter, then configureByType fills the
 * title, note and hint for that type. For "cancel" it also shows four preset reasons as radio
 * icons and preselects the first. The save button checks the network and the input and calls the
 * presenter method that matches the type. handleSignResult then sends refresh broadcasts and
 * closes the screen with RESULT_OK.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.SignContract2;
import com.renmevex.bnzpnew.jobs.job.presenter.SignHandlePresenter;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * 报名处理：
 * 申请完成工作
 * 申请取消工作
 * 取消报名
 */
@Route(path = "/jobs/to_sign_handle")
public class SignHandleActivity extends AbsBackActivity<SignContract2.Presenter> implements View.OnClickListener, SignContract2.View2 {

    EditText reasonEdit;
    /**
     * The preset cancel reasons, in the same order as rows firstLy..fourthLy and icons
     * reason1Icon..reason4Icon. selectReason holds one of these strings, and the code finds the
     * current choice by comparing those strings with equals.
     */
    private String[] stringArray = new String[]{"与商家友好协商取消报名", "我有其他打算", "联系不上商家负责人", "商家迟迟不录取"};
    private Button saveButton;
    private long jobId;
    /**
     * One of "applycomplete", "applycancel" or "cancel". Any other value keeps the layout's
     * default texts, and submitting sends nothing.
     */
    private String signType;
    /**
     * Stays null unless the type is "cancel". In that case selectDefault or toSelect set it to an
     * entry of stringArray.
     */
    private String selectReason;
    TextView titleTv;
    TextView noteTv;
    ImageView reason1Icon;
    ImageView reason2Icon;
    ImageView reason3Icon;
    ImageView reason4Icon;
    View firstLy;
    View secondLy;
    View thirdLy;
    View fourthLy;
    View cancelLy;

    @Override
    protected int getLayoutId() {
        return R.layout.jobs_activity_sign_handle;
    }

    @Override
    protected void initView() {
        // With no extras the screen closes without a toast. A jobId of 0 or an empty signType
        // shows a "parameter error" toast and closes. The return skips the view binding below,
        // because the activity is already finishing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            jobId = extras.getLong("jobId", 0);
            signType = extras.getString("signType");
            if (jobId == 0 || StringUtils.isEmpty(signType)) {
                ToastUtils.showShortStr("参数错误");
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        reasonEdit = findViewById(R.id.reason_de);
        titleTv = findViewById(R.id.tv_title);
        noteTv = findViewById(R.id.tv_desc);
        saveButton = findViewById(R.id.btnsave);
        reason1Icon = findViewById(R.id.reason1);
        reason2Icon = findViewById(R.id.reason2);
        reason3Icon = findViewById(R.id.reason3);
        reason4Icon = findViewById(R.id.reason4);
        cancelLy = findViewById(R.id.layout_cancel);
        firstLy = findViewById(R.id.layFirst);
        secondLy = findViewById(R.id.laySecond);
        thirdLy = findViewById(R.id.layThird);
        fourthLy = findViewById(R.id.layFourth);
        firstLy.setOnClickListener(this);
        secondLy.setOnClickListener(this);
        thirdLy.setOnClickListener(this);
        fourthLy.setOnClickListener(this);
        // Built here, before configureByType, because submitReason and the result callback later
        // go through the presenter field.
        new SignHandlePresenter(this);
        configureByType();
    }

    private void configureByType() {
        // Attached for every signType, so the button responds even for an unknown type. In that
        // case submitReason's final switch matches no case.
        saveButton.setOnClickListener(this);
        // signType cannot be null here, since initView closed the screen when it was empty.
        switch (signType) {
            case "applycomplete":
                setTitle("申请完成工作");
                titleTv.setText(getString(R.string.handle_applycompletetitle));
                noteTv.setText(getString(R.string.handle_applycompletenote));
                reasonEdit.setHint(getString(R.string.handle_applycompletehint));
                break;
            case "applycancel":
                setTitle("申请取消工作");
                titleTv.setText(getString(R.string.handle_applycanceltitle));
                noteTv.setText(getString(R.string.handle_applycancelnote));
                reasonEdit.setHint(getString(R.string.handle_applycancelhint));
                break;
            case "cancel":
                setTitle("取消报名");
                cancelLy.setVisibility(View.VISIBLE);
                // Preselects reason 0, so a cancel can be submitted without tapping any row.
                selectDefault();
                titleTv.setText(getString(R.string.handle_canceltitle));
                noteTv.setText(getString(R.string.handle_cancelnote));
                reasonEdit.setHint(getString(R.string.handle_cancelhint));
                break;
            default:
                break;
        }
    }

    private void selectDefault() {
        // Does nothing when the first reason is already chosen. Otherwise it turns the first icon
        // on and the other three off.
        if (selectReason == null || !selectReason.equals(stringArray[0])) {
            reason1Icon.setImageResource(R.drawable.radio_on);
            reason2Icon.setImageResource(R.drawable.radio_off);
            reason3Icon.setImageResource(R.drawable.radio_off);
            reason4Icon.setImageResource(R.drawable.radio_off);
            selectReason = stringArray[0];
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Every click is first passed to ClickTracker, then dispatched by comparing view identity.
        // Rows 1–4 map to indexes 0–3.
        if (v == saveButton) {
            submitReason();
        } else if (v == firstLy) {
            toSelect(0);
        } else if (v == secondLy) {
            toSelect(1);
        } else if (v == thirdLy) {
            toSelect(2);
        } else if (v == fourthLy) {
            toSelect(3);
        }
    }

    /**
     * Checks run in order: network, then the type-specific rule. For "cancel" a preset reason is
     * required and the free text is optional. For the other types the free text is required and
     * selectReason is ignored. For example, a cancel with an empty text box and the third row
     * chosen sends stringArray[2] along with "".
     */
    private void submitReason() {
        if (!NetworkUtil2.isNetWork(getApplicationContext())) {
            ToastUtils.showShortStr("网络异常了，请检查网络连接后重试");
            return;
        }
        if (StringUtils.isEmpty(selectReason) && signType.equals("cancel")) {
            ToastUtils.showShortStr("请选择原因");
            return;
        }
        if (StringUtils.isEmpty(reasonEdit.getText().toString()) && !signType.equals("cancel")) {
            ToastUtils.showShortStr("请填写理由");
            return;
        }
        String reason = reasonEdit.getText().toString();
        // Only the three known types send a request. Another value passes the checks above and
        // sends nothing.
        switch (signType) {
            case "applycomplete":
                presenter.applyCompleteSign(String.valueOf(jobId), reason);
                break;
            case "applycancel":
                presenter.applyCancelSign(String.valueOf(jobId), reason, reason);
                break;
            case "cancel":
                presenter.cancelSign(String.valueOf(jobId), selectReason, reason);
                break;
        }
    }

    /**
     * position must be 0–3, the indexes onClick passes. Choosing the reason that is already
     * selected changes nothing. Otherwise all four icons are cleared before one is lit, so exactly
     * one icon shows as on.
     */
    public void toSelect(int position) {
        if (selectReason == null || !selectReason.equals(stringArray[position])) {
            reason1Icon.setImageResource(R.drawable.radio_off);
            reason2Icon.setImageResource(R.drawable.radio_off);
            reason3Icon.setImageResource(R.drawable.radio_off);
            reason4Icon.setImageResource(R.drawable.radio_off);
            switch (position) {
                case 0:
                    reason1Icon.setImageResource(R.drawable.radio_on);
                    break;
                case 1:
                    reason2Icon.setImageResource(R.drawable.radio_on);
                    break;
                case 2:
                    reason3Icon.setImageResource(R.drawable.radio_on);
                    break;
                case 3:
                    reason4Icon.setImageResource(R.drawable.radio_on);
                    break;
                default:
                    break;
            }
            selectReason = stringArray[position];
        }
    }

    @Override
    public void handleSignResult(BaseResponse resp) {
        // Runs before the type is checked: the sign list and the profile screen get refresh
        // broadcasts, and the profile one carries refreshNum=true. resp itself is not read.
        BroadcastUtil.sendBroad(this, "UPDATE_SIGN_FRAGMENT_DATA", null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("refreshNum", true);
        BroadcastUtil.sendBroad(this, "UPDATE_ME_FRAGMENT_DATA", bundle);

        // Maps the type to 0, 1 or 2, then each case shows its own success toast, broadcasts
        // "WorkDetailRefresh", sets RESULT_OK and finishes. An unknown type stays at -1, and the
        // screen stays open.
        int sign = -1;
        switch (signType) {
            case "cancel":
                sign = 2;
                break;
            case "applycancel":
                sign = 1;
                break;
            case "applycomplete":
                sign = 0;
                break;
            default:
                break;
        }
        switch (sign) {
            case 0:
                ToastUtils.showShortStr("申请完成工作成功");
                BroadcastUtil.sendBroadCast(this, "WorkDetailRefresh");
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case 1:
                ToastUtils.showShortStr("申请取消工作成功");
                setResult(Activity.RESULT_OK);
                BroadcastUtil.sendBroadCast(this, "WorkDetailRefresh");
                finish();
                break;
            case 2:
                ToastUtils.showShortStr("取消报名成功");
                setResult(Activity.RESULT_OK);
                BroadcastUtil.sendBroadCast(this, "WorkDetailRefresh");
                finish();
                break;
            default:
                break;
        }
    }

}
