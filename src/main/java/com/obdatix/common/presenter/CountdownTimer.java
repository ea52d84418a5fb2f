/*
 * Countdowns built on RxJava intervalRange, which ticks once per second on the main thread. Each
 * tick either writes the remaining time into a TextView in one of several formats or runs a
 * callback. Every start method first disposes the shared timerDisposable, so one instance runs at
 * most one countdown at a time, and onDestroy stops it. Durations are in milliseconds except in
 * setUpTimeSecond, which takes seconds.
 */
package com.obdatix.common.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.obdatix.common.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CountdownTimer {
    private static final String PAY_REMAINING_PREFIX = "剩余付款时间 ";
    public static final String ORDER_TIMEOUT_HINT = "\n超时未支付该订单将会关闭";
    /**
     * Public, so code outside this class can also dispose the running countdown.
     */
    public Disposable timerDisposable;
    private SpannableStringBuilder textBuilder = new SpannableStringBuilder();
    /**
     * A no-op unless the constructor is given an action. Only setUpTimeForOrderDetail uses it; the
     * other start methods take their own action.
     */
    private Action completeAction = new Action() {
        @Override
        public void run() throws Exception {

        }
    };

    public CountdownTimer() {

    }

    public CountdownTimer(Action completeAction) {
        this();
        this.completeAction = completeAction;
    }

    public void setUpTime(long timer, final TextView textView, final Action completeAction) {
        if (timerDisposable != null) timerDisposable.dispose();
        // Example: 5500 ms gives 5500/1000 + 1 = 6. intervalRange emits 0 to 6 at 0s through 6s,
        // so the text shows 00:00:06 down to 00:00:00, then completeAction runs.
        final long totaltime = timer / 1000L + 1;
        timerDisposable = Observable
                .intervalRange(0, totaltime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long elapsedSeconds) throws Exception {
                        textView.setText(getResidualTimeWithHours(totaltime - elapsedSeconds));
                    }
                })
                .doOnComplete(completeAction)
                .subscribe();
    }

    public void setUpTimeSecond(int timer, final TextView textView, final Action completeAction) {
        if (timerDisposable != null)
            timerDisposable.dispose();
        // Example: 10 seconds emits 0 to 10, so the text counts from 10s to 0s and then
        // completeAction runs.
        final long totaltime = timer;
        timerDisposable = Observable
                .intervalRange(0, totaltime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long elapsedSeconds) throws Exception {
                        textView.setText(getResidualTimeSecond(totaltime - elapsedSeconds));
                    }
                })
                .doOnComplete(completeAction)
                .subscribe();
    }

    /**
     * 倒计时期间每秒执行一次 completeAction
     *
     * @param timer 倒计时时长，单位 ms
     */
    public void setCountDown(long timer, final Action completeAction) {
        if (timerDisposable != null)
            timerDisposable.dispose();
        // Example: 3000 ms gives 3, and 3 + 1 + 1 = 5 emissions at 0s through 4s, so the action
        // runs five times. There is no completion callback here.
        final long totaltime = timer / 1000L;
        timerDisposable = Observable
                .intervalRange(0, totaltime + 1 + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long elapsedSeconds) throws Exception {
                        completeAction.run();
                    }
                })
                .subscribe();
    }

    public void setUpTimeForOrderDetail(long timer, final TextView textView) {
        if (timerDisposable != null)
            timerDisposable.dispose();
        // doOnComplete below uses the field set by the constructor, not a parameter.
        final long totaltime = timer / 1000L + 1;
        timerDisposable = Observable
                .intervalRange(0, totaltime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long elapsedSeconds) throws Exception {
                        // The shared builder is cleared on every tick so the text of earlier ticks
                        // does not pile up.
                        textBuilder.clear();
                        textBuilder.append(PAY_REMAINING_PREFIX);
                        SpannableString span = new SpannableString(getResidualTime(totaltime - elapsedSeconds));
                        // Only the mm:ss part gets the colour; the prefix and the hint keep the
                        // TextView's own colour.
                        span.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.c_fa5555)),
                                0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textBuilder.append(span);
                        textBuilder.append(ORDER_TIMEOUT_HINT);
                        textView.setText(textBuilder);
                    }
                })
                .doOnComplete(completeAction)
                .subscribe();
    }


    public void onDestroy() {
        if (timerDisposable != null)
            timerDisposable.dispose();
    }

    public String getResidualTime(long time) {
        // Minutes do not roll over into hours: 3725 seconds gives 62:05.
        int minute = (int) (time / 60);
        int second = (int) (time % 60);
        return (padTwoDigits(minute) + ":" + padTwoDigits(second));
    }

    public String getResidualTimeWithHours(long time) {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
        int hour = (int) ((time / 60) / 60);
        int minute = (int) ((time / 60) % 60);
        int second = (int) (time % 60);
        return (padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second));
    }

    public String getResidualTimeSecond(long time) {
        return time + "s" + "后重试";
    }

    private String padTwoDigits(int input) {
        // Only single digits are padded; 100 or more prints in full.
        return (input < 10) ? ("0" + input) : (input + "");
    }
}
