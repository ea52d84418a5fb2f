package com.obdatix.common.component;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * TextView that shows at most {@link #MAX_LINES_ON_SHRINK} lines of a long text, ending in
 * "...展开"; a tap shows the whole text followed by "收起", another tap shrinks it again. Text that
 * fits is shown as it is. The state is {@link #STATE_SHRINK} or {@link #STATE_EXPAND}.
 */
public class QtsExpandableTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS = "...";
    private static final String TO_EXPAND_HINT = "展开";
    private static final String TO_SHRINK_HINT = "收起";
    private static final int HINT_COLOR = Color.parseColor("#00C853");

    private CharSequence originalText;
    private int expandState = STATE_SHRINK;
    private int formattedWidth = -1;
    private boolean formatting;
    private OnExpandStateChangeListener expandListener;

    public QtsExpandableTextView(Context context) {
        super(context);
        init();
    }

    public QtsExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QtsExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                toggle();
            }
        });
    }

    public void setExpandListener(OnExpandStateChangeListener listener) {
        this.expandListener = listener;
    }

    public int getExpandState() {
        return expandState;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!formatting) {
            originalText = text == null ? "" : text;
            formattedWidth = -1;
        }
        super.setText(text, type);
    }

    /**
     * For rows of a list: shows text in the given state, formatted for the given content width
     * (0 when not yet known: formatted at the next layout).
     */
    public void updateForRecyclerView(CharSequence text, int width, int state) {
        expandState = state == STATE_EXPAND ? STATE_EXPAND : STATE_SHRINK;
        setText(text);
        if (width > 0) {
            format(width);
        }
    }

    private void toggle() {
        if (!needsShrink(getContentWidth())) {
            return;
        }
        expandState = expandState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        format(getContentWidth());
        if (expandListener != null) {
            if (expandState == STATE_EXPAND) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
    }

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = getContentWidth();
        if (width > 0 && width != formattedWidth) {
            post(new Runnable() {
                @Override
                public void run() {
                    format(width);
                }
            });
        }
    }

    private Layout layoutOf(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }

    private boolean needsShrink(int width) {
        return width > 0 && !TextUtils.isEmpty(originalText)
                && layoutOf(originalText, width).getLineCount() > MAX_LINES_ON_SHRINK;
    }

    private void format(int width) {
        formattedWidth = width;
        CharSequence shown;
        if (!needsShrink(width)) {
            shown = originalText;
        } else if (expandState == STATE_EXPAND) {
            SpannableStringBuilder builder = new SpannableStringBuilder(originalText);
            builder.append(TO_SHRINK_HINT);
            builder.setSpan(new ForegroundColorSpan(HINT_COLOR), builder.length() - TO_SHRINK_HINT.length(),
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shown = builder;
        } else {
            Layout layout = layoutOf(originalText, width);
            int end = layout.getLineEnd(MAX_LINES_ON_SHRINK - 1);
            String suffix = ELLIPSIS + TO_EXPAND_HINT;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Drop characters until the cut text and the hint fit in the shrunk lines.
            while (end > 0) {
                builder.clear();
                builder.append(trimEnd(originalText.subSequence(0, end))).append(suffix);
                if (layoutOf(builder, width).getLineCount() <= MAX_LINES_ON_SHRINK) {
                    break;
                }
                end--;
            }
            builder.setSpan(new ForegroundColorSpan(HINT_COLOR), builder.length() - TO_EXPAND_HINT.length(),
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shown = builder;
        }
        formatting = true;
        setText(shown);
        formatting = false;
    }

    private static CharSequence trimEnd(CharSequence text) {
        int end = text.length();
        while (end > 0 && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == ' ')) {
            end--;
        }
        return text.subSequence(0, end);
    }

    public interface OnExpandStateChangeListener {
        void onExpand(QtsExpandableTextView view);

        void onShrink(QtsExpandableTextView view);
    }
}
