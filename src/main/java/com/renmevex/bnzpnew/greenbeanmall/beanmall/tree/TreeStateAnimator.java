/*
 * Shows, inside the given container, either a mission panel or a single status icon for the sick,
 * died or max-level state. Each is inflated once, and showing one hides the other. Clicks on the
 * icon go to a TreeClickListener according to the stored state. setMissions fills the mission list
 * and only takes effect once the panel exists. A sick GIF and a death animation are timed through
 * one Handler, and each is removed only after two finish calls, one of which is the delayed
 * MSG_FINISH message, with a single latch shared between them.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.tree;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.BeanTreeMissionAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.ScrollerLinearLayout;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter.TreeClickListener;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class TreeStateAnimator implements Handler.Callback, View.OnClickListener
        , BeanTreeMissionAdapter.MissionItemClickListener {

    /**
     * These states are matched one value at a time in switches, never combined as flags.
     */
    public static final int STATE_ALIVE = 1;
    public static final int STATE_SICK = 2;
    public static final int STATE_DIED = 4;
    public static final int STATE_MAX_LEVEL = 8;

    private ViewGroup container;
    private LayoutInflater inflater;

    private ScrollerLinearLayout missionRoot;
    private RecyclerView missionList;
    private ImageView arrowView;
    private LinearLayout missionLayout;
    private LinearLayout missionIntroLayout;
    private List<BeanTreeInitBean.Rules> missions;
    private Context context;

    private TreeClickListener actionListener;

    private ImageView reviveView;

    /**
     * The last state passed to setRightState; it decides what a click on the icon does.
     */
    private int rightState;
    private SimpleDraweeView gifView;

    private LinearLayout rebirthLayout;
    private ImageView waterView;

    /**
     * Pixels the water image moves down on each animation frame.
     */
    private final int waterStep = 50;
    /**
     * Delay in milliseconds between water frames.
     */
    private final int waterInterval = 300;
    private Handler handler;
    /**
     * Counts the moves made since the last reset, from 0 up to 2.
     */
    private int waterFrame = 0;

    private final int MSG_WATER = 1;
    private final int MSG_FINISH = 2;
    /**
     * Two-step latch shared by both finish methods: the first call sets it and the second removes
     * the animation view. Starting either animation resets it.
     */
    private boolean finishArmed = false;
    /**
     * Which animation the next MSG_FINISH ends: 0 none, 1 the sick GIF, 2 the death animation.
     */
    private int animationType = 0;

    public TreeStateAnimator (RelativeLayout container) {
        this.container = container;
        this.inflater = LayoutInflater.from(this.container.getContext());
        this.missions = new ArrayList<>();
        this.context = container.getContext();
        // The handler uses this object as its callback, so delayed messages arrive in
        // handleMessage on the looper of the thread that built it.
        this.handler = new Handler(this);
    }

    public void setRightState (int rightState) {
        // The state is stored even when it matches none of the four constants, in which case no
        // view changes.
        this.rightState = rightState;
        // STATE_ALIVE shows the mission panel in place of the rebirth icon.
        switch (rightState) {
            case STATE_ALIVE:
                showMission();
                break;
            case STATE_SICK:
                showSick();
                break;
            case STATE_DIED:
                showDied();
                break;
            case STATE_MAX_LEVEL:
                showMaxLevel();
                break;
        }
    }

    public void setListener (TreeClickListener listener) {
        this.actionListener = listener;
    }

    private void showDied() {
        ensureRebirthView();
        reviveView.setImageResource(R.drawable.tree_died);
        reviveView.setOnClickListener(this);
    }

    private void showSick() {
        ensureRebirthView();
        reviveView.setImageResource(R.drawable.tree_sick);
        reviveView.setOnClickListener(this);
    }

    private void showMission() {
        // Hides the status icon if it exists; the panel is inflated only on the first call, and
        // later calls just make it visible again.
        if (reviveView != null) reviveView.setVisibility(View.GONE);
        if (missionRoot != null) missionRoot.setVisibility(View.VISIBLE);
        if (missionRoot == null) {
            View root = inflater.inflate(R.layout.item_tree_upgrade_mission, this.container, true);
            missionRoot = root.findViewById(R.id.lay_mission_root);
        }
        // The child views and the intro click handler are looked up and set again on every call,
        // replacing the earlier handler.
        arrowView = missionRoot.findViewById(R.id.iv_arrow);
        missionList =  missionRoot.findViewById(R.id.rv_mission);
        missionLayout =  missionRoot.findViewById(R.id.lay_mission);
        missionIntroLayout =  missionRoot.findViewById(R.id.lay_mission_intro);

        missionList.setFocusable(true);
        missionList.setFocusableInTouchMode(true);
        missionIntroLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                StatisticsUtil.simpleStatisticsAction(v.getContext() , "C0890006");
                // Tapping the intro toggles the panel and turns the arrow to 180 degrees when
                // expanding and back to 0 when collapsing.
                if (!missionRoot.isExpand()) {
                    missionRoot.expand();
                    arrowView.setRotation(180f);
                } else {
                    missionRoot.collapse();
                    arrowView.setRotation(0f);
                }
            }
        });
    }

    private void showMaxLevel() {
        ensureRebirthView();
        reviveView.setImageResource(R.drawable.tree_max_level);
        reviveView.setOnClickListener(this);
    }

    private void ensureRebirthView() {
        // The icon layout is inflated only once, and later calls make the existing icon visible;
        // either way the mission panel is hidden, so only one of the two shows.
        if (reviveView == null) {
            View root = inflater.inflate(R.layout.item_tree_rebirth, this.container, true);
            reviveView = root.findViewById(R.id.iv_fuhuo);
        } else {
            reviveView.setVisibility(View.VISIBLE);
        }
        if (missionRoot != null) missionRoot.setVisibility(View.GONE);
    }

    public void setMissions (List<BeanTreeInitBean.Rules> missions) {
        this.missions = missions;
        // Nothing is laid out until showMission has run, or when the list is null or empty; the
        // new list is still stored.
        if (missionList != null && arrowView != null && this.missions != null && this.missions.size() != 0) {
            ViewGroup.LayoutParams layoutParams = missionLayout.getLayoutParams();
            // One mission gets a fixed 150 by 74 dp box with a translucent black color. More
            // missions get 41 dp per row for at most four rows, so 3 missions give 123 dp and 6
            // give 164 dp, with a drawable background.
            if (this.missions.size() == 1) {
                layoutParams.width = ScreenUtil2.dp2px(context , 150);
                layoutParams.height = ScreenUtil2.dp2px(context , 74);
                missionLayout.setLayoutParams(layoutParams);
                missionLayout.setBackgroundColor(Color.parseColor("#4c000000"));
            } else {
                layoutParams.width = ScreenUtil2.dp2px(context , 150);
                layoutParams.height = ScreenUtil2.dp2px(context , Math.min(this.missions.size(), 4) * 41);
                missionLayout.setLayoutParams(layoutParams);
                missionLayout.setBackgroundResource(R.drawable.shape_tree_upgrade_third);
            }
            missionList.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                    // The list is forced to the same size as its box, reading the missions field
                    // at measure time, so rows beyond four never enlarge it.
                    setMeasuredDimension(ScreenUtil2.dp2px(context , 150) , ScreenUtil2.dp2px(context , Math.min(missions.size() , 4) * 41));
                }
            });
            BeanTreeMissionAdapter adapter = new BeanTreeMissionAdapter (context , this.missions);
            adapter.setListener(this);
            missionList.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Only the status icon is handled; in STATE_ALIVE no case matches, so a click does nothing
        // beyond tracking.
        if (v.getId() == R.id.iv_fuhuo) {
            switch (rightState) {
                case STATE_SICK:
                    showSickGif();
                    StatisticsUtil.simpleStatisticsAction(v.getContext() , "C0890009");
                    if (actionListener != null) actionListener.onClickSick();
                    break;
                case STATE_DIED:
                    if (actionListener != null) actionListener.onClickRebirth();
                    break;
                case STATE_MAX_LEVEL:
                    if (actionListener != null) actionListener.onClickMaxLevel();
                    break;
            }
        }
    }

    private void showSickGif() {
        View root = inflater.inflate(R.layout.item_tree_gif, this.container, true);
        gifView = root.findViewById(R.id.siv_gif);
        // Builds a res URI from the drawable id so that Fresco loads the animated resource.
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.tree_sick_gif))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)  //自动播放
                .build();
        gifView.setController(controller);
        // Resets the latch, schedules a finish after 2000 ms and tells the listener the animation
        // is not done. The GIF is removed only after both that message and another finishSickGIf
        // call have arrived, in either order.
        finishArmed = false;
        animationType = 1;
        handler.sendEmptyMessageDelayed(MSG_FINISH , 2000);
        if (actionListener != null) actionListener.setFinishKillPetAnimation(false);
    }

    public void showDeathGif () {
        View root = inflater.inflate(R.layout.item_tree_death, this.container , true);
        waterView = root.findViewById(R.id.iv_water);
        // The water loop starts at once and repeats every 300 ms until finishReBirthAnimator stops
        // it; the finish message follows after 1500 ms.
        handler.sendEmptyMessageDelayed(MSG_WATER , waterInterval);
        rebirthLayout = root.findViewById(R.id.lay_tree_rebirth);
        finishArmed = false;
        animationType = 2;
        handler.sendEmptyMessageDelayed(MSG_FINISH , 1500);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_WATER) {
            if (waterView != null) {
                // Starting from zero, the image moves down 50 px on each of two frames and then
                // snaps back, so its translation goes 0, 50, 100, 0, 50 and so on.
                if (waterFrame < 2) {
                    waterView.setTranslationY(waterView.getTranslationY() + waterStep);
                    waterFrame ++;
                } else {
                    waterView.setTranslationY(0);
                    waterFrame = 0;
                }
                // The loop reposts itself only while a water view exists.
                handler.sendEmptyMessageDelayed(MSG_WATER , waterInterval);
            }
        } else if (msg.what == MSG_FINISH) {
            if (animationType == 1) {
                finishSickGIf();
            } else if (animationType == 2) {
                finishReBirthAnimator();
            }
        }
        // Every message is reported as handled.
        return true;
    }

    public void onDestroy () {
        // Drops all pending messages, so the water loop stops and any scheduled finish never
        // arrives.
        handler.removeCallbacksAndMessages(null);
    }

    public void finishSickGIf () {
        if (!finishArmed) {
            finishArmed = true;
        } else {
            if (gifView != null) {
                // The listener hears that the animation finished only when a GIF view was present
                // to remove.
                container.removeView(gifView);
                if (actionListener != null) actionListener.setFinishKillPetAnimation(true);
            }
        }
    }

    public void finishReBirthAnimator () {
        if (!finishArmed) {
            finishArmed = true;
        } else {
            if (rebirthLayout != null) {
                // Stops the water loop before removing the death layout.
                handler.removeMessages(MSG_WATER);
                container.removeView(rebirthLayout);
            }
        }
    }

    @Override
    public void onItemClick(BeanTreeInitBean.Rules rules) {
        if (actionListener != null) {
            // Forwards a tapped mission row from the adapter to the action listener, if one is
            // set.
            actionListener.onClickMission(rules);
        }
    }
}
