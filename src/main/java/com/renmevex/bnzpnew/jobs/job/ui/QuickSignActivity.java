/*
 * Collects a phone number, SMS verification code, name, gender, education level and optional
 * remark to sign the user up for the job passed in the launching intent. The activity sends
 * requests to the presenter and gets results back through the View2 callbacks. countDownResult
 * marks the code as sent; after that, a six-character code triggers a lookup that prefills the
 * form via showUserInf. Submitting validates the fields and calls quicklySign. showQuickResult
 * then branches on the response code, may set a result intent for the caller, and passes the
 * response to handleSignResponse, which stores the login account and can open the success screen
 * before finishing.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.component.DegreePopupWindow;
import com.renmevex.bnzpnew.jobs.job.contract.QuickSignContract;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.QuickApplyBean;
import com.renmevex.bnzpnew.jobs.job.entity.QuickSignBean;
import com.renmevex.bnzpnew.jobs.job.entity.UserMode;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.presenter.QuickSignHelper;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.QtsRMethod;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Function: 快速报名Activity
 */
@Route(path = "/jobs/quick_sign")
public class QuickSignActivity extends AbsBackActivity<QuickSignContract.Presenter> implements View.OnClickListener, DegreePopupWindow.OnDegreeSureListener, QuickSignContract.View2 {

    /**
     * Forwarded to the verification-code request. It is replaced by the launching bundle's value
     * and defaults to "OTHER" when that value is absent.
     */
    private String applySourceType = "OTHER";


    private TextView agreementText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private TextView verifyButton;
    private TextView submitButton;
    private EditText remarkEdit;
    private TextView remainNumText;
    private LinearLayout rootLayout;
    private TextView eduText;
    private RadioButton boyRadio;
    private RadioButton girlRadio;
    private DegreePopupWindow eduPopup;

    /**
     * Job being applied for, read from the "detail" extra; when it is null, initView stops early
     * and submitSign does nothing.
     */
    private WorkDetailEntity workDetail;

    /**
     * Last values read from the inputs. isInputComplete refreshes all three on every watched edit,
     * and submitSign and getVerifyCode overwrite phone with the trimmed text.
     */
    private String phone;
    private String verifyCode;
    private String userName;
    /**
     * Set only by countDownResult once the code is reported sent; until then, typing a code never
     * triggers the user-info lookup.
     */
    private boolean codeSent = false;
    /**
     * Reused buffer for the remark counter text such as "12/140", created lazily on the first
     * edit.
     */
    private StringBuffer wordCountBuffer;
    /**
     * The "method" extra, 0 when absent; 0 makes handleSignResponse add the "tolineup" flag to the
     * success screen's bundle.
     */
    private int applyMethod;

    @Override
    protected int getLayoutId() {
        return R.layout.jobs_activity_quick_sign;
    }

