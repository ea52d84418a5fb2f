package com.renmevex.bnzpnew.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.adapter.TaskAdapter;
import com.renmevex.bnzpnew.task.adapter.TaskStepAdapter;
import com.renmevex.bnzpnew.task.adapter.TaskStepCallback;
import com.renmevex.bnzpnew.task.component.TaskResultView;
import com.renmevex.bnzpnew.task.contract.TaskDetailContract;
import com.renmevex.bnzpnew.task.entity.PhotoBean;
import com.renmevex.bnzpnew.task.entity.TaskBean;
import com.renmevex.bnzpnew.task.entity.TaskDetailBean;
import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.renmevex.bnzpnew.task.entity.TaskStepBean;
import com.renmevex.bnzpnew.task.photo.ShowPhotoKt;
import com.renmevex.bnzpnew.task.presenter.TaskDetailPresenter;
import com.obdatix.common.component.NoScrollListView;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.util.ClipboardUtil2;
import com.obdatix.common.util.TimeUtil;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of a task the user has claimed: its status with the running deadline, the task and its
 * steps, what was submitted, and a few recommended tasks. The arguments carry taskApplyId and,
 * when known, taskBaseId.
 */
public class SignTaskDetailFragment extends AbsFragment<TaskDetailContract.TaskDetailPresenter> implements TaskDetailContract.TaskDetailView, View.OnClickListener {
    private static final int STATUS_APPEAL = 20;
    private static final int STATUS_SUBMIT = 30;
    private static final int STATUS_AUDIT = 50;

    private View contentView;
    private TextView statusView;
    private TextView statusDescView;
    private TextView deadlineView;
    private View infoItem;
    private ImageView logoView;
    private TextView nameView;
    private TextView priceView;
    private TextView linkView;
    private View stepLayout;
    private NoScrollListView stepList;
    private TaskResultView resultView;
    private TextView ticketMsgView;
    private View recommendLayout;
    private NoScrollListView recommendList;
    private TextView shareView;
    private TextView submitView;

    private TaskDetailBean taskDetail;
    private List<TaskBean> recommendTasks = new ArrayList<>();
    private TaskAdapter recommendAdapter;
    private boolean recommendRequested;
    private CountDownTimer countDownTimer;
    private ErrorFragment errorFragment;

    public static SignTaskDetailFragment newInstance(Bundle args) {
        SignTaskDetailFragment fragment = new SignTaskDetailFragment();
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.task_fragment_sign_task_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view.findViewById(R.id.sign_scroll);
        statusView = view.findViewById(R.id.sign_task_status_tv);
        statusDescView = view.findViewById(R.id.sign_task_status_desc_tv);
        deadlineView = view.findViewById(R.id.task_deadline);
        infoItem = view.findViewById(R.id.sign_task_detail_info_item);
        logoView = view.findViewById(R.id.task_logo);
        nameView = view.findViewById(R.id.task_name);
        priceView = view.findViewById(R.id.task_price);
        linkView = view.findViewById(R.id.sign_task_link_tv);
        stepLayout = view.findViewById(R.id.sign_task_step_ll);
        stepList = view.findViewById(R.id.sign_task_step_lv);
        resultView = view.findViewById(R.id.sign_task_result_view);
        ticketMsgView = view.findViewById(R.id.sign_task_ticket_msg_tv);
        recommendLayout = view.findViewById(R.id.sign_task_recommend_ll);
        recommendList = view.findViewById(R.id.sign_task_recommend_lv);
        shareView = view.findViewById(R.id.sign_task_share_tv);
        submitView = view.findViewById(R.id.sign_task_audi_tv);

        recommendAdapter = new TaskAdapter(getContext(), recommendTasks);
        recommendList.setAdapter(recommendAdapter);
        recommendList.setOnItemClickListener(new SignTaskItemClickListener(this));

        infoItem.setOnClickListener(this);
        linkView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        view.findViewById(R.id.sign_task_detail_contact_service).setOnClickListener(this);
        view.findViewById(R.id.sign_task_more_recommend_top).setOnClickListener(this);

        contentView.setVisibility(View.GONE);
        // The presenter reads taskApplyId and taskBaseId from the arguments and loads the detail.
        new TaskDetailPresenter(this);
        presenter.start(getArguments());
    }

