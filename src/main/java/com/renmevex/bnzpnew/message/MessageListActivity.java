/*
 * Shows a paged list of push notifications with pull-to-refresh and load-more, and fetches each
 * page off the main thread in LoadMessageTask. currentPage and messageList are shared between the
 * listeners and the task. Refresh resets currentPage to 1, load-more increments it, and the task
 * uses the last loaded message's id as the paging cursor. Results replace or extend messageList,
 * which MessageAdapter displays. Empty or failed loads swap the list for a default view with a
 * retry button. A non-empty load resets the stored message count and broadcasts a count update.
 */
package com.renmevex.bnzpnew.message;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.message.entity.MessageBean;
import com.obdatix.common.component.LoadMoreSwipeRefreshLayout;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.common.view.QTSimpleDialog;
import com.obdatix.lib.base.BaseBackActivity;
import com.obdatix.lib.qtsrouterapi.QtsRMethod;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseBackActivity {
    private Context context;
    private LoadMoreSwipeRefreshLayout swipeRefreshLayout;
    private List<MessageBean> messageList;
    private MessageAdapter adapter;
    private TextView emptyText;
    private View defaultView;
    private TextView retryButton;
    /**
     * Paging relies on the last message id, so the request depends only on whether this equals 1.
     */
    private int currentPage = 1;
    /**
     * Set to 10 in initView; a page with at least this many items keeps load-more enabled.
     */
    private int pageSize;
    private QTSimpleDialog dialog;
    private ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.base_swip_list_layout;
    }

    @Override
    public void initView() {
        context = this;
        setTitle("通知");
        retryButton = (TextView) findViewById(R.id.add_button);
        defaultView=findViewById(R.id.default_view);
        emptyText=(TextView)findViewById(R.id.nulldata);
        pageSize = 10;
        listView = (ListView) findViewById(R.id.base_list);
        if (listView != null) {
            listView.setSelector(R.color.transparent);
            listView.setDivider(null);
        }
        // Positions include any header views, so the header count is subtracted before indexing
        // messageList; with one header, position 3 maps to index 2.
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickTracker.onItemClick(this,parent,view,position,id);
                MessageBean item = messageList.get(position - listView.getHeaderViewsCount());
                int openType = item.getOpenType();
                if (openType == 1) {//跳到基本网页
                    RouteConfig.WebRoutes.routeToBaseWebActivity(MessageListActivity.this, item.getTargetUrl());
                } else if (openType == 2) {//由目标页面的URL解析出应用内的页面
                    // For open type 2, a non-empty jumpKey takes precedence and the whole item is
                    // handed to JumpUtil.jump; otherwise the target URL and param are used, and an
                    // empty URL makes the click do nothing.
                    if (TextUtils.isEmpty(item.jumpKey)) {
                        if (!TextUtils.isEmpty(item.getTargetUrl())) {
                            JumpUtil.jumpWithTargetUrl(MessageListActivity.this, item.getTargetUrl(), item.getParam());
                        }
                    } else {
                        //全app统一跳转
                        JumpUtil.jump(MessageListActivity.this, item);
                    }
                }
            }
        });
        swipeRefreshLayout = (LoadMoreSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the task send an empty cursor and replace the list instead of
                // appending to it.
                currentPage = 1;
                loadMessages();
            }
        });
        swipeRefreshLayout.setOnLoadListener(new LoadMoreSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // A page above 1 makes the task continue after the last loaded message and append
                // the results.
                currentPage++;
                loadMessages();
            }
        });
        // The refreshing indicator is queued with post so it runs once the view is in place, while
        // the first load starts immediately below.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        loadMessages();

    }

    /**
     * Without a network the task is never started; any loading dialog is closed and the error view
     * is shown with its retry button.
     */
    private void loadMessages() {
        if (!NetworkUtil2.isNetWork(getApplicationContext())) {
            dismissLoadingDialog();
            showError("您的网络不给力");
        } else {
            new LoadMessageTask().execute();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Broadcasts only after the activity is finishing, so receivers see the event as the
        // screen closes.
        BroadcastUtil.sendBroad(context, "updatemessageui", null);
    }

    // Maps a push action to the name of the page it opens; unknown actions are returned unchanged.
    private String resolveTargetPage(String callAction){
        // The lists are rebuilt on every call. Matching is exact and case-sensitive through
        // List.contains, and groups are tested in order. For example, "USER_AUTHENTICATE_PASS"
        // yields "UserAuth", while a null or unlisted action is returned as it is.
        List<String> signDetail = new ArrayList<>();
        signDetail.add("REFUSE_CANCEL");
        signDetail.add("REFUSE_CONFIRM");
        signDetail.add("AGREED_CANCEL");
        signDetail.add("AGREED_CONFIRM");
        signDetail.add("CANCEL_PASS_APPLY");
        signDetail.add("ADMIT_SIGN_UP");
        signDetail.add("NOT_ADMIT_SIGN_UP");
        signDetail.add("DEFAULTED");
        signDetail.add("CONFIRM_WORK");
        signDetail.add("COMPANY_PAY");
        signDetail.add("COMPANY_PAY_HAS_TICKET");

        List<String> userAuth = new ArrayList<>();
        userAuth.add("USER_AUTHENTICATE_PASS");
        userAuth.add("USER_AUTHENTICATE_UNPASS");

        List<String> practiceDetail = new ArrayList<>();
        practiceDetail.add("PREATICE_BE_VIEW");
        practiceDetail.add("PREATICE_CONPANY_APPLY_FAIL");
        practiceDetail.add("PREATICE_AUTO_APPLY_FAIL");
        practiceDetail.add("PREATICE_INTERVIEW");

        List<String> easyTaskList = new ArrayList<>();
        easyTaskList.add("TASK_APPLY_AUDIT_PASS");
        easyTaskList.add("TASK_APPLY_RESULT_SUBMIT_BEFORE_EXPIRED");
        easyTaskList.add("TASK_APPLY_RESULT_SUBMIT_EXPIRED");
        easyTaskList.add("TASK_APPLY_AUDIT_REJECT");

        if(signDetail.contains(callAction)){
            return "SignDetail";
        } else if(userAuth.contains(callAction)){
            return "UserAuth";
        } else if(practiceDetail.contains(callAction)){
            return "PracticeDetail";
        } else if(easyTaskList.contains(callAction)){
            return "easyTaskList";
        }
        return callAction;
    }

    /**
     * Stops the refresh spinner, hides the list and shows the default view, with the retry button
     * wired to reload the current page.
     */
    private void showError(String errorMsg){
        this.emptyText.setText(errorMsg);
        this.retryButton.setVisibility(View.VISIBLE);
        this.retryButton.setText("重新加载");
        this.retryButton.setOnClickListener(new RetryClickListener(this));
        if (this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
        this.swipeRefreshLayout.setVisibility(View.GONE);
        this.defaultView.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves currentPage unchanged, so a retry asks again for the same page that failed.
     */
    final void onRetryClick(View v){
        MessageListActivity.this.showLoadingDialog("加载");
        MessageListActivity.this.loadMessages();
    }
    /**
     * Used when the first page comes back empty; it stops the spinner and replaces the list with
     * the default view.
     */
    private void showEmptyView(){
        this.emptyText.setText("您还没有收到消息");
        if (this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
        this.swipeRefreshLayout.setVisibility(View.GONE);
        this.defaultView.setVisibility(View.VISIBLE);
        this.retryButton.setText("重新刷新");
        this.retryButton.setVisibility(View.VISIBLE);
    }
    private void showContentView(){
        this.swipeRefreshLayout.setVisibility(View.VISIBLE);
        this.defaultView.setVisibility(View.GONE);
    }

    /**
     * Runs the request in the background and applies the result on the main thread, both through
     * the activity's fields.
     */
    private class LoadMessageTask extends AsyncTask<String, Void, BaseResult>{
        @Override
        protected BaseResult doInBackground(String... params) {
            String lastMessageId;
            // On page 1 or with nothing loaded, the cursor is empty and the newest page is
            // requested; otherwise it is the last loaded message's id, so after ten messages it is
            // the tenth one's id.
            if (currentPage == 1 || messageList == null || messageList.size() <= 0) {
                lastMessageId = "";
            } else {
                lastMessageId = messageList.get(messageList.size() - 1).getMessageId();
            }
            return NotificationSender.getInstance().getPushMessageList(context, lastMessageId, pageSize);
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            // Both the refresh and the load-more indicators are cleared before any branch, so a
            // failure never leaves a spinner running.
            dismissLoadingDialog();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (swipeRefreshLayout.isLoading()) {
                swipeRefreshLayout.setLoading(false);
            }

            if (!BaseTaskResult(result)) {
                showError("数据加载失败,请重试");
            } else {
                List<MessageBean> nowList = result.toArray(MessageBean.class);
                if (CollectionUtil.isEmpty(nowList)) {
                    // An empty page disables load-more. On page 1 it shows the empty view; on
                    // later pages it only shows a toast and leaves the list as it was.
                    swipeRefreshLayout.setPullLoadEnable(false);
                    if (currentPage == 1) {//首页没有数据
                        showEmptyView();
                    } else {//不是首页，没有数据
                        ToastUtils.showLongStr(getString(R.string.no_more_data));
                    }
                } else {
                    // With pageSize 10, a page of 10 keeps load-more on, while a page of 7 turns
                    // it off.
                    if (nowList.size() >= pageSize) {
                        swipeRefreshLayout.setPullLoadEnable(true);
                    } else {
                        swipeRefreshLayout.setPullLoadEnable(false);
                    }
                    // The first page replaces messageList; later pages append to it, so the cursor
                    // for the next request becomes the newest last item.
                    if (currentPage == 1) {
                        messageList = nowList;
                    } else {
                        messageList.addAll(nowList);
                    }
                    showContentView();
                    // The adapter is created on the first successful load; later loads only pass
                    // the list through setmList.
                    if (adapter == null) {
                        adapter = new MessageAdapter(context, messageList);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setmList(messageList);
                    }
                    if (!CollectionUtil.isEmpty(messageList)) {
                        // Any loaded message clears the stored unread count, and other screens are
                        // told to refresh their counters.
                        SPUtil.setMessageCount(context, 0);
                        BroadcastUtil.sendBroad(context, "UPDATE_MAINMESSAGE_COUNTS", null);
                    }
                }
            }
        }
    }


    /**
     * Returns null for null or empty json. It returns an empty list when the key is absent or
     * parsing throws, for instance when the key's value is not an array. Otherwise it returns the
     * array under the key converted into clazz items.
     */
    private <T> List<T> parseJsonList(String json, Class<T> clazz, String key) {
        java.util.List<T> list = null;
        if (json != null && !"".equals(json)) {
            try {

                JSONObject object = JSON.parseObject(json);
                if (object.containsKey(key)) {
                    String jsonArray = object.getJSONArray(key).toJSONString();
                    list = JSON.parseArray(jsonArray, clazz);
                } else {
                    list = new ArrayList<>();
                }

            } catch (Exception e) {
                Log.d("fastjson解析错误", e.getMessage());
                list = new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * Returns true for a successful result and also for error code 4016. Other failures return
     * false: codes 4046, 4015 and 4064 stay silent, and the rest show a toast. Code 4004 also
     * calls the router method clearAllUserByOver with the context.
     */
    public boolean BaseTaskResult(BaseResult result) {
        boolean ok = false;
        if (result == null) {
            ToastUtils.showLongStr(getString(R.string.connect_server_fail_retry));
        } else if (!result.isSuccess()) {
            if (result.getErrCode() == 4004) {
                ToastUtils.showLongStr("用户过期,请重新登录");
                QtsRMethod.getInstance().call("clearAllUserByOver", context);
            } else if (result.getErrCode() == 4007) {
                ToastUtils.showLongStr("请完善个人信息后再操作");
            } else if (result.getErrCode() == 4016) {

                ok = true;
            } else if (result.getErrCode() == 4046
                    ||result.getErrCode() == 4015
                    ||result.getErrCode() == 4064) {
                // these codes fail without a message

            } else {
                ToastUtils.showLongStr(result.getErrMsg());
            }
        } else {
            ok = true;
        }
        return ok;
    }
}
