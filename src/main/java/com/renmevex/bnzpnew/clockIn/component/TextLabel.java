/*
 * Builds a vertical label from a centered TextView above a small rounded colored bar, both created
 * in code. Text, color, size, boldness, underline color and the gap between them come from XML
 * attributes with defaults, and buildLayout recreates both children from those fields, so setText
 * rebuilds the whole label rather than editing the text in place.
 */
package com.renmevex.bnzpnew.clockIn.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.clockIn.R;
import com.obdatix.lib.validate.ScreenUtil2;

/**
 * 带有下划线的text标签 此类直接在xml里面使用，也可以代码内调用
 */
public class TextLabel extends LinearLayout {
    /**
     * TextLabel 的text内容
     */
    private CharSequence text;
    /**
     * TextLabe 的text颜色
     */
    private int textColor;
    /**
     * TextLabe 的text的文字大小
     */
    private float textSize;
    /**
     * TextLabe 的text的文字是否加粗
     */
    private boolean textIsBold;
    /**
     * TextLabe 的text和下划线的距离
     */
    private float centerMargin;
    /**
     * 下划线颜色
     */
    private int underlineColor;

    private Context context;

    public TextLabel(Context context) {
        this(context, null);
    }

    public TextLabel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextLabel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.clockin_textLabel);
        // getDimension converts the attribute to pixels; the fallback 4 is already pixels, not dp.
        centerMargin = typedArray.getDimension(R.styleable.clockin_textLabel_CenterMargin, 4);
        // Read as a plain integer, then passed to setTextSize(float), which treats it as sp, so
        // the default is 14sp.
        textSize = typedArray.getInteger(R.styleable.clockin_textLabel_TextSize, 14);
        textIsBold = typedArray.getBoolean(R.styleable.clockin_textLabel_TextIsBold, true);
        textColor = typedArray.getColor(R.styleable.clockin_textLabel_TextColor, Color.parseColor("#3C3C3C"));
        underlineColor = typedArray.getColor(R.styleable.clockin_textLabel_underlineColor, Color.parseColor("#FF8000"));
        // getString gives null when the attribute is absent; buildLayout then leaves the TextView
        // empty.
        text = typedArray.getString(R.styleable.clockin_textLabel_TextString);
        // Every value has been copied into fields above, so recycling before buildLayout loses
        // nothing.
        typedArray.recycle();

        buildLayout();
    }

    private void buildLayout() {

        // Clears earlier children so each rebuild ends with exactly one text view and one
        // underline.
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);

        if (textIsBold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }

        // textView 设置
        LayoutParams textParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textView.setGravity(Gravity.CENTER);
        addView(textView, textParams);

        // underline 设置
        View underline = new View(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Corner radius is in pixels, unlike the dp sizes below.
        gradientDrawable.setCornerRadius(5);
        gradientDrawable.setColor(underlineColor);
        underline.setBackgroundDrawable(gradientDrawable);

        // The underline is a fixed 18dp by 4dp whatever the text width; its top margin is the
        // centerMargin gap in pixels and its bottom margin 2dp.
        LayoutParams layoutParams = new LayoutParams(
                ScreenUtil2.dp2px(context,18),
                ScreenUtil2.dp2px(context,4));
        layoutParams.setMargins(0,(int) centerMargin, 0, ScreenUtil2.dp2px(context,2));
        underline.setLayoutParams(layoutParams);
        addView(underline);
        setGravity(Gravity.CENTER);
    }

    /**
     * Rebuilds both children from the stored fields; null or empty text shows an empty TextView
     * above the underline.
     */
    public void setText(@Nullable CharSequence charSequence) {
        this.text = charSequence;
        buildLayout();
    }

}