    @Override
    public void showTaskDetail(TaskDetailBean task) {
        taskDetail = task;
        hideErrorFrag();
        contentView.setVisibility(View.VISIBLE);

        statusView.setText(task.statusName);
        setTextOrHide(statusDescView, task.statusDesc);
        startCountDown(task);

        if (!TextUtils.isEmpty(task.logoUrl))
            ImageLoaderProvider.getLoader().displayImage(logoView, task.logoUrl);
        nameView.setText(TextUtils.isEmpty(task.taskApplyTitle) ? task.taskName : task.taskApplyTitle);
        if (task.payType == 1) {
            priceView.setText(StringUtils.getNonNUllString(task.score) + "青豆");
            priceView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            priceView.setText(StringUtils.getNonNUllString(task.price) + "元");
            priceView.setTextColor(getResources().getColor(R.color.c_ff8000));
        }
        linkView.setVisibility(TextUtils.isEmpty(task.externalUrl) ? View.GONE : View.VISIBLE);

        if (task.step != null && !task.step.isEmpty()) {
            stepLayout.setVisibility(View.VISIBLE);
            stepList.setAdapter(new TaskStepAdapter(getContext(), task.step, new TaskStepCallback() {
                @Override
                public void showTaskImageCallback(int index, String imageUrl) {
                    showStepImage(task.step.get(index), imageUrl);
                }

                @Override
                public void onLongClickCopyStepTitle(View view, String copyString) {
                    ClipboardUtil2.clipboardCopyText(getContext(), copyString);
                    ToastUtils.showShortStr("复制成功");
                }
            }));
        } else {
            stepLayout.setVisibility(View.GONE);
        }

        // What was handed in shows once the task has left the to-submit state.
        if (task.status != STATUS_SUBMIT && task.taskResults != null && !task.taskResults.isEmpty()) {
            resultView.setVisibility(View.VISIBLE);
            resultView.displaySubmitItem(task.taskResults, task.exampleImgList);
        } else {
            resultView.setVisibility(View.GONE);
        }

        setTextOrHide(ticketMsgView, task.ticketMsgNew);
        shareView.setVisibility(task.ticketShareVO != null ? View.VISIBLE : View.GONE);
        // Submitting is offered while the task waits for it, or again when the task allows it.
        if (task.status == STATUS_SUBMIT || task.reCommit) {
            submitView.setVisibility(View.VISIBLE);
            submitView.setText(task.status == STATUS_SUBMIT ? "提交审核" : "重新提交");
        } else {
            submitView.setVisibility(View.GONE);
        }

        // Recommendations follow the task's base id, which a push-opened page learns only here.
        if (!recommendRequested) {
            recommendRequested = true;
            presenter.getRecommandTask(task.taskBaseId);
        }
    }

    private void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void showStepImage(TaskStepBean step, String imageUrl) {
        if (step == null || step.imgList == null) {
            return;
        }
        List<PhotoBean> photos = step.imgList;
        int index = 0;
        for (int i = 0; i < photos.size(); i++) {
            if (TextUtils.equals(photos.get(i).imageMin, imageUrl)) {
                index = i;
                break;
            }
        }
        ShowPhotoKt.showPhoto(getActivity(), photos, index);
    }

    /**
     * Counts down the deadline of the current state, in seconds: submit while to be submitted,
     * audit while under audit, appeal while appealable. When it runs out the detail is loaded
     * again for the new state.
     */
    private void startCountDown(TaskDetailBean task) {
        cancelCountDown();
        final String prefix;
        final String suffix;
        long seconds;
        if (task.status == STATUS_SUBMIT) {
            seconds = task.submitCountdown;
            prefix = "请在";
            suffix = "内提交审核";
        } else if (task.status == STATUS_AUDIT) {
            seconds = task.auditCountdown;
            prefix = "团团会在";
            suffix = "内反馈审核结果";
        } else if (task.status == STATUS_APPEAL) {
            seconds = task.appealCountdown;
            prefix = "请在";
            suffix = "内申诉";
        } else {
            seconds = 0;
            prefix = "";
            suffix = "";
        }
        if (seconds <= 0) {
            deadlineView.setVisibility(View.GONE);
            return;
        }
        deadlineView.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                deadlineView.setText(prefix + TimeUtil.convertSecond(millisUntilFinished) + suffix);
            }

            @Override
            public void onFinish() {
                deadlineView.setVisibility(View.GONE);
                presenter.getNetData();
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void showRecommendTask(TaskListBean tasks) {
        recommendTasks.clear();
        if (tasks != null && tasks.results != null) {
            recommendTasks.addAll(tasks.results);
        }
        recommendAdapter.notifyDataSetChanged();
        recommendLayout.setVisibility(recommendTasks.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showToast(int res) {
        ToastUtils.showShortStr(res);
    }

    /**
     * Covers the page with the error view: 2 for no network or a failed request, 3 for an empty
     * answer. A tap on it loads again.
     */
    @Override
    public void showErrorFrag(int errorCode) {
        if (!isAdded()) {
            return;
        }
        hideProgress();
        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
            errorFragment.setListener(new ErrorFragment.RootClickListener() {
                @Override
                public void onClickRoot() {
                    presenter.getNetData();
                }
            });
        }
        errorFragment.setStatus(errorCode);
        errorFragment.setTextTip(getString(R.string.pullRefresh));
        getChildFragmentManager().beginTransaction().replace(R.id.lay_root, errorFragment).commitAllowingStateLoss();
    }

    private void hideErrorFrag() {
        if (errorFragment != null && errorFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.sign_task_detail_info_item) {
            presenter.jumpToTaskDetail();
        } else if (id == R.id.sign_task_link_tv) {
            presenter.jumpToTaskLink();
        } else if (id == R.id.sign_task_detail_contact_service) {
            presenter.contractService();
        } else if (id == R.id.sign_task_more_recommend_top) {
            presenter.jumpToList();
        } else if (id == R.id.sign_task_share_tv) {
            presenter.showShare();
        } else if (id == R.id.sign_task_audi_tv) {
            presenter.jumpToCommit();
        }
    }

    /**
     * A tapped recommendation opens that task's detail page.
     */
    final void onItemClicked(AdapterView parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof TaskBean) {
            Intent intent = new Intent(getContext(), TaskDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("taskBaseId", ((TaskBean) item).taskBaseId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        cancelCountDown();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
