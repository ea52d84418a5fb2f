/*
 * An image view that shows a tree picture loaded from a URL through the shared image loader,
 * stretched to its bounds. swing plays a short vertical squash-and-stretch over 800 ms, anchored
 * at the bottom edge. EmptyAnimatorListener gives callers a no-op listener to pass when they need
 * no callbacks.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;

import com.quanovan.qimageloader.ImageLoaderProvider;

public class TreeView extends AppCompatImageView {
    public static TreeView create(Context context, String treeUrl) {
        TreeView treeView = new TreeView(context);
        treeView.setScaleType(ImageView.ScaleType.FIT_XY);
        treeView.setImageWithUrl(treeUrl);

        return treeView;
    }

    public void setImageWithUrl(String url){
        ImageLoaderProvider.getLoader().displayImage(this, url);
    }

    public TreeView(Context context) {
        super(context);
    }

    public void swing(Animator.AnimatorListener animatorListener) {
        // A pivot at the measured height keeps the base fixed while the top moves; before the
        // first measure the height is 0, so the pivot sits at the top.
        this.setPivotY(this.getMeasuredHeight());

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.04f,  0.96f,1.02f, 1f);
        scaleY.setDuration(800);
        scaleY.addListener(animatorListener);
        scaleY.start();
    }

    public static class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
