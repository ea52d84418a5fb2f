/*
 * Builds a sectioned new-user page from presenter callbacks. Each callback fills a fixed slot with
 * one section adapter, and updateList then copies the filled slots, in slot order, into a
 * DelegateAdapter shown by a RecyclerView, ending with a footer spacer. The red-packet section
 * drives popups and award dialogs whose buttons scroll back to that section, reload the page, or
 * open a raffle web page. Pull-to-refresh, a broadcast receiver and tab visibility changes call
 * back into the presenter. Becoming visible asks for the red packet unless the first sign entry is
 * already completed but unopened. The root view, presenter and slots outlive view recreation, so
 * the setup in onCreateView and onActivityCreated runs once per instance.
 */
package com.renmevex.bnzpnew.jobs.homepage.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.adapter.FootSpaceAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection.BottomBannerAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection.InterestingJobAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection.InterestingTitleAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection.MiniTaskAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection.NewPeopleJobAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection.NewPeopleRedPacketAdapter;
import com.renmevex.bnzpnew.jobs.homepage.contract.NewPeopleContract;
import com.renmevex.bnzpnew.jobs.homepage.presenter.NewPeoplePresenter;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleContainerEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleResourceEntity;
import com.renmevex.bnzpnew.jobs.homepage.event.NewPackageScrollEvent;
import com.renmevex.bnzpnew.jobs.homepage.event.NewPeopleTabShowEvent;
import com.renmevex.bnzpnew.jobs.homepage.event.NewUserInfoEvent;
import com.renmevex.bnzpnew.jobs.homepage.popwindow.NewRedPacketClosePopupWindow;
import com.renmevex.bnzpnew.jobs.homepage.popwindow.TaskAwardPopup;
import com.renmevex.bnzpnew.jobs.job.entity.JumpResource;
import com.quanovan.qeventbus.EventBusProvider;
import com.obdatix.common.component.guide.QtsGuideControl;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.mobile.qtsui.dialog.QtsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class NewPeopleFragment extends AbsFragment<NewPeopleContract.NewPeopleContractPresenter> implements NewPeopleContract.NewPeopleContractView, NewRedPacketClosePopupWindow.OnOpenListener, Consumer {
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private DelegateAdapter adapter;
    private ErrorFragment errorFragment;
    private View rootView;
    private Activity activity;
    private LinearSmoothScroller smoothScroller;
    /**
     * Raffle page address taken from the last sign entry each time the red-packet adapter is
     * refreshed; the award dialog opens it for turntable entries.
     */
    private String raffleLink;

    /**
     * Created on the first red-packet data and then updated in place, so later refreshes keep the
     * same adapter object in its slot.
     */
    private NewPeopleRedPacketAdapter redPackageAdapter;
    /**
     * Built lazily by whichever path first needs it and reused after that, so the entity passed
     * when it is built is not replaced by this class.
     */
    private NewRedPacketClosePopupWindow redPacketPopup;
    private TaskReceiver taskReceiver;

    // positions of the section adapters in adapterSlots
    private final static int SLOT_COUNT = 8;
    /**
     * Slot keys double as display order: updateList walks keys 0 to 7, so lower keys appear higher
     * in the list and the bottom banner comes last.
     */
    private final static int SLOT_HEADER = 0;
    private final static int SLOT_RED_PACKAGE = 1;
    private final static int SLOT_TICKET = 2;
    private final static int SLOT_LOCAL = 3;
    private final static int SLOT_HOME = 4;
    private final static int SLOT_INTEREST = 5;
    private final static int SLOT_RECOMMEND = 6;
    private final static int SLOT_MORE = 7;

    private final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * initSlots inserts every key from 0 to 7, and removeSlot only nulls values and never removes
     * keys, which keeps size() at 8 so updateList can use loop indexes as keys.
     */
    private final SparseArray<DelegateAdapter.Adapter> adapterSlots = new SparseArray<>(SLOT_COUNT);
    private int selectedIndex = -1;
    /**
     * Starts as an empty entity rather than null, so the visibility check can read its sign list
     * before any data arrives.
     */
    private NewPeopleRedPackageEntity redPackageEntity = new NewPeopleRedPackageEntity();
    /**
     * visibleForTab is the last visibility passed on to the red-packet request; viewCreated gates
     * that logic until the view exists; userVisible marks that the pager sent a hint since the
     * last pause; hidden marks that a hide/show call arrived since the last pause.
     */
    private boolean visibleForTab = false, viewCreated = false, userVisible = false, hidden = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // Adapters, popups, dialogs, preferences and the receiver all use this stored
            // reference.
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager destroys this fragment off screen and adds the same instance again, so the
        // receiver goes with onCreate and onDestroy, not with the view kept across recreation.
        registerTaskReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        EventBusProvider.getEventBus().register(this, NewPeopleFragment.class.getSimpleName());

        // The root view is kept across view recreation, so initViews runs only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jobs_fragment_new_people, container, false);
            initViews(rootView);
        }
        // Until this is set, updateVisibility ignores every visibility change.
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null presenter marks the first creation. initSlots runs before the presenter starts so
        // its callbacks find all eight keys in place, and later view recreations skip both steps
        // and do not reload.
        if (presenter == null) {
            initSlots();
            new NewPeoplePresenter(this);
            presenter.start();
        }
    }

    @Override
    public void showProgress() {
        // post runs the change on the UI thread after pending layout work, so it also works before
        // the layout has been laid out.
        swipeRefresh.post(() -> swipeRefresh.setRefreshing(true));
    }

    @Override
    public void hideProgress() {
        swipeRefresh.post(() -> swipeRefresh.setRefreshing(false));
    }

    @Override
    public void onOpen(NewPeopleRedPackageEntity.Sign data) {
        showSignDialog(data, true);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Scroll requests are passed to the presenter with the red-packet slot key, the same path
        // the award dialog's continue button takes.
        if (o instanceof NewPackageScrollEvent && presenter != null) {
            presenter.startToPosition(SLOT_RED_PACKAGE);
        }
    }

    private void initViews(View rootView) {
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.greenStandard));
        // A pull reloads everything through presenter.start(), whose callbacks refill the slots.
        swipeRefresh.setOnRefreshListener(() -> this.presenter.start());

        recyclerView = rootView.findViewById(R.id.rvNewPeople);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(this.adapter);
        // Snapping to start puts the target section at the top of the list instead of just
        // bringing it into view.
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        this.adapter.notifyDataSetChanged();
    }

    private void initSlots() {
        for (int index = 0; index < SLOT_COUNT; index++) {
            // Each key is stored with a null value, so all eight keys exist even while their
            // sections are empty.
            adapterSlots.put(index, null);
        }
    }

    /**
     * Clears the slot only when it holds an adapter. The key stays, holding null.
     */
    private void removeSlot(int slot) {
        if (adapterSlots.get(slot) != null) {
            adapterSlots.put(slot, null);
        }
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        swipeRefresh.post(() -> swipeRefresh.setRefreshing(isRefresh));
    }

    @Override
    public void showRedPackageData(NewPeopleRedPackageEntity data) {
        if (data != null) {
            redPackageEntity = data;
            // Requests the red packet at once when the status is complete-but-not-signed and this
            // tab is visible, unless the first sign is already completed but unopened;
            // requestRedPackage repeats that sign check itself.
            if (((redPackageEntity.sign == null || redPackageEntity.sign.size() <= 0 || redPackageEntity.sign.get(0).status != NewPeopleRedPackageEntity.Sign.SIGN_STATUS_TASK_COMPLETED_UNOPEN) && data.status == NewPeopleRedPackageEntity.COMPLETE_NOT_SIGN) && visibleForTab) {
                requestRedPackage(true);
            }
            // Slots change here, but the list only redraws when updateList runs.
            addRedPackageAdapter(data);
        } else {
            removeSlot(SLOT_RED_PACKAGE);
        }
    }

    @Override
    public void showNewPeopleResourceData(NewPeopleContainerEntity data) {
        // Missing data returns early and leaves every existing section as it was, whereas an empty
        // section clears its slot.
        if (data == null || data.newPeopleResourceEntity == null) {
            return;
        }
        if (!isListEmpty(data.newPeopleResourceEntity.task)) {
            List<NewPeopleRedPackageEntity.TicketDetail> taskList = new ArrayList<>();
            // Ticket details come from the red-packet entity bundled with the same response; when
            // there are none, the task section still shows, with an empty ticket list.
            if (data.redPackageEntity != null && !CollectionUtil.isEmpty(data.redPackageEntity.ticketDetailList)) {
                taskList = data.redPackageEntity.ticketDetailList;
            }
            addTicketAdapter(taskList, data.newPeopleResourceEntity.task);
        } else {
            removeSlot(SLOT_TICKET);
        }
        if (!isListEmpty(data.newPeopleResourceEntity.local)) {
            addLocalAdapter(data.newPeopleResourceEntity.local);
        } else {
            removeSlot(SLOT_LOCAL);
        }
        if (!isListEmpty(data.newPeopleResourceEntity.home)) {
            addHomeAdapter(data.newPeopleResourceEntity.home);
        } else {
            removeSlot(SLOT_HOME);
        }
        if (!isListEmpty(data.newPeopleResourceEntity.interest)) {
            // One interest resource fills two slots, a title and the job list, so both are cleared
            // together.
            addInterestAdapters(data.newPeopleResourceEntity.interest);
        } else {
            removeSlot(SLOT_INTEREST);
            removeSlot(SLOT_RECOMMEND);
        }
        if (data.newPeopleResourceEntity.more != null) {
            addMoreAdapter(data.newPeopleResourceEntity.more);
        } else {
            removeSlot(SLOT_MORE);
        }
        if (data.newPeopleResourceEntity.newUserInfo != null) {
            NewPeopleResourceEntity.NewUserInfo newUserInfo = data.newPeopleResourceEntity.newUserInfo;
            // Both events pass the new-user info to other bus listeners; the second carries only
            // its newUser value.
            EventBusProvider.getEventBus().post(new NewUserInfoEvent(newUserInfo));
            EventBusProvider.getEventBus().post(new NewPeopleTabShowEvent(newUserInfo.newUser));
        }
    }

    @Override
    public void updateList() {
        adapters.clear();
        // Loop indexes serve as SparseArray keys, which holds only because initSlots put keys 0 to
        // 7. Example: with the red packet in slot 1 and home jobs in slot 4, adapters becomes red
        // packet, home jobs, then the footer spacer.
        for (int index = 0; index < adapterSlots.size(); index++) {
            if (adapterSlots.get(index) != null) {
                adapters.add(adapterSlots.get(index));
            }
        }
        if (adapters.size() == 0) {
            // With no section at all, the error view with status 3 covers the list area and no
            // footer is added.
            showEmptyView(3);
        } else {
            adapters.add(new FootSpaceAdapter());
            hideEmptyView();
        }
        adapter.setAdapters(adapters);
        adapter.notifyDataSetChanged();
    }

    private void addMoreAdapter(JumpEntity data) {
        BottomBannerAdapter bottomAd = new BottomBannerAdapter(activity, data);
        adapterSlots.put(SLOT_MORE, bottomAd);
    }

    private void addInterestAdapters(JumpResource data) {
        adapterSlots.put(SLOT_INTEREST, new InterestingTitleAdapter(activity, data));
        InterestingJobAdapter interestingAd = new InterestingJobAdapter(activity, data);
        adapterSlots.put(SLOT_RECOMMEND, interestingAd);
    }

    private void addHomeAdapter(JumpResource data) {
        NewPeopleJobAdapter homeAd = new NewPeopleJobAdapter(activity, data);
        adapterSlots.put(SLOT_HOME, homeAd);
    }

    private void addLocalAdapter(JumpResource data) {
        NewPeopleJobAdapter localAd = new NewPeopleJobAdapter(activity, data);
        adapterSlots.put(SLOT_LOCAL, localAd);
    }

    private void addTicketAdapter(List<NewPeopleRedPackageEntity.TicketDetail> taskList, JumpResource data) {
        MiniTaskAdapter taskAd = new MiniTaskAdapter(activity, taskList, data);
        adapterSlots.put(SLOT_TICKET, taskAd);
    }

    private void addRedPackageAdapter(NewPeopleRedPackageEntity data) {
        if (redPackageAdapter == null) {
            redPackageAdapter = new NewPeopleRedPacketAdapter(activity, data);
        } else {
            redPackageAdapter.updateRedPackageData(data);
        }
        // With no sign entries, the previous raffle link stays.
        if (data != null && data.sign != null && data.sign.size() > 0) {
            raffleLink = data.sign.get(data.sign.size() - 1).raffleLink;
        }
        // Every refresh sets a new listener on the reused adapter.
        redPackageAdapter.setOnRedPackageClickListener(new NewPeopleRedPacketAdapter.RedPacketClickListener() {
            @Override
            public void onUnCompleteClick(NewPeopleRedPackageEntity.Sign data, int position) {
                // All three handlers send a logged-out user to the login route first.
                if (LogoutChecker.isLogout(activity)) {
                    RouteNavigator.newInstance("/me/login").navigation(activity);
                } else {
                    // The popup built here gets no entity if no earlier path created it. It is
                    // shown only if not already showing, and showing it clears the shared guide
                    // flag.
                    if (position == 0) {//红包，显示可开弹框
                        if (redPacketPopup == null) {
                            redPacketPopup = new NewRedPacketClosePopupWindow(activity, null);
                            redPacketPopup.setOpenListener(NewPeopleFragment.this::onOpen);
                        }
                        if (!redPacketPopup.isShowing()) {
                            redPacketPopup.setCloseData();
                            redPacketPopup.showAtLocation(rootView, Gravity.TOP, 0, 0);
                            QtsGuideControl.getInstance().canShowGuide = false;
                        }
                    } else {//其他优惠券，显示任务弹框
                        showTaskDialog(data);
                    }
                }
            }

            @Override
            public void onCompleteClick(NewPeopleRedPackageEntity.Sign data, int position) {
                // A logged-in user gets no action on completed entries.
                if (LogoutChecker.isLogout(activity)) {
                    RouteNavigator.newInstance("/me/login").navigation(activity);
                }
            }

            @Override
            public void onTurnTableClick(NewPeopleRedPackageEntity.Sign data) {
                if (LogoutChecker.isLogout(activity)) {
                    RouteNavigator.newInstance("/me/login").navigation(activity);
                } else {
                    RouteNavigator.newInstance("/common/baseweb").withString("prdUrl", data.raffleLink).navigation(activity);
                }
            }
        });
        adapterSlots.put(SLOT_RED_PACKAGE, redPackageAdapter);
    }

    /**
     * True for a null resource or for one whose resources list is empty.
     */
    public boolean isListEmpty(JumpResource data) {
        return data == null || CollectionUtil.isEmpty(data.resources);
    }

    @Override
    public void showEmptyView(int errorCode) {
        // Skipped when detached. The error fragment is reused, placed over the newPeopleRoot
        // container, and committed even after state is saved.
        if (getActivity() != null) {
            if (errorFragment == null) {
                errorFragment = new ErrorFragment();
            }
            errorFragment.setStatus(errorCode);
            errorFragment.setTextTip(getString(R.string.pullRefresh));
            getChildFragmentManager().beginTransaction().replace(R.id.newPeopleRoot, errorFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void hideEmptyView() {
        // Removes the error fragment only while it is added.
        if (getActivity() != null && errorFragment != null && errorFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showRedPopupWindow(NewPeopleRedPackageEntity.Sign sign) {
        showRedPopupWindow(redPackageEntity, sign);
    }

    public void showRedPopupWindow(NewPeopleRedPackageEntity data, NewPeopleRedPackageEntity.Sign sign) {
        if (redPacketPopup == null) {
            redPacketPopup = new NewRedPacketClosePopupWindow(activity, data);
            redPacketPopup.setOpenListener(this::onOpen);
        }
        if (sign != null) {
            if (data != null) {
                // A value of 7 for days marks the turntable type and any other count a red packet,
                // which changes the award dialog's button text and click action.
                sign.type = data.days == 7 ? NewPeopleRedPackageEntity.Sign.SIGN_TYPE_TURN_TABLE : NewPeopleRedPackageEntity.Sign.SIGN_TYPE_RED_PACKAGE;
            }
            // Control then falls through, so the popup is shown after the award dialog as well.
            showTaskAwardDialog(sign);
        } else {
            // Without a sign, the popup shows only if today's date differs from the stored one and
            // shownRedPacket is false. Both values are stored when it shows, so once the flag is
            // true this branch returns unless something else clears it.
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String todayDate = dateFormat.format(date);
            String lastPopupDate = SPUtil.getStringPopupValue(activity, "lastPopupDate", null);
            if (!((lastPopupDate != null && lastPopupDate.equals(todayDate)) || SPUtil.getBoolPopupValue(activity, "shownRedPacket", false))) {
                redPacketPopup.setCloseData();
                SPUtil.setStringPopupValue(activity, "lastPopupDate", todayDate);
                SPUtil.setBoolPopupValue(activity, "shownRedPacket", true);
            } else {
                return;
            }
        }
        redPacketPopup.showAtLocation(rootView, Gravity.TOP, 0, 0);
        // The shared guide flag is cleared whenever the popup shows.
        QtsGuideControl.getInstance().canShowGuide = false;
    }

    @Override
    public void showTaskAwardDialog(NewPeopleRedPackageEntity.Sign data) {
        showSignDialog(data, false);
    }

    /**
     * isContinue is true when the popup's open listener calls in: the button then offers to keep
     * earning and scrolls to the red-packet slot. Otherwise it offers a draw for turntable
     * entries, or a plain acknowledgement, and a click reloads the page data.
     */
    private void showSignDialog(NewPeopleRedPackageEntity.Sign data, boolean isContinue) {
        if (data != null) {
            // An empty prompt falls back to a fixed text about finishing seven days of tasks to
            // join the lucky draw.
            TaskAwardPopup.show(activity, rootView, data.money,
                    TextUtils.isEmpty(data.prompt) ? "累计完成7日任务,即可参加幸运抽奖" : data.prompt,
                    isContinue ? "继续赚钱" : data.type == NewPeopleRedPackageEntity.Sign.SIGN_TYPE_TURN_TABLE ? "立即抽奖" : "知道了",
                    new TaskAwardPopup.OnAwardClickListener() {

                        @Override
                        public void onClick() {
                            if (presenter != null && isContinue) {
                                presenter.startToPosition(SLOT_RED_PACKAGE);
                            } else if (presenter != null) {
                                presenter.start();
                            }
                            // Turntable entries also open the raffle page, but only when
                            // addRedPackageAdapter has stored a link.
                            if (data.type == NewPeopleRedPackageEntity.Sign.SIGN_TYPE_TURN_TABLE && !TextUtils.isEmpty(raffleLink)) {
                                RouteNavigator.newInstance("/common/baseweb").withString("prdUrl", raffleLink).navigation(activity);
                            }
                        }
                    });
        }
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showPosition(int pos) {
        // pos is a position in the combined list, and the scroller snaps it to the top.
        smoothScroller.setTargetPosition(pos);
        recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    private void showTaskDialog(@Nullable NewPeopleRedPackageEntity.Sign data) {
        // Only entries with a task get a dialog; confirming jumps to that task, and cancelling
        // just closes it.
        if (data != null && data.task != null) {
            new QtsDialog.Builder(activity).withTitle(data.task.title).withContent(data.task.taskDesc).withNegative("取消").withPositive("确定").withOnPositiveClickListener(new QtsDialog.OnQtsDialogClickListener() {
                @Override
                public void onClick(View v, AlertDialog dialog) {
                    JumpUtil.jump(activity, data.task);
                }
            }).show();
        }
    }

    private void registerTaskReceiver() {
        // Both actions trigger the same full reload. Registration is skipped when no activity was
        // attached, and onDestroy skips unregistering in that case too.
        taskReceiver = new TaskReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NEW_USER_TAST_FINISH");
        intentFilter.addAction("UPDATE_LOGIN_SUCCESS");
        if (activity != null) {
            activity.registerReceiver(taskReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusProvider.getEventBus().unregister(this, NewPeopleFragment.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            // Pairs with the registration in onCreate.
            activity.unregisterReceiver(taskReceiver);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Set to true for either hint value, to mark that the pager has sent a hint since the last
        // pause.
        userVisible = true;
        updateVisibility(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a hide/show call, resuming counts as becoming visible unless the pager marked
        // this tab not visible (its hint outlives onPause, which clears userVisible).
        if (!hidden && !userVisible) {
            updateVisibility(getUserVisibleHint());
        }
        // Syncs the stored visibility to the hint without making a request, so the next change is
        // measured from it. Example: a true hint that arrives before the view exists is ignored by
        // updateVisibility, and this line then sets visibleForTab to true without asking for the
        // red packet.
        if (userVisible || !hidden) {
            visibleForTab = getUserVisibleHint();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets both markers so the next onResume starts fresh; the drop to false only updates
        // visibleForTab, since requestRedPackage ignores false.
        hidden = false;
        userVisible = false;
        updateVisibility(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The field records that a hide/show call happened, not the hidden state; the parameter
        // carries the state.
        this.hidden = true;
        updateVisibility(!hidden);
    }

    private void updateVisibility(boolean visible) {
        // Acts only after the view exists and only on a change, so repeated calls with the same
        // value request nothing.
        if (viewCreated && (visible != visibleForTab)) {
            visibleForTab = visible;
            requestRedPackage(visibleForTab);
        }
    }

    private void requestRedPackage(boolean visible) {
        // Only a change to visible makes a request, and none is made while the first sign entry is
        // completed but unopened.
        if (visible && presenter != null && (redPackageEntity == null || redPackageEntity.sign == null || redPackageEntity.sign.size() <= 0 || redPackageEntity.sign.get(0).status != NewPeopleRedPackageEntity.Sign.SIGN_STATUS_TASK_COMPLETED_UNOPEN)) {
            presenter.receiveRedPackage(false);
        }
    }

    class TaskReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any registered action reloads the page, provided the presenter exists.
            if (presenter != null) {
                presenter.start();
            }
        }
    }
}
