/*
 * Renders the new-user red packet section as one vlayout item: a prompt line, a row of seven day
 * icons and one action button. updateRedPackageData stores the entity and its sign list, and
 * bindSignViews reads both each time the item binds, so new data shows only after the item is
 * rebound. The button acts either on the current day's sign or, once the second-to-last sign is
 * opened, on the last sign as the lottery. Each click is recorded through reportSignClick and
 * handed to the RedPacketClickListener set by setOnRedPackageClickListener.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity.Sign;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.common.entity.QTStatisticsBean;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class NewPeopleRedPacketAdapter extends DelegateAdapter.Adapter<NewPeopleRedPacketAdapter.SignViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Last non-null entity passed in; bindSignViews dereferences it without a null check, so the
     * adapter must hold data before it is bound.
     */
    private NewPeopleRedPackageEntity redPackageData;
    /**
     * Read by index during binding; starts empty and is replaced only by a non-null sign list, so
     * a later entity without signs keeps the previous list.
     */
    private List<Sign> signs = new ArrayList<>();
    /**
     * When null, button clicks are still passed to ClickTracker but are neither reported nor
     * dispatched.
     */
    private RedPacketClickListener clickListener;
    private TrackPositionIdEntity trackPositionId;

    public NewPeopleRedPacketAdapter(Activity activity, NewPeopleRedPackageEntity redPackageData) {
        this.activity = activity;
        updateRedPackageData(redPackageData);
        // Fixed tracking position shared by every reportSignClick call.
        trackPositionId = new TrackPositionIdEntity(1006L, 1001L);
    }

    /**
     * A null entity is ignored and the previous data stays; nothing here notifies the adapter, so
     * the caller must trigger a rebind for the change to appear.
     */
    public void updateRedPackageData(NewPeopleRedPackageEntity newPeopleRedPackageEntity) {
        if (newPeopleRedPackageEntity != null) {
            this.redPackageData = newPeopleRedPackageEntity;
            if (redPackageData.sign != null) {
                signs = redPackageData.sign;
            }
        }
    }

    /**
     * 定义View的展示样式
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One linear column is enough because getItemCount reports a single item.
        return new LinearLayoutHelper();
    }

    @Override
    public SignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created lazily from the first parent and reused for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.jobs_new_people_red_packet_new, parent, false);
        return new SignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignViewHolder signViewHolder, int position) {
        bindSignViews(signViewHolder);
    }

    private void bindSignViews(final SignViewHolder signViewHolder) {
        // An empty or missing prompt falls back to a fixed built-in text, so the prompt line is
        // visible in both cases.
        if (!TextUtils.isEmpty(redPackageData.prompt)) {
            signViewHolder.promptView.setText(redPackageData.prompt);
            signViewHolder.promptView.setVisibility(View.VISIBLE);
        } else {
            signViewHolder.promptView.setText("15天内完成7日任务，即可参加抽奖，最高188元");
            signViewHolder.promptView.setVisibility(View.VISIBLE);
        }

        // Nothing below runs unless there are more than seven signs: seven fill the day row and
        // the last one serves as the lottery entry.
        if (signs != null && signs.size() > 7) {
            // The loop is bounded by both size minus one and seven, so only indices 0 to 6 are
            // drawn; with eight signs i runs 0..6. taskListLayout is expected to hold at least
            // seven TextView children.
            for (int i = 0; i < signs.size() - 1; i++) {
                if (i < 7) {
                    setSignIcon((TextView) signViewHolder.taskListLayout.getChildAt(i), signs.get(i), i);
                }
            }

            // Days count from 1, so day N maps to sign index N - 1.
            int position = redPackageData.days - 1;

            // Day mode applies while the current day is before the last sign and the
            // second-to-last sign is not opened. With eight signs: days 3 gives position 2 and
            // this branch; days 7 with sign 6 not opened also stays here; days 7 with sign 6
            // opened goes to the lottery branch; days 8 or more match neither branch, so the
            // button keeps its earlier state.
            if (redPackageData.days - 1 < signs.size() - 1 && (signs.size() <= 2 || Sign.SIGN_STATUS_TASK_COMPLETED_OPEN != signs.get(signs.size() - 2).status)) {
                // The button stays enabled until today's sign is opened.
                setButtonState(signViewHolder.actionButton, Sign.SIGN_STATUS_TASK_COMPLETED_OPEN != signs.get(position).status);
                signViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.onClick(v);
                        if (clickListener != null) {
                            // The click is reported before dispatch, even for a status that
                            // matches no listener call.
                            reportSignClick(position);
                            // This check stands apart from the else-if chain below; uncompleted,
                            // completed-unopened and pending signs all go to onUnCompleteClick,
                            // and only an opened sign goes to onCompleteClick.
                            if (signs.get(position).status == Sign.SIGN_STATUS_TASK_UNCOMPLETE_UNOPEN) {//未完成
                                clickListener.onUnCompleteClick(signs.get(position), position);
                            }
                            if (Sign.SIGN_STATUS_TASK_COMPLETED_OPEN == signs.get(position).status) {//已完成
                                clickListener.onCompleteClick(signs.get(position), position);
                            } else if (Sign.SIGN_STATUS_TASK_COMPLETED_UNOPEN == signs.get(position).status) {
                                //去完成
                                clickListener.onUnCompleteClick(signs.get(position), position);
                            } else if (Sign.SIGN_STATUS_TASK_PENDING == signs.get(position).status) {
                                //审核中
                                clickListener.onUnCompleteClick(signs.get(position), position);
                            }

                        }
                    }
                });
            } else if (redPackageData.days == signs.size() - 1) {
                // Here days equals size - 1, so turnTablePosition is the last index; with eight
                // signs it is 7.
                final int turnTablePosition = position + 1;
                setButtonState(signViewHolder.actionButton, Sign.SIGN_STATUS_TASK_COMPLETED_OPEN != signs.get(turnTablePosition).status);
                // Set after setButtonState so this label replaces the one it wrote.
                signViewHolder.actionButton.setText("立即抽奖");
                signViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.onClick(v);
                        if (clickListener != null) {
                            reportSignClick(turnTablePosition);
                            // An uncompleted or completed-but-unopened last sign starts the
                            // lottery through onTurnTableClick; an opened one goes to
                            // onCompleteClick.
                            if (signs.get(turnTablePosition).status == Sign.SIGN_STATUS_TASK_UNCOMPLETE_UNOPEN) {//未完成
                                clickListener.onTurnTableClick(signs.get(turnTablePosition));
                            }
                            if (Sign.SIGN_STATUS_TASK_COMPLETED_OPEN == signs.get(turnTablePosition).status) {//已完成
                                clickListener.onCompleteClick(signs.get(turnTablePosition), turnTablePosition);
                            } else if (Sign.SIGN_STATUS_TASK_COMPLETED_UNOPEN == signs.get(turnTablePosition).status) {
                                //去抽奖
                                clickListener.onTurnTableClick(signs.get(turnTablePosition));
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Enabled buttons get the packet_enable_tips label, disabled ones packet_disable_tips; a null
     * button is ignored.
     */
    private void setButtonState(Button button, boolean enable) {
        if (button != null) {
            button.setEnabled(enable);
            button.setText(enable ? activity.getString(R.string.packet_enable_tips) : activity.getString(R.string.packet_disable_tips));
        }
    }

    /**
     * Only an opened sign gets the done icon; uncompleted, completed-unopened and pending signs
     * get the undone icon, and any other status leaves the reused view's previous drawable.
     */
    private void setSignIcon(TextView view, Sign sign, int position) {
        if (sign.status == Sign.SIGN_STATUS_TASK_UNCOMPLETE_UNOPEN) {//未完成
            view.setCompoundDrawables(null, loadIcon(R.drawable.action_undone), null, null);
        }
        if (Sign.SIGN_STATUS_TASK_COMPLETED_OPEN == sign.status) {//已完成
            view.setCompoundDrawables(null, loadIcon(R.drawable.action_done), null, null);
        } else if (Sign.SIGN_STATUS_TASK_COMPLETED_UNOPEN == sign.status) {
            //当前待完成状态
            view.setCompoundDrawables(null, loadIcon(R.drawable.action_undone), null, null);
        } else if (Sign.SIGN_STATUS_TASK_PENDING == sign.status) {
            view.setCompoundDrawables(null, loadIcon(R.drawable.action_undone), null, null);
        }
    }

    @org.jetbrains.annotations.NotNull
    private Drawable loadIcon(@DrawableRes int drawableId) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; without them the icon would have empty bounds.
        Drawable drawable = activity.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * The event ID appends 1001 + position to a fixed prefix and parses it as a long: position 0
     * gives 100610011001, position 7 gives 100610011008. The second argument is the 1-based
     * position.
     */
    private void reportSignClick(int position) {
        EventStatistics.statisticNewEventAction(trackPositionId, position + 1, Long.valueOf("10061001" + (1001 + position)), 2, 0L, 1, false);
    }

    @Override
    public int getItemCount() {
        // The whole section is a single item.
        return 1;
    }

    /**
     * Being static, it holds no adapter reference, which lets GuideClickListener call
     * openActivityPage directly.
     */
    static class SignViewHolder extends RecyclerView.ViewHolder {
        public Button actionButton;
        public TextView promptView;
        public LinearLayout taskListLayout;

        SignViewHolder(View view) {
            super(view);
            promptView = (TextView) view.findViewById(R.id.tvNotification);
            taskListLayout = (LinearLayout) view.findViewById(R.id.ll_task_list);
            actionButton = view.findViewById(R.id.btn_packet);

            // Every holder shares GuideClickListener.INSTANCE, which carries no state.
            view.findViewById(R.id.tv_guide).setOnClickListener(GuideClickListener.INSTANCE);
        }

        /**
         * Records a fixed statistics event, then opens the base web route with the activity page
         * address under the prdUrl key; both use the clicked view's context.
         */
        static final void openActivityPage(View view) {
            QTStatisticsBean bean = new QTStatisticsBean();
            bean.setEventId("C0990007");
            StatisticsUtil.simpleStatisticsActionNew(view.getContext(), bean);
            Bundle bundle = new Bundle();
            bundle.putString("prdUrl", "https://m.campus-jobs.example/activity/v1?activityMark=81ce8da74a886e680781b4076136f989");
            RouteNavigator.newInstance("/common/baseweb")
                    .withBundle(bundle)
                    .navigation(view.getContext());
        }
    }

    /**
     * 红包点击事件
     */
    public void setOnRedPackageClickListener(RedPacketClickListener onRedPackageClickListener) {
        // Replaces any earlier listener; the click handlers read the field at click time, so it
        // can be set after binding.
        this.clickListener = onRedPackageClickListener;
    }

    /**
     * position is the sign index; onTurnTableClick receives only the last sign.
     */
    public interface RedPacketClickListener {
        void onCompleteClick(Sign sign, int position);

        void onUnCompleteClick(Sign sign, int position);

        void onTurnTableClick(Sign sign);
    }
}
