/*
 * Creates and removes pest images on a tree container. createPest builds a rotated image stretched
 * to its bounds from an AreaBean and adds it to the container at the bean's draw area. disappear
 * fades the view out over one second and then detaches it from its parent. removeFromParent can
 * also be called directly, and it does nothing when the view is not attached.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.AreaBean;
import com.obdatix.lib.validate.ViewUtil;

public class BugView extends AppCompatImageView {
    public static BugView createPest(TreeViewContainner treeViewContainner, AreaBean areaBean, int pestResource) {
        Context context = treeViewContainner.getContext();
        BugView pestView = new BugView(context);
        pestView.setRotation(areaBean.getRotate());
        pestView.setImageResource(pestResource);
        pestView.setScaleType(ImageView.ScaleType.FIT_XY);

        // ViewUtil places the new view inside the container using the area's bounds, after the
        // rotation and image are already set.
        ViewUtil.addView(treeViewContainner, pestView, areaBean.getDrawArea());

        return pestView;
    }

    public BugView(Context context) {
        super(context);
    }

    public void disappear() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(1000);
        // setFillAfter keeps the view at zero alpha once the fade ends, so it does not jump back
        // to full opacity before removeFromParent runs.
        alphaAnimation.setFillAfter(true);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeFromParent();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        this.startAnimation(alphaAnimation);
    }

    public void removeFromParent() {
        ViewParent viewParent = this.getParent();

        // Guards against a view that was never added or was already removed, for example when the
        // fade ends after an earlier direct removeFromParent call.
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(this);
        }
    }
}
