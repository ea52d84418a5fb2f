/*
 * Shows one small task's details and lets the user share it, copy its link, or claim it. The
 * required taskBaseId and the optional activityId come from the launch extras. initView builds the
 * list and asks the presenter for the detail and recommendations, and the answers come back
 * through showTaskDetail, showRecommendTask, showTicketList, showApplyResult and showLimitDialog.
 * The bottom sign button is labelled from the latest taskDetail. onClick reads that same bean to
 * choose between opening progress, showing a toast, a plain confirm popup, or ticket selection.
 * Both popups end in presenter.applyTask; a successful apply opens the sign detail page and closes
 * this screen.
 */
package com.renmevex.bnzpnew.task.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.adapter.TaskDetailAdapter;
import com.renmevex.bnzpnew.task.component.popupwindow.ApplyReceivePopupWindow;
import com.renmevex.bnzpnew.task.component.popupwindow.SelectTicketPopupWindow;
import com.renmevex.bnzpnew.task.contract.TaskApplyContract;
import com.renmevex.bnzpnew.task.entity.TaskApplyBean;
import com.renmevex.bnzpnew.task.entity.TaskDetailSecBean;
import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.renmevex.bnzpnew.task.entity.TicketBean;
import com.renmevex.bnzpnew.task.presenter.TaskApplyPresenter;
import com.obdatix.common.entity.PushMessageBean;
import com.obdatix.common.entity.ShareContentClassifys;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.share.ShareDialogHelper;
import com.obdatix.common.util.ClipboardUtil2;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.common.view.QTSimpleDialog;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

@Route(path = "/smallTask/detail")
public class TaskDetailActivity extends AbsActivity<TaskApplyContract.TaskApplyPresenter> implements View.OnClickListener, TaskApplyContract.TaskApplyView, ApplyReceivePopupWindow.ApplyClickSureListener, SelectTicketPopupWindow.TicketSelectListener {
    /**
     * Request code passed to the login route; onActivityResult matches it to reload the data once
     * the user returns.
     */
    private final int loginRequestCode = 2;
    private Toolbar toolbar;
    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView signTextView;
    private View rootView;

    private long taskBaseId;
    private long activityId;
    private TaskDetailAdapter adapter;
    /**
     * Latest detail from the presenter; it stays null until showTaskDetail runs, so sharing and
     * the sign button do nothing before then.
     */
    private TaskDetailSecBean taskDetail;
    /**
     * Cached ticket list; while it is non-empty, another claim reopens ticketPopup instead of
     * fetching again.
     */
    private List<TicketBean> tickets;
    private PopupWindow copyUrlPopup;
    private QTSimpleDialog limitDialog;
    private SelectTicketPopupWindow ticketPopup;
    private ApplyReceivePopupWindow applyReceivePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_task_detail;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // Missing extras, or a taskBaseId of 0 (the parse default when the key is absent), ends
        // the activity with a toast. Later methods can therefore rely on a non-zero taskBaseId.
        // activityId also defaults to 0 and is passed unchanged to applyTask.
        if (extras == null) {
            ToastUtils.showShortStr(getString(R.string.extras_error));
            finish();
            return;
        }
        taskBaseId = BundleUtil.parse(extras, "taskBaseId", 0);
        activityId = BundleUtil.parse(extras, "activityId", 0);

        if (taskBaseId == 0L) {
            ToastUtils.showShortStr(getString(R.string.extras_error));
            finish();
            return;
        }

        titleView = findViewById(R.id.tv_base_title);
        toolbar = findViewById(R.id.toolbar_base);
        rootView = findViewById(R.id.lay_task_detail_root);
        titleView.setText("任务详情");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        recyclerView = findViewById(R.id.rv_task_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskDetailAdapter(this, taskBaseId);
        recyclerView.setAdapter(adapter);
        signTextView = findViewById(R.id.task_detail_sign_tv);

        // Must be constructed before the presenter calls below, which go through the inherited
        // presenter field.
        new TaskApplyPresenter(this);

        presenter.getTaskDetail(taskBaseId);
        presenter.getRecommandTask(taskBaseId);
        StatisticsUtil.simpleStatisticsTaskIdAction(this, "P0170002", taskBaseId);
        bindListeners();

        // When opened from a push message, the notification report runs on a new background thread
        // so initView is not blocked by it.
        PushMessageBean pushMessageBean = (PushMessageBean) getIntent().getSerializableExtra("PushMessageBean");
        if (pushMessageBean != null)
            sendPushNotification(pushMessageBean);
    }

