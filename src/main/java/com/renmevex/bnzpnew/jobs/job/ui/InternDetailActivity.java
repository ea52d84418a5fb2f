/*
 * Shows the detail screen of one internship posting and lets the user apply for it, save it or
 * open its company, map and photos. The screen builds a PracticeDetailPresenter from the launch
 * extras, shows a loading dialog and calls task(); the View2 callbacks then fill the screen
 * (setData, setCollection) or open dialogs (black list, no apply chances, perfect resume, sending
 * progress). An application goes through onSignClick to presenter.sign() and, in the success
 * dialog, through a 2-second cancellable countdown that ends in presenter.setPracticeApplay.
 * onPracticeApplay records the result in applied, and finish() reads that flag to broadcast
 * refresh actions. Scroll position switches the title between the default text and the job title.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.component.AbleListenerScrollView;
import com.renmevex.bnzpnew.jobs.job.contract.PracticeDetailContract;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.BrightSpotMode;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyImage;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyMode;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeDetailMode;
import com.renmevex.bnzpnew.jobs.job.presenter.PracticeDetailPresenter;
import com.obdatix.common.entity.PushMessageBean;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.image.QtsViewImage;
import com.obdatix.qtsconfigurationcenter.ConfigurationCenter;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Reachable both through the MLink key "internDetail" and through the ARouter path
 * "/jobs/interdetail".
 */
@MLinkRouter(keys = "internDetail")
@Route(path = "/jobs/interdetail")
public class InternDetailActivity extends AbsBackActivity<PracticeDetailContract.Presenter> implements AbleListenerScrollView.OnScrollListener, PracticeDetailContract.View2 {

