/*
 * Shows the detail page for one part-time job application. initView reads the application id and
 * share data from the launch extras, then loadSignDetail fetches the detail. bindSignDetail fills
 * in the job summary, remark and apply records, and draws a four-step progress bar whose lit
 * steps, labels and action buttons depend on the status code. After each successful load,
 * loadRecommendJobs decides whether the similar-jobs button shows. Actions that change server
 * state (remind, pay reminder, lineup cancel, child screens opened for a result) report back on
 * the main thread and usually reload the detail. signDetail is the shared state most handlers
 * read, and it stays null until the first load completes.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.ApplyRecordAdapter;
import com.renmevex.bnzpnew.jobs.job.component.CustomDialogFragment;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.SignDetailBean;
import com.renmevex.bnzpnew.jobs.job.entity.WApplyRecordBean;
import com.renmevex.bnzpnew.jobs.job.entity.WorkBean;
import com.renmevex.bnzpnew.jobs.job.popup.WorkDetailViewUtils;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.component.NoScrollListView;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.entity.PushMessageBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.CustomerServiceHelper;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.ShareHelper;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.exception.LoginException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.BaseBackActivity;
import com.obdatix.lib.qtsrouterapi.QtsRMethod;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.dialog.QtsDialog;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Registered under a deep-link key and a router path, so it can be opened by link or by route;
 * both paths are expected to supply a "partJobApplyId" extra.
 */
@MLinkRouter(keys = {"partJobApplyDetail"})
@Route(path = "/jobs/sign_detail")
public class SignDetailActivityNew extends BaseBackActivity implements Handler.Callback, View.OnClickListener {
    // Request code shared by the rating screen and both diary edit screens; a RESULT_OK return
    // with it reaches the default branch of onActivityResult and reloads the detail.
    public static final int REQUEST_CODE_EVAL = 321; // 给评价设置跳转码
    // Same text as the classification literal compared in the complaint-info dialog of
    // updateComplaintStatus.
    public final static String CLASSIFICATION_SURCHARGE = "SURCHARGE";

    // Row index from the "index" extra, returned to the caller in the result intent when a lineup
    // is cancelled, so the caller can tell which list row changed.
    private int listIndex;
    private RelativeLayout companyItemLayout, parentContainer;

    private Button similarityJobButton,diaryButton;
    private QTSimpleDialog warnDialog;
    // Number kept across a runtime permission request, so onRequestPermissionsResult can still
    // dial or text it after the user grants access.
    private String phoneNumber;
    private PopupWindow contactPopup;
    // Current window alpha, stepped down to about 0.5 while the contact popup opens and back up to
    // 1 after it closes; the worker threads in openPop write it, and each new value travels to the
    // main thread inside a Handler message.
    private float backgroundAlpha = 1.0f;
    // Created in initView with this activity as its Callback, so the alpha messages posted from
    // worker threads end up in handleMessage on the main thread.
    private Handler handler;
    private RelativeLayout recordContainer;
    private TextView recordControlText;

    private LinearLayout statusFlowLayout;
    private TextView queueRuleText, statusDescText, statusExplainText,
            reportText, contactCompanyText, secondaryActionText, primaryActionText, jobTitleText,
            salaryText, dateText, addressText, complainTitleText,complainStateEntry,remarkText,
            step0Text,step1Text,step2Text,step3Text;
    private View processView;
    // Created only when the launch extras exist; the complaint-entry click handlers use it, while
    // the detail and recommendation loads each create their own service instance.
    private JobApplyApiService jobService;

    private View advancingLayout, stateDescLayout;
    private TextView advancingDescText;
    private NoScrollListView recordList;
    private ImageView step0Icon, step1Icon, step2Icon, step3Icon, step0LineIcon, step1LineIcon, step2LineIcon;
    private SimpleDraweeView companyLogoImage;
    private Bundle extras;
    // Null until the first successful load, then replaced on every reload; click and menu handlers
    // read it, so most of them check for null first.
    private SignDetailBean signDetail;
    // Key for every request on this page; it is 0 when the extra is missing, and onNewIntent
    // replaces it.
    private long partJobApplyId = 0;
    private Context activityContext;
    // Filled once from the launch extras and read only by the share dialog; onNewIntent does not
    // refresh them.
    private String shareTitle, shareContent, shareIconUrl;
    // jobLogo and jobTitle are set in bindSignDetail and forwarded to the rating screens;
    // shareTargetUrl comes from the extras.
    private String jobLogo, jobTitle, shareTargetUrl;
    // Holds the complaint-info subscriptions so onDestroy can cancel them; like jobService, it
    // exists only when the launch extras were present.
    private CompositeDisposable disposables;

    // Shown on the record toggle while the record list is collapsed; collapseIcon replaces it
    // while the list is expanded.
    Drawable expandIcon;// 降序箭头
    Drawable collapseIcon; // 升序箭头
    private QTSimpleDialog shareDialog;

    // Runs the sender on a new thread so the main thread is not blocked, passing the message type,
    // the data id as text and the push order number.
    private void sendPushNotification(final PushMessageBean msgBean) {
        new Thread(() -> NotificationSender.getInstance()
                .sendNotificationMsg(activityContext, msgBean.getType(),
                        String.valueOf(msgBean.getDataId()), msgBean.getPushOrderNumber())).start();
    }

    // Congratulates the user on signing up and offers to share; only the positive button gets a
    // listener, and it opens the share sheet with the share fields read from the extras.
    public void share() {
        shareDialog = new QTSimpleDialog(activityContext);
        shareDialog.setMsg("赶紧把兼职分享出去吧！！！");
        shareDialog.setTitle("恭喜你,报名成功");
        shareDialog.setClickListener(null, (d, which) -> onShareConfirmed(d, which));
        shareDialog.show();
    }

    // Dismisses the stored dialog rather than the one passed in; both refer to the same dialog
    // because share() assigns the field before showing it.
    void onShareConfirmed(DialogInterface dialog, int which) {
        shareDialog.dismiss();
        ShareHelper.showShare(this, shareIconUrl, shareTitle, shareContent, shareTargetUrl, false);
    }

