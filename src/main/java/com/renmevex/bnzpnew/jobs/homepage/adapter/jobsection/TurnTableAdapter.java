/*
 * Renders the new-user red packet board as one vlayout item: a prompt, an optional answer-score
 * row and eight packet views, seven day packets plus a lottery packet. Each bind first ends the
 * shake animations from the previous bind, then bindViews sets each day packet's image, amount
 * text, click handler and shake from its sign status. Clicks are reported through reportClick and
 * handed to the TurnTableClickListener, and updateRedPackageData swaps the data read by the next
 * bind.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity.Sign;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.RouteConfig.WebRoutes;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class TurnTableAdapter extends DelegateAdapter.Adapter<TurnTableAdapter.TurnTableViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Must be set before binding, since bindViews reads it without a check; updateRedPackageData
     * ignores null entities.
     */
    private NewPeopleRedPackageEntity redPackageData;
    /**
     * Starts empty and is replaced only by a non-null sign list.
     */
    private List<Sign> signs = new ArrayList<>();
    private TurnTableClickListener clickListener;
    private TrackPositionIdEntity trackPositionId;
    /**
     * Most recently started shake; it is also kept in animators.
     */
    private ObjectAnimator animator;
    /**
     * Every shake animator started since the last bind, so all of them can be ended together.
     */
    private List<ObjectAnimator> animators = new ArrayList<>();

    public TurnTableAdapter(Activity activity, NewPeopleRedPackageEntity redPackageData) {
        this.activity = activity;
        updateRedPackageData(redPackageData);
        // Fixed tracking position used by every reportClick call.
        trackPositionId = new TrackPositionIdEntity(1006L, 1001L);
    }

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
        // One linear column, since the board is one item.
        return new LinearLayoutHelper();
    }

    @Override
    public TurnTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created lazily from the first parent and reused for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.jobs_new_people_red_packet, parent, false);
        return new TurnTableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TurnTableViewHolder turnTableViewHolder, int position) {
        // Ends every shake before rebinding, so their rotation does not carry over into the new
        // bind.
        if (animator != null) {
            animator.end();
        }
        for (ObjectAnimator running : animators) {
            running.end();
        }
        animators.clear();
        // Runs after the list is cleared, so the list then holds only the shakes started by this
        // bind.
        bindViews(turnTableViewHolder);
    }

    private void bindViews(final TurnTableViewHolder holder) {
        // When the prompt is empty the view is still made visible but its text is not changed.
        if (!TextUtils.isEmpty(redPackageData.prompt)) {
            holder.promptView.setText(redPackageData.prompt);
            holder.promptView.setVisibility(View.VISIBLE);
        } else {
            holder.promptView.setVisibility(View.VISIBLE);
        }

        // The answer row follows the show flag and its text fills answer_msg with the score; with
        // no status object the row is left as it was.
        if (redPackageData.getSecurityAnswerStatusVO() != null) {
            holder.answerLayout.setVisibility(redPackageData.getSecurityAnswerStatusVO().show ? View.VISIBLE : View.GONE);
            holder.answerInfoView.setText(holder.itemView.getContext().getString(R.string.answer_msg, redPackageData.getSecurityAnswerStatusVO().score));
        }

        // Index 7 is read for the lottery packet, so more than seven signs are required; with
        // seven or fewer none of the packets below are bound.
        if (signs != null && signs.size() > 7) {
            bindSignView(holder.day1View, signs.get(0), 0);
            bindSignView(holder.day2View, signs.get(1), 1);
            bindSignView(holder.day3View, signs.get(2), 2);
            bindSignView(holder.day4View, signs.get(3), 3);
            bindSignView(holder.day5View, signs.get(4), 4);
            bindSignView(holder.day6View, signs.get(5), 5);
            bindSignView(holder.day7View, signs.get(6), 6);
            // The eighth view never shows amount text and always shows the lottery image.
            TextView tvContent = holder.day8View.findViewById(R.id.tv_content);
            tvContent.setVisibility(View.GONE);
            ImageView ivBgImg = holder.day8View.findViewById(R.id.iv_bg_img);
            ivBgImg.setImageResource(R.drawable.red_packet_light_turn_table);

            // The lottery click is wired only once the seventh day's sign is opened; it passes
            // sign index 7 and reports position 7, which reportClick sends as 8.
            if (signs.get(6).status == Sign.SIGN_STATUS_TASK_COMPLETED_OPEN) {
                holder.day8View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.onClick(v);
                        reportClick(7);
                        if (clickListener != null ) {
                                clickListener.onTurnTableClick(signs.get(7));
                        }
                    }
                });
            }
        }
    }

    /**
     * The amount text is hidden first, and only an opened sign shows it again.
     */
    private void bindSignView(View view, final Sign sign, final int position) {
        TextView bottomTextView = view.findViewById(R.id.tv_content);
        bottomTextView.setVisibility(View.GONE);
        ImageView iconImageView = view.findViewById(R.id.iv_bg_img);

        // This check stands apart from the else-if chain below; an uncompleted, unopened packet
        // shakes on every bind.
        if (sign.status == Sign.SIGN_STATUS_TASK_UNCOMPLETE_UNOPEN) {
            ImageLoaderProvider.getLoader().displayResource(iconImageView, R.drawable.red_packet_uncomplete_unopen);
            startShake(iconImageView, 15f, 2000);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    reportClick(position);
                    if (clickListener != null) {
                        clickListener.onUnCompleteClick(sign, position);
                    }
                }
            });
        }

        if (Sign.SIGN_STATUS_TASK_COMPLETED_OPEN == sign.status) {//已完成
            iconImageView.setImageResource(R.drawable.red_packet_complete_open);
            bottomTextView.setVisibility(View.VISIBLE);
            // The amount is the sign's money followed by a fixed currency suffix.
            bottomTextView.setText(sign.money + "元");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    reportClick(position);
                    if (clickListener != null) {
                        clickListener.onCompleteClick(sign, position);
                    }
                }
            });
        } else if (Sign.SIGN_STATUS_TASK_COMPLETED_UNOPEN == sign.status) {
            //当前待完成状态
            if (redPackageData != null && redPackageData.days == 1) {
                // A completed but unopened packet shakes only when days equals 1.
                startShake(iconImageView, 15f, 2000);
            }
            iconImageView.setImageResource(R.drawable.red_packet_uncomplete_unopen);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    reportClick(position);
                    if (clickListener != null) {
                        clickListener.onUnCompleteClick(sign, position);
                    }
                }
            });
        } else if (Sign.SIGN_STATUS_TASK_PENDING == sign.status) {
            iconImageView.setImageResource(R.drawable.red_packet_pending);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    reportClick(position);
                    if (clickListener != null) {
                        // Pending packets are the only ones routed to onPendingClick.
                        clickListener.onPendingClick(sign, position);
                    }
                }
            });
        }
    }

    private void reportClick(int position) {
        // Sends the 1-based position with a zero event value.
        EventStatistics.statisticNewEventAction(trackPositionId, position + 1, 0L, 2, 0L, 1, false);
    }

    @Override
    public int getItemCount() {
        // The board is one item.
        return 1;
    }

    /**
     * As an inner class it reaches the adapter's activity for the answer link.
     */
    class TurnTableViewHolder extends RecyclerView.ViewHolder {
        public TextView promptView;
        public View day1View, day2View, day3View, day4View, day5View, day6View, day7View, day8View;

        public View answerLayout;
        public TextView answerInfoView;
        public TextView gotoAnswerView;

        TurnTableViewHolder(View view) {
            super(view);
            promptView = (TextView) view.findViewById(R.id.tvNotification);
            day1View = view.findViewById(R.id.v_red_1_day);
            day2View = view.findViewById(R.id.v_red_2_day);
            day3View = view.findViewById(R.id.v_red_3_day);
            day4View = view.findViewById(R.id.v_red_4_day);
            day5View = view.findViewById(R.id.v_red_5_day);
            day6View = view.findViewById(R.id.v_red_6_day);
            day7View = view.findViewById(R.id.v_red_7_day);
            day8View = view.findViewById(R.id.v_red_8_day);

            answerLayout = view.findViewById(R.id.ll_goto_answer);
            answerInfoView = view.findViewById(R.id.tv_answer_info);
            gotoAnswerView = view.findViewById(R.id.tv_goto_answer);
            gotoAnswerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // Opens the base web page at AppConfig.safeAnswerUrl through the adapter's
                    // activity, not the view's context.
                    WebRoutes.routeToBaseWebActivity(activity, AppConfig.safeAnswerUrl);
                }
            });
        }
    }

    /**
     * 红包点击事件
     */
    public void setOnRedPackageClickListener(TurnTableClickListener onRedPackageClickListener) {
        // Replaces any earlier listener; handlers read the field at click time, so it can be set
        // after binding.
        this.clickListener = onRedPackageClickListener;
    }

    /**
     * position is a day sign index from 0 to 6; onTurnTableClick always receives the sign at index
     * 7.
     */
    public interface TurnTableClickListener {
        void onCompleteClick(Sign sign, int position);

        void onUnCompleteClick(Sign sign, int position);

        void onPendingClick(Sign sign, int position);

        void onTurnTableClick(Sign sign);
    }

    /**
     * With angle 15 and duration 2000 the rotation alternates between -15 and +15 degrees at each
     * tenth of the cycle, so each swing lasts 200 ms, and it returns to 0 at the end of every
     * cycle.
     */
    private void startShake(View view, float angle, long duration) {
        if(view!=null){
            // The pivot sits 20 dp from the left and 40 dp from the top, converted to pixels.
            int pivot= ScreenUtil2.dp2px(activity,20);
            view.setPivotX(pivot);
            view.setPivotY(pivot*2);
            animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofKeyframe(View.ROTATION,
                            Keyframe.ofFloat(0.0f, 0.0f),
                            Keyframe.ofFloat(.1f, -angle),
                            Keyframe.ofFloat(.2f, angle),
                            Keyframe.ofFloat(.3f, -angle),
                            Keyframe.ofFloat(.4f, angle),
                            Keyframe.ofFloat(.5f, -angle),
                            Keyframe.ofFloat(.6f, angle),
                            Keyframe.ofFloat(.7f, -angle),
                            Keyframe.ofFloat(.8f, angle),
                            Keyframe.ofFloat(.9f, -angle),
                            Keyframe.ofFloat(1.0f, 0.0f)));
            animator.setDuration(duration);
            // A repeat count of -1 is ObjectAnimator.INFINITE, so the shake runs until end() is
            // called in onBindViewHolder.
            animator.setRepeatCount(-1);
            animator.start();
            // Kept so the next bind can end it; otherwise the endless animation would keep
            // rotating the reused view.
            animators.add(animator);
        }
    }
}
