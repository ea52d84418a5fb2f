/*
 * Shows a spinning loading image in a dialog. The builder carries two cancel flags:
 * clickCancelable feeds setCanceledOnTouchOutside in the constructor, and onKeyDown reads
 * backCancelable. show calls showAnimate, which posts an endless rotation onto the image view.
 */
package com.obdatix.lib.component.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.obdatix.lib.R;
import com.obdatix.lib.validate.ScreenUtil;

public class LoadingDialog extends BaseDialog {
    private static final String CONTENT_KEY = "content";
    private ImageView loadingView;
    private LoadingDialogBuilder config;

    public LoadingDialog(@NonNull Context context, LoadingDialogBuilder config) {
        super(context);
        this.config = config;
        // With the builder defaults, a touch outside does not cancel the dialog.
        setCanceledOnTouchOutside(this.config.clickCancelable);
    }

    @Override
    public void show() {
        super.show();
        showAnimate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.core_dialog_loading;
    }

    @Override
    protected void initViews() {
        loadingView = (ImageView) findViewById(R.id.iv_animation);
    }

    public void showAnimate() {
        // Posting delays the start until the view's message queue runs, after show has begun
        // attaching the window. The pivot is 25dp right and 25dp down from the image's top-left,
        // in pixels. The linear interpolator gives constant speed at one full turn per 1000 ms,
        // repeated without end.
        loadingView.post(() -> {
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    ScreenUtil.dp2px(loadingView.getContext(),25), ScreenUtil.dp2px(loadingView.getContext(),25));
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(1000);//设置动画持续时间
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            loadingView.startAnimation(rotateAnimation);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is always consumed by returning true, so the default cancel never runs. The dialog
        // closes only when backCancelable is set, which is the default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (config.backCancelable) {
                dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class LoadingDialogBuilder {

        boolean clickCancelable = false;
        boolean backCancelable = true;
        String loadingMsg;

        public LoadingDialogBuilder setBackCancelable(boolean backCancelable) {
            this.backCancelable = backCancelable;
            return this;
        }

        public LoadingDialogBuilder setClickCancelable(boolean clickCancelable) {
            this.clickCancelable = clickCancelable;
            return this;
        }

        public LoadingDialogBuilder setLoadingMsg(String value) {
            this.loadingMsg = value;
            return this;
        }

        public LoadingDialog build(Context context) {
            return new LoadingDialog(context, this);
        }
    }
}