    private TextView               internNameView, internPayView, payMethodView, locationView, distanceView, companyNameView, companyScaleView, processTimeView;
    private TextView               processPercentView, positionRequireView, workDetailView, signButton;
    private SimpleDraweeView       iconView;
    private LinearLayout           brightSpotLayout, companyPhotoLayout, galleryLayout;
    private ImageView              collectIcon;
    private Context                context;
    /**
     * Scroll distance in pixels (120dp) past which onScroll shows the job title instead of the
     * default title.
     */
    private int                    scrollThreshold;
    /**
     * Shared by every gallery thumbnail made in createCompanyImageView: 136dp square with a 12dp
     * left margin.
     */
    private LinearLayout.LayoutParams imageLayoutParams;
    private float                  cornerRadius;
    /**
     * The two title flags make onScroll call setTitle only when the threshold is crossed; both
     * start false, so the first scroll event always sets a title. applied is written only by
     * onPracticeApplay and read in finish().
     */
    private boolean jobTitleShown = false, defaultTitleShown = false, applied = false;
    /**
     * Starts as "" so the switch in onSignClick does not throw before setData has run; a switch on
     * a null String would throw a NullPointerException.
     */
    private String  jobTitle, practiceStatus = "";
    /**
     * Stays 0 until setData sees a company; to_company treats 0 as missing data.
     */
    private long companyId;
    private double latitude, longitude;
    /**
     * One timer shared by showSuccessDialog, its cancel and dismiss handlers and onDestroy; each
     * new success dialog replaces it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Built on first use and reused, so later alerts only change the message.
     */
    private QTSimpleDialog blackListDialog;
    /**
     * Kept so gallery click handlers can read the full-size image URLs at click time.
     */
    private CompanyMode company;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intern_detail_v2;
    }

    @Override
    public void initView() {
        // Clears the window background so it is not drawn under the layout.
        getWindow().setBackgroundDrawable(null);
        setTitle("实习详情");
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = this;
        // The new instance is not stored here; the next line reads the inherited presenter field,
        // so the constructor must attach itself to this view.
        new PracticeDetailPresenter(this, getIntent().getExtras());

        // The presenter may mark itself destroyed while reading the extras; the screen then closes
        // before any view is bound or data requested.
        if (presenter.isDestroyed()) {
            finish();
            return;
        }

        scrollThreshold = ScreenUtil2.dp2px(context, 120);
        int imageLength = ScreenUtil2.dp2px(context, 136);
        imageLayoutParams = new LinearLayout.LayoutParams(imageLength, imageLength);
        imageLayoutParams.setMargins(ScreenUtil2.dp2px(context, 12), 0, 0, 0);
        cornerRadius = ScreenUtil2.dp2px(context, 4);

        AbleListenerScrollView scrollView = findViewById(R.id.intern_detail_scroll);
        scrollView.setOnScrollListener(this);

        internNameView = findViewById(R.id.intern_name);
        internPayView = findViewById(R.id.intern_pay);
        brightSpotLayout = findViewById(R.id.brightSpot_ll);
        payMethodView = findViewById(R.id.pay_method);
        locationView = findViewById(R.id.intern_detail_location_text);
        distanceView = findViewById(R.id.intern_detail_distance_tv);
        iconView = findViewById(R.id.icon);
        companyNameView = findViewById(R.id.company_name);
        companyScaleView = findViewById(R.id.company_scale);
        processTimeView = findViewById(R.id.company_process_time);
        processPercentView = findViewById(R.id.company_process_percent);
        workDetailView = findViewById(R.id.work_detail);
        positionRequireView = findViewById(R.id.position_require_detail);
        companyPhotoLayout = findViewById(R.id.company_photo_item);
        galleryLayout = findViewById(R.id.ll_gallery);
        collectIcon = findViewById(R.id.work_collect_icon);

        signButton = findViewById(R.id.to_sign);
        signButton.setOnClickListener(v -> onSignClick(v));

        // The loading dialog is shown before the first request; task() is used only here, while
        // later reloads call getData().
        showLoadingDialog(getString(R.string.loading_msg));
        presenter.task();

        // When the screen was opened from a push message, the extra carries it and its delivery is
        // reported.
        PushMessageBean bean = (PushMessageBean) getIntent().getSerializableExtra("PushMessageBean");
        if (bean != null)
            sendPushNotification(bean);
    }

    /**
     * Only the status key "ONGOING" sends the application; "SUSPENDED" and "FINISHED" show a
     * toast, and any other key, including "" before data has loaded, does nothing.
     */
    final void onSignClick(View v) {
        switch (practiceStatus) {
            case "ONGOING":
                presenter.sign();
                break;
            case "SUSPENDED":
                showToast("该实习已暂停");
                break;
            case "FINISHED":
                showToast("该实习已结束");
                break;
        }
    }

    /**
     * Runs when an existing instance receives a new intent. setIntent must come first because the
     * push-message lookup below reads getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A missing presenter is built from the new extras; an existing one re-reads them through
        // decoBundle and then reloads with getData(), without the loading dialog that initView
        // shows.
        if (presenter == null) {
            new PracticeDetailPresenter(this, intent.getExtras());
        } else {
            presenter.decoBundle(intent.getExtras());
        }
        if (presenter.isDestroyed()) {
            finish();
            return;
        }
        presenter.getData();
        PushMessageBean bean = (PushMessageBean) getIntent().getSerializableExtra("PushMessageBean");
        if (bean != null)
            sendPushNotification(bean);
    }

    /**
     * Each call starts its own thread so the report is not sent on the main thread; the data id is
     * sent as text.
     */
    private void sendPushNotification(final PushMessageBean bean) {
        new Thread(() -> NotificationSender.getInstance().sendNotificationMsg(InternDetailActivity.this, bean.getType(), String.valueOf(bean.getDataId()), bean.getPushOrderNumber())).start();
    }

    /**
     * Fills every section from one loaded posting. collectionFlag picks the collect icon and send
     * picks the button state; the view statistic is recorded only when the resume has not yet been
     * sent.
     */
    @Override
    public void setData(PracticeDetailMode mode, long internId, boolean collectionFlag, boolean send) {
        if (collectionFlag) {
            collectIcon.setImageResource(R.drawable.collect_do);
        } else {
            collectIcon.setImageResource(R.drawable.collect_none);
        }

        if (send) {
            signButton.setBackgroundResource(R.color.can_not_press_green);
            signButton.setText("已投递");
        } else {
            signButton.setBackgroundResource(R.drawable.green_solid_gradient_bg_v44_50);
            signButton.setText(R.string.send_resume);
            StatisticsUtil.simpleStatisticsInternIdAction(context, "P0360001", internId);
        }
        // Assumes the posting always has a status; its key is what onSignClick switches on.
        practiceStatus = mode.getPracticeStatus().getKey();
        jobTitle = mode.getTitle();
        internNameView.setText(jobTitle);
        internPayView.setText(mode.getSalary());

        if (mode.getBrightSpots() != null) {
            // Old tags are removed first so a reload does not stack a second row.
            brightSpotLayout.removeAllViews();
            View brightSpot = createBrightSpotView(mode.getBrightSpots());
            brightSpotLayout.addView(brightSpot);
            brightSpotLayout.setVisibility(View.VISIBLE);
        } else {
            brightSpotLayout.setVisibility(View.GONE);
        }

        // Joins week days, cycle and education with " / ". Example with week-day text A, cycle
        // text B and education text C: "每周工作A / 实习B / C"; with only C it is just "C".
        if (mode.getEducationRequire() != null || mode.getWorkDays() != null || mode.getPracticeCycle() != null) {
            StringBuilder builder = new StringBuilder();
            if (mode.getWorkDays() != null) {
                builder.append("每周工作").append(mode.getWorkDays().getChinese());
            }
            if (mode.getPracticeCycle() != null) {
                // "每周工作" alone is 4 characters, so length > 4 means real week-day text follows;
                // otherwise the builder is cleared so no bare prefix is kept.
                if (builder.length() > 4) {
                    builder.append(" / ");
                } else {
                    builder.delete(0, builder.length());
                }
                builder.append("实习").append(mode.getPracticeCycle().getChinese());
            }
            if (mode.getEducationRequire() != null) {
                // "实习" alone is 2 characters; the same check drops it when the cycle text was
                // empty, and otherwise adds the separator before education.
                if (builder.length() > 2) {
                    builder.append(" / ");
                } else {
                    builder.delete(0, builder.length());
                }
                builder.append(mode.getEducationRequire().getChinese());
            }
            payMethodView.setText(builder.toString());
            payMethodView.setVisibility(View.VISIBLE);
        } else {
            payMethodView.setVisibility(View.GONE);
        }

        locationView.setText(mode.getAddressDetail());

        // An empty distance leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(mode.getDistance())) {
            distanceView.setText(mode.getDistance());
        }

        company = mode.getCompany();
        // Without a company every company view keeps its previous content and companyId keeps its
        // previous value.
        if (company != null) {
            companyId = company.getCompanyId();
            if (!TextUtils.isEmpty(company.getCompanyLogo())) {
                Uri uri = Uri.parse(company.getCompanyLogo());
                iconView.setImageURI(uri);
            }
            companyNameView.setText(company.getCompanyName());

            // Industry and scale are joined as "industry / scale"; if only one exists it appears
            // alone, and with neither the text is empty.
            StringBuilder builder = new StringBuilder();
            if (company.getIndustry() != null) {
                builder.append(company.getIndustry().getChinese());
            }
            if (company.getCompanyScale() != null) {
                if (builder.length() > 0) {
                    builder.append(" / ").append(company.getCompanyScale().getChinese());
                } else {
                    builder.append(company.getCompanyScale().getChinese());
                }
            }
            companyScaleView.setText(builder.toString());

            // The time value is a fixed "2天"; characters from index 7 to the end are coloured
            // money_red, so this offset must match the prefix length of the company_process_time
            // resource.
            String processTime = String.format(context.getResources().getString(R.string.company_process_time), "2天");
            TextHelper.setFontType(processTime, getResources().getColor(R.color.money_red), 7, processTime.length(), processTimeView);
            processTimeView.setVisibility(View.VISIBLE);

            // Fixed "89%", coloured from index 6 to the end, which must match the prefix length of
            // company_process_percent.
            String processPercent = String.format(context.getResources().getString(R.string.company_process_percent), "89%");
            TextHelper.setFontType(processPercent, getResources().getColor(R.color.money_red), 6, processPercent.length(), processPercentView);
            processPercentView.setVisibility(View.VISIBLE);

            List<CompanyImage> images = company.getCompanyImage();
            // With no images the photo section is hidden; otherwise the gallery is rebuilt with
            // one small thumbnail per image, each told its index for the viewer.
            if (CollectionUtil.isEmpty(images)) {
                companyPhotoLayout.setVisibility(View.GONE);
            } else {
                galleryLayout.removeAllViews();
                for (int i = 0; i < images.size(); i++) {
                    galleryLayout.addView(createCompanyImageView(images.get(i).getImageMin(), i));
                }
                companyPhotoLayout.setVisibility(View.VISIBLE);
            }
        }

        positionRequireView.setText(mode.getPostRequire());

        workDetailView.setText(mode.getWorkContent());

        // Saved for to_location; until data loads both are 0.0.
        latitude = mode.getLatitude();
        longitude = mode.getLongitude();
    }

    /**
     * A logged-out user gets a toast and the login route instead of a collect request.
     */
    public void collect(View view) {
        if (LogoutChecker.isLogout(getApplicationContext())) {
            showToast(getString(R.string.should_login));
            RouteNavigator.newInstance("/me/login").navigation(context);
            return;
        }
        presenter.doCollect();
    }

    /**
     * companyId 0 means no company was loaded, so the screen shows an error and closes.
     */
    public void to_company(View view) {
        if (companyId == 0) {
            showToast(getString(R.string.extras_error));
            finish();
        } else {
            StatisticsUtil.simpleStatisticsInternIdAction(context, "C0350004", presenter.getPracticeId());
            RouteNavigator.newInstance("/jobs/company_home").withLong("companyId", companyId).navigation(context);
        }
    }

    /**
     * Sends the job title and coordinates to the map page; before setData runs the title is null
     * and both coordinates are 0.0.
     */
    public void to_location(View view) {
        StatisticsUtil.simpleStatisticsInternIdAction(context, "C0350003", presenter.getPracticeId());
        Bundle bundle = new Bundle();
        bundle.putString("jobTitle", jobTitle);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        RouteNavigator.newInstance("/jobs/work_map").withBundle(bundle).navigation(context);
    }

    /**
     * The dialog has only a confirm button; hideCancel removes the cancel button.
     */
    @Override
    public void showBlackListAlert(String msg) {
        if (blackListDialog == null) {
            blackListDialog = new QTSimpleDialog(context);
            blackListDialog.setPositiveText("知道了");
            blackListDialog.setTitle("提示");
            blackListDialog.hideCancel();
        }
        blackListDialog.setMsg(msg);
        blackListDialog.show();
    }

    @Override
    public void showNoApplyNumber(ApplyResponseParam applyResponseParam) {
        final Dialog dialog = new Dialog(context, R.style.TranslucentDialog);
        // Width is 269/375 of the screen width in integer pixels, e.g. 1080 px gives 1080*269/375
        // = 774; the height -2 means wrap content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((ScreenUtil2.getScreenWidth(context) * 269) / 375, -2);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_apply_use_out, null);
        dialog.setContentView(view, params);

        TextView addChanceTitleTv = view.findViewById(R.id.add_chance_title);
        RelativeLayout resumeLayout = view.findViewById(R.id.apply_out_resume_item);
        RelativeLayout authLayout = view.findViewById(R.id.apply_out_auth_item);
        TextView resumTv = view.findViewById(R.id.apply_out_resume_text);
        TextView authTv = view.findViewById(R.id.apply_out_auth_text);
        TextView goResume = view.findViewById(R.id.go_resume_tv);
        TextView goAuth = view.findViewById(R.id.go_auth_tv);
        TextView oneMinView = view.findViewById(R.id.sure_tv);
        // 2 is used for both counts when no response parameters arrive.
        int resumeInt = 2, authInt = 2;
        if (applyResponseParam != null) {
            resumeInt = applyResponseParam.getResumrApply();
            authInt = applyResponseParam.getAuthApply();
        }
        boolean perfectInternResume = SPUtil.getPerfectInternResume(context);
        String authStatus = SPUtil.getAuthStatus(context);
        // The title is hidden only when the resume is complete and the auth status equals
        // "SUCCESS" ignoring case.
        if (perfectInternResume && authStatus.equalsIgnoreCase("SUCCESS")) {
            addChanceTitleTv.setVisibility(View.GONE);
        }
        if (perfectInternResume) {
            resumeLayout.setVisibility(View.GONE);
        } else {
            // The count text is set only for positive numbers; for 0 or less the layout's own text
            // stays.
            if (resumeInt > 0)
                resumTv.setText("完善简历 +" + resumeInt + " 次");       /*显示信息*/
            resumeLayout.setVisibility(View.VISIBLE);
        }

        if (authStatus.equalsIgnoreCase("SUCCESS")) {
            authLayout.setVisibility(View.GONE);
        } else {
            if (authInt > 0)
                authTv.setText("实名认证 +" + authInt + " 次");         /*显示信息*/
            authLayout.setVisibility(View.VISIBLE);
        }


        // Without a stored token the user is sent to login and this screen closes; with one they
        // go to the first resume step.
        goResume.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                String token = DBUtil.getToken(context);
                if (TextUtils.isEmpty(token)) {
                    RouteNavigator.newInstance("/me/login").navigation(context);
                    finish();
                } else {
                    RouteNavigator.newInstance("/me/resume_step_one").navigation(context);
                }
            }
        });

        goAuth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                String token = DBUtil.getToken(context);
                if (TextUtils.isEmpty(token)) {
                    RouteNavigator.newInstance("/me/login").navigation(context);
                    finish();
                } else {
                    // The auth page URL comes from the configuration center, with
                    // AppConfig.authUrl as the default, and the token appended; it opens with
                    // request code 500.
                    RouteNavigator.newInstance("/common/baseweb")
                            .withString("prdUrl", ConfigurationCenter.INSTANCE.getValue("AuthCredit", AppConfig.authUrl) + DBUtil.getToken(context))
                            .withString("from", "homeme_qtbao")
                            .navigation(InternDetailActivity.this, 500);
                }
            }
        });

        // This button only closes the dialog; the two rows above navigate without closing it.
        oneMinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so onFinish cannot call the presenter after the screen is
        // gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Shows sending progress for 2000 ms in 100 ms ticks before the application is submitted.
     * Tapping the progress area cancels the timer, closes the dialog and reports a withdrawal; any
     * dismissal also cancels the timer, so only a countdown that runs to the end submits.
     */
    @Override
    public void showSuccessDialog() {
        final Dialog dialog = new Dialog(context, R.style.TranslucentDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_practice, null);
        dialog.setContentView(view);
        FrameLayout movePractice = view.findViewById(R.id.resume_sending_progress);
        final ProgressBar bar = view.findViewById(R.id.sending_progress_bar);
        final int total = 2000;
        bar.setMax(total);
        movePractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (countDownTimer != null)
                    countDownTimer.cancel();
                dialog.dismiss();
                showToast("投递已撤销");
                StatisticsUtil.simpleStatisticsInternIdAction(context, "C0360002", presenter.getPracticeId());
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null)
                    countDownTimer.cancel();
            }
        });
        dialog.show();

        // Progress counts up as time counts down: with 1500 ms left the bar shows 500 of 2000.
        // onFinish fills the bar and passes the dialog to the presenter to complete the
        // application.
        countDownTimer = new CountDownTimer(total, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("SendingResume progress", "" + millisUntilFinished);
                bar.setProgress(total - (int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                bar.setProgress(total);
                presenter.setPracticeApplay(dialog);
            }
        };
        countDownTimer.start();
    }

    /**
     * On success the button turns grey with the sent label and applied becomes true; on failure
     * only applied is cleared.
     */
    @Override
    public void onPracticeApplay(boolean success) {
        if (success) {
            signButton.setBackgroundColor(getResources().getColor(R.color.can_not_press_green));
            signButton.setText("已投递");
            applied = true;
        } else applied = false;
    }

    @Override
    public void showPerfectResumeDialog() {
        final Dialog dialog = new Dialog(context, R.style.TranslucentDialog);
        dialog.setContentView(R.layout.dialog_practice_perfectresume);
        Window window = dialog.getWindow();
        // -1 and -2 make the dialog window full width with wrapped height.
        window.setLayout(-1, -2);
        View to_sure = dialog.findViewById(R.id.to_sure);
        to_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dialog.dismiss();
                RouteNavigator.newInstance("/me/resume_step_one").navigation(context);
            }
        });
        dialog.show();
    }

    /**
     * Opens the first resume step and closes this screen.
     */
    public void toFillInternResume(View view) {
        RouteNavigator.newInstance("/me/resume_step_one").navigation(context);
        finish();
    }

    /**
     * Builds a single row of tag labels that fits in the screen width minus 30dp. Each label's
     * width is estimated from its text width, paddings, margins and scaleX times (characters - 1),
     * and added to a running total. Labels are added while the total fits; at the first overflow
     * the row is added and the loop stops, so later labels are dropped. Example with 1000 px
     * available and labels of 400, 400 and 300: totals 400, 800, 1100, so two are shown. An empty
     * list returns an empty container.
     */
    private View createBrightSpotView(List<BrightSpotMode> brightspot) {
        LinearLayout labelsLayout = new LinearLayout(context);
        labelsLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout layout = new LinearLayout(context);
        int allWidth = ScreenUtil2.getScreenWidth(context) - ScreenUtil2.dp2px(context, 30);
        float width = 0;
        int i = 0;
        for (BrightSpotMode labelsBean : brightspot) {
            LinearLayout child = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.company_label_item, null);
            TextView textView = (TextView) child.findViewById(R.id.company_label_text);
            textView.setText(labelsBean.getBrightSpotName());
            float stringWidth = TextHelper.GetAllTextViewWidth(textView) + textView.getPaddingLeft() + textView.getPaddingRight();
            float scaleX = textView.getScaleX();
            width += stringWidth + scaleX * (labelsBean.getBrightSpotName().length() - 1) + ((LinearLayout.LayoutParams) textView.getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams) textView.getLayoutParams()).rightMargin;
            i++;

            if (allWidth >= width) {
                layout.addView(child);
                // The row is added only after the last label fits; the overflow branch adds it
                // otherwise, so it is added exactly once.
                if (brightspot.size() == i)
                    labelsLayout.addView(layout);
            } else {
                labelsLayout.addView(layout);
                break;
            }
        }
        return labelsLayout;
    }

    /**
     * Each thumbnail has 4dp rounded corners and shares imageLayoutParams; an empty URL leaves it
     * blank.
     */
    private View createCompanyImageView(String url, final int pos) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(cornerRadius);
        simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);

        simpleDraweeView.setLayoutParams(imageLayoutParams);
        if (!StringUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            simpleDraweeView.setImageURI(uri);
        }
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The viewer gets the large URLs of all company images read from company at click
                // time, opens at this thumbnail's index and has saving turned off.
                ArrayList<String> imgList = new ArrayList<>();
                for (int i = 0; i < company.getCompanyImage().size(); i++) {
                    imgList.add(company.getCompanyImage().get(i).getImageMax());
                }

                QtsViewImage.Companion.with(context)
                        .isShowSave(false)
                        .images(imgList)
                        .index(pos)
                        .show(simpleDraweeView);
            }
        });
        return simpleDraweeView;
    }

    @Override
    public void finish() {
        // After a successful application, closing the screen broadcasts refresh actions for the
        // sign and "me" screens; every finish() path in this class goes through here.
        super.finish();
        if (applied) {
            BroadcastUtil.sendBroad(context, "UPDATE_SIGN_FRAGMENT_DATA", null);
            BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", null);
        }
    }

    @Override
    public void showLoadingDialog(String text) {
        super.showLoadingDialog(text);
    }

    /**
     * Each branch returns early when its title is already shown, so setTitle runs only when
     * scrollY crosses scrollThreshold.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY > scrollThreshold) {
            if (jobTitleShown) return;
            setTitle(jobTitle);
            jobTitleShown = true;
            defaultTitleShown = false;
        } else {
            if (defaultTitleShown) return;
            setTitle("实习详情");
            defaultTitleShown = true;
            jobTitleShown = false;
        }
    }

    /**
     * Uses the same icon mapping as setData, so a collect toggle can update the icon without a
     * full reload.
     */
    @Override
    public void setCollection(boolean collection) {
        if (collection) {
            collectIcon.setImageResource(R.drawable.collect_do);
        } else {
            collectIcon.setImageResource(R.drawable.collect_none);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for RESULT_OK with request code 101; other results, including the auth page
        // opened with 500, are ignored, and super is not called.
        if (resultCode == RESULT_OK && requestCode == 101) {
            showLoadingDialog(getString(R.string.loading_msg));
            presenter.getData();
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showShortStr(toast);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.job_work_detail_container, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The share item is made visible each time the menu is prepared.
        menu.findItem(R.id.job_menue_share).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the share item does something, yet true is returned for every item, so none reaches
        // the superclass handler.
        if (menuItem.getItemId() == R.id.job_menue_share) {
            presenter.toShare();
        }
        return true;
    }
}
