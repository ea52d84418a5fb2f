/*
 * Collects a job applicant's name, sex, education level, school and an optional remark, then
 * submits the application and returns the server's outcome to the calling screen. initView reads
 * the apply info and job detail from the launching intent, pre-fills the form and wires listeners.
 * The education choice switches the school field between free typing and a separate picker screen,
 * whose answer comes back through onActivityResult. toCommit validates the form in a fixed order
 * and hands it to the presenter. signResult then maps the response code to a result bundle,
 * broadcasts and finishes.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.PopupWindowCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.component.DegreePopupWindow;
import com.renmevex.bnzpnew.jobs.job.contract.SignJobContract;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.SchoolEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.presenter.SignJobPresenter;
import com.obdatix.common.component.CommonBottomDialog;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.MaxLengthInputFilter;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.view.NameWarnPopupWindow;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.regex.Pattern;

/**
 * 提交简历界面
 */
@Route(path = "/jobs/register_edit")
public class CompleteResumeActivity extends AbsBackActivity<SignJobContract.SignJobPresenter> implements View.OnClickListener, DegreePopupWindow.OnDegreeSureListener, SignJobContract.SignJobView {

    /**
     * Warning bubble anchored to nameCheckIcon; created lazily by validateName or a tap on the
     * icon, then reused and hidden by dismissHandler.
     */
    private NameWarnPopupWindow nameWarnPopup;

    /**
     * Sex codes sent to the presenter; toCommit maps the visible labels maleText and femaleText to
     * these.
     */
    private static final String MALE = "1";
    private static final String FEMALE = "2";
    private EditText nameEdit;
    private EditText schoolEdit;
    private TextView eduView;
    private LinearLayout rootLayout;
    private EditText remarkEdit;
    private TextView sexView;
    private TextView submitView;
    private LinearLayout quickDegreeLayout;
    private ImageView nameCheckIcon;
    private LinearLayout schoolLayout;
    private ImageView schoolArrow;
    private TextView remainNumView;

    /**
     * Request code used when opening the school picker; onActivityResult only handles results
     * carrying this code.
     */
    private final int schoolRequestCode = 5;
    /**
     * School id that never pre-fills the school field, and that replaces schoolId on submit
     * whenever isHighSchool is set.
     */
    private final int unlimitedSchoolId = 776;
    private final String maleText = "男生";
    private final String femaleText = "女生";

