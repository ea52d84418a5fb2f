/*
 * Shows the detail screen for one clock-in challenge, reached through a route. On each resume it
 * reads the "clockin_id" extra and asks the presenter for that card; data enters the screen
 * through the view-contract methods showDetailWithData and showRecommended. The last accepted card
 * is kept in cardsEntity, and nearly every click, dialog and share path reads it. Those paths
 * either check it for null or run only after it has been set. The reissue status picks one of
 * three flows: repair now, share to earn a repair card, or restart. The once-only dialogs for
 * these flows are gated by flags in SharedPreferences. Sharing goes through one popup, whose
 * callbacks use repairShare to choose between repair-card content and regular card content.
 */
package com.renmevex.bnzpnew.clockIn.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.bitmap.BitmapCallback;
import com.renmevex.bnzpnew.clockIn.component.ClockinBreakDialog;
import com.renmevex.bnzpnew.clockIn.component.ClockinNormalDialog;
import com.renmevex.bnzpnew.clockIn.component.ClockinShareHelper;
import com.renmevex.bnzpnew.clockIn.component.RepairCardDialog;
import com.renmevex.bnzpnew.clockIn.component.StepViewWithTv;
import com.renmevex.bnzpnew.clockIn.component.TextLabel;
import com.renmevex.bnzpnew.clockIn.contract.ClockInDetailContract;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.clockIn.entity.StepBean;
import com.renmevex.bnzpnew.clockIn.presenter.ClockInDetailPresenter;
import com.obdatix.common.component.ShareBitmapPopupWindow;
import com.obdatix.common.util.DBUtil;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registered under "/clockin/detail". Callers must put an int "clockin_id" extra, because
 * loadDetailData reads it from the extras on every resume.
 */
