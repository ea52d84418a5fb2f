/*
 * Shows a speech bubble above the tree, with a random phrase from the word list chosen by tree
 * status, and hides it after set delays. addToContainner must run first, because it loads the
 * three word lists and inflates the bubble view that every show path uses. Timed work goes through
 * one main-looper Handler and a single pendingTask slot. Scheduling anything new clears all queued
 * callbacks first, so a delayed show, and the dismiss it schedules, replace whatever was waiting.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.tree;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.TalkView;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.TreeViewContainner;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.util.SignShareHelper;
import com.obdatix.lib.validate.ViewLayoutUtil;

import java.util.List;

public class TreeTalkController {

    private Handler handler;
    /**
     * Static, so one value is shared by all instances; it serves only as the "something is queued"
     * flag in cancelPendingTask.
     */
    private static Runnable pendingTask;

    private List<String> normalWords;
    private List<String> sickWords;
    private List<String> deathWords;

    private static final int STATUS_SICK = 2;
    private static final int STATUS_DEATH = 3;

    /**
     * Design coordinates, converted by SignShareHelper.designRectToRealRect when the bubble is
     * added.
     */
    private Rect bubbleRect = new Rect(16, 78, 184, 185);
    private TalkView talkView;
    private View talkRoot;

    private void loadBubbleWords(BeanTreeInitBean treeInitBean) {
        this.normalWords = treeInitBean.getBubbleWordNormal();
        this.sickWords = treeInitBean.getBubbleWordSick();
        this.deathWords = treeInitBean.getBubbleWordDeath();
    }

    public void addToContainner(TreeViewContainner containner, BeanTreeInitBean treeInitBean) {
        loadBubbleWords(treeInitBean);
        this.talkRoot = LayoutInflater.from(containner.getContext()).inflate(R.layout.layer_tree_talk, containner, false);
        this.talkView = talkRoot.findViewById(R.id.tv_tree_talk);
        // Starts hidden and is shown only through show().
        talkView.setVisibility(View.GONE);
        ViewLayoutUtil.addView(containner, this.talkRoot, SignShareHelper.designRectToRealRect(bubbleRect));
    }

    public void show(String text) {
        talkView.setText(text);
        talkView.show();
    }

    // 延后 duration 说话，说完 dismissDuration 后消失
    public void showWithTreeStatus(final int status, long duration, final long dismissDuration) {
        // Leaves at most one timed chain pending; for example, a tap during the 2 s sick delay
        // replaces the sick bubble with the tap's bubble.
        cancelPendingTask();
        pendingTask = new Runnable() {
            @Override
            public void run() {
                showWithTreeStatus(status);
                // Runs inside the task it is about to replace, and swaps pendingTask for the
                // dismiss task, so the bubble hides dismissDuration ms after it appears.
                dismissWithDelay(dismissDuration);
            }
        };

        getHandler().postDelayed(pendingTask, duration);
    }

    public void showWithTreeStatus(int status) {
        // Status 1 uses the normal words and 2 the sick words; any other value, including 0 and 3,
        // falls through to the death words.
        if (status == 1) {
            show(normalWords.get(randomIndex(normalWords.size())));
        } else if (status == STATUS_SICK) {
            show(sickWords.get(randomIndex(sickWords.size())));
        } else {
            show(deathWords.get(randomIndex(deathWords.size())));
        }
    }

    private int randomIndex(int count) {
        // Math.random() is in [0,1); with count 4, a draw of 0.99 gives 3.96, which becomes 3, so
        // the result stays in 0..count-1.
        return (int)(Math.random() * count) % count;
    }

    public void dismissWithDelay(long duration) {
        cancelPendingTask();
        pendingTask = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };

        getHandler().postDelayed(pendingTask, duration);
    }

    private void cancelPendingTask() {
        if (pendingTask != null) {
            // Clears every callback and message on this instance's handler, not only pendingTask.
            getHandler().removeCallbacksAndMessages(null);
            pendingTask = null;
        }
    }

    private Handler getHandler() {
        if (handler == null) {
            // Created lazily on the main looper, so posted tasks touch views on the UI thread
            // whichever thread schedules them.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void dismiss() {
        cancelPendingTask();
        // The null check lets dismiss run before addToContainner has created the view.
        if (talkView != null) {
            talkView.dismiss();
        }
    }

    public void refresh(BeanTreeInitBean treeInfo) {
        // The bubble is cleared first; status 1 leaves it empty, while sick and death show a
        // phrase at once with no timed dismiss. A task that is already queued is not cancelled
        // here.
        talkView.clear();
        if (treeInfo.getStatus() == STATUS_SICK || treeInfo.getStatus() == STATUS_DEATH) {
            showWithTreeStatus(treeInfo.getStatus());
        }

        // Keeps the bubble drawn above its siblings in the container.
        talkRoot.bringToFront();

        Log.i("", "");

    }
}