    @Override
    protected void initView() {


        setTitle("填写报名信息");
        setToolbarNavigationIcon(R.drawable.close_dark);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing detail entity end setup here, before any view is looked up
        // or any listener is attached.
        if (bundle == null) {
            ToastUtils.showShortStr("参数错误");
            return;
        }
        applySourceType = bundle.getString("applySourceType", "OTHER");
        workDetail = (WorkDetailEntity) bundle.getSerializable("detail");
        if (null == workDetail) {
            return;
        }
        applyMethod = bundle.getInt("method");

        StatisticsUtil.simpleStatisticsPartJobIdAction(QuickSignActivity.this, "P0110001", workDetail.getPartJobId());
        phoneEdit = findViewById(R.id.phone);
        verifyCodeEdit = findViewById(R.id.valicode);
        nameEdit = findViewById(R.id.name);
        verifyButton = findViewById(R.id.btVerify);
        submitButton = findViewById(R.id.tv_save);
        eduText = findViewById(R.id.tv_quick_sign_edu);
        rootLayout = findViewById(R.id.lay_quick_sign_root);


        // Submit starts half transparent, and the watchers raise it to full opacity only when
        // phone, code and name are all non-empty. The alpha is only a hint: onClick calls
        // submitSign either way, and submitSign validates again.
        if (submitButton != null) {
            submitButton.setText("立即报名");
            submitButton.setAlpha(0.5f);
        }

        LinearLayout agreeLayout = findViewById(R.id.agree_ll);
        if (null != agreeLayout) {
            agreeLayout.setVisibility(View.VISIBLE);
        }
        remarkEdit = findViewById(R.id.liuyan);

        remainNumText = (TextView) findViewById(R.id.remain_num);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the counter on every edit. For example, 12 characters gives "12/140",
                // and the range from 0 up to the slash (0 to 2 here) is passed with the green
                // colour to TextHelper.setFontType for the counter view.
                String number = s.toString();
                if (wordCountBuffer == null) {
                    wordCountBuffer = new StringBuffer();
                }
                wordCountBuffer.delete(0, wordCountBuffer.length());
                wordCountBuffer.append(number.length()).append("/").append("140");
                // Only a toast; the text is not cut here, and the toast repeats on every edit at
                // or above 140 characters.
                if (number.length() >= 140) {
                    ToastUtils.showShortStr("您输入的字数已超过了限制");
                }
                TextHelper.setFontType(wordCountBuffer.toString(), getResources().getColor(R.color.green_v46), 0, wordCountBuffer.indexOf("/"), remainNumText);
            }
        });

        // Phone and name changes only refresh the submit alpha. The code field gets phoneWatcher,
        // which can also trigger the user-info lookup.
        phoneEdit.addTextChangedListener(fieldWatcher);
        nameEdit.addTextChangedListener(fieldWatcher);
        verifyCodeEdit.addTextChangedListener(phoneWatcher);
        eduText.setOnClickListener(this);
        boyRadio = findViewById(R.id.rb_boy);
        girlRadio = findViewById(R.id.rb_girl);

        // The instance is not kept; it receives this view, and the presenter field used by later
        // calls is not assigned anywhere else in this class.
        new QuickSignHelper(this);
        verifyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        agreementText = (TextView) findViewById(R.id.tvAgreeSignProtocol);
        String content = "报名表示您已同意\n《星桥网用户协议》《星桥网隐私政策》";
        TextHelper.setAgreementText(QuickSignActivity.this, agreementText, content, 8);


    }

    /**
     * Shared by the phone and name fields; it recomputes submit opacity after each change.
     */
    private TextWatcher fieldWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isInputComplete()) {
                submitButton.setAlpha(1.0f);
            } else {
                submitButton.setAlpha(0.5f);
            }
        }
    };





    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Once the code has been sent, a code of exactly six characters asks the presenter for
            // the account behind the cached phone and this code, and the answer arrives in
            // showUserInf. Any later edit that again leaves six characters repeats the request.
            if (codeSent && phone.length() >= 0 && verifyCodeEdit.getText().toString().length() == 6) {
                presenter.getUserInfo(phone, verifyCodeEdit.getText().toString());
            }
            if (isInputComplete()) {
                submitButton.setAlpha(1.0f);
            } else {
                submitButton.setAlpha(0.5f);
            }
        }
    };

    /**
     * Reports whether phone, code and name are all non-empty and refreshes the three cached fields
     * as a side effect. Whitespace-only input counts as filled here, while submitSign trims before
     * checking.
     */
    private boolean isInputComplete() {
        phone = phoneEdit.getText().toString();
        verifyCode = verifyCodeEdit.getText().toString();
        userName = nameEdit.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(userName)) {
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        // Every click is reported to the tracker first, whichever view was hit.
        ClickTracker.onClick(v);
        if (v == verifyButton) {
            getVerifyCode();
        } else if (v == eduText) {
            TextHelper.hideSoftInput(this);
            // The popup is built once, seeded with the education text at that moment; later opens
            // reuse it and its listener.
            if (eduPopup == null) {
                eduPopup = new DegreePopupWindow(QuickSignActivity.this, eduText.getText().toString());
                eduPopup.setListener(QuickSignActivity.this);
            }
            eduPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        } else if (v == submitButton) {
            submitSign();
        }

    }


    /**
     * Validates network, an 11-character phone, a non-blank code, a non-blank name, gender and
     * education, in that order. It stops at the first failure with a toast; otherwise it shows
     * progress and sends the sign-up. Only length is checked for the phone, so any 11 characters
     * pass.
     */
    public void submitSign() {
        if (workDetail == null) {
            return;
        }
        if (!NetworkUtil2.isNetWork(QuickSignActivity.this.getApplicationContext())) {
            ToastUtils.showShortStr("网络未连接，请检查网络是否正常");
            return;
        }
        phone = phoneEdit.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtils.showShortStr("手机号码错误");
            return;
        }
        //验证码
        if (StringUtils.isEmpty(verifyCodeEdit.getText().toString().trim())) {
            ToastUtils.showShortStr("请输入验证码");
            return;
        }

        //用户名称
        userName = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShortStr("请输入姓名");
            return;
        }
        //用户性别
        if (!girlRadio.isChecked() && !boyRadio.isChecked()) {
            ToastUtils.showShortStr("请选择性别");
            return;
        }
        // Gender goes to the server as "1" or "2"; if both buttons are checked, girl wins.
        String sex = "1"; //男
        if (girlRadio.isChecked()) {
            sex = "2"; //女
        }


        // Education text is matched case-insensitively against the string resources and turned
        // into its code; for example, the bachelor label gives "4". No label maps to 5, and any
        // other text, including an empty label, stops with a toast.
        String degree;
        String edu = eduText.getText().toString().trim();
        if (getString(R.string.high_school).equalsIgnoreCase(edu)) {
            degree = "2";
        } else if (getString(R.string.college).equalsIgnoreCase(edu)) {
            degree = "3";
        } else if (getString(R.string.bachelor).equalsIgnoreCase(edu)) {
            degree = "4";
        } else if (getString(R.string.master).equalsIgnoreCase(edu)) {
            degree = "6";
        } else if (getString(R.string.doctor).equalsIgnoreCase(edu)) {
            degree = "7";
        } else {
            ToastUtils.showShortStr("请选择学历");
            return;
        }

        EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106610011001", 2);
        // Sent untrimmed, although the emptiness check above used the trimmed text.
        verifyCode = verifyCodeEdit.getText().toString();
        TextHelper.hideSoftInput(QuickSignActivity.this);
        showProgress();
        // The result comes back through showQuickResult; the job id is sent as a decimal string.
        presenter.quicklySign(phone, verifyCode, userName, String.valueOf(workDetail.getPartJobId()), remarkEdit.getText().toString(), sex, degree);

    }


    /**
     * Finishes the flow for a response that showQuickResult has already sorted. Missing data
     * leaves the screen open with a toast, and a missing login account closes it. Otherwise the
     * account is serialised to JSON and passed to the router method "GetLoginUserInfo" before any
     * navigation.
     */
    private void handleSignResponse(BaseResponse<QuickSignBean> result) {
        QuickSignBean quickSignBean = result.getData();
        if (quickSignBean == null) {
            ToastUtils.showShortStr("数据出错");
            return;
        }
        UserMode loginAccount = quickSignBean.getLoginAccount();
        if (loginAccount == null) {
            finish();
            return;
        }

        Gson gson = new Gson();
        QtsRMethod.getInstance().call("GetLoginUserInfo", QuickSignActivity.this, gson.toJson(loginAccount));
        // For codes 4046, 4064, 4015, 4034 and 6000, the activity stays open after the account is
        // stored. Any other code finishes it, and it opens the success screen only when the apply
        // part is present.
        if (result.getCode() != 4046 && result.getCode() != 4064 && result.getCode() != 4015 && result.getCode() != 4034 && result.getCode() != 6000) {
            QuickApplyBean quickApplyBean = quickSignBean.getApply();
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromSign", true);
            ApplyResponseParam applyResponseParam = new ApplyResponseParam();
            applyResponseParam.setAnnouncedTime(workDetail.getAnnouncedTime());
            applyResponseParam.setShareDesc(workDetail.getShareDesc());
            applyResponseParam.setShareToast(workDetail.getShareToast());
            if (quickSignBean.getApply()!=null) {
                applyResponseParam.setGreenBeans(quickSignBean.getApply().getGreenBeans());
            }
            bundle.putSerializable("hotWorkSign", applyResponseParam);
            bundle.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
            if (quickApplyBean != null) {
                if (!quickApplyBean.getHasRemuse()) {
                    bundle.putString("remindAddResume", quickApplyBean.getRemindAddResume());
                }
                if (applyMethod == 0) {
                    bundle.putString("tolineup", "tolineup");
                }
                // Uses the advance-apply id when the apply id is 0; for example, apply 0 and
                // advance 57 gives 57.
                bundle.putLong("partJobApplyId", quickApplyBean.getPartJobApplyId() == 0 ? quickApplyBean.getPartJobAdvanceApplyId() : quickApplyBean.getPartJobApplyId());
                bundle.putLong("partJobId", workDetail.getPartJobId());
                String workTime = "工作日期：" + workDetail.getJobDateDesc()
                        + "\n工作时间：" + workDetail.getJobTime()
                        + "\n工作地点:" + workDetail.getAddressBuilding();
                String shareIcon;
                // Falls back to the company logo only when the job logo is empty and a company
                // exists; otherwise the job logo is used even if empty.
                if (StringUtils.isEmpty(workDetail.getPartJobLogo()) && workDetail.getCompany() != null) {
                    shareIcon = workDetail.getCompany().getLogo();
                } else {
                    shareIcon = workDetail.getPartJobLogo();
                }
                String shareUrl;
                // An empty share URL is replaced by a fixed default address.
                if (StringUtils.isEmpty(workDetail.getShareUrl())) {
                    shareUrl = "http://www.jobsite.example";
                } else {
                    shareUrl = workDetail.getShareUrl();
                }
                String miniAppPath;
                if (!StringUtils.isEmpty(workDetail.getMiniAppShare())) {
                    miniAppPath = workDetail.getMiniAppShare();
                } else {
                    miniAppPath = "";
                }
                bundle.putString("title", workDetail.getTitle());
                bundle.putString("jobContent", workTime);
                bundle.putString("targetUrl", shareUrl);
                bundle.putString("miniAppShare", miniAppPath);
                bundle.putString("iconUrl", shareIcon);
                bundle.putInt("contactWay", quickApplyBean.contactWay);
                bundle.putString("contactNo",quickApplyBean.contactNo);
                bundle.putString("tips",quickApplyBean.tips);
                // Status "5" shares the before image; every other status shares the after image.
                switch (workDetail.getPartJobApplyStatus()) {
                    case "5":
                        bundle.putString("sharePicture", workDetail.getShareImgBefore());

                        break;
                    default:
                        bundle.putString("sharePicture", workDetail.getShareImgAfter());
                        break;
                }
                if (workDetail.getCompany() != null) {
                    bundle.putBoolean("whiteCompany", workDetail.getCompany().companyWhite);
                }
                RouteNavigator.newInstance("/jobs/sign_success").withBundle(bundle).navigation(QuickSignActivity.this);
            }
            finish();
        }
    }


    /**
     * Checks the phone length before the network, the reverse of submitSign's order. It starts the
     * 60-second countdown before the request is sent, and finishCountDown can end it early.
     */
    public void getVerifyCode() {
        phone = phoneEdit.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtils.showShortStr("手机号码错误");
            return;
        }
        if (!NetworkUtil2.isNetWork(QuickSignActivity.this)) {
            ToastUtils.showShortStr("网络未连接，请检查网络是否正常");
            return;
        }
        StatisticsUtil.simpleStatisticsPartJobIdAction(QuickSignActivity.this, "C0110001", workDetail.getPartJobId());
        countDownTimer.start();
        presenter.getVerifyCode(phone, applySourceType);
    }


    /**
     * Every close, including those in handleSignResponse, uses the slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.popup_bottom_out);
    }


    /**
     * Cancelling stops pending ticks from touching the button after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Ticks each second for 60 seconds; for example, 45,000 ms left shows "45s". The button stays
     * unclickable until onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            verifyButton.setClickable(false);
            verifyButton.setTextColor(getResources().getColor(R.color.grayC));
            verifyButton.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            verifyButton.setTextColor(getResources().getColor(R.color.green_v46));
            verifyButton.setText("重新获取");
            verifyButton.setClickable(true);
        }
    };


    @Override
    public void onClickSure(String degreeIndex) {
        eduText.setText(degreeIndex);
    }

    @Override
    public void finishCountDown() {
        // CountDownTimer.cancel does not call onFinish, so onFinish is called directly to restore
        // the button at once.
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    @Override
    public void countDownResult() {
        ToastUtils.showShortStr("验证码发送成功，请注意查收");
        codeSent = true;
    }

    /**
     * 4015 is tested before the success flag, so it takes the first branch whatever that flag
     * says. 5001 is the only branch that skips handleSignResponse.
     */
    @Override
    public void showQuickResult(BaseResponse<QuickSignBean> result) {
        if (result.getCode() == 4015) {
            QuickSignBean quickSignBean = result.getData();
            if (quickSignBean != null) {
                QuickApplyBean applyBean = quickSignBean.getApply();
                if (applyBean != null) {
                    // Copies the apply flags into a result for the caller and mirrors the resume
                    // and authentication state into SPUtil before handing on. If the data has no
                    // apply part, nothing is shown and the screen stays open.
                    ApplyResponseParam param = new ApplyResponseParam();
                    param.setAuthApply(applyBean.getAuthApply());
                    param.setHasRemuse(applyBean.getHasRemuse());
                    param.setRegisterApply(applyBean.getRegisterApply());
                    param.setRemainingApplyCount(applyBean.getRemainingApplyCount());
                    param.setResumrApply(applyBean.getResumrApply());
                    param.setUserAuthenticate(applyBean.getUserAuthenticate());
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    SPUtil.setPerfectResume(QuickSignActivity.this, param.isHasRemuse());
                    SPUtil.setPerfectInternResume(QuickSignActivity.this, param.isPracticeRemuse());
                    if (param.isUserAuthenticate()) {
                        SPUtil.setAuthStatus(QuickSignActivity.this, "SUCCESS");
                    } else {
                        SPUtil.setAuthStatus(QuickSignActivity.this, "FAIL");
                    }
                    bundle.putSerializable("param", param);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    handleSignResponse(result);
                }
            } else {
                // With no data, the message is shown, and handleSignResponse then adds its own
                // data-error toast.
                ToastUtils.showShortStr(result.getMsg());
                handleSignResponse(result);
            }
        } else if (result.getSuccess()) {	//报名成功
            // Success counts the event, shows a toast and broadcasts "WorkDetailRefresh" before
            // the shared handling.
            StatisticsUtil.simpleStatisticsPartJobIdAction(QuickSignActivity.this, "C0120001", workDetail.getPartJobId());
            ToastUtils.showShortStr("报名成功");
            BroadcastUtil.sendBroadCast(QuickSignActivity.this, "WorkDetailRefresh");

            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106610011002", 2);

            handleSignResponse(result);
        } else if (result.getCode() == 5001) {
            // Only the message is shown, so no account is stored and the screen stays open.
            ToastUtils.showShortStr(result.getMsg());
        } else if (result.getCode() == 4016) {//4016 代表排队成功
            ToastUtils.showShortStr("排队成功");
            BroadcastUtil.sendBroadCast(QuickSignActivity.this, "WorkDetailRefresh");
            StatisticsUtil.simpleStatisticsPartJobIdAction(QuickSignActivity.this, "C0120001", workDetail.getPartJobId());
            handleSignResponse(result);

        } else if (result.getCode() == 4046) {
            // 4046 and 4064 return a flag to the caller. handleSignResponse keeps the screen open
            // for these codes, so the result reaches the caller only when this activity is
            // finished some other way.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("sexualLimited", true);
            bundle.putString("message", result.getMsg());
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            handleSignResponse(result);
        }else if (result.getCode() == 4064) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("userInfoNotFilled", true);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            handleSignResponse(result);
        }  else if (result.getCode() == 4034) {
            // 4034 and any remaining code show the server message before the shared handling.
            ToastUtils.showShortStr(result.getMsg());
            handleSignResponse(result);
        } else {
            ToastUtils.showShortStr(result.getMsg());
            handleSignResponse(result);
        }

    }

    @Override
    public void showUserInf(UserMode bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getName())) {
                nameEdit.setText(StringUtils.getNonNUllString(bean.getName()));
            }
            if (!TextUtils.isEmpty(bean.getSex())) {
                if (bean.getSex().equals("2")) {
                    girlRadio.setChecked(true);
                } else if (bean.getSex().equals("1")) {
                    boyRadio.setChecked(true);
                }
            }
            switch (bean.getEducationType()) {
                case 2:
                    eduText.setText(R.string.high_school);
                    break;
                case 3:
                    eduText.setText(R.string.college);
                    break;
                case 4:
                    eduText.setText(R.string.bachelor);
                    break;
                case 6:
                    eduText.setText(R.string.master);
                    break;
                case 7:
                    eduText.setText(R.string.doctor);
                    break;
            }
        }
    }

}
