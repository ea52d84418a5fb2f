/*
 * Creates the tree's background container, sizes it to the design dimensions inside the given
 * layout, and returns it so other layers can be added to it. refresh first sets a local background
 * according to status, then asks the image loader for the bean's background image. showTreeBack
 * must run before refresh, which uses the view it creates.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.tree;

import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.TreeViewContainner;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.constant.DesignScale;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.obdatix.lib.util.ViewUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;

public class TreeBackgroundController {

    private TreeViewContainner backgroundView;

    public TreeViewContainner showTreeBack (RelativeLayout container , BeanTreeInitBean data) {
        this.backgroundView = new TreeViewContainner(container.getContext());
        refresh (data);
        ViewUtil.addView(container , backgroundView ,
                new Rect(0 , 0, DesignScale.TREE_BACK_WIDTH, DesignScale.TREE_BACK_HEIGHT));
        return backgroundView;
    }

    public void refresh (BeanTreeInitBean data) {
        int defaultRes = R.drawable.tree_back_alive;
        // Status 3 uses the death background; every other status uses the alive one.
        if (data.getStatus() == 3) {
            defaultRes = R.drawable.tree_back_death;
        }
        backgroundView.setBackgroundResource(defaultRes);
        try {
            // The image is requested at twice the design size; if loading throws, the stack trace
            // is printed and the local background stays.
            ImageLoaderProvider.getLoader().displayImage(backgroundView , data.getBackgroundImage() ,
                DesignScale.TREE_BACK_WIDTH * 2 , DesignScale.TREE_BACK_HEIGHT * 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
