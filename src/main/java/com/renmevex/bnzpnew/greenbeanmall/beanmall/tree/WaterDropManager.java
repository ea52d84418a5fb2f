/*
 * Shows rewards as floating drop views in a container. setWaters resets everything: it removes the
 * old drops, frees all eight relative slots and spawns up to six drops, each in a random free
 * slot. The drops show one after another through show-animation callbacks. A handler loop bobs
 * each drop up and down every 12 ms, keeping it within 10 px of its origin. Tapping a drop removes
 * its reward, notifies the listener, flies the drop to the right while it fades, frees its slot
 * and spawns the next unspawned reward. Per-drop state is kept in view tags: speed, direction,
 * origin Y, slot and reward.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.tree;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.WaterView;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter.TreeClickListener;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class WaterDropManager implements Handler.Callback, WaterView.StartAnimatorEndListener {

    private static final int MSG_STEP = 1;
    /**
     * One bobbing step per message; at 0.5 px per step, a drop covers the 10 px limit in 20 steps,
     * about 240 ms.
     */
    public static final int FRAME_DELAY_MS = 12;

    /**
     * Largest vertical distance, in px, a drop may move from its original_y.
     */
    private static final int MAX_OFFSET = 10;

    private List<BeanTreeInitBean.Rewards> rewards;
    /**
     * Pixels moved per step; a drop gets one at random when it spawns and a new one each time it
     * reaches its top limit.
     */
    private List<Float> speeds = Arrays.asList(0.5f, 0.3f, 0.2f, 0.1f);
    private ViewGroup container; // 容器
    private Handler handler;
    private List<WaterView> drops; // 水滴们
    private TreeClickListener listener;
    private LayoutInflater inflater;
    /**
     * Index of the next reward to spawn; it goes down by one on collect because removing the
     * collected reward shifts later rewards down one place.
     */
    private int spawnedCount = 0;
    private Random random;
    private int rangeWidth;
    private int rangeHeight;


    private List<PointF> slots; // 所有位置

    private List<PointF> freeSlots; // 空闲位置
    private List<PointF> usedSlots; // 已使用位置

    public WaterDropManager(ViewGroup container) {
        this.container = container;
        this.drops = new ArrayList<>();
        this.inflater = LayoutInflater.from(container.getContext());
        this.random = new Random();
        // Example: a 1080 px wide screen gives rangeWidth 864 and rangeHeight 1019 (1080 * 354 /
        // 375 = 1019.52, truncated); slot fractions are multiplied by these.
        this.rangeWidth = (int) (ScreenUtil2.getScreenWidth(container.getContext()) * 0.8);
        this.rangeHeight = (int) (ScreenUtil2.getScreenWidth(container.getContext()) * 354f / 375f);

        // Once the container is first laid out, starts the first drop's show animation again and
        // then unregisters, so it fires only once.
        this.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (drops.size() > 0) {
                    drops.get(0).startShowAnimator();
                }
                container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // With no Looper argument, this handler uses the constructing thread's looper, so the
        // constructor must run on a looper thread; messages come back to handleMessage.
        this.handler = new Handler(this);

        slots = new ArrayList<>();
        freeSlots = new ArrayList<>();
        usedSlots = new ArrayList<>();

        // Eight slots as fractions of rangeWidth and rangeHeight; with at most six drops at once,
        // at least two stay free after a reset.
        PointF p11 = new PointF();
        p11.x = 0.07f;
        p11.y = 0.15f;
        this.slots.add(p11);

        PointF p12 = new PointF();
        p12.x = 0.08f;
        p12.y = 0.35f;
        this.slots.add(p12);

        PointF p13 = new PointF();
        p13.x = 0.2f;
        p13.y = 0.35f;
        this.slots.add(p13);

        PointF p21 = new PointF();
        p21.x = 0.3f;
        p21.y = 0.21f;
        this.slots.add(p21);

        PointF p32 = new PointF();
        p32.x = 0.55f;
        p32.y = 0.17f;
        this.slots.add(p32);

        PointF p31 = new PointF();
        p31.x = 0.57f;
        p31.y = 0.33f;
        this.slots.add(p31);

        PointF p23 = new PointF();
        p23.x = 0.8f;
        p23.y = 0.23f;
        this.slots.add(p23);

        PointF p22 = new PointF();
        p22.x = 0.81f;
        p22.y = 0.32f;
        this.slots.add(p22);

    }

    public void setWaters(List<BeanTreeInitBean.Rewards> waters) {
        this.rewards = waters;
        spawnedCount = 0;
        // Clearing queued step messages before restart posts a new one keeps a single frame loop
        // running.
        handler.removeCallbacksAndMessages(null);
        restart();
    }

    public void setListener(TreeClickListener listener) {
        this.listener = listener;
    }

    private void restart() {
        // 清空水滴
        for (int i = 0, size = drops.size(); i < size; i++) {
            this.container.removeView(drops.get(i));
        }
        drops.clear();

        resetSlots();

        // 生成水滴
        spawnDrops();

        // 启动动画
        startLoop();
    }

    private void startLoop() {
        handler.sendEmptyMessage(MSG_STEP);
    }

    private void resetSlots() {
        freeSlots.clear();
        usedSlots.clear();
        freeSlots.addAll(slots);
    }

    private void spawnDrops() {
        if (this.rewards == null || this.rewards.size() == 0) {
            return;
        }

        // 最多同时显示6个水滴
        int spawnLimit = Math.min(rewards.size(), 6);

        for (int i = 0; i < spawnLimit; i++) {
            // Without autoShow, each drop reports back to onStartAnimatorEnd so the next one can
            // show in sequence.
            addDrop(false);
        }

        if (drops.size()> 0) {
            // Only the first drop is started here; the chain in onStartAnimatorEnd starts the
            // rest.
            drops.get(0).startShowAnimator();
        }
    }

    private void addDrop(boolean autoShow) {
        // Nothing is spawned once every remaining reward already has a drop; for example,
        // collecting when all rewards are on screen adds none.
        if(rewards.size() <= spawnedCount) {
            return;
        }
        BeanTreeInitBean.Rewards reward = rewards.get(spawnedCount);
        spawnedCount += 1;
        WaterView water = (WaterView) inflater.inflate(R.layout.item_tree_water, container, false);
        water.setText(reward.getScore() + "豆");
        water.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View waterView) {
                ClickTracker.onClick(waterView);
                // Taken out of drops at once so moveDrops stops bobbing it while it flies away.
                drops.remove(waterView);
                Object object = waterView.getTag();
                if(object instanceof BeanTreeInitBean.Rewards) {
                    BeanTreeInitBean.Rewards reward = (BeanTreeInitBean.Rewards) object;
                    // The contains check means a second tap during the fly-out, after the reward
                    // is gone, neither notifies nor animates again.
                    if (rewards.contains(reward)) {
                        rewards.remove(reward);
                        spawnedCount -= 1;
                        if (listener != null) {
                            listener.onClickBean(reward);
                        }
                        collectDrop(waterView);
                    }
                }
                waterView.setTag(R.string.original_y, waterView.getY());
            }
        });

        water.setTag(R.string.isUp, random.nextBoolean());
        placeDrop(water);
        drops.add(water);
        container.addView(water);
        // The untagged slot holds the reward, separate from the keyed tags set above.
        water.setTag(reward);
        assignSpeed(water);
        // Replacement drops spawned after a collect play their show animation at once instead of
        // waiting in the chain.
        if (autoShow) {
            water.startShowAnimator();
        } else {
            water.setOnAnimatorListener(this);
        }
    }

    private void placeDrop(View water) {
        PointF point = takeSlot(freeSlots, usedSlots);
        water.setX(rangeWidth * point.x);
        water.setY(rangeHeight * point.y);
        water.setTag(R.string.origin_point, point);
        water.setTag(R.string.original_y, water.getY());
    }

    private PointF takeSlot(List<PointF> freeSlots, List<PointF> usedSlots) {
        // refillSlots adds all eight slots back, including those still listed in usedSlots.
        if (freeSlots.size() <= 0) {
            refillSlots();
        }

        // 随机取一个点
        PointF point = freeSlots.get(random.nextInt(freeSlots.size()));
        freeSlots.remove(point);
        usedSlots.add(point);
        return point;
    }

    private void refillSlots() {
        freeSlots.addAll(slots);
    }

    @Override
    public void onStartAnimatorEnd(View view) {
        int index = drops.indexOf(view);
        // The last drop ends the chain. A view not found in drops gives -1, which restarts from
        // drops.get(0) unless drops is empty.
        if (!(index == drops.size() -1)) {
            drops.get(index + 1).startShowAnimator();
        }
    }

    private void reassignSpeeds() {
        for (int i = 0, size = drops.size(); i < size; i++) {
            assignSpeed(drops.get(i));
        }
    }

    private void assignSpeed(View water) {
        int idx = random.nextInt(speeds.size());
        float spd = speeds.get(idx);
        water.setTag(R.string.spd, spd);
    }

    public void onDestroyed() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        moveDrops();
        // Reschedules itself, so the loop runs until onDestroyed or setWaters clears the handler's
        // messages.
        handler.sendEmptyMessageDelayed(MSG_STEP, FRAME_DELAY_MS);
        return true;
    }

    private void moveDrops() {
        for (int i = 0, size = drops.size(); i < size; i++) {
            View water = drops.get(i);
            if (water == null) {
                break;
            }

            // Relies on addDrop having set the speed, original_y and isUp tags for every drop in
            // the list.
            float speed = (float) water.getTag(R.string.spd);
            float originY = (float) water.getTag(R.string.original_y);
            float newY;
            // isUp true means Y decreases, so the drop moves up on screen.
            if ((boolean) water.getTag(R.string.isUp)) {
                newY = water.getY() - speed;
            } else {
                newY = water.getY() + speed;
            }

            // Example: origin 100 at speed 0.5; moving down to 110.3 is clamped to 110 and turned
            // up, and moving up to 89.8 is clamped to 90, given a new speed and turned down.
            if (newY - originY > MAX_OFFSET) {
                newY = originY + MAX_OFFSET;
                water.setTag(R.string.isUp, true);
            } else if (newY - originY < -MAX_OFFSET) {
                newY = originY - MAX_OFFSET;
                assignSpeed(water);
                water.setTag(R.string.isUp, false);
            }

            water.setY(newY);
        }

    }

    private void collectDrop(final View drop) {
        final float startX = drop.getX();
        final float startY = drop.getY();

        // Drives x linearly from the drop's current x to rangeWidth over 300 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(startX, rangeWidth);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float anx = (float) animation.getAnimatedValue();
                // Alpha falls from 1 to 0 and y from startY to 0 as x advances; example: startX
                // 200, rangeWidth 800, anx 500 gives alpha 0.5 and y = startY / 2.
                float alpha = 1f - (anx - startX)/ (rangeWidth - startX);
                float y = ((rangeWidth -anx) * startY) / (rangeWidth - startX);
                applyTransform(drop, alpha, y, anx);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the fly-out, the slot goes back to freeSlots and the next unspawned
                // reward, if any, appears with its show animation.
                container.removeView(drop);

                Object object = drop.getTag(R.string.origin_point);
                if (object instanceof PointF) {
                    PointF point = (PointF) object;
                    freeSlots.add(point);
                    usedSlots.remove(point);
                }

                addDrop(true);
            }
        });

        animator.start();
    }

    private void applyTransform(View drop, float alpha, float y, float x) {
        drop.setTranslationY(y);
        drop.setTranslationX(x);
        drop.setAlpha(alpha);
        // Scale follows alpha, so the drop shrinks as it fades.
        drop.setScaleX(alpha);
        drop.setScaleY(alpha);
    }
}
