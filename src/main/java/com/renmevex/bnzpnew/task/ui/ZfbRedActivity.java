/*
 * Guides the user through steps for claiming a red packet in a payment app, then switches the main
 * button to a second action once the task is reported done. initView sends logged-out users to
 * login, attaches a presenter built from the intent extras and asks it for the task; onGetZfbRed
 * turns the returned guide list into image steps for the list. Button clicks either open the
 * payment app or, after onTaskFinished, go to a route for the bean mall; taskFinished is the state
 * that picks between the two.
 */
package com.renmevex.bnzpnew.task.ui;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.adapter.TaskStepCallback;
import com.renmevex.bnzpnew.task.adapter.TaskStepAdapter;
import com.renmevex.bnzpnew.task.contract.ZfbRedContract;
import com.renmevex.bnzpnew.task.entity.PhotoBean;
import com.renmevex.bnzpnew.task.entity.TaskStepBean;
import com.renmevex.bnzpnew.task.entity.ZfbRedBean;
import com.renmevex.bnzpnew.task.entity.ZfbRedImageBean;
import com.renmevex.bnzpnew.task.presenter.ZfbRedTaskPresenter;
import com.obdatix.common.component.NoScrollListView;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.PackageUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.log.AppLog;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.mobile.qtsui.image.QtsViewImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付宝领取红包步骤页
 */
@Route(path = "/task/ali_redpacket")
public class ZfbRedActivity extends AbsBackActivity<ZfbRedContract.ZfbRedPresenter> implements ZfbRedContract.ZfbRedView {

    private static final String TAG = "ZfbRedActivity";
    private NoScrollListView stepList;
    private TextView redPacketButton;

    private ZfbRedBean redBean;
    /**
     * Chooses what the button does: false opens the payment app, true goes to the bean mall route.
     */
    private boolean taskFinished = false;

    /**
     * Created with no looper argument, so it posts to the thread that constructs the activity, the
     * main thread.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_ali_red_packet;
    }

    @Override
    protected void initView() {
        // Logged-out users are sent to the login route and this screen closes before any view or
        // presenter is set up.
        if (LogoutChecker.isLogout(this)) {
            RouteNavigator.newInstance("/me/login").navigation(this);
            finish();
            return;
        }

        stepList = findViewById(R.id.taskStepList);
        setTitle("支付宝领取红包");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        redPacketButton = findViewById(R.id.tvGetRedPacket);
        // The listener forwards clicks to onRedPacketClick.
        redPacketButton.setOnClickListener(new ZfbRedClickListener(this));

        // Built with the intent extras; the following task() call goes through the inherited
        // presenter field.
        new ZfbRedTaskPresenter(this, getIntent().getExtras());
        presenter.task();
        StatisticsUtil.simpleStatisticsAction(this, "P0821001");
    }

    final void onRedPacketClick(View v){
        // Clicks before onGetZfbRed has stored data do nothing.
        if (!taskFinished) {
            if (null != redBean) {
                openAlipay(redBean);
            }
        } else {
            // Once the task is finished, every further click opens this route instead of the
            // payment app.
            RouteNavigator.newInstance("/bean/beanmall").navigation(this);
        }
    }

    //智能判断拉取支付宝还是跳转到网页
    private void openAlipay(ZfbRedBean alipayurlBean) {
        StatisticsUtil.simpleStatisticsAction(this, "C0821001");
        // When the app is installed, the red-packet word is copied to the clipboard before the
        // app's launch intent is fetched by its hard-coded package name.
        if (PackageUtil.checkAliPayInstalled(this)) {

            //复制到剪切板。
            TextHelper.copyToCutBoard(this, alipayurlBean.zfbRedBagWord);
            //拉取支付宝
            Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
            try {
                startActivity(launchIntent);
                // The task is reported finished only after the launch call returns without
                // throwing.
                presenter.taskFinish();
                StatisticsUtil.simpleStatisticsAction(this, "C0821002");
            } catch (Exception e) {
                AppLog.e(TAG, "Start alipay error");
                RouteConfig.WebRoutes.routeToBaseWebActivity(this, alipayurlBean.openZfbUrl);
            }
        } else {
            // Without the app installed, the web URL from the bean is opened directly.
            RouteConfig.WebRoutes.routeToBaseWebActivity(this, alipayurlBean.openZfbUrl);
        }
    }

    @Override
    public void onGetZfbRed(ZfbRedBean zfbRedBean) {
        Log.i("", "");
        // Stored even when the guide list is null, so the button still works when no steps are
        // shown.
        redBean = zfbRedBean;
        List<TaskStepBean> beanList = new ArrayList<>();
        // With no guide list, no adapter is set and the step list stays empty.
        if (zfbRedBean.zfbGuideList != null) {
            for(ZfbRedImageBean imageBean:zfbRedBean.zfbGuideList) {
                TaskStepBean stepBean = new TaskStepBean();
                List<PhotoBean> imgList = new ArrayList<>();
                // Each URL fills all three image size fields, so every size shows the same
                // picture.
                for(String url:imageBean.imgList) {
                    PhotoBean bean = new PhotoBean();
                    bean.bigImage = url;
                    bean.imageMax = url;
                    bean.imageMin = url;
                    imgList.add(bean);
                }
                stepBean.imgList = imgList;
                stepBean.title = imageBean.title;
                beanList.add(stepBean);
            }
            TaskStepAdapter adapter = new TaskStepAdapter(this, beanList, new TaskStepCallback() {
                @Override
                public void showTaskImageCallback(int position, String imageUrl) {
                    List<String> photoList = new ArrayList<>();
                    photoList.add(imageUrl);
                    // Opens the image viewer with only the tapped image, at index 0, with saving
                    // turned off.
                    QtsViewImage.Companion.with(ZfbRedActivity.this).images((ArrayList<String>) photoList).index(0).isShowSave(false).show();
                }

                // Long-pressing a step title does nothing on this screen.
                @Override
                public void onLongClickCopyStepTitle(View view, String title) {
                }
            });
            stepList.setAdapter(adapter);
        }
    }

    @Override
    public void onTaskFinished() {
        // The label changes 1000 ms later, but the flag below is set at once, so a click inside
        // that second already goes to the bean mall.
        handler.postDelayed(()->{
            redPacketButton.setText("领取青豆");
        }, 1000L);
        taskFinished = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            handler.removeMessages(0);
        }
    }
}
