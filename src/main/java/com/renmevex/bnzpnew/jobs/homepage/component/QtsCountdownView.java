/*
 * A countdown display with hour, minute and second boxes, built by inflating a layout into this
 * horizontal container. Every constructor stores the context and calls initViews, so the three
 * TextViews are looked up before any setTime call. setTime splits a colon-separated string and
 * writes each piece into its box unchanged.
 */
package com.renmevex.bnzpnew.jobs.homepage.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;

public class QtsCountdownView extends LinearLayout {

    /**
     * Kept only so initViews can build a LayoutInflater; it holds the context passed to whichever
     * constructor ran.
     */
    private Context context;

    private TextView hoursView;
    private TextView minutesView;
    private TextView secondsView;

    public QtsCountdownView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public QtsCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public QtsCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Attaches the inflated children directly to this view (attachToRoot true), so the
        // findViewById calls below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.hotwork_countdown_view, this, true);
        hoursView = (TextView) findViewById(R.id.tv_hours);
        minutesView = (TextView) findViewById(R.id.tv_minutes);
        secondsView = (TextView) findViewById(R.id.tv_seconds);
    }

    /**
     * Accepts only strings that split into exactly three parts; anything else leaves the current
     * digits untouched. For example "01:02:03" shows 01, 02 and 03. "1:2" gives two parts and is
     * ignored. "01:02:" is also ignored, because String.split drops the trailing empty piece and
     * leaves two parts.
     */
    public void setTime(String time) {
        if (TextUtils.isEmpty(time) || !time.contains(":")) {
            return;
        }
        String[] times = time.split(":");
        if (times.length != 3) {
            return;
        }
        // findViewById returns null when the inflated layout lacks an id, so this check keeps
        // setText from being called on a missing box.
        if (hoursView == null || minutesView == null || secondsView == null) {
            return;
        }
        // The pieces are shown as given, with no padding and no check that they are digits.
        hoursView.setText(times[0]);
        minutesView.setText(times[1]);
        secondsView.setText(times[2]);
    }
}
