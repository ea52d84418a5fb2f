/*
 * Shows the tree image in a layer and keeps it in step with the tree's status. Status 3 uses the
 * death image and deathArea, and every other status uses the tree image and normalArea; refresh
 * swaps both in place. It passes the status on to a TreeTalkController, so bindTalk must come
 * after showTree, because it reads treeInfo, and startTalk must come after bindTalk. Tapping a
 * status-1 tree that has no rewards swings it, at most once per 1200 ms, and then shows a bubble.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.tree;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.TreeView;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.AreaBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.validate.ViewLayoutUtil;
import com.quanovan.tracking.hook.ClickTracker;

public class TreeController implements View.OnClickListener {

    /**
     * Minimum gap between accepted swing taps; lastClickTime starts at 0, so the first tap always
     * gets through.
     */
    private static final int CLICK_INTERVAL_MS = 1200;

    private static final long TALK_DELAY_MS = 2 * 1000; // 延后两秒钟
    private static final long TALK_DURATION_MS = 5 * 1000; // 显示5秒钟
    private static final long START_DELAY_MS = 1 * 1000; // 延后一秒钟

    private AreaBean normalArea = new AreaBean(98, 115, 174, 189);
    private AreaBean deathArea = new AreaBean(88, 183, 175, 109);

    private TreeView treeView;
    private TreeTalkController talkController;
    private BeanTreeInitBean treeInfo;
    /**
     * Set only when a swing starts, so ignored taps do not push the next allowed tap further back.
     */
    private long lastClickTime;

    public void showTree(RelativeLayout layer, BeanTreeInitBean info) {
        this.treeInfo = info;
        String img;
        AreaBean area;
        // Only status 3 picks the death image; statuses 1, 2 and any other value share the normal
        // image and area.
        if (info.getStatus() != 3) {
            img = info.getTreeImage();
            area = normalArea;
        } else {
            img = info.getDeathImage();
            area = deathArea;
        }

        // The view is created only here, and refresh and onClick use it, so showTree must run
        // before either of them.
        treeView = TreeView.create(layer.getContext(), img);
        treeView.setOnClickListener(this);
        ViewLayoutUtil.addView(layer, treeView, area.getDrawArea());
    }

    public void bindTalk(TreeTalkController talkController) {
        this.talkController = talkController;
        // A sick tree waits 2 s and then talks for 5 s; status 3 talks at once with no timed
        // dismiss; other statuses stay silent until startTalk or a tap.
        if (treeInfo.getStatus() == 2) {
            this.talkController.showWithTreeStatus(2, TALK_DELAY_MS, TALK_DURATION_MS);
        } else if (treeInfo.getStatus() == 3) {
            this.talkController.showWithTreeStatus(3);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Example: last accepted tap at 10000 ms; a tap at 11000 gives 1000, which is not above
        // 1200, so it is ignored; a tap at 11300 gives 1300 and is accepted.
        long durationMs = System.currentTimeMillis() - lastClickTime;
        if (treeInfo.getStatus() == 1) {
            // A null or empty reward list is treated the same way; a tree that has rewards does
            // not swing.
            if (treeInfo.getRewards() == null || treeInfo.getRewards().size() == 0) {
                if (durationMs > CLICK_INTERVAL_MS) {
                    lastClickTime = System.currentTimeMillis();
                    treeView.swing(new TreeView.EmptyAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (talkController != null) {
                                // The status is read again when the swing ends, so a refresh
                                // during the animation changes the chosen word list; a delay of 0
                                // shows the bubble on the next main-thread pass.
                                talkController.showWithTreeStatus(treeInfo.getStatus(), 0, TALK_DURATION_MS);
                            }
                        }
                    });
                    StatisticsUtil.simpleStatisticsAction(treeView.getContext(), "C0890008");
                }
            }
        }
    }

    public void killPest() {
    }

    public void refresh(BeanTreeInitBean treeInfo) {
        this.treeInfo = treeInfo;
        String img;
        AreaBean area;
        if (treeInfo.getStatus() != 3) {
            img = treeInfo.getTreeImage();
            area = normalArea;
        } else {
            img = treeInfo.getDeathImage();
            area = deathArea;
        }

        // The existing view gets a new image and is laid out again; nothing is added to the layer
        // a second time.
        treeView.setImageWithUrl(img);
        ViewLayoutUtil.adjustView(treeView, area.getDrawArea());
    }

    public void startTalk() {
        // Needs bindTalk to have set talkController first; otherwise this call dereferences null.
        talkController.showWithTreeStatus(1, START_DELAY_MS, TALK_DURATION_MS);
    }
}
