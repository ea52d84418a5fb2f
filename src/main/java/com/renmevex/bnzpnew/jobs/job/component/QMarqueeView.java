/*
 * Rotates a list of winner entries through two stacked copies of the same row layout, each row
 * showing two entries, and switches between them with a slide and fade every 2.8 seconds. playData
 * stores the list, fills both rows and starts a Handler loop. Each tick calls advance, which
 * rebinds from index, animates, and then moves index on by two. The animation listener swaps
 * currentView and nextView, so the names follow the row on screen and the row waiting. The loop
 * stops on detach and restarts on attach when a list is present.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WinPeopleEntity;

import java.util.List;

/**
 * Description : 获奖名单播报ui组件
 */
public class QMarqueeView extends RelativeLayout {
    private int animDuration = 800;
    /**
     * Row on screen, showing entries index and index+1; nextView holds the two entries after them.
     */
    private View currentView;
    private View nextView;
    private List<WinPeopleEntity> entities;
    /**
     * Position of the first entry on the visible row; it grows by two per cycle and is wrapped by
     * the modulo in bindData, so it is never reset.
     */
    private int index;

    public QMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        currentView = LayoutInflater.from(context).inflate(R.layout.jobs_marquee_content, this, false);
        // The holder rides in the tag so bindData reaches the four text views of whichever row a
        // field points to after a swap.
        currentView.setTag(new MarqueeViewHolder(currentView));
        addView(currentView);

        nextView = LayoutInflater.from(context).inflate(R.layout.jobs_marquee_content, this, false);
        nextView.setTag(new MarqueeViewHolder(nextView));
        // Stays hidden until the first animation slides it in.
        nextView.setVisibility(INVISIBLE);
        addView(nextView);
    }

    /**
     * 传递数据源进来
     *
     * @param data 传入数据
     */
    public void playData(List<WinPeopleEntity> data) {
        // The list must be non-empty, because every lookup takes the index modulo its size.
        entities = data;
        bindData();
        scheduleNext();
    }

    /**
     * 进入下一轮数据展示
     */
    private void advance() {
        // Binding before animating keeps the visible row's text equal to what the waiting row
        // showed last cycle. Example: with 5 entries and index 4, the visible row gets entries 4
        // and 0 and the waiting row 1 and 2. Once index becomes 6, the next tick binds 1 and 2 to
        // the row that just slid in.
        bindData();
        startAnimation();
        index += 2;
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        WinPeopleEntity entity = entities.get(index % entities.size());
        WinPeopleEntity nEntity = entities.get((index + 1) % entities.size());
        MarqueeViewHolder mvh = (MarqueeViewHolder) currentView.getTag();
        mvh.title1.setText(entity.activityName);
        mvh.name1.setText(entity.userName);
        mvh.title2.setText(nEntity.activityName);
        mvh.name2.setText(nEntity.userName);

        entity = entities.get((index + 2) % entities.size());
        nEntity = entities.get((index + 3) % entities.size());
        mvh = (MarqueeViewHolder) nextView.getTag();
        mvh.title1.setText(entity.activityName);
        mvh.name1.setText(entity.userName);
        mvh.title2.setText(nEntity.activityName);
        mvh.name2.setText(nEntity.userName);
        // Kept GONE between cycles; startAnimation makes it visible again as it comes in.
        nextView.setVisibility(GONE);
    }

    /**
     * 开始切换动效
     */
    private void startAnimation() {
        Animation upTranslate = AnimationUtils.loadAnimation(getContext(), R.anim.marquee_up);
        upTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The swap runs from the start callback during drawing, so the calls after
                // startAnimation still address the rows by their old names.
                View temp = currentView;
                currentView = nextView;
                nextView = temp;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the swap, nextView is the row that slid out; hiding it leaves only the new
                // row on screen until the next tick.
                nextView.setVisibility(INVISIBLE);
            }
        });
        currentView.startAnimation(upTranslate);
        // Holds the outgoing row at its final position until the end callback hides it.
        upTranslate.setFillAfter(true);

        Animation upAlpha = AnimationUtils.loadAnimation(getContext(), R.anim.marquee_show);
        nextView.startAnimation(upAlpha);
        nextView.setVisibility(View.VISIBLE);
        currentView.setVisibility(VISIBLE);
    }

    Handler handler = new Handler();

    /**
     * 设置开始下一轮播放的时间
     */
    private void scheduleNext() {
        // A posted runnable carries message code 0, so this drops a pending tick. Only one loop
        // runs even when playData and onAttachedToWindow both schedule.
        handler.removeMessages(0);
        handler.postDelayed(() -> {
            advance();
            handler.removeMessages(0);
            scheduleNext();
        }, 2800L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when playData has already supplied a list; without one, bindData would
        // dereference null.
        if (entities != null) {
            scheduleNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no tick touches a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * viewholder绑定
     */
    private static class MarqueeViewHolder {
        TextView title1;
        TextView title2;
        TextView name1;
        TextView name2;

        public MarqueeViewHolder(View itemView) {
            title1 = itemView.findViewById(R.id.tvMarquee1);
            title2 = itemView.findViewById(R.id.tvMarquee2);
            name1 = itemView.findViewById(R.id.tvName1);
            name2 = itemView.findViewById(R.id.tvName2);
        }
    }


}
