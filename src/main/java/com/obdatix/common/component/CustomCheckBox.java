/*
 * Acts as a checkbox by swapping the view's background between a checked and an unchecked
 * drawable. The constructor registers the view as its own click listener, so each tap flips the
 * state and then notifies the listener.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obdatix.common.R;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * 用来显示复选框的控件，可以动态切换状态
 *
 */
@SuppressWarnings("WeakerAccess") public class CustomCheckBox extends View implements View.OnClickListener {
    /**
     * Starts unchecked, but no background is set until setChecked or a click runs.
     */
    private boolean checked = false;
    private OnCheckedChangeListener listener;

    public CustomCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * 改变控件的状态
     *
     * @param checked 想要改变成的状态。true：改变成选中的状态，false：改变成未选中的状态。
     */
    public void setChecked(boolean checked) {
        // Changes only the state and drawable; the listener is not called here, only from onClick
        // and changeCheckState.
        this.checked = checked;
        if (this.checked) {
            setBackgroundResource(R.drawable.complete_sign_check);
        } else {
            setBackgroundResource(R.drawable.check_box_not_check);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        setChecked(!checked);
        if (this.listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    /**
     * 状态被切换时候的回调监听器。
     *
     * @param listener 监听器回调。
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 状态切换的监听器。
     *
     * 当控件改变了状态，进行“选中->未选中”和“未选中->选中”两次切换的时候，会把是否选中作为一个参数传给用户。
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View v, boolean checked);
    }

    /**
     * 改变控件的状态。
     */
    public void changeCheckState() {
        // Goes through onClick, so a programmatic toggle also passes through ClickTracker.onClick
        // and notifies the listener.
        onClick(this);
    }
}
