package com.renmevex.bnzpnew.me.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.UserCenterContract;
import com.renmevex.bnzpnew.me.entity.TaskEntity;
import com.renmevex.bnzpnew.me.entity.UserEntity;
import com.renmevex.bnzpnew.me.entity.ZhiMaResp;
import com.renmevex.bnzpnew.me.presenter.MePresenter;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

/**
 * The mine tab: avatar and name, counts, resume and health certificate state, credit score,
 * green beans, the daily tasks and the entries to the user's pages. Logged out, every entry leads
 * to login. The profile reloads when a login or logout is broadcast.
 */
public class MineFragment extends AbsFragment<UserCenterContract.UserCenterPresenter>
        implements UserCenterContract.UserCenterView, View.OnClickListener {
    /**
     * Request code of the account-balance page, which MePresenter opens.
     */
    private static final int REQUEST_CODE_BALANCE = 500;

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView applyCountView;
    private TextView collectCountView;
    private TextView resumeTipView;
    private TextView resumeButton;
    private TextView healthCertView;
    private TextView creditScoreView;
    private TextView beanScoreView;
    private TextView moneyView;
    private View beanDot;
    private LinearLayout taskLayout;
    private View yunReadLayout;
    private TextView yunReadText;
    private View commanderLayout;
    private TextView commanderText;
    private String commanderUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_mine_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarView = view.findViewById(R.id.iv_avatar);
        nameView = view.findViewById(R.id.tv_name);
        applyCountView = view.findViewById(R.id.tv_apply_count);
        collectCountView = view.findViewById(R.id.tv_collect_count);
        resumeTipView = view.findViewById(R.id.tv_resume_tip);
        resumeButton = view.findViewById(R.id.tv_resume_btn);
        healthCertView = view.findViewById(R.id.tv_health_cert);
        creditScoreView = view.findViewById(R.id.tv_credit_score);
        beanScoreView = view.findViewById(R.id.tv_bean_score);
        moneyView = view.findViewById(R.id.tv_money);
        beanDot = view.findViewById(R.id.iv_bean_dot);
        taskLayout = view.findViewById(R.id.ll_tasks);
        yunReadLayout = view.findViewById(R.id.rl_yun_read);
        yunReadText = view.findViewById(R.id.tv_yun_read);
        commanderLayout = view.findViewById(R.id.rl_commander);
        commanderText = view.findViewById(R.id.tv_commander);

        view.findViewById(R.id.rl_header).setOnClickListener(this);
        view.findViewById(R.id.ll_apply).setOnClickListener(this);
        view.findViewById(R.id.ll_collect).setOnClickListener(this);
        resumeButton.setOnClickListener(this);
        view.findViewById(R.id.rl_health_cert).setOnClickListener(this);
        view.findViewById(R.id.rl_credit).setOnClickListener(this);
        view.findViewById(R.id.rl_zhima).setOnClickListener(this);
        view.findViewById(R.id.rl_balance).setOnClickListener(this);
        view.findViewById(R.id.rl_auth).setOnClickListener(this);
        view.findViewById(R.id.rl_setting).setOnClickListener(this);
        view.findViewById(R.id.ll_bean).setOnClickListener(new MineClickListener(this));
        yunReadLayout.setOnClickListener(this);
        commanderLayout.setOnClickListener(this);

        presenter.initBroadcast();
        presenter.task();
        presenter.requestRewardShow();
    }

    @Override
    public void onDestroy() {
        presenter.unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter == null || getActivity() == null) {
            return;
        }
        if (requestCode == MePresenter.REQUEST_CODE_CREDIT) {
            presenter.getCreditScore();
        } else if (requestCode == REQUEST_CODE_BALANCE) {
            presenter.refresh();
        }
    }

    /**
     * Logged out, opens login and returns true.
     */
    private boolean gotoLoginIfLogout() {
        if (LogoutChecker.isLogout(getContext())) {
            RouteNavigator.newInstance(RouteConfig.MeRoutes.loginPath).navigation(getContext());
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (gotoLoginIfLogout()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_header || id == R.id.tv_resume_btn) {
            presenter.gotoEditResume();
        } else if (id == R.id.ll_apply) {
            RouteNavigator.newInstance("/jobs/sign_archive").navigation(getContext());
        } else if (id == R.id.ll_collect) {
            presenter.gotoCollect();
        } else if (id == R.id.rl_health_cert) {
            presenter.gotoHealthCert();
        } else if (id == R.id.rl_credit) {
            presenter.gotoCreditMain();
        } else if (id == R.id.rl_zhima) {
            presenter.queryZhiMaAuth();
        } else if (id == R.id.rl_balance) {
            presenter.gotoAccountBalance();
        } else if (id == R.id.rl_auth) {
            RouteNavigator.newInstance(RouteConfig.MeRoutes.authVerifyPath).navigation(getContext());
        } else if (id == R.id.rl_setting) {
            RouteNavigator.newInstance(RouteConfig.MeRoutes.settingPath).navigation(getContext());
        } else if (id == R.id.rl_yun_read) {
            presenter.gotoYunRead();
        } else if (id == R.id.rl_commander) {
            if (!TextUtils.isEmpty(commanderUrl)) {
                presenter.gotoCommander(commanderUrl);
            }
        }
    }

    final void openBeanTask(View view) {
        if (gotoLoginIfLogout()) {
            return;
        }
        RouteNavigator.newInstance("/bean/task").navigation(getContext());
    }

    final void onTaskClick(int position, TaskEntity task, View view) {
        if (gotoLoginIfLogout() || task == null) {
            return;
        }
        if (task.taskResource != null) {
            JumpUtil.jump(getContext(), task.taskResource);
        } else if (task.resource != null && !TextUtils.isEmpty(task.resource.targetUrl) && getActivity() != null) {
            RouteConfig.WebRoutes.routeToBaseWebActivity(getActivity(), task.resource.targetUrl);
        }
    }

    @Override
    public void showUserInfo(UserEntity userEntity) {
        nameView.setText(userEntity.getName());
        applyCountView.setText(String.valueOf(userEntity.getApplyCount()));
        collectCountView.setText(String.valueOf(userEntity.getFavoriteCount()));
    }

    @Override
    public void showOtherInfo(UserEntity userEntity) {
        beanScoreView.setText(userEntity.getScore());
        moneyView.setText(userEntity.getMoney());
    }

    @Override
    public void showUserCredit(int creditScore) {
        // -1 comes when the score could not be had.
        creditScoreView.setText(creditScore < 0 ? getString(R.string.me_credit_unknown) : String.valueOf(creditScore));
    }

    @Override
    public void showRewardBean(boolean hasBean) {
        beanDot.setVisibility(hasBean ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showZhiMa(ZhiMaResp resp) {
        if (resp.getStatus() == ZhiMaResp.SUCCESS) {
            RouteNavigator.newInstance(RouteConfig.MeRoutes.zhimaCreditDetailPath)
                    .withParcelable(ZhiMaCreditDetailActivity.TAG, resp)
                    .navigation(getContext());
        } else {
            RouteNavigator.newInstance(RouteConfig.MeRoutes.zhimaCreditAuthPath).navigation(getContext());
        }
    }

    @Override
    public void showTasks(List<TaskEntity> tasks) {
        taskLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tasks.size(); i++) {
            TaskEntity task = tasks.get(i);
            View item = inflater.inflate(R.layout.me_mine_task_item, taskLayout, false);
            ((TextView) item.findViewById(R.id.tv_task_title)).setText(task.title);
            ((TextView) item.findViewById(R.id.tv_task_score)).setText(task.scoreDesc);
            TextView statusView = item.findViewById(R.id.tv_task_status);
            statusView.setText(task.status == TaskEntity.Status.DONE ? R.string.me_done : R.string.me_task_todo);
            item.setOnClickListener(new MineTaskClickListener(this, i, task));
            taskLayout.addView(item);
        }
        taskLayout.setVisibility(tasks.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showAvatar(Uri uri) {
        avatarView.setImageURI(uri);
    }

    @Override
    public void showUnLogin(String tip, String applyCount, String collectCount) {
        nameView.setText(tip);
        applyCountView.setText(applyCount);
        collectCountView.setText(collectCount);
        resumeTipView.setText(R.string.me_resume_tip_undone);
        resumeButton.setText(R.string.me_btn_resume_undone);
        healthCertView.setText("");
        creditScoreView.setText("");
        beanScoreView.setText("");
        moneyView.setText("");
        beanDot.setVisibility(View.GONE);
        taskLayout.removeAllViews();
        taskLayout.setVisibility(View.GONE);
        yunReadLayout.setVisibility(View.GONE);
        commanderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMyResume(String tip, String buttonText) {
        resumeTipView.setText(tip);
        resumeButton.setText(buttonText);
    }

    @Override
    public void showHealthCert(String text) {
        healthCertView.setText(text);
    }

    @Override
    public void showYunRead(UserEntity.IntTask task) {
        yunReadLayout.setVisibility(task.show ? View.VISIBLE : View.GONE);
        yunReadText.setText(task.bntContent);
    }

    @Override
    public void showCommander(UserEntity.IntTask task) {
        commanderUrl = task.jumpUrl;
        commanderLayout.setVisibility(task.show ? View.VISIBLE : View.GONE);
        commanderText.setText(task.bntContent);
    }
}
