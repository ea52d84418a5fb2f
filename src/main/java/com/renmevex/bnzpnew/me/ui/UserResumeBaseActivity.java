package com.renmevex.bnzpnew.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.ResumeBaseInfoContract;
import com.renmevex.bnzpnew.me.entity.CertificateBean;
import com.renmevex.bnzpnew.me.entity.UserBean;
import com.renmevex.bnzpnew.me.entity.UserTagVos;
import com.renmevex.bnzpnew.me.presenter.ResumeInfoPresenter;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.renmevex.bnzpnew.me.service.response.SimpleInfoResp;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Base of the three resume steps. It holds the resume being edited ({@link #userBean}, passed
 * between the steps as the extra "userbean", with the completion percentage as "percent"), builds
 * the {@link ResumeInfoPresenter} before the step's initView runs, loads the resume when none was
 * passed, and offers the dialogs and tag views the steps share. The base-info fields are the
 * values {@link ResumeBaseInfoContract.Presenter#updateBaseInfo} sends, in its argument order.
 */
public abstract class UserResumeBaseActivity extends AbsBackActivity<ResumeBaseInfoContract.ResumeBaseInfoPresenter>
        implements ResumeBaseInfoContract.ResumeBaseInfoView, View.OnClickListener {

    protected Context context;
    protected Handler handler;
    protected UserBean userBean;
    protected String resumePercent;
    /**
     * True when the step was left with its next button.
     */
    protected boolean finishFlag;
    protected List<PhotoBean> photoList = new ArrayList<>();

    /**
     * Current base info, in the order updateBaseInfo takes it: head image, name, mobile, sex key,
     * email, introduction, profession, birthday, public resume, WeChat, QQ.
     */
    protected String imageUrl;
    protected String sexText;
    protected String professionText;
    protected String qqContact;
    protected String email;
    protected String headRemark;
    protected int sexCode;
    protected String birthday;
    protected int openResume;
    protected String qqNumber;
    protected String wechatId;

    private Dialog birthdayDialog;
    private DatePicker birthdayPicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        context = this;
        // The presenter must exist before the step's initView, which runs inside super.onCreate.
        new ResumeInfoPresenter(this);
        super.onCreate(savedInstanceState);
        // A resume passed in the extras was taken over by initView.
        if (userBean != null) {
            fillBaseInfo(userBean);
        }
    }

    /**
     * Fills the step's views from {@link #userBean}, which is not null when this runs.
     */
    public abstract void initData();

    protected void setTitleDividerVisible(boolean visible) {
        setToolbarDividerVisible(visible);
    }

    /**
     * Dims (below 1) or restores (1) the window behind a popup.
     */
    protected void backgroundAlpha(Float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Loads the whole resume, then shows it through initData.
     */
    protected void getUserResumeInfo() {
        HttpClient2.create(AccountApi.class).getUserResumeDetail()
                .compose(new DefaultTransformer<>(this))
                .compose(bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<UserBean>>(this) {
                    @Override
                    public void onNext(BaseResponse<UserBean> response) {
                        if (response != null && response.getData() != null) {
                            userBean = response.getData();
                            fillBaseInfo(userBean);
                            initData();
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Takes the base info over from the resume, so an update sends the values held.
     */
    protected void fillBaseInfo(UserBean bean) {
        imageUrl = bean.headImg;
        sexText = bean.name;
        professionText = bean.mobile;
        qqContact = bean.sex == null ? null : bean.sex.key;
        email = bean.email;
        headRemark = bean.introduction;
        sexCode = bean.profession;
        birthday = bean.birthday;
        openResume = bean.openResume;
        qqNumber = bean.wechatContact;
        wechatId = bean.qqContact;
    }

    /**
     * The tags (type 0, {@link UserTagVos}) or certificates (type 1, {@link CertificateBean}) as a
     * wrapping row of labels.
     */
    protected View getChangeableView(List<?> items, int type) {
        FlowLayout flowLayout = new FlowLayout(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (Object item : items) {
            String name = null;
            if (type == 0 && item instanceof UserTagVos) {
                name = ((UserTagVos) item).name;
            } else if (type == 1 && item instanceof CertificateBean) {
                name = ((CertificateBean) item).name;
            }
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            TextView tagView = (TextView) inflater.inflate(R.layout.me_resume_tag_item, flowLayout, false);
            tagView.setText(name);
            flowLayout.addView(tagView);
        }
        return flowLayout;
    }

    /**
     * Asks whether the password or the phone is to be changed.
     */
    protected void showAccountChangeDialog() {
        QtsBottomListDialog.Companion.with(this)
                .withItemTexts(getString(R.string.me_change_pwd_title), getString(R.string.me_change_phone_title), getString(R.string.me_cancel))
                .withItemClicks(new UserResumeBaseChangePasswordListener(this), new UserResumeBaseChangePhoneListener(this))
                .show();
    }

    final void change_by_oldpwd(View view) {
        RouteNavigator.newInstance(RouteConfig.MeRoutes.changePwdPath).navigation(this);
    }

    final void change_by_phone(View view) {
        RouteNavigator.newInstance(RouteConfig.MeRoutes.changePhonePath).navigation(this);
    }

    /**
     * Date picker for the birthday, starting from the birthday held ("yyyy-MM-dd").
     */
    protected void showBirthdayDialog() {
        if (birthdayDialog == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.me_dialog_birthday, null);
            birthdayPicker = content.findViewById(R.id.dp_birthday);
            birthdayPicker.setMaxDate(System.currentTimeMillis());
            content.findViewById(R.id.tv_confirm).setOnClickListener(new UserResumeBaseClickListenerA(this));
            content.findViewById(R.id.tv_cancel).setOnClickListener(new UserResumeBaseClickListenerB(this));
            birthdayDialog = new Dialog(this, R.style.TranslucentDialog);
            birthdayDialog.setContentView(content);
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) - 18;
        int month = 0;
        int day = 1;
        if (!TextUtils.isEmpty(birthday)) {
            String[] parts = birthday.split("-");
            try {
                year = Integer.parseInt(parts[0]);
                month = parts.length > 1 ? Integer.parseInt(parts[1]) - 1 : 0;
                day = parts.length > 2 ? Integer.parseInt(parts[2].substring(0, Math.min(2, parts[2].length()))) : 1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        birthdayPicker.updateDate(year, month, day);
        birthdayDialog.show();
    }

    final void onBirthdayConfirm(View view) {
        birthday = String.format(Locale.CHINA, "%04d-%02d-%02d", birthdayPicker.getYear(),
                birthdayPicker.getMonth() + 1, birthdayPicker.getDayOfMonth());
        birthdayDialog.dismiss();
        onBirthdaySelected(birthday);
    }

    final void onBirthdayCancel(View view) {
        birthdayDialog.dismiss();
    }

    /**
     * Called with the birthday picked in the birthday dialog.
     */
    protected void onBirthdaySelected(String birthday) {
    }

    @Override
    public void addImageFile(File file) {
    }

    @Override
    public void updateList(PhotoBean photoBean) {
    }

    @Override
    public void removeView(View view, PhotoBean photo) {
    }

    @Override
    public void showResumeBaseDataUpdate(UserBean userBean) {
        if (userBean != null) {
            this.userBean = userBean;
            fillBaseInfo(userBean);
            initData();
        }
        presenter.getPercentage();
    }

    @Override
    public void autoSave(boolean needAutoSave) {
    }

    @Override
    public void showSexFail(String msg) {
        ToastUtils.showShortStr(msg);
    }

    @Override
    public void showPercentage(SimpleInfoResp resp) {
        if (resp != null && !TextUtils.isEmpty(resp.getResumePerfection())) {
            resumePercent = resp.getResumePerfection();
            setTitle(getString(R.string.me_resume_percent, resumePercent));
        }
    }

    @Override
    protected void onDestroy() {
        if (birthdayDialog != null && birthdayDialog.isShowing()) {
            birthdayDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
