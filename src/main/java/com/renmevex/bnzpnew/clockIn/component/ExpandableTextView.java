package com.renmevex.bnzpnew.clockIn.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * TextView that shows at most a few lines of a long text, ending in an ellipsis. A tap shows the
 * whole text and a second tap folds it again.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 4;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(MAX_COLLAPSED_LINES);
        setOnClickListener(this);
    }

    /**
     * New text always starts folded.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        collapsed = true;
        setMaxLines(MAX_COLLAPSED_LINES);
        super.setText(text, type);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        collapsed = !collapsed;
        setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}