@Route(path = "/clockin/detail")
public class ClockInDetailActivity extends AbsBackActivity<ClockInDetailContract.ClockInDetailPresenterContract>
        implements View.OnClickListener, ShareBitmapPopupWindow.ShareCallback, ClockInDetailContract.ClockInDetailViewContract {
    //下一次打卡
    private TextView btnClockinNow;
    // 立即补签
    private Button btnPatchNow;
    // 重新开始打卡
    private Button btnRestartClockin;
    //我的打卡
    private RelativeLayout rlMyClockin;
    // 邀请好友
    private RelativeLayout rlInviteFriend;
    // 今日已打卡
    private TextView btnClockinAlready;
    // 标题
    private TextLabel tlMainTitle;
    // 参与人数
    private TextView tvPersonNumber;
    // 连续打卡天数
    private TextView tvAccruedClockin;
    //连续打卡时间
    private TextLabel tlClockinTime;
    // 补签卡数量
    private TextView tvReissueCount;
    // 补签卡
    private ImageView ivRepairCard;
    // 顶部图片背景
    private ImageView ivDetailTopBg;
    // 首次打卡提示
    private FrameLayout flFirstTips;
    // 补签和重新开始之间的View
    private View viewMargin;
    //step的View view
    private LinearLayout stepIndicator;

    /**
     * 推荐的打卡卡片 左
     */
    private ImageView ivRecommended;

    /**
     * 推荐打卡卡片 右
     */
    private ImageView ivRecommendedAnother;
    /**
     * 推荐的打卡的卡片 左标题
     */
    private TextView tvRecommendedTitle;
    /**
     * 推荐打卡的卡片标题，右
     */
    private TextView tvRecommendedTitleAnother;
    /**
     * 打卡情况  左
     */
    private TextView tvRecPunch;
    /**
     * 打卡情况 右
     */
    private TextView tvRecPunchAnother;

    /**
     * 推荐打卡标签
     */
    private TextLabel tlRecommended;

    /**
     * 打卡卡片布局
     */
    private LinearLayout llRecommended;

    /**
     * Created lazily on the first refreshStepView and reused after that, so the same view instance
     * is re-attached on every refresh.
     */
    private StepViewWithTv stepView;

    /**
     * Replaced only when showDetailWithData receives a card whose getCardPunchVO() is non-null.
     * Later reads of getCardPunchVO() rely on that check.
     */
    private ClockInCardsEntity cardsEntity;

    private PopupWindow popupWindow;

    /**
     * Anchor view for the share popup, which is shown at Gravity.TOP with no offset.
     */
    private LinearLayout rootLayout;
    /**
     * Built on the first showSharePopup call with this activity as its callback, then reused.
     * Until then closeSharePopupWindow does nothing.
     */
    private ShareBitmapPopupWindow sharePopupWindow;
    /**
     * Set to true for reissue status 1 and false for status 2. Other statuses leave the value from
     * the previous load. It decides whether the patch action repairs directly or opens the share
     * popup.
     */
    private boolean isRepairMode;
    private Bitmap shareBitmap;

    //是否是分享补签卡 控制
    boolean repairShare;
    private Bitmap repairShareBitmap;
    /**
     * Re-read from the intent on each resume. The break dialog's repair call sends this id, while
     * the patch button sends the card's own id.
     */
    int clockInId;

    /**
     * Cleared and refilled with exactly seven entries on each refresh, so entries never pile up
     * across resumes.
     */
    private List<StepBean> stepBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.clockin_detail_activity;
    }

    @Override
    protected void initView() {
        // Binds every view and listener before constructing the presenter with this view. The
        // instance is not stored here; later calls go through the inherited presenter field.
        setTitle("打卡详情");
        btnClockinNow = findViewById(R.id.btn_clockin_now);
        viewMargin = findViewById(R.id.view_margin);

        btnPatchNow = findViewById(R.id.btn_patch_now);
        btnRestartClockin = findViewById(R.id.btn_restart_clcokin);
        rlMyClockin = findViewById(R.id.rl_my_clockin);

        ivDetailTopBg = findViewById(R.id.iv_detail_top_bg);
        tlMainTitle = findViewById(R.id.tl_main_title);
        tvPersonNumber = findViewById(R.id.tv_person_number);
        ivRepairCard = findViewById(R.id.iv_repair_card);

        btnClockinAlready = findViewById(R.id.btn_clockin_already);
        rlInviteFriend = findViewById(R.id.rl_invite_friend);
        flFirstTips = findViewById(R.id.fl_first_tips);

        tvAccruedClockin = findViewById(R.id.tv_accrued_clockin);

        tlClockinTime = findViewById(R.id.tl_clockin_time);

        tvReissueCount = findViewById(R.id.tv_reissue_count);

        stepIndicator = findViewById(R.id.step_indicator);

        ivRecommended = findViewById(R.id.iv_recommended);
        ivRecommendedAnother = findViewById(R.id.iv_recommended_another);

        tvRecommendedTitle = findViewById(R.id.tv_recommended_title);
        tvRecommendedTitleAnother = findViewById(R.id.tv_recommended_title_another);

        tvRecPunch = findViewById(R.id.tv_rec_punch);
        tvRecPunchAnother = findViewById(R.id.tv_rec_punch_another);

        tlRecommended = findViewById(R.id.tl_recommended);

        llRecommended = findViewById(R.id.ll_recommended);

        rootLayout = findViewById(R.id.lay_root);

        flFirstTips.setOnClickListener(this);
        rlInviteFriend.setOnClickListener(this);
        btnClockinAlready.setOnClickListener(this);
        ivRepairCard.setOnClickListener(this);
        rlMyClockin.setOnClickListener(this);
        btnRestartClockin.setOnClickListener(this);

        //补签
        btnPatchNow.setOnClickListener(this);
        btnClockinNow.setOnClickListener(this);
        new ClockInDetailPresenter(this);

        // Runs only in initView, not onResume, so the first-use tip is decided once per activity
        // creation.
        updateNoticeState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from the add-mood screen, so the streak and
        // buttons show the newly punched state.
        loadDetailData();
    }

    /**
     * Builds a seven-day strip: each slot gets an "MM.dd" label from getPastDate, and punched days
     * get state 1. Returns without touching the indicator when no card has been accepted yet.
     */
    private void refreshStepView() {
        if (cardsEntity == null) {
            return;
        }

        stepIndicator.removeAllViews();
        int keepCount;
        keepCount = cardsEntity.getKeep();
        // Keeps only the position inside the current week. For example, keep 9 gives 2, while keep
        // 7 or 14 gives 0 and falls into the zero-streak branches below.
        if (keepCount >= 7) {
            keepCount = keepCount % 7;
        }
        int daysBeforeToday;
        // daysBeforeToday is how many days before today the first slot falls. A status of 0
        // means today is not yet punched, so today sits just after the streak. Otherwise today is
        // the last punched slot.
        if (cardsEntity.getPunchStatus() == 0) {
            daysBeforeToday = keepCount;
        } else {
            daysBeforeToday = keepCount - 1;
        }

        stepBeans.clear();
        for (int i = 0; i < 7; i++) {
            StepBean stepBean = new StepBean(0);
            // Worked example for keep 3. If today is punched, daysBeforeToday is 2, so slots 0 to
            // 2 are today-2 to today and are marked done, and slots 3 to 6 run into the coming
            // days. If today is not punched, daysBeforeToday is 3, slots 0 to 2 are the past three
            // days, and slot 3 is today.
            if (keepCount >= 1) {
                // The slot index minus the offset gives the day relative to today. With offset 2,
                // slot 0 is today-2 and slot 6 is today+4.
                stepBean.setName(getPastDate(i - daysBeforeToday));
                // The first keepCount slots are the punched ones; the rest stay open.
                if (i < keepCount) {
                    stepBean.setState(1);
                } else {
                    stepBean.setState(0);
                }
            } else if (cardsEntity.getPunchStatus() == 0) {
                stepBean.setName(getPastDate(i));

            } else {
                stepBean.setState(1);
                stepBean.setName(getPastDate(i - 6));
            }

            stepBeans.add(stepBean);
        }
        // Full width and wrap-content height, so the strip stretches across the indicator row.
        if (stepView == null) {
            stepView = new StepViewWithTv(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            stepView.setLayoutParams(layoutParams);
        }
        stepView.setStepViewTexts(stepBeans);
        // removeAllViews above always leaves index 0 empty, so this check passes on every refresh
        // and the single stepView is added back.
        if (stepIndicator.getChildAt(0) == null) {
            stepIndicator.addView(stepView);
        }

    }

    /**
     * Returns the date that lies past days from today (negative for earlier days, positive for
     * later ones) as "MM.dd". Calendar is lenient by default, so setting a day-of-year outside the
     * year rolls over; for example, -1 on January 1 gives "12.31".
     */
    public static String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        return format.format(date);
    }


    /**
     * The first call finds the flag false, shows the tip and writes true with apply(). Every later
     * creation finds true and hides the tip.
     */
    private void updateNoticeState() {
        boolean firstShow = getSharedPreferences("clockin_status", Context.MODE_PRIVATE).getBoolean("clockin_first_show", false);
        if (!firstShow) {
            showNotice();
            getSharedPreferences("clockin_status", Context.MODE_PRIVATE).edit().putBoolean("clockin_first_show", true).apply();
        } else {
            hideNotice();
        }
    }

    /**
     * Returns false only the first time, writing the flag as it does so, and true on every later
     * call. The caller shows its dialog only on false, which means once per install.
     */
    private boolean checkRepairFirstShown() {
        boolean shown = false;
        boolean ever = getSharedPreferences("clockin_repiar_status", Context.MODE_PRIVATE).getBoolean("clockin_repiar_ever", false);
        if (!ever) {
            getSharedPreferences("clockin_repiar_status", Context.MODE_PRIVATE).edit().putBoolean("clockin_repiar_ever", true).apply();
        } else {
            shown = true;
        }
        return shown;
    }

    /**
     * Works like the repair check but uses its own prefs file and key, so the interrupt dialog and
     * the break dialog each get one showing.
     */
    private boolean checkStopFirstShown() {
        boolean shown = false;
        boolean ever = getSharedPreferences("clockin_stop_status", Context.MODE_PRIVATE).getBoolean("clockin_stop_ever", false);
        if (!ever) {
            getSharedPreferences("clockin_stop_status", Context.MODE_PRIVATE).edit().putBoolean("clockin_stop_ever", true).apply();
        } else {
            shown = true;
        }
        return shown;
    }


    private void loadDetailData() {
        // Bundle.getInt returns 0 when the key is absent, so that id is sent to the presenter
        // instead.
        clockInId = getIntent().getExtras().getInt("clockin_id");
        presenter.getDetailData(clockInId);
    }

    @Override
    public void onClick(View view) {
        // The click is reported before dispatch. Each id is tested in its own if, and a view has
        // one id, so at most one branch runs.
        ClickTracker.onClick(view);
        if (view.getId() == R.id.btn_clockin_now) {

            // Passes the whole card, serialized under "clockin_detail_info", to the add-mood
            // screen. Coming back triggers onResume, which reloads the data.
            RouteNavigator.newInstance("/clockin/addMood")
                    .withSerializable("clockin_detail_info", cardsEntity).navigation(this);
        }

        if (view.getId() == R.id.btn_patch_now) {
            // Follows the same flag that updateButtons used to label this button, so the action
            // matches the shown text.
            if (isRepairMode) {//补签
                if (cardsEntity == null) {
                    return;
                }
                // Null close callback, because no dialog is open on this path.
                presenter.repairClockIn(cardsEntity.getCardPunchVO().getId(), null);
            } else {//不能直接补签时，分享以获取补签卡
                showSharePopup(true);
            }
        }
        if (view.getId() == R.id.btn_restart_clcokin) {
            if (cardsEntity == null) {
                return;
            }
            presenter.restartClockin(cardsEntity.getCardPunchVO().getId(), null);
        }

        if (view.getId() == R.id.rl_my_clockin) {
            RouteNavigator.newInstance("/clockin/my_clockin").navigation();
        }

        if (view.getId() == R.id.iv_repair_card) {
            // Also hides the first-use tip for this session. Its shown flag was already written in
            // updateNoticeState.
            showRepairCardDialog();
            hideNotice();
        }

        if (view.getId() == R.id.btn_clockin_already) {
            ToastUtils.showShortStr("小主~ 今天已经打过卡咯");
        }

        if (view.getId() == R.id.rl_invite_friend) {
            // Shares with repair set to false, so the share callbacks use the regular card
            // content.
            showSharePopup(false);
        }

        if (view.getId() == R.id.fl_first_tips) {
        }

    }

    /**
     * Shown once per install. Only a confirm button is set. Confirming restarts the streak, and
     * the dialog closes only when the presenter calls the close callback; when no card is loaded,
     * the click does nothing.
     */
    private void showInterruptDialog() {
        if (!checkStopFirstShown()) {
            ClockinNormalDialog dialog = new ClockinNormalDialog(this);
            dialog.setConfirm("我要坚持", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    if (cardsEntity != null) {
                        presenter.restartClockin(cardsEntity.getCardPunchVO().getId(), new ClockInDetailPresenter.CloseCallback() {
                            @Override
                            public void close() {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
            dialog.setTitle("打卡中断");
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }


    }

    /**
     * Single-button dialog. Confirming opens the share popup in repair mode and then dismisses
     * this dialog.
     */
    private void showRepairCardDialog() {
        final RepairCardDialog dialog = new RepairCardDialog(this);
        dialog.setBtnDouble(false);
        dialog.setConfirm("获取补签卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                showSharePopup(true);
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * Shown once per install. It is called only from showDetailWithData after cardsEntity has been
     * set, so the counts read here come from the current card: usable repair cards and owned
     * repair cards.
     */
    private void showBreakDialog() {
        if (!checkRepairFirstShown()) {
            final ClockinBreakDialog dialog = new ClockinBreakDialog(this);
            dialog.setCanUseCards(String.valueOf(cardsEntity.getCanUseCount()));
            dialog.setHaveCards(String.valueOf(cardsEntity.getReissueCount()));
            dialog.setBtnDouble(true);
            // Restart sends the card's id and leaves closing to the presenter's close callback.
            dialog.setNegative("重新开始", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    presenter.restartClockin(cardsEntity.getCardPunchVO().getId(), new ClockInDetailPresenter.CloseCallback() {
                        @Override
                        public void close() {
                            dialog.dismiss();
                        }
                    });
                }
            });

            // The label is fixed when the dialog is built, from the isRepairMode value that
            // showDetailWithData sets just before calling in.
            dialog.setPositive(isRepairMode ? "立即补签" : "获取补签卡", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    if (isRepairMode) {//补签
                        presenter.repairClockIn(clockInId, new ClockInDetailPresenter.CloseCallback() {
                            @Override
                            public void close() {
                                dialog.dismiss();
                            }
                        });
                    } else {//不能直接补签时，分享以获取补签卡
                        showSharePopup(true);
                    }
                    // Closes the dialog at once in both branches, without waiting for the
                    // presenter to call close after a repair.
                    dialog.dismiss();
                }
            });

            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void showDetailWithData(ClockInCardsEntity cardsEntity) {
        if (cardsEntity != null && cardsEntity.getCardPunchVO() != null) {
            this.cardsEntity = cardsEntity;
            // Each full-width comma starts a new line; for example, "A，B" is shown as "A" over
            // "B".
            tlMainTitle.setText(cardsEntity.getCardPunchVO().getMainTitle().replace("，", "\n"));
            // Shows participant count and total punches, for example 120 and 900 give "120人参与 |
            // 900次打卡".
            tvPersonNumber.setText(cardsEntity.getPunchManNum() + "人参与 | " + cardsEntity.getPunchNum() + "次打卡");
            tlClockinTime.setText("已连续打卡 " + cardsEntity.getKeep() + " 天");
            tvReissueCount.setText(String.valueOf(cardsEntity.getReissueCount()));

            ImageLoaderProvider.getLoader().displayImage(ivDetailTopBg, cardsEntity.getCardPunchVO().getInnerUrl());
            tvAccruedClockin.setText("连续打卡" + cardsEntity.getKeep() + "天");

            // Status 1 shows the "already clocked in" button and any other value shows the "clock
            // in now" button. The reissue switch below can override this.
            if (cardsEntity.getPunchStatus() == 1) {
                //已经打卡
                btnClockinNow.setVisibility(View.GONE);
                btnClockinAlready.setVisibility(View.VISIBLE);

            } else {

                btnClockinNow.setVisibility(View.VISIBLE);
                btnClockinAlready.setVisibility(View.GONE);
            }
            // Cases 1 and 2 hide both punch buttons through updateButtons. Case 3 forces "clock in
            // now" back on. Case 0 hides restart and patch but leaves the spacer's visibility as
            // it was.
            switch (cardsEntity.getReissueStatus()) {
                case 0: // 不可补签
                    btnRestartClockin.setVisibility(View.GONE);
                    btnPatchNow.setVisibility(View.GONE);
                    break;
                case 1: //正常补签
                    // Must be set before showBreakDialog and updateButtons, because both read it
                    // to choose their labels.
                    isRepairMode = true;
                    showBreakDialog();
                    updateButtons(true);
                    break;
                case 2: // 分享待补签
                    isRepairMode = false;
                    showBreakDialog();
                    updateButtons(true);
                    break;
                case 3: // 失败需要重新开始打卡
                    // The interrupt dialog appears only on its first showing. After that, this
                    // case just restores the normal punch button and hides the repair controls.
                    showInterruptDialog();
                    btnClockinNow.setVisibility(View.VISIBLE);
                    btnClockinAlready.setVisibility(View.GONE);
                    btnRestartClockin.setVisibility(View.GONE);
                    btnPatchNow.setVisibility(View.GONE);
                    viewMargin.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        // Runs whether or not the new data was accepted.
        refreshStepView();


    }

    /**
     * Always hides both punch buttons and shows restart. The argument controls only the patch
     * button and the spacer beside it, and both callers pass true.
     */
    private void updateButtons(boolean showButtons) {
        btnClockinNow.setVisibility(View.GONE);
        btnClockinAlready.setVisibility(View.GONE);

        btnRestartClockin.setVisibility(View.VISIBLE);
        if (isRepairMode) {
            btnPatchNow.setText("立即补签");
        } else {
            btnPatchNow.setText("获取补签卡");
        }
        if (showButtons) {
            viewMargin.setVisibility(View.VISIBLE);
            btnPatchNow.setVisibility(View.VISIBLE);
        } else {
            viewMargin.setVisibility(View.GONE);
            btnPatchNow.setVisibility(View.GONE);
        }
    }

    @Override
    public void getShareBitmap(BitmapCallback callback) {
        // Builds the regular share image through the helper from the card id, the sharer's user
        // id, the detail page path and the streak count. The image is delivered to the callback.
        ClockinShareHelper.getMiNiCode(this, String.valueOf(cardsEntity.getCardPunchVO().getId())
                , String.valueOf(cardsEntity.getShareUserIdSelf())
                , "punch/dailyPunch/punchDetail/punchDetail"
                , String.valueOf(cardsEntity.getKeep()), callback);
    }

    /**
     * The repair-card share image needs only the sharer's user id and the help-friend page path.
     */
    public void getShareRepairBitmap(BitmapCallback callback) {
        ClockinShareHelper.getRepairShare(this, String.valueOf(cardsEntity.getShareUserIdSelf())
                , "punch/dailyPunch/helpFriend/helpFriend"
                , callback);
    }

    @Override
    public void closeSharePopupWindow() {
        if (sharePopupWindow != null) {
            sharePopupWindow.dismiss();
        }
    }


    /**
     * Records which content to share before showing the popup, so the click callbacks read the
     * right flag. The flag stays until the next call. Nothing opens while no card is loaded.
     */
    private void showSharePopup(boolean repair) {
        if (cardsEntity == null) {
            return;
        }
        repairShare = repair;
        if (sharePopupWindow == null) {
            sharePopupWindow = new ShareBitmapPopupWindow(this);
            sharePopupWindow.setCallBack(this);
        }
        // Keeps a second tap from showing the reused popup again while it is already open.
        if (!sharePopupWindow.isShowing()) {
            sharePopupWindow.showAtLocation(rootLayout, Gravity.TOP, 0, 0);
        }
    }


    @Override
    public void showNotice() {
        flFirstTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNotice() {
        flFirstTips.setVisibility(View.GONE);
    }

    /**
     * Needs at least two cards: with null, empty or one card, both the label and the row are
     * hidden. Only the first two entries are used.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showRecommended(List<ClockInCardsEntity> cardsEntities) {
        //如果没有数据 则隐藏推荐列表
        if (cardsEntities == null || cardsEntities.size() < 2) {
            llRecommended.setVisibility(View.GONE);
            tlRecommended.setVisibility(View.GONE);
        } else {
            ImageLoaderProvider.getLoader().displayImage(ivRecommended, cardsEntities.get(0).getCardPunchVO().getInnerUrl());
            //推荐打卡卡片
            ivRecommended.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // Indices 0 and 1 exist because this branch requires size two or more. Calling
                    // finish() swaps this screen for the new detail screen, so the back stack does
                    // not grow.
                    RouteNavigator.newInstance("/clockin/detail")
                            .withInt("clockin_id", cardsEntities.get(0).getCardPunchVO().getId())
                            .navigation(ClockInDetailActivity.this);
                    finish();
                }
            });
            ivRecommendedAnother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    RouteNavigator.newInstance("/clockin/detail")
                            .withInt("clockin_id", cardsEntities.get(1).getCardPunchVO().getId())
                            .navigation(ClockInDetailActivity.this);
                    finish();
                }
            });

            ImageLoaderProvider.getLoader().displayImage(ivRecommendedAnother, cardsEntities.get(1).getCardPunchVO().getInnerUrl());

            tvRecommendedTitle.setText(cardsEntities.get(0).getCardPunchVO().getMainTitle().replace("，", "\n"));

            tvRecommendedTitleAnother.setText(cardsEntities.get(1).getCardPunchVO().getMainTitle().replace("，", "\n"));

            tvRecPunch.setText(cardsEntities.get(0).getPunchManNum() + "人已参与");

            tvRecPunchAnother.setText(cardsEntities.get(1).getPunchManNum() + "人已参与");
        }
    }

    /**
     * Shares a mini-program card to WeChat with the Umeng share API. "&isShare=1" is appended to
     * the given path for both the page URL and the path; for example, "p?id=5" becomes
     * "p?id=5&isShare=1". The thumbnail is loaded from imageUrl.
     */
    private void shareToWechat(String path, String imageUrl, String title, String desc) {
        UMMin mediaMini = new UMMin(path + "&isShare=1");
        UMImage image = new UMImage(this, imageUrl);
        mediaMini.setThumb(image);
        mediaMini.setTitle(title);
        mediaMini.setDescription(desc);
        mediaMini.setPath(path + "&isShare=1");
        mediaMini.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");

        // The listener only logs. The caller closes the popup right after share() starts, so the
        // result does not affect the screen.
        new ShareAction(this).withMedia(mediaMini).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.e("TAG", "onStart");
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.e("TAG", "onResult : ");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Log.e("TAG", "onError : " + t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Log.e("TAG", "onCancel : ");
            }
        }).share();
    }

    @Override
    public void clickWechat() {
        // The repair branch uses the card's reissue fields as given. The regular branch fills the
        // title template: "{{nickname}}" becomes the local user name and "{{title}}" becomes the
        // main title with full-width commas removed, so "早起，打卡" becomes "早起打卡".
        if (repairShare) {
            shareToWechat(cardsEntity.getCardPunchVO().getReissueShareUrl(), cardsEntity.getCardPunchVO().getReissueShareImage(), cardsEntity.getCardPunchVO().getReissueShareTitle(), "");
        } else {
            shareToWechat(cardsEntity.getCardPunchVO().getWechatMiniAppUrl(), cardsEntity.getCardPunchVO().getShareUrl()
                    , cardsEntity.getCardPunchVO().getShareTitle().replace("{{nickname}}", DBUtil.getName(ClockInDetailActivity.this))
                            .replace("{{title}}", cardsEntity.getCardPunchVO().getMainTitle().replace("，", ""))
                    , "");
        }
        // Closed right after the share is started, not after the platform reports a result.
        closeSharePopupWindow();
    }

    @Override
    public void clickCircle() {
        // Moments shares an image, not a mini-program card. The generated image goes through
        // shareImageTo, and then the progress indicator is hidden.
        if (repairShare) {
            getShareRepairBitmap(new BitmapCallback() {
                @Override
                public void createBitmap(Bitmap bitmap) {
                    shareImageTo(repairShareBitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
                    hideProgress();
                }
            });
        } else {
            getShareBitmap(new BitmapCallback() {
                @Override
                public void createBitmap(Bitmap bitmap) {
                    shareImageTo(bitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
                    hideProgress();
                }
            });
        }
    }

    @Override
    public void clickQQ() {
        // Same image flow as Moments, sent to SHARE_MEDIA.QQ.
        if (repairShare) {
            getShareRepairBitmap(new BitmapCallback() {
                @Override
                public void createBitmap(Bitmap bitmap) {
                    shareImageTo(repairShareBitmap, SHARE_MEDIA.QQ);
                    hideProgress();
                }
            });
        } else {
            getShareBitmap(new BitmapCallback() {
                @Override
                public void createBitmap(Bitmap bitmap) {
                    shareImageTo(bitmap, SHARE_MEDIA.QQ);
                    hideProgress();
                }
            });
        }
    }

    @Override
    public void clickQZone() {
        // Same image flow, sent to SHARE_MEDIA.QZONE.
        if (repairShare) {
            getShareRepairBitmap(new BitmapCallback() {
                @Override
                public void createBitmap(Bitmap bitmap) {
                    shareImageTo(repairShareBitmap, SHARE_MEDIA.QZONE);
                    hideProgress();
                }
            });
        } else {
            getShareBitmap(new BitmapCallback() {
                @Override
                public void createBitmap(Bitmap bitmap) {
                    shareImageTo(bitmap, SHARE_MEDIA.QZONE);
                    hideProgress();
                }
            });
        }
    }

    @Override
    public void clickSina() {
        // Both branches forward the bitmap that the helper delivered to this callback.
        if (repairShare) {
            getShareRepairBitmap(new BitmapCallback() {
                @Override
                public void createBitmap(Bitmap bitmap) {
                    shareImageTo(bitmap, SHARE_MEDIA.SINA);
                    hideProgress();
                }
            });
        } else {
            getShareBitmap(new BitmapCallback() {
                @Override
                public void createBitmap(Bitmap bitmap) {
                    shareImageTo(bitmap, SHARE_MEDIA.SINA);
                    hideProgress();
                }
            });
        }
    }

    /**
     * A non-null bitmap goes straight to the presenter. A null one causes the image to be
     * generated again with the helper that matches repairShare, and whatever that delivers is
     * passed to the presenter, followed by hideProgress.
     */
    private void shareImageTo(Bitmap bitmap, SHARE_MEDIA shareMedia) {
        if (bitmap == null) {
            if (repairShare) {

                getShareRepairBitmap(new BitmapCallback() {
                    @Override
                    public void createBitmap(Bitmap bitmap) {
                        presenter.shareWithImage(bitmap, shareMedia);
                        hideProgress();
                    }
                });
            } else {
                getShareBitmap(new BitmapCallback() {
                    @Override
                    public void createBitmap(Bitmap bitmap) {
                        presenter.shareWithImage(bitmap, shareMedia);
                        hideProgress();
                    }
                });
            }
        } else {
            presenter.shareWithImage(bitmap, shareMedia);
        }
    }
}