    private void sendPushNotification(final PushMessageBean msg) {
        new Thread(() -> NotificationSender.getInstance().sendNotificationMsg(TaskDetailActivity.this, msg.getType(), String.valueOf(msg.getDataId()), msg.getPushOrderNumber())).start();
    }

    private void bindListeners() {
        toolbar.setNavigationOnClickListener(new TaskDetailClickListener(this));
        signTextView.setOnClickListener(this);
        // Returns false for every item, including share, so the click is never reported as
        // consumed.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_share) {
                toShare();
            }
            return false;
        });
    }

    final void onBackClick(View v) {
        finish();
    }

    /**
     * Does nothing until taskDetail has loaded. The chat title shows score when payType is 1 and
     * price otherwise; for example name "A", payType 1 and score "5" give "A，报酬5青豆". The long
     * title always uses price, whatever the payType.
     */
    public void toShare() {
        if (taskDetail != null) {
            StatisticsUtil.simpleStatisticsTaskIdAction(this, "C0170004", taskBaseId);
            String title = "【蓝橙兼职】动动手指躺着赚钱，" + taskDetail.name + "，报酬" + taskDetail.price;

            String chatTitle = "";
            if (taskDetail.payType == 1)
                chatTitle = taskDetail.name + "，报酬" + StringUtils.getNonNUllString(taskDetail.score) + "青豆";
            else
                chatTitle = taskDetail.name + "，报酬" + StringUtils.getNonNUllString(taskDetail.price) + "元";

            // Every channel gets the same long title, except the two talk fields, which share one
            // fixed line.
            ShareContentClassifys classifys = new ShareContentClassifys();
            classifys.setChatTitle(chatTitle);
            classifys.setTitle(title);
            classifys.setqQShare(title);
            classifys.setWeixinFriend(title);
            classifys.setSinaWb(title);
            classifys.setqQTalk("看这里看这里，动动手指躺着赚钱");
            classifys.setWeixinTalk("看这里看这里，动动手指躺着赚钱");

            ShareDialogHelper.showTaskShare(this, "https://images.taskapp.example/shareImage_02.jpg",
                    chatTitle, title, taskDetail.shareUrl, taskDetail.miniAppShare, classifys, taskBaseId);
        }
    }

    @Override
    public void showTaskDetail(TaskDetailSecBean bean) {
        this.taskDetail = bean;

        // A new listener is set on each detail load; it either opens the copy-link popup or logs
        // the click and routes to the task home.
        TaskDetailAdapter.OnTaskActionListener onTaskActionListener = new TaskDetailAdapter.OnTaskActionListener() {
            @Override
            public void onClickCopyUrl(View anchor, String taskUrl) {
                showCopyUrlPopup(anchor, taskUrl);
            }

            @Override
            public void onClickMoreTask() {
                StatisticsUtil.simpleStatisticsTaskIdAction(TaskDetailActivity.this, "C0170008", taskBaseId);
                RouteConfig.SmallTaskRoutes.routerToHome(TaskDetailActivity.this);
            }
        };
        adapter.setCallBack(onTaskActionListener);

        adapter.setData(taskDetail);

        // Remaining slots; for example quantity 10 and applyCnt 10 give 0, shown as fully claimed.
        // Only exactly 0 takes that branch, so a negative value is treated as open.
        int num = taskDetail.quantity - taskDetail.applyCnt;
        // Statuses 1 and 2 get grey paused and offline labels. Status 0 is green unless no slots
        // remain. Any other status leaves the button's text and colour as they were.
        switch (taskDetail.status) {
            case 0:
                if (num == 0) {
                    signTextView.setText("任务已领完");
                    signTextView.setBackgroundColor(getResources().getColor(R.color.scrollbar_line));
                } else {
                    if (taskDetail.taskApplyId != 0L) {//已领取
                        signTextView.setText("任务已领取，查看进度");
                        StatisticsUtil.simpleStatisticsTaskIdAction(this, "P0170003", taskBaseId);
                        signTextView.setBackgroundColor(getResources().getColor(R.color.green_v44));

                    } else {
                        signTextView.setText("领取任务");
                        StatisticsUtil.simpleStatisticsTaskIdAction(this, "P0170001", taskBaseId);
                        signTextView.setBackgroundColor(getResources().getColor(R.color.green_v44));
                    }
                }
                break;
            case 1:
                signTextView.setText("任务暂停中");
                signTextView.setBackgroundColor(getResources().getColor(R.color.scrollbar_line));
                break;
            case 2:
                signTextView.setText("任务已下线");
                signTextView.setBackgroundColor(getResources().getColor(R.color.scrollbar_line));
                break;
        }
    }

    @Override
    public void showRecommendTask(TaskListBean bean) {
        // With more than two results only the first is kept, while one or two pass through whole.
        // For example 5 results become 1, and 2 results stay 2.
        if (bean.results.size() > 2)
            bean.results = bean.results.subList(0, 1);
        adapter.setRecommand(bean.results);
    }

    @Override
    public void showApplyResult(TaskApplyBean bean) {
        long taskApplyId = bean.taskApplyId;
        // A zero taskApplyId means the claim failed. Otherwise the event is logged, the new
        // application's sign detail opens, and this screen closes. taskDetail is non-null here,
        // because applying is only reachable from onClick after the detail has loaded.
        if (taskApplyId == 0L) {
            ToastUtils.showShortStr("领取任务失败");
        } else {
            EventStatistics.statisticNewEventAction(this.taskBaseId,
                    2, "108110011002", 2);
            RouteConfig.SmallTaskRoutes.routeToSignDetail(TaskDetailActivity.this, taskApplyId, taskDetail.taskBaseId);
            finish();
        }
    }

    @Override
    public void showLimitDialog(String reason) {
        // The dialog is built once, with cancel and message hidden, and reused; each call only
        // replaces its title with the new reason.
        if (limitDialog == null) {
            limitDialog = new QTSimpleDialog(this);
            limitDialog.hideCancel();
            limitDialog.hideMessage();
        }
        limitDialog.setTitle(reason);
        limitDialog.setClickListener(null, new TaskDetailDialogClickListener(this));
        limitDialog.show();
    }

    /**
     * Works on the shared limitDialog, so showLimitDialog must have created it first.
     */
    final void onLimitDialogCancel(DialogInterface d, int which) {
        limitDialog.cancel();
    }

    @Override
    public void showTicketList(List<TicketBean> beans) {
        // Stores the list so that later clicks skip the fetch. The popup is created once with this
        // activity as the selection listener; each call replaces its data and shows it at the
        // bottom of rootView.
        tickets = beans;
        if (ticketPopup == null) {
            ticketPopup = new SelectTicketPopupWindow(this);
            ticketPopup.setOnTicketSelectListener(this);
        }

        ticketPopup.setData(beans);
        ticketPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void showCopyUrlPopup(View anchor, String url) {
        // A fresh view is inflated on every call, but only the first one becomes the popup's
        // content; later ones are used just for measuring. The copy text is looked up in the
        // installed content, so its listener always carries the newest URL.
        View view = getLayoutInflater().inflate(R.layout.task_url_copy_popup_windows, null);
        if (copyUrlPopup == null) {
            copyUrlPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            copyUrlPopup.setOutsideTouchable(true);
            copyUrlPopup.setBackgroundDrawable(new ColorDrawable(0));
        }
        TextView docView = copyUrlPopup.getContentView().findViewById(R.id.copy_task_url_text);
        docView.setOnClickListener(new TaskDetailParamClickListener(this, url));

        // measure(0, 0) passes UNSPECIFIED specs and yields the content's natural size. The popup
        // is then centred over the anchor with its bottom edge at the anchor's top. For example,
        // an anchor at (100, 500) that is 80 wide and a 120x40 popup give x = 100 + 40 - 60 = 80
        // and y = 460.
        view.measure(0, 0);
        int popWidth = view.getMeasuredWidth();
        int popHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + (anchor.getWidth() / 2) - (popWidth / 2);
        int y = location[1] - popHeight;
        // Works as a toggle: tapping while the popup is showing dismisses it instead of moving it.
        if (copyUrlPopup.isShowing()) {
            copyUrlPopup.dismiss();
        } else
            copyUrlPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Relies on copyUrlPopup already existing, since showCopyUrlPopup creates it before wiring the
     * copy text.
     */
    final void copyTextToClipboard(String url, View v) {
        ClipboardUtil2.clipboardCopyText(this, url);
        ToastUtils.showShortStr("复制成功");
        copyUrlPopup.dismiss();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v == signTextView) {

            // Logged-out users are sent to login with loginRequestCode, and onActivityResult
            // reloads the data afterwards.
            if (LogoutChecker.isLogout(this)) {
                RouteNavigator.newInstance("/me/login")
                        .navigation(TaskDetailActivity.this, loginRequestCode);

            } else {

                // Clicks that arrive before the detail has loaded are ignored.
                if (taskDetail == null) return;

                // An already claimed task opens its progress page and closes this screen, whatever
                // its status.
                if (taskDetail.taskApplyId != 0L) {
                    StatisticsUtil.simpleStatisticsTaskIdAction(this, "C0170003", taskBaseId);
                    RouteConfig.SmallTaskRoutes.routeToSignDetail(TaskDetailActivity.this, taskDetail.taskApplyId, taskDetail.taskBaseId);
                    finish();
                } else {
                    // Checked in order: paused, offline, no slots left, then a zero taskBaseId. An
                    // apply is attempted only when every check passes.
                    if (taskDetail.status == 1) {
                        ToastUtils.showShortStr("任务暂停中");
                    } else if (taskDetail.status == 2) {
                        ToastUtils.showShortStr("任务已下线");
                    } else if (taskDetail.quantity - taskDetail.applyCnt == 0) {
                        ToastUtils.showShortStr("任务已领完");
                    } else {
                        if (taskBaseId == 0L) {
                            ToastUtils.showShortStr(getString(R.string.extras_error));
                        } else {
                            EventStatistics.statisticNewEventAction(this.taskBaseId,
                                    2, "108110011001", 2);
                            StatisticsUtil.simpleStatisticsTaskIdAction(this, "C0170001", taskBaseId);
                            // A ticketNumber of 0 or less skips tickets and asks for plain
                            // confirmation. Otherwise the first click fetches tickets
                            // (showTicketList then shows the popup), and later clicks reopen the
                            // cached popup, which showTicketList created together with the list.
                            if (taskDetail.ticketNumber <= 0) {
                                showApplyReceivePopup();
                            } else {
                                if (tickets == null || tickets.isEmpty())
                                    presenter.getTicketList(taskBaseId);
                                else
                                    ticketPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    }
                }
            }
        }
    }

    private void showApplyReceivePopup() {
        if (applyReceivePopup == null) {
            applyReceivePopup = new ApplyReceivePopupWindow(this);
            applyReceivePopup.setOnExchangeCardClickListener(this);
        }
        applyReceivePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onApplyClickSure() {
        StatisticsUtil.simpleStatisticsTaskIdAction(this, "C0180001", taskBaseId);
        // -1 is sent as the ticket id for a claim without a ticket, and the popup closes once the
        // request is sent.
        presenter.applyTask(taskBaseId, -1L, activityId);
        applyReceivePopup.dismiss();
    }

    @Override
    public void onTicketSelect(TicketBean entity) {
        ticketPopup.dismiss();
        // The chosen ticket's ticketDetailId is passed as the card id, widened from int to long.
        int cardId = entity.ticketDetailId;
        presenter.applyTask(taskBaseId, cardId, activityId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; the reload happens only if the user is now actually
        // logged in.
        if (loginRequestCode == requestCode) {
            if (!LogoutChecker.isLogout(this)){
                presenter.getTaskDetail(taskBaseId);
                presenter.getRecommandTask(taskBaseId);
            }
        }
    }
}