    // Handles a new intent delivered to this existing instance. setIntent replaces the stored
    // intent so getIntent returns the new one; then the id is re-read, the detail reloaded and the
    // scroll view moved to the top. listIndex and the share fields keep their earlier values, and
    // an intent without extras closes the page.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent() != null && getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
            //申请id
            partJobApplyId = BundleUtil.parse(extras, "partJobApplyId", 0L);
            loadSignDetail();
            ((ScrollView) findViewById(R.id.sign_scroll)).smoothScrollTo(0, 0);
        } else {
            showToast(getString(R.string.extras_error));
            finish();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_detail;
    }

    // Runs the setup. The handler is created first, and every view is looked up before
    // loadSignDetail, because the load callback binds into those fields. With no extras, only a
    // toast is shown: none of the views, the service or the disposables are set up.
    @Override
    public void initView() {
        activityContext = this;
        handler = new Handler(this);
        setTitle("报名单详情");
        extras = getIntent().getExtras();
        if (extras == null) {
            showToast(getString(R.string.extras_error));
        } else {
            jobService = HttpClient2.create(JobApplyApiService.class);
            disposables = new CompositeDisposable();

            // The loading dialog opened here is closed by loadSignDetail, either in its no-network
            // branch or in onComplete.
            showLoadingDialog();
            //申请id
            partJobApplyId = BundleUtil.parse(extras, "partJobApplyId", 0L);
            shareTitle = BundleUtil.parse(extras, "title", null);
            shareIconUrl = BundleUtil.parse(extras, "iconUrl", null);
            shareTargetUrl = BundleUtil.parse(extras, "targetUrl", null);
            shareContent = BundleUtil.parse(extras, "jobContent", null);
            listIndex = BundleUtil.parse(extras, "index", 0);

            // A push-message bean is present when the page was opened from a notification; the
            // bean is sent on to the notification sender in the background.
            PushMessageBean msgBean = (PushMessageBean) extras.getSerializable("PushMessageBean");

            if (msgBean != null) {
                sendPushNotification(msgBean);
            }
            step0Icon = findViewById(R.id.step0_iv);
            step1Icon = findViewById(R.id.step1_iv);
            step2Icon = findViewById(R.id.step2_iv);
            step3Icon = findViewById(R.id.step3_iv);

            step0LineIcon = findViewById(R.id.step0_line_iv);
            step1LineIcon = findViewById(R.id.step1_line_iv);
            step2LineIcon = findViewById(R.id.step2_line_iv);

            processView = findViewById(R.id.view_process);

            step0Text  = findViewById(R.id.step0_tv);
            step1Text = findViewById(R.id.step1_tv);
            step2Text = findViewById(R.id.step2_tv);
            step3Text = findViewById(R.id.step3_tv);

            remarkText = findViewById(R.id.remark_tv);

            statusFlowLayout = findViewById(R.id.statusFlowConcrete);

            contactCompanyText = findViewById(R.id.contact_company_tv);
            // Tapping "contact company" opens the bottom popup with call, SMS and chat options.
            contactCompanyText.setOnClickListener(v -> onOpenPopClick(v));
            secondaryActionText = findViewById(R.id.first_tv);
            primaryActionText = findViewById(R.id.sec_tv);

            companyLogoImage = findViewById(R.id.bm_img);
            jobTitleText = findViewById(R.id.bm_name);
            salaryText = findViewById(R.id.sale);
            dateText = findViewById(R.id.date_time);
            addressText = findViewById(R.id.address);

            complainTitleText =  findViewById(R.id.complain_title);
            complainStateEntry = findViewById(R.id.complain_state_entry);

            recordList = findViewById(R.id.recode_list);

            queueRuleText  = findViewById(R.id.partime_tv_queue_rule);
            queueRuleText.setOnClickListener(this);
            statusDescText = (TextView) findViewById(R.id.control_session_tv);
            statusExplainText = (TextView) findViewById(R.id.control_tv);
            reportText = findViewById(R.id.report_tv);
            diaryButton = findViewById(R.id.diary_button);
            recordControlText = (TextView) findViewById(R.id.recode_control);
            recordContainer = (RelativeLayout) findViewById(R.id.rl_record_containner);
            recordContainer.setOnClickListener(this);
            similarityJobButton = (Button) findViewById(R.id.goto_similarity_job);
            similarityJobButton.setOnClickListener(this);
            advancingLayout = findViewById(R.id.ll_advancing);
            stateDescLayout = findViewById(R.id.ll_state_des);
            advancingDescText = (TextView) findViewById(R.id.tv_advancing_des);

            parentContainer = (RelativeLayout) findViewById(R.id.layContainerParent);
            companyItemLayout = (RelativeLayout) findViewById(R.id.layCompanyItem);
            // Tapping the job summary card opens the job detail page, but only once a detail with
            // a non-zero job id is loaded.
            companyItemLayout.setOnClickListener(v -> onWorkDetailClick(v));
            // Must run before any call to showRecode, which puts these icons on the record toggle.
            initDrawables();
            //加载报名单数据
            loadSignDetail();

            ((ScrollView) findViewById(R.id.sign_scroll)).smoothScrollTo(0, 0);
            // The title is set above for the activity, but the action bar's default title text is
            // hidden here.
            if (getSupportActionBar() != null) {
                // 隐藏默认标题
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    void onOpenPopClick(View v) {
        openPop();
    }

    // Reads the job id from the nested part-job object; other handlers read
    // signDetail.getPartJobId() instead.
    void onWorkDetailClick(View v) {
        if (signDetail != null && signDetail.getPartJob() != null && signDetail.getPartJob().getPartJobId() != 0) {
            RouteNavigator.newInstance("/jobs/workdetail").withLong("partJobId", signDetail.getPartJob().getPartJobId()).navigation(activityContext);
        }
    }

    // Fetches the detail for partJobApplyId. With no network it shows a toast and closes the
    // loading dialog. Otherwise the request passes through the shared transformer and lifecycle
    // binding, and the body is unwrapped to its data. On success it stores the detail, binds the
    // UI and then asks for recommendations using the job id of the stored detail. A business error
    // shows the observer's default toast and closes the page; a login error closes it without that
    // default handling; any other error gets the default handling.
    private void loadSignDetail() {
        if (!NetworkUtil2.isNetWork(activityContext)) {
            showToast(getString(R.string.net_work_msg));
            dismissLoadingDialog();
        } else {
            HttpClient2.create(JobApplyApiService.class)
                    .getApplyUserAppDetail(partJobApplyId)
                    .compose(new DefaultTransformer<>(activityContext))
                    .compose(bindToLifecycle())
                    .map(BaseResponse::getData)
                    .subscribe(new ToastObserver<SignDetailBean>(activityContext) {
                        @Override
                        public void onNext(SignDetailBean signDetail) {
                            // Assigned before bindSignDetail runs, because every binding method
                            // reads the field and not the callback parameter.
                            SignDetailActivityNew.this.signDetail = signDetail;
                            bindSignDetail();
                            loadRecommendJobs(Long.toString(SignDetailActivityNew.this.signDetail.getPartJobId()));
                        }

                        @Override
                        public void onBusinessError(BusinessException e) {
                            super.onBusinessError(e);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof LoginException) {
                                finish();
                            } else {
                                super.onError(e);
                            }
                        }

                        // The loading dialog is closed only here, after the value has been
                        // delivered.
                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    // Asks for jobs similar to the given job id, using that id as the only query parameter. The
    // filter drops a null response or null data, so onNext receives only a non-null list; when
    // nothing passes the filter, the button keeps its current visibility.
    private void loadRecommendJobs(String oldPartJob){
        Map<String, String> parms = new HashMap<>();
        parms.put("partJobId", String.valueOf(oldPartJob));
        HttpClient2.create(JobApplyApiService.class)
                .getRecommendJob(parms)
                .compose(new DefaultTransformer<>(activityContext))
                .compose(bindToLifecycle())
                .filter(r -> r != null && r.getData() != null)
                .map(r -> r.getData())
                .subscribe(new BaseObserver<List<RecommendWorkEntity>>(activityContext) {
                    @Override
                    public void onNext(List<RecommendWorkEntity> recommendWorkEntities) {
                        // A non-empty list shows the similar-jobs button, and an empty one hides
                        // it; onClick opens the similar-jobs route with the same job id.
                        if (recommendWorkEntities != null && recommendWorkEntities.size() > 0){
                            similarityJobButton.setVisibility(View.VISIBLE);
                        }else{
                            similarityJobButton.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 显示报名单的信息
     */
    private void bindSignDetail() {
        // With no part-job object, binding stops before updateStatusUi, so the status bar and
        // buttons stay as they were.
        if (signDetail == null) return;
        WorkBean partJob = signDetail.getPartJob();
        if (partJob == null) return;
        jobLogo = partJob.getPartJobLogo();
        // An empty logo URL leaves the image as it was, including any logo set by an earlier load.
        if (!TextUtils.isEmpty(jobLogo)) {
            Uri jobLogoUri = Uri.parse(jobLogo);
            companyLogoImage.setImageURI(jobLogoUri);
        }
        jobTitle = partJob.getPartJobTitle();
        jobTitleText.setText(jobTitle);
        if (!TextUtils.isEmpty(partJob.getSalary())) {
            salaryText.setText(partJob.getSalary());
        }
        dateText.setText(partJob.getNewJobStandTime());
        addressText.setText(partJob.getAddressDetail());
        // An empty completion time colours the report entry with the accent colour; a non-empty
        // time makes toReport refuse a new complaint.
        if (StringUtils.isEmpty(signDetail.getCompleteTime())) {
            reportText.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        // With no remark, the remark block is swapped for the placeholder view; neither view is
        // switched back if a later reload brings a remark.
        if (StringUtils.isEmpty(signDetail.getUserRemark())) {
            findViewById(R.id.remark_content_ll).setVisibility(View.GONE);
            findViewById(R.id.un_remark_tv).setVisibility(View.VISIBLE);
        } else {
            remarkText.setText(signDetail.getUserRemark());
        }
        // The adapter is replaced only when records exist, so an empty list on reload leaves the
        // earlier rows in place.
        if (!CollectionUtil.isEmpty(signDetail.getApplyRecords())) {
            ArrayList<WApplyRecordBean> records = signDetail.getApplyRecords();
            ApplyRecordAdapter adapter = new ApplyRecordAdapter(activityContext, records);
            recordList.setAdapter(adapter);
        }
        updateStatusUi();
        updateComplaintStatus(signDetail);
    }

    // Maps the status code to the progress bar and buttons. Before the switch it always shows the
    // bottom bar, restores the plain state-description layout and sets the status texts. Each case
    // then changes only the views it names, so changes made by an earlier bind carry over. A
    // status without a case gets only this common setup.
    private void updateStatusUi() {
        int status = signDetail.getStatus();
        findViewById(R.id.buttom_layout).setVisibility(View.VISIBLE);

        showStateDesLayout();
        setStatusTexts(signDetail.getStatusExplain(), signDetail.getStatusDesc(), signDetail.autoAdmit);
        switch (status) {
            // Status 5, labelled "不合适": the two middle steps and their connectors are hidden,
            // leaving the first step lit and the last step drawn in its off state. The explain
            // text is overwritten with "报名失败" after setStatusTexts, and the only action is
            // browsing more jobs.
            case 5:
                // 不合适
                step1Icon.setVisibility(View.INVISIBLE);
                step2Icon.setVisibility(View.INVISIBLE);
                step0LineIcon.setVisibility(View.INVISIBLE);
                step1LineIcon.setVisibility(View.INVISIBLE);
                step2Text.setVisibility(View.INVISIBLE);
                step1Text.setVisibility(View.INVISIBLE);
                step0Icon.setImageResource(R.drawable.status_on);
                step3Icon.setImageResource(R.drawable.status_off);
                step3Text.setText("不合适");

                contactCompanyText.setVisibility(View.GONE);
                reportText.setVisibility(View.GONE);
                statusExplainText.setText("报名失败");
                primaryActionText.setText("更多兼职");
                secondaryActionText.setVisibility(View.GONE);
                diaryButton.setVisibility(View.GONE);
                primaryActionText.setVisibility(View.VISIBLE);
                primaryActionText.setOnClickListener(v -> onWatchOtherClick(v));
                break;

            // Status 25: only the sign-up step is lit, and the primary action opens the cancel
            // flow (to_Cancel with request code 320).
            case 25:
                step0Icon.setImageResource(R.drawable.status_on);
                step0LineIcon.setImageResource(R.drawable.gray_all);
                step0Text.setText("报名");
                primaryActionText.setText("取消报名");
                reportText.setVisibility(View.GONE);
                secondaryActionText.setVisibility(View.GONE);
                diaryButton.setVisibility(View.GONE);
                primaryActionText.setVisibility(View.VISIBLE);
                primaryActionText.setOnClickListener(v -> to_Cancel());
                break;

            // Status 30: with second status 25 the applicant is queued, so the bottom bar and
            // contact entry are hidden and the queue message with the position appears. Any other
            // second status shows the primary action and the contact entry. The primary click is
            // wired to the remind-recall dialog in both branches, and its label here comes from
            // the layout or an earlier bind.
            case 30:
                if (signDetail.getSecondStatus() == 25) {
                    primaryActionText.setVisibility(View.GONE);
                    contactCompanyText.setVisibility(View.GONE);
                    findViewById(R.id.buttom_layout).setVisibility(View.GONE);
                    showQueueStatus();
                } else {
                    primaryActionText.setVisibility(View.VISIBLE);
                    contactCompanyText.setVisibility(View.VISIBLE);
                }
                secondaryActionText.setVisibility(View.GONE);
                diaryButton.setVisibility(View.GONE);
                primaryActionText.setOnClickListener(v -> onWarnSellerClick(v));
                step0Text.setTextColor(getResources().getColor(R.color.gray6));
                break;

            // Status 50: the first two steps are lit, the second connector is drawn half green,
            // and the primary action asks to remind the company to pay.
            case 50:
                step0Icon.setImageResource(R.drawable.status_on);
                step1Icon.setImageResource(R.drawable.status_on);
                primaryActionText.setVisibility(View.VISIBLE);
                primaryActionText.setText("提醒支付");
                primaryActionText.setOnClickListener(v -> onWarnCompanyPayClick(v));

                step0LineIcon.setImageResource(R.drawable.green_all);
                step1LineIcon.setImageResource(R.drawable.green_left_gray_right);
                step0Text.setTextColor(getResources().getColor(R.color.gray6));
                step1Text.setTextColor(getResources().getColor(R.color.gray6));
                secondaryActionText.setVisibility(View.GONE);
                diaryButton.setVisibility(View.GONE);
                break;

            // Status 100: updateDiaryButton handles second statuses 140, 150 and 160 and returns
            // true after drawing the diary button; for any other second status it changes nothing
            // and returns false, so this branch draws three lit steps and a "去评价" rating button
            // instead.
            case 100:
                // 写日志的入口并不征对所有的status为100的报名单
                if (!updateDiaryButton(signDetail.getSecondStatus(),signDetail.getPartJobId()))
                {
                    step0Icon.setImageResource(R.drawable.status_on);
                    step1Icon.setImageResource(R.drawable.status_on);
                    step2Icon.setImageResource(R.drawable.status_on);
                    step0LineIcon.setImageResource(R.drawable.green_all);
                    step1LineIcon.setImageResource(R.drawable.green_all);
                    step2LineIcon.setImageResource(R.drawable.green_left_gray_right);
                    step0Text.setTextColor(getResources().getColor(R.color.gray6));
                    step1Text.setTextColor(getResources().getColor(R.color.gray6));
                    step2Text.setTextColor(getResources().getColor(R.color.gray6));
                    primaryActionText.setText("去评价");
                    secondaryActionText.setVisibility(View.GONE);
                    diaryButton.setVisibility(View.GONE);
                    primaryActionText.setVisibility(View.VISIBLE);
                    primaryActionText.setOnClickListener(v -> onEvalClick(v));
                }
                break;
            // 评价成功
            case 110:
                step0Icon.setImageResource(R.drawable.status_on);
                step1Icon.setImageResource(R.drawable.status_on);
                step2Icon.setImageResource(R.drawable.status_on);
                step3Icon.setImageResource(R.drawable.status_on);
                step0LineIcon.setImageResource(R.drawable.green_all);
                step1LineIcon.setImageResource(R.drawable.green_all);
                step2LineIcon.setImageResource(R.drawable.green_all);
                step0Text.setTextColor(getResources().getColor(R.color.gray6));
                step1Text.setTextColor(getResources().getColor(R.color.gray6));
                step2Text.setTextColor(getResources().getColor(R.color.gray6));
                step3Text.setTextColor(getResources().getColor(R.color.gray6));

                secondaryActionText.setVisibility(View.VISIBLE);
                primaryActionText.setVisibility(View.GONE);
                diaryButton.setVisibility(View.GONE);
                secondaryActionText.setText("已评价");
                secondaryActionText.setOnClickListener(null);
                break;
            // Status 120: the middle steps, connectors and separators are removed and 60 dp side
            // padding (5 dp bottom) keeps the remaining two steps centred; the last step is
            // relabelled "结束".
            case 120:
                statusFlowLayout.setPadding(ScreenUtil2.dp2px(activityContext, 60), 0,
                        ScreenUtil2.dp2px(activityContext, 60), ScreenUtil2.dp2px(activityContext, 5));
                step2Icon.setVisibility(View.GONE);
                step1Icon.setVisibility(View.GONE);
                step1Text.setVisibility(View.GONE);
                step2Text.setVisibility(View.GONE);
                step1LineIcon.setVisibility(View.GONE);
                step2LineIcon.setVisibility(View.GONE);
                findViewById(R.id.step2_black_v).setVisibility(View.GONE);
                findViewById(R.id.step1_black_v).setVisibility(View.GONE);
                step0Icon.setImageResource(R.drawable.status_on);
                step3Icon.setImageResource(R.drawable.status_on);
                step0LineIcon.setImageResource(R.drawable.green_all);
                step0Text.setTextColor(getResources().getColor(R.color.gray6));
                step3Text.setTextColor(getResources().getColor(R.color.gray6));
                step3Text.setText("结束");
                contactCompanyText.setVisibility(View.GONE);
                primaryActionText.setText("更多兼职");
                secondaryActionText.setVisibility(View.GONE);
                diaryButton.setVisibility(View.GONE);
                primaryActionText.setVisibility(View.VISIBLE);
                primaryActionText.setOnClickListener(v -> onWatchOtherAltClick(v));
                break;
            // Status 130: the fourth step is removed and the third step is relabelled "结束",
            // leaving three lit steps; the primary action browses more jobs.
            case 130:
                step3Icon.setVisibility(View.GONE);
                step2LineIcon.setVisibility(View.GONE);
                step3Text.setVisibility(View.GONE);
                step0Icon.setImageResource(R.drawable.status_on);
                step1Icon.setImageResource(R.drawable.status_on);
                step2Icon.setImageResource(R.drawable.status_on);
                step2Text.setText("结束");
                step0LineIcon.setImageResource(R.drawable.green_all);
                step1LineIcon.setImageResource(R.drawable.green_all);
                step0Text.setTextColor(getResources().getColor(R.color.gray6));
                step1Text.setTextColor(getResources().getColor(R.color.gray6));
                step2Text.setTextColor(getResources().getColor(R.color.gray6));
                findViewById(R.id.step2_black_v).setVisibility(View.GONE);
                contactCompanyText.setVisibility(View.GONE);
                primaryActionText.setText("更多兼职");
                secondaryActionText.setVisibility(View.GONE);
                diaryButton.setVisibility(View.GONE);
                primaryActionText.setVisibility(View.VISIBLE);
                primaryActionText.setOnClickListener(v -> onWatchOtherLinkClick(v));
                break;
        }
        // Makes the system call onPrepareOptionsMenu again, so the award item follows the
        // isShowWinner flag of the newly bound detail.
        invalidateOptionsMenu();
    }

    void onWarnSellerClick(View v) {
        to_WarnSeller();
    }

    void onWarnCompanyPayClick(View v) {
        warnCompanyToPayPoP();
    }

    void onEvalClick(View v) {
        to_Eval();
    }

    void onWatchOtherClick(View v) {
        to_WatchOther();
    }

    void onWatchOtherAltClick(View v) {
        to_WatchOther();
    }

    void onWatchOtherLinkClick(View v) {
        to_WatchOther();
    }

    /**
     * 根据投诉状态添加投诉状态显示
     */
    private void updateComplaintStatus(SignDetailBean signDetail) {
        if (null == signDetail || signDetail.getComplaintId() == 0) {
            reportText.setVisibility(View.VISIBLE);
            complainTitleText.setVisibility(View.GONE);
            complainStateEntry.setVisibility(View.GONE);
            return;
        }
        // Shown first so the default branch keeps it; the three known statuses hide it again.
        reportText.setVisibility(View.VISIBLE);
        switch (signDetail.getComplaintStatus()) {
            case 0:
                reportText.setVisibility(View.GONE);
                complainTitleText.setVisibility(View.VISIBLE);
                complainStateEntry.setVisibility(View.VISIBLE);
                complainTitleText.setText("已投诉");
                // Each bind sets a new click listener, replacing the one from the previous load.
                complainStateEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ClickTracker.onClick(v);
                        Map<String,String> parms = new HashMap<String,String>();
                        parms.put("partJobApplyId",partJobApplyId+"");
                        // Added to disposables so onDestroy can cancel a request still in flight;
                        // the request runs on the IO scheduler and its results arrive on the main
                        // thread.
                        disposables.add(jobService.getComplainStatusInfo(parms)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        showLoadingDialog();
                                    }
                                })
                                .subscribe(new Consumer<Response<BaseResponse<ComplainInfoResp>>>() {
                                    @Override
                                    public void accept(Response<BaseResponse<ComplainInfoResp>> response) throws Exception {
                                        // A dialog appears only when the HTTP call succeeded, the
                                        // body exists, its success flag is set and it carries
                                        // data; otherwise nothing is shown, but the completion
                                        // action still closes the loading dialog.
                                        if (response.isSuccessful() && response.body()!=null && response.body().getSuccess()){
                                            if (response.body().getData()!=null){
                                                // The "SURCHARGE" classification adds a copy button
                                                // that puts the returned contact text on the
                                                // clipboard; the online-service button dismisses the
                                                // dialog and opens customer service.
                                                if ("SURCHARGE".equals(response.body().getData().getClassification())) {
                                                    new QtsDialog.Builder(v.getContext())
                                                            .withContent(response.body().getData().getPrompt())
                                                            .withTitle("投诉成功")
                                                            .withPositive("复制QQ")
                                                            .withNegative("在线客服")
                                                            .withOnNegativeClickListener((view, dialog) -> {
                                                                dialog.dismiss();
                                                                CustomerServiceHelper.getInstance().toMeiqia(view.getContext());
                                                            })
                                                            .withOnPositiveClickListener((view, dialog) -> {
                                                                WorkDetailViewUtils.CopyToClipboard(view.getContext(),response.body().getData().getContact());
                                                                ToastUtils.showShortStr("复制成功");
                                                            }).show();
                                                }else{
                                                    new QtsDialog.Builder(v.getContext())
                                                            .withContent(response.body().getData().getPrompt())
                                                            .withTitle("投诉成功")
                                                            .withPositive("知道了")
                                                            .withNegative("在线客服")
                                                            .withOnNegativeClickListener((view, dialog) -> {
                                                                dialog.dismiss();
                                                                CustomerServiceHelper.getInstance().toMeiqia(view.getContext());
                                                            }).show();
                                                }
                                            }
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        dismissLoadingDialog();
                                    }
                                }, new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        dismissLoadingDialog();
                                    }
                                })
                        );
                    }
                });
                break;
            case 1:
                reportText.setVisibility(View.GONE);
                complainTitleText.setVisibility(View.VISIBLE);
                complainStateEntry.setVisibility(View.VISIBLE);
                complainTitleText.setText("投诉成立");
                // Same request as the status-0 entry; the dialog is titled "投诉成立" and always
                // offers the online-service button.
                complainStateEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ClickTracker.onClick(v);
                        Map<String,String> parms = new HashMap<String,String>();
                        parms.put("partJobApplyId",partJobApplyId+"");
                        disposables.add(jobService.getComplainStatusInfo(parms)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        showLoadingDialog();
                                    }
                                })
                                        .subscribe(new Consumer<Response<BaseResponse<ComplainInfoResp>>>() {
                                    @Override
                                    public void accept(Response<BaseResponse<ComplainInfoResp>> response) throws Exception {
                                        if (response.isSuccessful() && response.body()!=null && response.body().getSuccess()){
                                            if (response.body().getData()!=null){
                                                new QtsDialog.Builder(v.getContext())
                                                        .withContent(response.body().getData().getPrompt())
                                                        .withTitle("投诉成立")
                                                        .withPositive("知道了")
                                                        .withNegative("在线客服")
                                                        .withOnNegativeClickListener((view, dialog) -> {
                                                            dialog.dismiss();
                                                            CustomerServiceHelper.getInstance().toMeiqia(view.getContext());
                                                        })
                                                        .withOnPositiveClickListener((view, dialog) -> {

                                                        }).show();

                                            }
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                throwable.printStackTrace();
                                                dismissLoadingDialog();
                                            }
                                }, new Action() {
                                            @Override
                                            public void run() throws Exception {
                                                dismissLoadingDialog();
                                            }
                                }));

                    }
                });
                break;
            case 2:
                reportText.setVisibility(View.GONE);
                complainTitleText.setVisibility(View.VISIBLE);
                complainStateEntry.setVisibility(View.VISIBLE);
                complainTitleText.setText("投诉失败");
                // Same request again; here the entry reads "投诉失败" while the dialog title reads
                // "投诉不成立".
                complainStateEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ClickTracker.onClick(v);
                        Map<String,String> parms = new HashMap<String,String>();
                        parms.put("partJobApplyId",partJobApplyId+"");
                        disposables.add(jobService.getComplainStatusInfo(parms)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        showLoadingDialog();
                                    }
                                })
                                .subscribe(new Consumer<Response<BaseResponse<ComplainInfoResp>>>() {
                                    @Override
                                    public void accept(Response<BaseResponse<ComplainInfoResp>> response) throws Exception {
                                        if (response.isSuccessful() && response.body()!=null && response.body().getSuccess()){
                                            if (response.body().getData()!=null){
                                                new QtsDialog.Builder(v.getContext())
                                                        .withContent(response.body().getData().getPrompt())
                                                        .withTitle("投诉不成立")
                                                        .withPositive("知道了")
                                                        .withNegative("在线客服")
                                                        .withOnNegativeClickListener((view, dialog) -> {
                                                            dialog.dismiss();
                                                            CustomerServiceHelper.getInstance().toMeiqia(view.getContext());
                                                        })
                                                        .withOnPositiveClickListener((view, dialog) -> {

                                                        }).show();

                                            }
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        dismissLoadingDialog();
                                    }
                                }, new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        dismissLoadingDialog();
                                    }
                                }));

                    }
                });
                break;
            default:
                reportText.setVisibility(View.VISIBLE);
                complainTitleText.setVisibility(View.GONE);
                complainStateEntry.setVisibility(View.GONE);
                break;
        }
    }

    // Cancels the complaint-info subscriptions; the detail and recommendation requests are tied to
    // the lifecycle through bindToLifecycle instead.
    @Override
    protected void onDestroy(){
        super.onDestroy();
        if (disposables != null){
            disposables.dispose();
        }
    }

    // Swaps the description layout for the queue layout and builds the message with the queue
    // position coloured in the main colour. For sort 3 the text becomes "你正在处于排队中，当前排在 3
    // 位，如果排队成功…", with only the "3" tinted, because the span covers indices 0 to 1 of the position
    // string.
    private void showQueueStatus() {
        advancingLayout.setVisibility(View.VISIBLE);
        stateDescLayout.setVisibility(View.GONE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("你正在处于排队中，当前排在 ");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c_main));
        SpannableString sortStr = new SpannableString(Integer.toString(signDetail.getSort()));
        sortStr.setSpan(colorSpan, 0, sortStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(sortStr);
        spannableStringBuilder.append(" 位，如果排队成功，我们将会通知你，请耐心等待。");
        advancingDescText.setText(spannableStringBuilder);
    }

    // Counterpart of showQueueStatus; updateStatusUi calls it on every bind so the queue layout
    // only shows when status 30 with second status 25 asks for it.
    private void showStateDesLayout() {
        stateDescLayout.setVisibility(View.VISIBLE);
        advancingLayout.setVisibility(View.GONE);
    }

    // Opened from the award menu item; reads the job id from signDetail, which
    // onPrepareOptionsMenu requires to be loaded before the item shows.
    private void openSignWorkUsers() {
        RouteNavigator.newInstance("/jobs/sign_work_user").withLong("partJobId", signDetail.getPartJobId()).navigation(activityContext);
    }

    // Deletes this application's lineup on a background thread, passing 0L as the second id. On
    // success it shows the server message, returns RESULT_OK with the list index, broadcasts
    // "WorkDetailRefresh" and closes the page. A failure only shows the server message, and a null
    // result shows nothing.
    private void cancelLineup() {
        new Thread(() -> {
            final BaseResult result = NotificationSender.getInstance().deleteLineup(activityContext, partJobApplyId, 0L);
            runOnUiThread(() -> {
                if (result != null) {
                    if (!result.isSuccess()) {
                        showToast(result.getErrMsg());
                    } else {
                        showToast(result.getErrMsg());
                        Intent intent = new Intent();
                        intent.putExtra("index", listIndex);
                        setResult(RESULT_OK, intent);
                        BroadcastUtil.sendBroadCast(SignDetailActivityNew.this, "WorkDetailRefresh");
                        finish();
                    }
                }
            });
        }).start();
    }

    // Opens the complaint screen with request code 380 when no completion time is recorded, and
    // shows a toast instead when one exists; returning with RESULT_OK reloads the detail and
    // broadcasts a sign-list update.
    public void toReport(View v) {
        if (signDetail != null) {
            if (!StringUtils.isEmpty(signDetail.getCompleteTime())) {
                showToast("您已经投诉过,请耐心等待处理结果");
            } else {
                MobclickAgent.onEvent(activityContext, "005");
                RouteNavigator.newInstance("/jobs/complain").withLong("jobId", partJobApplyId)
                        .navigation((Activity) activityContext, 380);
            }
        }
    }

    // Opens the shared sign-handle screen in "applycancel" mode with request code 320; an OK
    // result reaches the default reload in onActivityResult.
    public void to_ApplyCancel() {
        MobclickAgent.onEvent(activityContext, "020");
        Bundle extras = new Bundle();
        extras.putString("signType", "applycancel");
        extras.putLong("jobId", partJobApplyId);
        RouteNavigator.newInstance("/jobs/to_sign_handle").withBundle(extras).navigation((Activity) activityContext, 320);
    }

    // Same screen and request code as to_ApplyCancel, but in "cancel" mode; wired to the primary
    // button for status 25.
    public void to_Cancel() {
        MobclickAgent.onEvent(activityContext, "008");
        Bundle extras = new Bundle();
        extras.putString("signType", "cancel");
        extras.putLong("jobId", partJobApplyId);
        RouteNavigator.newInstance("/jobs/to_sign_handle").withBundle(extras).navigation((Activity) activityContext, 320);
    }

    // Records the analytics event, then asks for confirmation before reminding the company to
    // admit the applicant.
    public void to_WarnSeller() {
        MobclickAgent.onEvent(activityContext, "006");
        showRemindRecallDialog();
    }

    // Reuses warnDialog, which the remind-recall dialog also uses. Each call overwrites the title
    // and the confirm listener, so the flow that opened the dialog last decides what confirming
    // does.
    public void warnCompanyToPayPoP() {
        if (warnDialog == null) {
            warnDialog = new QTSimpleDialog(activityContext);
            warnDialog.hideMessage();
        }
        warnDialog.setTitle("确认提醒商家支付工资");
        warnDialog.setClickListener(null, (d, which) -> onWarnCompanyConfirmed(d, which)
        );
        warnDialog.show();
    }

    // Cancels the confirmation, opens the loading dialog and starts the request; warnCompanyToPay
    // closes the loading dialog on every path.
    void onWarnCompanyConfirmed(DialogInterface dialog, int which) {
        warnDialog.cancel();
        showLoadingDialog();
        warnCompanyToPay();
    }

    // Sends the pay reminder on a background thread and handles the result on the main thread. A
    // null result shows a network toast, a failure shows the server message, and success shows a
    // toast and reloads the detail so the new status is drawn.
    public void warnCompanyToPay() {
        if (!NetworkUtil2.isNetWork(activityContext)) {
            showToast("网络异常，请稍后重试");
            dismissLoadingDialog();
        } else {
            new Thread(() -> {
                final BaseResult result = NotificationSender.getInstance().remindCompanyPay(activityContext, partJobApplyId + "");
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    if (result == null) {
                        showToast("网络异常了，请检查网络连接后重试");
                    } else if (!result.isSuccess()) {
                        showToast(result.getErrMsg());
                    } else {
                        showToast("提醒商家成功!");
                        loadSignDetail();
                    }
                });
            }).start();
        }
    }

    // Opens the main screen at tab index 1 and broadcasts the same bundle as "MAIN_SELECT_TAB", so
    // a main screen already on the back stack switches tab as well; then closes this page.
    public void to_WatchOther() {
        Bundle extras = new Bundle();
        extras.putInt("index", 1);
        extras.putInt("tabIndex", 1);
        RouteNavigator.newInstance("/main/mainfragment").withBundle(extras).navigation(activityContext);
        BroadcastUtil.sendBroad(activityContext, "MAIN_SELECT_TAB", extras);
        finish();
    }

    // Opens the rating screen for this application with the logo and title taken from the last
    // bind; an OK result reloads the detail through the shared request code.
    public void to_Eval() {
        Bundle extras = new Bundle();
        extras.putLong("jobId", partJobApplyId);
        extras.putString("logo", jobLogo);
        extras.putString("title", jobTitle);
        RouteNavigator.newInstance("/jobs/work_eval").withBundle(extras).navigation((Activity) activityContext, REQUEST_CODE_EVAL);
    }

    // Opens the rating screen in change mode with request code 325; an OK result only stamps the
    // current time into completeTime locally, with no reload.
    public void toAddEvalution() {
        if (signDetail != null) {
            Bundle extras = new Bundle();
            extras.putBoolean("changeEval", true);
            extras.putString("logo", jobLogo);
            extras.putString("title", jobTitle);
            extras.putLong("jobId", signDetail.getPartJobApplyId());
            RouteNavigator.newInstance("/jobs/work_eval").withBundle(extras).navigation((Activity) activityContext, 325);
        }
    }

    // Shares warnDialog with warnCompanyToPayPoP; the title and listener set here replace whatever
    // the other flow set.
    private void showRemindRecallDialog() {
        if (warnDialog == null) {
            warnDialog = new QTSimpleDialog(activityContext);
            warnDialog.hideMessage();
        }
        warnDialog.setTitle("提醒商家录取");
        warnDialog.setClickListener(null, (d, which) -> onRemindRecallConfirmed(d, which)
        );
        warnDialog.show();
    }

    // The task is started with an empty argument array; remindCompanyInBackground ignores its
    // arguments and reads partJobApplyId directly.
    void onRemindRecallConfirmed(DialogInterface dialog, int which) {
        warnDialog.cancel();
        showLoadingDialog();
        new RemindCompanyTask().execute(new String[0]);
    }

    // Raw-typed AsyncTask: doInBackground runs the reminder on a worker thread, and onPostExecute
    // receives its return value on the main thread, which is why the casts to BaseResult are
    // needed. As an inner class it reads partJobApplyId and calls the activity's methods.
    private class RemindCompanyTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return remindCompanyInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onRemindResult((BaseResult) result);
        }

        protected BaseResult remindCompanyInBackground(String... parms) {
            return NotificationSender.getInstance().RemindComany(activityContext, partJobApplyId + "");
        }

        /**
         * Same result handling as warnCompanyToPay: a null result means a network problem, a
         * failed result shows the server message, and success shows a toast and reloads.
         */
        protected void onRemindResult(BaseResult result) {
            dismissLoadingDialog();
            if (result == null) {
                showToast("网络异常了，请检查网络连接后重试");
                return;
            }
            if (!result.isSuccess()) {
                showToast(result.getErrMsg());
                return;
            }
            showToast("提醒商家成功!");
            loadSignDetail();
        }
    }

    // Applies the alpha carried by what 1 messages from the fade threads in openPop. Returning
    // false also lets the Handler's own handleMessage run, as Handler.Callback defines.
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                setWindowAlpha((float) msg.obj);
                break;

            default:
                break;
        }
        return false;
    }

    // Opens the bottom contact popup once a detail is loaded. The popup is built on first use at
    // full-screen size (-1 is MATCH_PARENT) and then reused, so the call row's visibility reflects
    // isCall from the first open only. Showing it starts a thread that fades the window, and
    // dismissing it starts a thread that fades back in.
    public void openPop() {
        if (signDetail != null) {
            if (contactPopup == null) {
                signDetail.getStatus();
                LayoutInflater activityInflater = getLayoutInflater();
                View contactView = activityInflater.inflate(R.layout.notice_company_pop, null);
                contactPopup = new PopupWindow(contactView, -1, -1);// 创建PopupWindow实例
                // Focusable lets the popup take input, so its own buttons and the close row handle
                // taps while it is open.
                contactPopup.setFocusable(true);

                View call = contactView.findViewById(R.id.first);
                View sms = contactView.findViewById(R.id.sec);
                View chat = contactView.findViewById(R.id.thrid);
                View close = contactView.findViewById(R.id.foure);
                ((TextView) contactView.findViewById(R.id.tv_contact)).setVisibility(View.VISIBLE);
                if (signDetail.isCall()) {
                    call.setVisibility(View.VISIBLE);
                } else {
                    call.setVisibility(View.GONE);
                }
                contactPopup.setAnimationStyle(R.style.popupWindowAnimationToDown);
                call.setOnClickListener(v -> onCallCompanyClick(v));
                sms.setOnClickListener(v -> onSmsCompanyClick(v));
                chat.setOnClickListener(v -> onChatCompanyClick(v));
                close.setOnClickListener(v -> onClosePopClick(v));
            }

            contactPopup.showAtLocation(parentContainer, Gravity.BOTTOM, 0, 0);// 设置layout在PopupWindow中显示的位置
            // Steps alpha down by 0.01 every 6 ms until it is no longer above 0.5; from 1.0 that
            // is about 50 steps, roughly 300 ms plus scheduling delays. Each value is posted so
            // setWindowAlpha runs on the main thread.
            new Thread(() -> {
                while (backgroundAlpha > 0.5f) {

                    try {
                        Thread.sleep(6);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    backgroundAlpha -= 0.01f;
                    msg.obj = backgroundAlpha;
                    handler.sendMessage(msg);
                }
            }).start();
            // A new dismiss listener is set on every open. It runs the reverse fade in 0.01 steps
            // until alpha is at least 1, restoring the window.
            contactPopup.setOnDismissListener(() -> new Thread(() -> {
                while (backgroundAlpha < 1) {
                    try {
                        Thread.sleep(6);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    backgroundAlpha += 0.01f;
                    msg.obj = backgroundAlpha;
                    handler.sendMessage(msg);
                }
            }).start());
        }
    }

    // Takes the number from the company's mobile field; with no company or an empty number it
    // shows a toast and leaves the popup open.
    void onCallCompanyClick(View v) {
        phoneNumber = signDetail.getCompany() != null ? signDetail.getCompany().getMobile() : null;
        if (!TextUtils.isEmpty(phoneNumber)) {
            contactPopup.dismiss();
            accessPhoneCall(phoneNumber);
        } else {
            showToast(getResources().getString(R.string.can_not_contact_company));
        }
    }

    void onSmsCompanyClick(View v) {
        phoneNumber = signDetail.getCompany() != null ? signDetail.getCompany().getMobile() : null;
        if (!TextUtils.isEmpty(phoneNumber)) {
            contactPopup.dismiss();
            accessSMS(phoneNumber);
        } else {
            showToast(getString(R.string.can_not_contact_company));
        }
    }

    // Dismisses the popup, tries to start the chat and then closes this page whether or not the
    // chat could start.
    void onChatCompanyClick(View v) {
        contactPopup.dismiss();
        startChatWithCompany();
        finish();
    }

    void onClosePopClick(View v) {
        if (contactPopup != null) {
            contactPopup.dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    // Stores the number and, from API 23 on, checks the runtime permission. Without it, it
    // requests CALL_PHONE with code 110 and onRequestPermissionsResult dials after a grant; with
    // it, or below API 23, it dials at once.
    public void accessPhoneCall(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 23) {
            if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限,申请权限。
                ActivityCompat.requestPermissions(SignDetailActivityNew.this, new String[]{Manifest.permission.CALL_PHONE}, 110);
            } else {
                callPhone(phoneNumber);
            }
        } else {
            callPhone(phoneNumber);
        }
    }

    // Same flow as accessPhoneCall, but for SEND_SMS with request code 101, ending in sendSms.
    public void accessSMS(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 23) {
            if (ContextCompat.checkSelfPermission(activityContext,
                    Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限,申请权限。
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.SEND_SMS},
                        101);
            } else {
                sendSms(phoneNumber);
            }
        } else {
            sendSms(phoneNumber);
        }
    }

    // ACTION_CALL dials directly and needs CALL_PHONE, so the permission is checked again here; if
    // it is missing, a denial toast replaces the call.
    private void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                .parse("tel:" + phoneNumber));
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showCustomizeToast(activityContext, activityContext.getResources().getString(R.string.call_denied));
        } else {
            startActivity(intent);
        }
    }

    // Opens a messaging app with the number filled in as recipient; no message is sent
    // automatically.
    private void sendSms(String phoneNumber) {
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        startActivity(smsIntent);
    }

    // Matches the codes used by accessSMS (101) and accessPhoneCall (110) and uses phoneNumber
    // stored before the request; only the first grant result is read because each request asks for
    // a single permission.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showCustomizeToast(activityContext, activityContext.getResources().getString(R.string.sms_denied));
                } else {
                    sendSms(phoneNumber);
                }
                break;
            case 110:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showCustomizeToast(activityContext, activityContext.getResources().getString(R.string.call_denied));
                } else {
                    callPhone(phoneNumber);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    // Needs a company with a non-empty uuid. The stored chat username and password must both be
    // present, otherwise the login route opens with a re-login toast; when both exist, the
    // "startP2PSession" router method is called with the company uuid.
    private void startChatWithCompany() {
        if (signDetail != null && signDetail.getCompany() != null) {
            if (StringUtils.isEmpty(signDetail.getCompany().getCompanyUuid())) {
                showToast("此商家暂时无法进行在线聊天");
            } else {
                /**
                 * 如果还没有登陆环信，就先去登陆环信
                 */
                String password = DBUtil.getHXPassword(this);
                String username = DBUtil.getHXUsername(this);
                if (StringUtils.isEmpty(password) || StringUtils.isEmpty(username)) {
                    RouteNavigator.newInstance("/me/login").navigation(this);
                    showToast("请重新登录后,再联系商家");
                } else {
                    QtsRMethod.getInstance().call("startP2PSession", this, signDetail.getCompany().getCompanyUuid());
                }
            }
        } else {
            showToast("无法获取商家信息");
        }
    }

    // Hands every result to the share API first so share callbacks complete. Only RESULT_OK
    // results are handled further: 325 stamps a local completion time, 380 reloads and broadcasts
    // a sign-list update, and any other code reloads. super.onActivityResult is reached only for
    // RESULT_OK.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 325) {
                // Sets the completion time to the current epoch milliseconds as text, so toReport
                // treats the application as complained about without a reload.
                signDetail.setCompleteTime(String.valueOf(new Date().getTime()));
            } else if (requestCode == 380) {
                loadSignDetail();
                BroadcastUtil.sendBroad(this, "UPDATE_SIGN_FRAGMENT_DATA", null);
            } else {
                loadSignDetail();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Draws status 100 for the second statuses that have a diary entry. 140 shows "写日志" (edit),
    // 150 shows "查看日志" (detail) and 160 shows "重新提交" (edit with reEdit). Each lights three steps
    // and hides the other action buttons. It returns true in these cases and false for any other
    // value, having changed nothing.
    private boolean updateDiaryButton(int secondStatus,final long partJobId) {
        boolean isStatusCondition = true;

        switch (secondStatus) {
            case 140:
                step0Icon.setImageResource(R.drawable.status_on);
                step1Icon.setImageResource(R.drawable.status_on);
                step2Icon.setImageResource(R.drawable.status_on);
                step0LineIcon.setImageResource(R.drawable.green_all);
                step1LineIcon.setImageResource(R.drawable.green_all);
                step2LineIcon.setImageResource(R.drawable.green_left_gray_right);
                step0Text.setTextColor(getResources().getColor(R.color.gray6));
                step1Text.setTextColor(getResources().getColor(R.color.gray6));
                step2Text.setTextColor(getResources().getColor(R.color.gray6));
                primaryActionText.setVisibility(View.GONE);
                secondaryActionText.setVisibility(View.GONE);
                diaryButton.setVisibility(View.VISIBLE);
                diaryButton.setText("写日志");
                diaryButton.setOnClickListener(v -> onEditDiaryClick(partJobId,v));
                break;
            case 150:
                step0Icon.setImageResource(R.drawable.status_on);
                step1Icon.setImageResource(R.drawable.status_on);
                step2Icon.setImageResource(R.drawable.status_on);
                step0LineIcon.setImageResource(R.drawable.green_all);
                step1LineIcon.setImageResource(R.drawable.green_all);
                step2LineIcon.setImageResource(R.drawable.green_left_gray_right);
                step0Text.setTextColor(getResources().getColor(R.color.gray6));
                step1Text.setTextColor(getResources().getColor(R.color.gray6));
                step2Text.setTextColor(getResources().getColor(R.color.gray6));
                secondaryActionText.setVisibility(View.GONE);
                primaryActionText.setVisibility(View.GONE);
                diaryButton.setVisibility(View.VISIBLE);
                diaryButton.setText("查看日志");
                diaryButton.setOnClickListener(v -> onDiaryDetailClick(v));
                break;
            case 160:
                step0Icon.setImageResource(R.drawable.status_on);
                step1Icon.setImageResource(R.drawable.status_on);
                step2Icon.setImageResource(R.drawable.status_on);
                step0LineIcon.setImageResource(R.drawable.green_all);
                step1LineIcon.setImageResource(R.drawable.green_all);
                step2LineIcon.setImageResource(R.drawable.green_left_gray_right);
                step0Text.setTextColor(getResources().getColor(R.color.gray6));
                step1Text.setTextColor(getResources().getColor(R.color.gray6));
                step2Text.setTextColor(getResources().getColor(R.color.gray6));
                secondaryActionText.setVisibility(View.GONE);
                primaryActionText.setVisibility(View.GONE);
                diaryButton.setVisibility(View.VISIBLE);
                diaryButton.setText("重新提交");
                diaryButton.setOnClickListener(v -> onReEditDiaryClick(partJobId,v));
                break;
            default:
                isStatusCondition = false;
                break;
        }
        return isStatusCondition;
    }

    /**
     * 打开写日志页面
     */
    void onEditDiaryClick(long partJobId,View v) {
        RouteNavigator.newInstance("/jobs/diary/edit")
                .withLong("partJobApplyId",partJobApplyId)
                .withLong("partJobId",partJobId)
                .navigation((Activity) activityContext,REQUEST_CODE_EVAL);
    }

    /**
     * 打开日志重新编辑页面
     */
    void onReEditDiaryClick(long partJobId,View v) {
        RouteNavigator.newInstance("/jobs/diary/edit")
                .withLong("partJobApplyId",partJobApplyId)
                .withLong("partJobId",partJobId)
                .withBoolean("reEdit",true)
                .navigation((Activity) activityContext,REQUEST_CODE_EVAL);
    }

    /**
     * 打开日志详情页面
     */
    void onDiaryDetailClick(View v) {
        RouteNavigator.newInstance("/jobs/diary/detail")
                .withLong("partJobApplyId",partJobApplyId).navigation();
    }

    // An empty explain hides its view; otherwise the text is set, and an auto-admitted application
    // gets "(自动录取)" appended, so "已录取" becomes "已录取(自动录取)". An empty description hides its view.
    // Hidden views are not shown again when a later bind brings text.
    private void setStatusTexts(String explain, String statusDesc, boolean autoAdmitted) {
        if (StringUtils.isEmpty(explain)) {
            statusExplainText.setVisibility(View.GONE);
        } else {
            if (autoAdmitted) {
                explain = explain + "(自动录取)";
                statusExplainText.setText(explain);
            } else {
                statusExplainText.setText(explain);
            }
        }
        if (StringUtils.isEmpty(statusDesc)) {
            statusDescText.setVisibility(View.GONE);
        } else {
            statusDescText.setText(statusDesc);
        }
    }

    // Toggles the apply-record list and the process line together: collapsed becomes expanded with
    // "收起" and the up arrow, otherwise collapsed with "展开" and the down arrow. The
    // relative-drawable setter needs API 17, hence the target annotation.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showRecode(View view) {
        if (recordList.getVisibility() == View.GONE) {
            recordList.setVisibility(View.VISIBLE);
            processView.setVisibility(View.VISIBLE);
            recordControlText.setText("收起");
            recordControlText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, collapseIcon, null);
        } else {
            recordList.setVisibility(View.GONE);
            processView.setVisibility(View.GONE);
            recordControlText.setText("展开");
            recordControlText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, expandIcon, null);
        }
    }

    //给TextView中的图标初始化
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initDrawables() {
        collapseIcon = getResources().getDrawable(R.drawable.search_up_selected);
        expandIcon = getResources().getDrawable(R.drawable.search_down_normal);
        collapseIcon.setBounds(5, 5, 5, 5);
        expandIcon.setBounds(5, 5, 5, 5);
    }

    // Dispatches the three views registered with this listener by id: the queue-rule link opens a
    // rule dialog, the record container toggles the records, and the similar-jobs button opens
    // that route for the loaded job. The button only shows after a load, so signDetail is set by
    // then.
    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        int i = view.getId();
        if (i == R.id.partime_tv_queue_rule) {
            CustomDialogFragment.createDialog(getSupportFragmentManager(), "规则说明", "报名人数超过兼职招聘人数后，后续报名用户将进入排队状态，当前面用户不符合商家招聘条件时，商家会从排队的用户中补录", "我知道了", null, new CustomDialogFragment.DialogClickAdapter() {
                @Override
                public void onClick1(CustomDialogFragment customDialogFragment) {
                    customDialogFragment.dismiss();
                }
            });
        } else if (i == R.id.rl_record_containner) {
            showRecode(view);
        } else if (i == R.id.goto_similarity_job) {
            RouteNavigator.newInstance("/jobs/similarity_job")
                    .withLong("partJobId",signDetail.getPartJobId()).navigation();
        }
    }

    // Every toast on this page goes through this helper as a short toast.
    public void showToast(String msg) {
        ToastUtils.showShortStr(msg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.job_signdetail, menu);
        return true;
    }

    // The award item appears only when a detail is loaded and its isShowWinner flag is set;
    // updateStatusUi invalidates the menu after each bind so this re-runs.
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (signDetail != null && signDetail.isShowWinner()) {
            menu.findItem(R.id.job_menu_award).setVisible(true);
        } else {
            menu.findItem(R.id.job_menu_award).setVisible(false);
        }
        return true;
    }

    // Every item is reported as handled, so none is passed on to the superclass; only the award
    // item does anything.
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.job_menu_award) {
            openSignWorkUsers();
        }
        return true;
    }
}
