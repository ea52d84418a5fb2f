/*
 * Inflates a layer holding a newcomer-task button, adds it to the container and forwards the
 * button's clicks to a NewComerTaskListener. addToContainner must run before the button exists.
 * dismiss and show check for a missing root view, so calling them earlier does nothing.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.tree;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.TreeViewContainner;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.quanovan.tracking.hook.ClickTracker;

public class LevelProgressLayer {

    private static final int MAX_PROGRESS = 100;

    private View rootView;

    private ImageView newComerButton;
    private NewComerTaskListener listener;

    public void addToContainner (TreeViewContainner containner ,
                                 BeanTreeInitBean bean , NewComerTaskListener listener) {
        this.listener = listener;
        rootView = LayoutInflater.from(containner.getContext())
                .inflate(R.layout.layer_level_progress , containner , false);
        bindViews();
        set(bean);
        containner.addView(rootView);
    }

    private void bindViews() {
        newComerButton = rootView.findViewById(R.id.iv_new_comer_task);
        newComerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The listener is read at click time, so with no listener set a click is only
                // tracked and nothing else happens.
                if (listener != null) {
                    listener.clickNewComerTask();
                }
            }
        });
    }

    public void set (BeanTreeInitBean bean) {
    }

    public void refresh (BeanTreeInitBean bean) {
    }

    public void dismiss() {
        if (rootView != null) rootView.setVisibility(View.GONE);
    }

    public void show() {
        if (rootView != null) rootView.setVisibility(View.VISIBLE);
    }

    public interface NewComerTaskListener {
        public void clickNewComerTask();
    }
}