    /**
     * Shown whenever the remark reaches 140 characters, whatever the constant's name says.
     */
    private final String LESS_THAN_100_MESSAGE = "您输入的字数已超过了限制";
    /**
     * Education code sent on submit; set from the apply info in initView and changed by
     * onClickSure.
     */
    private String educationType = "4";
    private String applySourceType = "OTHER";
    private StringBuilder remainCounter;
    private int applyTypeId = 0;
    /**
     * Decides how the school field behaves: true means typed in directly, false means chosen from
     * the picker (see updateSchoolHint).
     */
    private Boolean isHighSchool = false;
    private ApplyResponseParam applyParam;
    private WorkDetailEntity workDetail;
    /**
     * School id, type and town id come from the pre-filled school or from the picker result, and
     * are all sent on submit.
     */
    private int schoolId;
    private String schoolType;
    private int schoolTownId;
    private DegreePopupWindow degreePopup;
    private String name;
    private String remark;
    private CommonBottomDialog sexDialog;
    /**
     * Stays null or keeps its last value when the sex label matches neither maleText nor
     * femaleText.
     */
    private String sexCode;
    private String qtsRemark;
    private int schoolSelected;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.jobs_activity_complete_resume;
    }

    @Override
    protected void initView() {
        // set only when a school comes with the apply info
        boolean schoolFilled = false;
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtils.showShortStr(getString(R.string.extras_error));
            setResult(RESULT_CANCELED);
            finish();
        } else {
            applyParam = (ApplyResponseParam) bundle.getSerializable("info");
            workDetail = (WorkDetailEntity)bundle.getSerializable("detail");
            // Optional extras fall back to defaults: source "OTHER", type id 0 and an empty
            // remark.
            applySourceType = bundle.getString("applySourceType","OTHER");
            applyTypeId = bundle.getInt("applyTypeId");
            qtsRemark = bundle.getString("qtsRemark","");

            sendStatistic("P0270001");

            schoolSelected = 1;
            ImageView imgBack = (ImageView) findViewById(R.id.choose_store_sign_close_iv);
            nameEdit = (EditText) findViewById(R.id.name);
            schoolEdit = (EditText) findViewById(R.id.school);
            eduView = (TextView) findViewById(R.id.tv_sign_edu);
            rootLayout = (LinearLayout) findViewById(R.id.lay_register_root);
            remarkEdit = (EditText) findViewById(R.id.et_remark);
            sexView = (TextView) findViewById(R.id.tv_choose_sex);
            submitView = (TextView) findViewById(R.id.tv_submit);
            quickDegreeLayout = (LinearLayout) findViewById(R.id.lay_quick_degree);
            nameCheckIcon = (ImageView) findViewById(R.id.ivNameCheck);
            schoolLayout = (LinearLayout) findViewById(R.id.ll_school);
            schoolArrow = (ImageView) findViewById(R.id.iv_school);
            educationType = String.valueOf(applyParam.getEducationType());
            agreementView = (TextView) findViewById(R.id.tvAgreeSignProtocol);
            String agreementStr = "报名表示您已同意\n" + "《示例平台用户协议》《示例平台隐私政策》";
            TextHelper.setAgreementText(this, agreementView, agreementStr, 8);
            // Only codes 2, 3, 4, 6 and 7 get a label; any other code leaves eduView empty, so the
            // school row below stays in its layout state.
            switch (educationType) {
                case "2":
                    eduView.setText(R.string.high_school);
                    isHighSchool = true;
                    break;
                case "3":
                    eduView.setText(R.string.college);
                    isHighSchool = false;
                    break;
                case "4":
                    eduView.setText(R.string.bachelor);
                    isHighSchool = false;
                    break;
                case "6":
                    eduView.setText(R.string.master);
                    isHighSchool = false;
                    break;
                case "7":
                    eduView.setText(R.string.doctor);
                    isHighSchool = false;
                    break;
            }
            // Must run after isHighSchool is set by the switch, because it picks the hint, arrow
            // and focus mode from that flag.
            updateSchoolHint();
            if (!TextUtils.isEmpty(eduView.getText().toString())) {
                schoolLayout.setVisibility(View.VISIBLE);
            }
            nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Alpha only dims the submit button; it stays clickable, and toCommit repeats
                    // every check.
                    if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(schoolEdit.getText())) {
                        submitView.setAlpha(0.5f);
                    } else {
                        submitView.setAlpha(1.0f);
                    }
                    // Posting defers the check to a later pass of the message loop, after this
                    // edit has been applied. An empty field also fails the pattern, so clearing
                    // the name shows the warning too.
                    nameEdit.post(new Runnable() {
                        @Override
                        public void run() {
                            validateName();
                        }
                    });
                }
            });
            schoolEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(30)});
            schoolEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Unlike the name watcher, this one also requires the school field to be
                    // enabled before the button looks active.
                    if (schoolEdit.isEnabled() && !TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(nameEdit.getText())) {
                        submitView.setAlpha(1.0f);
                    } else {
                        submitView.setAlpha(0.5f);
                    }
                }
            });
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    sendStatistic("C0270002");
                    finish();
                }
            });

            if (applyParam != null) {
                Boolean nameSelected = false;
                // The school is pre-filled only with a non-empty name and an id other than
                // unlimitedSchoolId, so the button looks active only when both name and school
                // were pre-filled.
                if (!TextUtils.isEmpty(applyParam.getName())) {
                    nameEdit.setText(applyParam.getName());
                    nameEdit.setSelection(nameEdit.getText().toString().length());
                    nameSelected = true;
                }
                SchoolEntity schoolEntity = applyParam.getSchool();
                if (schoolEntity != null && !TextUtils.isEmpty(schoolEntity.getSchoolName()) && schoolEntity.getSchoolId() != unlimitedSchoolId) {
                    schoolEdit.setText(schoolEntity.getSchoolName());
                    schoolId = schoolEntity.getSchoolId();
                    schoolType = schoolEntity.getSchoolType();
                    schoolTownId = schoolEntity.getSchoolTownId();

                    schoolFilled = true;
                }
                if (nameSelected && schoolFilled) {
                    submitView.setAlpha(1.0f);
                } else {
                    submitView.setAlpha(0.5f);
                }
                if (!TextUtils.isEmpty(applyParam.getSex())) {
                    // Any sex value other than "1" or "2" leaves the label empty, and toCommit
                    // will then ask the user to choose.
                    if (applyParam.getSex().equals("1")) {
                        sexView.setText(maleText);
                    } else if (applyParam.getSex().equals("2")) {
                        sexView.setText(femaleText);
                    }
                }
            }
            schoolEdit.setOnClickListener(this);
            eduView.setOnClickListener(this);
            submitView.setOnClickListener(this);
            nameCheckIcon.setOnClickListener(this);
            sexView.setOnClickListener(this);
            remainNumView = (TextView) findViewById(R.id.tv_remain_num);
            remarkEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Rebuilds a "count/140" label on each change, e.g. 25 characters gives
                    // "25/140" with characters 0 to 2 (the "25" before the slash) in green.
                    String text = s.toString();
                    if (remainCounter == null) {
                        remainCounter = new StringBuilder();
                    }
                    remainCounter.delete(0, remainCounter.length());
                    remainCounter.append(text.length()).append("/").append("140");
                    if (text.length() >= 140) {
                        ToastUtils.showShortStr(LESS_THAN_100_MESSAGE);
                    }
                    TextHelper.setFontType(remainCounter.toString(), getResources().getColor(R.color.green_v46), 0, remainCounter.indexOf("/"), remainNumView);
                }
            });
            // Created last, once every view and listener above is bound.
            new SignJobPresenter(this);
        }
    }

    /**
     * Sends nothing when no job detail came with the intent.
     */
    private void sendStatistic(String eventId){
        if (workDetail != null) {
            StatisticsUtil.simpleStatisticsPartJobIdAction(context,eventId,workDetail.getPartJobId());
        }

    }

    private TextView agreementView;

    /**
     * Handles only message 101, which hides the name warning; other message ids are ignored.
     */
    private Handler dismissHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 101:
                    if (nameWarnPopup != null) {
                        nameWarnPopup.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Returns whether the current name fits isValidName. On failure it shows the warning and
     * restarts its 3-second auto-dismiss, so typing several bad characters keeps the bubble up for
     * 3 seconds after the last one.
     */
    private boolean validateName() {
        String name = nameEdit.getText().toString();
        boolean valid = true;
        if (!isValidName(name)) {
            valid = false;
            if (nameWarnPopup == null) {
                nameWarnPopup = new NameWarnPopupWindow(this);
                // Not focusable, so the bubble doesn't take focus or input from the name field
                // while the user keeps typing.
                nameWarnPopup.setFocusable(false);
                nameWarnPopup.setOutsideTouchable(false);
            }
            dismissHandler.removeMessages(101);
            dismissHandler.sendEmptyMessageDelayed(101, 3000);
            if (!nameWarnPopup.isShowing()) {
                // Placed to the right of the icon (x = icon's measured width) and raised by 1.2
                // icon heights, e.g. a 40 px icon gives y = -48.
                PopupWindowCompat.showAsDropDown(nameWarnPopup, nameCheckIcon, nameCheckIcon.getMeasuredWidth(),
                        (int) (-1.2 * nameCheckIcon.getHeight()), Gravity.START);
            }
        }
        return valid;
    }

    private boolean isValidName(String name) {
        String match = "[a-zA-Z|\u4e00-\u9fa5]+";
        return Pattern.compile(match).matcher(name).matches();
    }

    /**
     * For high school the field becomes a focused, typeable box with no arrow. Otherwise it can't
     * take focus, so a tap goes to onClick and opens the picker instead of the keyboard.
     */
    private void updateSchoolHint() {
        if (isHighSchool) {
            schoolEdit.setHint("请填写您的学校");
            schoolArrow.setVisibility(View.GONE);
            schoolEdit.setFocusableInTouchMode(true);
            schoolEdit.setFocusable(true);
            schoolEdit.requestFocus();
        } else {
            schoolEdit.setHint("请选择您的学校");
            schoolArrow.setVisibility(View.VISIBLE);
            schoolEdit.setFocusable(false);
            schoolEdit.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Taps on the school field do nothing in high-school mode, where the field is typed into
        // directly.
        if (v == schoolEdit) {
            if(!isHighSchool){
                TextHelper.hideSoftInput(this);
                RouteNavigator.newInstance("/common/registerSelectSchool").navigation(this, schoolRequestCode);
            }
        } else if (v == eduView) {
            TextHelper.hideSoftInput(this);
            if (degreePopup == null) {
                // The popup is built once with the label shown at that moment; later taps reuse
                // it, and its listener is onClickSure.
                degreePopup = new DegreePopupWindow(this, eduView.getText().toString());
                degreePopup.setListener(this);
            }
            degreePopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        } else if (v == submitView) {
            toCommit();
        } else if(v==nameCheckIcon){
            // Same warning as validateName shows, but on demand, whether or not the name is valid.
            if (nameWarnPopup == null) {
                nameWarnPopup = new NameWarnPopupWindow(this);
            }
            dismissHandler.removeMessages(101);
            dismissHandler.sendEmptyMessageDelayed(101, 3000);
            if (!nameWarnPopup.isShowing()) {
                PopupWindowCompat.showAsDropDown(nameWarnPopup, nameCheckIcon, nameCheckIcon.getMeasuredWidth(),
                        (int) (-1.2 * nameCheckIcon.getHeight()), Gravity.START);
            }
        }else if (v ==sexView) {
            if (sexDialog == null) {
                sexDialog = new CommonBottomDialog(v.getContext());
            }
            sexDialog.setTitle("请选择你的性别");
            sexDialog.setDateSet(new String[]{"男生", "女生"});
            // The listener is set again on each open; the chosen label is written straight into
            // sexView.
            sexDialog.setBottomListener(new CommonBottomDialog.OnCompleteListener() {
                @Override
                public void onComplete(String str) {
                    sexView.setText(str);
                }
            });
            if (!sexDialog.isShowing()) {
                sexDialog.show();
                String sex = sexView.getText().toString();
                // Pre-selects the current choice: index 0 for the male label, and index 1 for any
                // other non-empty text.
                if (!TextUtils.isEmpty(sex)) {
                    if (maleText.equals(sex)) {
                        sexDialog.setChoosItem(0);
                    } else {
                        sexDialog.setChoosItem(1);
                    }
                }
            }
        }
    }

    /**
     * Checks run in order (name, name format, sex, education, school), and the first failure shows
     * a toast and stops. Spaces are stripped before the name check, so "Li Lei" is submitted as
     * "LiLei".
     */
    public void toCommit() {
        TextHelper.hideSoftInput(this);
        nameEdit.clearFocus();
        name = nameEdit.getText().toString().replaceAll(" ","");
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortStr("请输入姓名");
            return;
        }

        if(!isValidName(name)){
            ToastUtils.showShortStr("姓名格式限汉字和英文字符，请重新填写");
            return;
        }

        remark = remarkEdit.getText().toString().trim();
        if(TextUtils.isEmpty(sexView.getText().toString())){
            ToastUtils.showShortStr("请选择性别");
            return;
        }

        if(TextUtils.isEmpty(eduView.getText().toString())){
            ToastUtils.showShortStr("请选择您的学历");
            return;
        }

        if(TextUtils.isEmpty(schoolEdit.getText())){
            ToastUtils.showShortStr("请选择大学或地区");
            return;
        }

        // Worked out only after all checks pass, so a label outside the two known ones keeps the
        // earlier sexCode.
        if(maleText.equals(sexView.getText().toString())){
            sexCode = MALE;
        } else if(femaleText.equals(sexView.getText().toString())){
            sexCode = FEMALE;
        }
        sendStatistic("C0270001");
        EventStatistics.statisticNewEventAction(workDetail.getPartJobId(),
                1,
                "106510011001",
                2,
                qtsRemark);
        // In high-school mode the typed school name goes out with the fixed id rather than any id
        // kept from a pre-fill or an earlier pick.
        if (isHighSchool) {
            schoolId = unlimitedSchoolId;
        }
        // An empty remark goes straight to signJob; a non-empty one goes through
        // remarkFilterAndSignJob. Both take the same arguments, and either way the answer arrives
        // in signResult.
        if (TextUtils.isEmpty(remark)) {
            presenter.signJob(String.valueOf(workDetail.getActivityId()), String.valueOf(workDetail.getPartJobId()), String.valueOf(schoolId) , remark, applySourceType, String.valueOf(applyTypeId), educationType, sexCode, true , name, applyParam.isEducationRequire(),schoolType,String.valueOf(schoolTownId),schoolEdit.getText().toString());
        } else {
            presenter.remarkFilterAndSignJob(String.valueOf(workDetail.getActivityId()), String.valueOf(workDetail.getPartJobId()), String.valueOf(schoolId) , remark, applySourceType, String.valueOf(applyTypeId), educationType, sexCode, true , name, applyParam.isEducationRequire(),schoolType,String.valueOf(schoolTownId),schoolEdit.getText().toString());
        }
    }

    @Override
    public void onClickSure(String eduText) {
        if (getString(R.string.high_school).equalsIgnoreCase(eduText)) {
            educationType = "2";
            isHighSchool = true;
        } else if (getString(R.string.college).equalsIgnoreCase(eduText)) {
            educationType = "3";
            isHighSchool = false;
        } else if (getString(R.string.bachelor).equalsIgnoreCase(eduText)) {
            educationType = "4";
            isHighSchool = false;
        } else if (getString(R.string.master).equalsIgnoreCase(eduText)) {
            educationType = "6";
            isHighSchool = false;
        } else if (getString(R.string.doctor).equalsIgnoreCase(eduText)) {
            educationType = "7";
            isHighSchool = false;
        } else if ("其他".equalsIgnoreCase(eduText)) {
            educationType = "0";
            isHighSchool = true;
        }
        // Updates the school field's mode before showing the school row, so the row appears
        // already set for typing or picking.
        updateSchoolHint();
        eduView.setText(eduText);
        schoolLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for schoolRequestCode is used; a cancelled picker leaves the
        // school fields unchanged.
        if (resultCode == RESULT_OK && requestCode == schoolRequestCode) {
            Bundle schoolBundle = data.getExtras();
            if(null != schoolBundle){
                schoolId = schoolBundle.getInt("school_id");
                schoolType = schoolBundle.getString("schoolType");
                schoolTownId = schoolBundle.getInt("schoolTownId");
                // High-school picks show a suffix, e.g. a school named "A" is shown as "A-高中生";
                // other types show the plain name.
                if (schoolType.equals("HIGH_SCHOOL")) {
                    String schoolName = schoolBundle.getString("school_name");
                    schoolName = schoolName + "-高中生";
                    schoolEdit.setText(schoolName);
                } else {
                    String schoolName = schoolBundle.getString("school_name");

                    schoolEdit.setText(schoolName);
                }
                // setText already fires the school watcher, which also requires the field to be
                // enabled; this check decides the alpha from the name and school text alone.
                if (!TextUtils.isEmpty(nameEdit.getText().toString())&&!TextUtils.isEmpty(schoolEdit.getText())) {
                    submitView.setAlpha(1.0f);
                } else {
                    submitView.setAlpha(0.50f);
                }
            }
        }
    }

    @Override
    public void signResult(BaseResponse<ApplyResponseParam> baseResponse) {
        if (baseResponse == null) {
            ToastUtils.showShortStr(getString(R.string.connect_server_fail_retry));
            finish();
        } else {
            if (baseResponse.getCode() != 4000) {
                Intent data = new Intent();
                // For 4015 the resume and authentication flags from the response are saved to
                // preferences, and the response itself is returned under "param".
                if (baseResponse.getCode() == 4015) {
                    ApplyResponseParam responseParam = baseResponse.getData();
                    SPUtil.setPerfectResume(context,responseParam.isHasRemuse());
                    SPUtil.setPerfectInternResume(context,responseParam.isPracticeRemuse());
                    if(responseParam.isUserAuthenticate()){
                        SPUtil.setAuthStatus(context,"SUCCESS");
                    }else{
                        SPUtil.setAuthStatus(context,"FAIL");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("param", responseParam);
                    data.putExtras(bundle);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (baseResponse.getCode() == 4009) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("blocked", true);
                    bundle.putString("message", baseResponse.getMsg());
                    data.putExtras(bundle);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (baseResponse.getCode() == 4046){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("sexualLimited", true);
                    bundle.putString("message", baseResponse.getMsg());
                    data.putExtras(bundle);
                    setResult(RESULT_OK, data);
                    finish();
                }else {
                    ToastUtils.showShortStr(baseResponse.getMsg());
                    finish();
                }
                return;
            }

            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(),
                    1,
                    "106510011002",
                    2,
                    qtsRemark);

            ApplyResponseParam param = baseResponse.getData();
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromSign", true);
            bundle.putSerializable("workdetail", workDetail);
            bundle.putSerializable("hotWorkSign", param);
            // The apply id is added only when non-zero, and the resume reminder only when the
            // response reports no resume, so the caller must allow for either key being missing.
            if (param.getPartJobApplyId() != 0) {
                bundle.putLong("partJobApplyId", param.getPartJobApplyId());
            }
            bundle.putLong("partJobId", workDetail.getPartJobId());
            bundle.putInt("secondStatus", param.getSecondStatus());
            if (!param.isHasRemuse()) {
                bundle.putString("remindAddResume", param.getRemindAddResume());
            }
            // The sign list gets a broadcast with no extras; the profile broadcast below carries
            // the same bundle that is returned as the activity result.
            BroadcastUtil.sendBroad(context,"UPDATE_SIGN_FRAGMENT_DATA",null);
            bundle.putBoolean("refreshNum",true);
            bundle.putInt("contactWay",param.contactWay);
            bundle.putString("contactNo",param.contactNo);
            bundle.putString("tips",param.tips);
            BroadcastUtil.sendBroad(context,"UPDATE_ME_FRAGMENT_DATA",bundle);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();

        }
    }
}
