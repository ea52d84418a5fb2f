/*
 * Hosts the job-detail screen, which shows one of four detail fragments. The presenter parses the
 * launch extras and loads the job on start and on each new intent. It then calls showPerfect,
 * showNomal, showFamous or showVolunteer, or setNetError for a failure. Each show method swaps in
 * a new fragment through switchFragment and sets the toolbar and share menu visibility. A
 * broadcast sets needRefresh, and onRestart reloads once when it is set. Permission results,
 * activity results and the share action go to the current fragment according to its type.
 * Push-message extras are reported on a background thread.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.ui.FamousWorkDetailNewFragment;
import com.renmevex.bnzpnew.jobs.job.contract.ResultPageContract;
import com.renmevex.bnzpnew.jobs.job.presenter.PartJobDetailPresenter;
import com.obdatix.common.entity.PushMessageBean;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.validate.ToastUtils;

/**
 * Reachable by the two deep-link keys and by the route path.
 */
@MLinkRouter(keys = {"partJobDetail", "perfectWorkDetail"})
@Route(path = "/jobs/workdetail")
public class WorkDetailContainerNewActivity extends AbsBackActivity<ResultPageContract.Presenter> implements ResultPageContract.View2 {
    private TextView addButton;
    private TextView nullDataText;
    private ImageView nullDataImage;
    private View defaultView;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    // Set by the refresh broadcast, then read and cleared in onRestart.
    public boolean needRefresh = false;
    // True from onDestroy until the next onResume; isDestroy reports it to the presenter.
    private boolean destroyed = false;
    private BroadcastReceiver refreshReceiver;
    // Read each time the options menu is created or prepared.
    private boolean menuHidden = false;
    // Read from the launch extras in initView and copied into the volunteer fragment's arguments.
    private boolean toVolunteer = false;//志愿者详情页需要
    private Context context;
// Sends retry-button clicks to onRetryClick, which reloads the data.
private class WorkDetailContainerClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View view) {
			onRetryClick(view);
        }
	}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_detail_container;
    }

    @Override
	public void initView() {
        new PartJobDetailPresenter(this);
        defaultView = findViewById(R.id.default_view);
        nullDataImage = (ImageView) findViewById(R.id.null_data_img);
        nullDataText = (TextView) findViewById(R.id.nulldata);
        addButton = (TextView) findViewById(R.id.add_button);
        addButton.setOnClickListener(new WorkDetailContainerClickListener());
        getWindow().setBackgroundDrawable(null);
        needRefresh = false;
        fragmentManager = getSupportFragmentManager();
        // An empty placeholder that is never added, so the first switchFragment call has a
        // fragment to pass to hide.
        currentFragment = new Fragment();
        getWindow().setBackgroundDrawable(null);
        context = this;
        setTitle("兼职详情");
        // The extras are parsed before the loading dialog and the presenter's task call below.
        presenter.parseBundle(getIntent().getExtras());
        showLoadingDialog(getString(R.string.loading_msg));
        //对推送来的数据做统计
        PushMessageBean messageBean = (PushMessageBean) getIntent().getSerializableExtra("PushMessageBean");
        if (messageBean != null) {
            sendPushNotification(messageBean);
        }
        // Defaults to false when there are no extras or the key is absent.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("toVolunteer", false)) {
            toVolunteer = true;
        } else {
            toVolunteer = false;
        }
        presenter.task();
        // Registered once here and unregistered in onDestroy.
        registerRefreshReceiver();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    final void onRetryClick(View view) {
        reloadData();
    }

    private void sendPushNotification(final PushMessageBean messageBean) {
        // Sends the push report on a new thread so the network call does not run on the UI thread.
        new Thread(() -> NotificationSender.getInstance().sendNotificationMsg(context, messageBean.getType(), String.valueOf(messageBean.getDataId()), messageBean.getPushOrderNumber())).start();
    }

    // Does nothing while the activity is finishing. The current fragment is hidden and the target
    // is shown or added to lay_workdetail_container. commitAllowingStateLoss lets the swap run
    // even after state has been saved, but the swap may then be lost when the activity is
    // restored.
    private void switchFragment(Fragment targetFragment) {
        if (isFinishing()) {
            return;
        }
        // Every show method passes a fresh fragment, so those calls take the add branch.
        if (targetFragment.isAdded()) {
            fragmentManager.beginTransaction().hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().hide(currentFragment).add(R.id.lay_workdetail_container, targetFragment).commitAllowingStateLoss();
        }
        currentFragment = targetFragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets later getIntent calls, such as the push-message read below, see the new
        // intent.
        setIntent(intent);
        // Unlike initView, this reloads through getData instead of task and does not read
        // toVolunteer again.
        presenter.parseBundle(intent.getExtras());
        showLoadingDialog(getString(R.string.loading_msg));
        presenter.getData();
        PushMessageBean messageBean = (PushMessageBean) getIntent().getSerializableExtra("PushMessageBean");
        if (messageBean != null) {
            sendPushNotification(messageBean);
        }
    }

    // Swaps the empty view to the no-connection image and shows the retry button, which reloads
    // through onRetryClick.
    @Override
    public void setNetError() {
        nullDataImage.setImageResource(R.drawable.no_connect_img);
        nullDataText.setVisibility(View.GONE);
        addButton.setText("加载失败，再试试");
        addButton.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isDestroy() {
        return destroyed;
    }

    @Override
    public void getData() {
        presenter.getData();
    }

    @Override
    public void showPerfect(Bundle bundle) {
        Fragment fragment = new PerfectWorkDetailFragment();
        fragment.setArguments(bundle);
        switchFragment(fragment);
        // menuHidden must be set before invalidateOptionsMenu, which rebuilds the menu and leaves
        // out the share item.
        menuHidden = true;
        findViewById(R.id.common_toolbar).setVisibility(View.GONE);
        invalidateOptionsMenu();
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void showNomal(Bundle bundle) {
        Fragment fragment = new NormalWorkDetailFragment();
        fragment.setArguments(bundle);
        switchFragment(fragment);
        menuHidden = false;
        findViewById(R.id.common_toolbar).setVisibility(View.VISIBLE);
        invalidateOptionsMenu();
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void showFamous(Bundle bundle) {
        // menuHidden is left unchanged here, so it keeps the value set by the previous show
        // method.
        Fragment fragment = new FamousWorkDetailNewFragment();
        fragment.setArguments(bundle);
        switchFragment(fragment);
        defaultView.setVisibility(View.GONE);
        findViewById(R.id.common_toolbar).setVisibility(View.GONE);// 隐藏toolbar
        invalidateOptionsMenu();
    }

    @Override
    public void showVolunteer(Bundle bundle) {
        Fragment fragment = new VolunteerDetailFragment();
        // Writes into the bundle the presenter passed in before it becomes the fragment's
        // arguments.
        bundle.putBoolean("toVolunteer", toVolunteer);
        fragment.setArguments(bundle);
        switchFragment(fragment);
        menuHidden = true;
        findViewById(R.id.common_toolbar).setVisibility(View.GONE);
        invalidateOptionsMenu();
        defaultView.setVisibility(View.GONE);
    }

    private void reloadData() {
        showLoadingDialog();
        presenter.getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared either way, so one broadcast causes at most one reload.
        if (needRefresh) {
            presenter.getData();
        }
        needRefresh = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // On a grant, the qts_alarm preferences go to a normal or perfect fragment and other
            // fragment types get nothing; an empty or denied result shows a long toast.
            case 102: //申请日历权限结果
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences workPrefs = getSharedPreferences("qts_alarm", Activity.MODE_PRIVATE | Activity.MODE_MULTI_PROCESS);
                    if (currentFragment instanceof NormalWorkDetailFragment) {
                        NormalWorkDetailFragment normalFragment = (NormalWorkDetailFragment) currentFragment;
                        normalFragment.setAlarmPreferences(workPrefs);
                    } else if (currentFragment instanceof PerfectWorkDetailFragment) {
                        PerfectWorkDetailFragment perfectFragment = (PerfectWorkDetailFragment) currentFragment;
                        perfectFragment.setAlarmPreferences(workPrefs);
                    }
                } else {
                    Toast.makeText(context, R.string.calendar_denied, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current fragment gets every result first; only RESULT_OK with request code 1 also
        // reruns the presenter's task.
        if (currentFragment instanceof BaseWorkDetailFragment) {
            BaseWorkDetailFragment baseWorkDetailFragment = (BaseWorkDetailFragment) currentFragment;
            baseWorkDetailFragment.onActivityResultSelf(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                presenter.task();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the receiver is removed and the activity is torn down.
        destroyed = true;
        unregisterRefreshReceiver();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        destroyed = false;
        super.onResume();
    }

    private void registerRefreshReceiver() {
        // The null check makes repeated calls do nothing; unregisterRefreshReceiver nulls the
        // field so a later call registers a fresh receiver.
        if (refreshReceiver == null) {
            refreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if ("WorkDetailRefresh".equals(action)) {
                        needRefresh = true;
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("WorkDetailRefresh");
            registerReceiver(refreshReceiver, intentFilter);
        }
    }

    private void unregisterRefreshReceiver() {
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showShortStr(str);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When hidden, nothing is inflated, so the menu stays empty while true is still returned.
        if (!menuHidden) {
            getMenuInflater().inflate(R.menu.job_work_detail_container, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (!menuHidden) {
            if (menu.findItem(R.id.job_menue_share) != null) {
                menu.findItem(R.id.job_menue_share).setVisible(true);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing is passed only to normal and famous fragments; other fragment types ignore it,
        // and every item returns true.
        if (item.getItemId() == R.id.job_menue_share) {
            if (currentFragment instanceof NormalWorkDetailFragment) {
                ((NormalWorkDetailFragment) currentFragment).toShare();
            } else if (currentFragment instanceof FamousWorkDetailNewFragment) {
                ((FamousWorkDetailNewFragment) currentFragment).toShare();
            }
        }
        return true;
    }
}
