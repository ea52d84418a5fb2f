/*
 * Inflates the top bar that shows the user's bean score, tree level and badge, and turns clicks on
 * its parts into GreenBeanListener calls. addToContainner must run first: it builds the views,
 * fills them from the bean and adds the layer to the container. refresh and setNum then update
 * those same views. A new-feature tag on one button is shown from a stored first-use flag and is
 * hidden for good after that button is first clicked while a listener is set.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.tree;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.TreeViewContainner;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.obdatix.common.util.SPUtil;
import com.quanovan.tracking.hook.ClickTracker;

public class GreenBeanLayer implements View.OnClickListener {

    private View rootView;
    private ImageView headView;

    private TextView beanNumText;
    private TextView levelText;

    private GreenBeanListener listener;

    private LinearLayout beanNumLayout;
    private ImageView shopView;
    private TextView newTagText;

    /**
     * In-memory copy of the stored first-use flag, so clicks do not need to read storage again.
     */
    private boolean showNewTag;

    public void addToContainner (TreeViewContainner containner ,
                                 BeanTreeInitBean bean , GreenBeanListener listener) {
        this.listener = listener;
        // Inflated without attaching so the container's layout params apply, then added explicitly
        // once the texts are filled.
        rootView = LayoutInflater.from(containner.getContext())
                .inflate(R.layout.layer_green_bean , containner , false);
        // bindViews must run before bindBean, which writes into the views it looks up.
        bindViews();
        bindBean(bean);
        containner.addView(rootView);

        beanNumLayout = rootView.findViewById(R.id.tree_ll_bean_nums);
        beanNumLayout.setOnClickListener(this);
        shopView = rootView.findViewById(R.id.iv_green_bean_shop);
        shopView.setOnClickListener(this);
        rootView.findViewById(R.id.iv_less_win_more).setOnClickListener(this);
        rootView.findViewById(R.id.iv_daily_task).setOnClickListener(this);
        // The listener is called here without a null check, so addToContainner needs a non-null
        // listener; it receives the location view as its anchor.
        listener.addLessWinMore(rootView.findViewById(R.id.location_view));

        // The flag defaults to true, so the tag shows until the flag has been stored as false.
        showNewTag = SPUtil.getFirstLessWinMore(containner.getContext() , true);
        if (showNewTag) {
            newTagText.setVisibility(View.VISIBLE);
        } else {
            newTagText.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        headView = rootView.findViewById(R.id.tree_iv_head);
        headView.setOnClickListener(this);
        beanNumText = rootView.findViewById(R.id.tree_tv_bean_num);
        levelText = rootView.findViewById(R.id.tv_level);
        newTagText = rootView.findViewById(R.id.tv_new_tag);
    }

    private void bindBean (BeanTreeInitBean bean) {
        // The score is shown followed by the literal suffix, and the level as "LV" plus the
        // number, so level 3 gives LV3.
        beanNumText.setText(bean.getScore() + "青豆");
        levelText.setText("LV" + bean.getLevel());
        // Level 6 and above uses the special badge background; lower levels use the normal badge.
        if (bean.getLevel() >= 6) {
            headView.setBackgroundResource(R.drawable.icon_level_bg);
        } else {
            headView.setBackgroundResource(R.drawable.icon_badge_normal);
        }
    }

    /**
     * Updates only the score text; the level and badge keep their last values.
     */
    public void setNum(int num) {
        beanNumText.setText(num + "青豆");
    }
    public void refresh (BeanTreeInitBean bean) {
        // A null bean skips the text and badge update, but the layer is still brought to the
        // front.
        if (bean != null) {
            beanNumText.setText(bean.getScore() + "青豆");
            levelText.setText("LV" + bean.getLevel());
            if (bean.getLevel() >= 6) {
                headView.setBackgroundResource(R.drawable.icon_level_bg);
            } else {
                headView.setBackgroundResource(R.drawable.icon_badge_normal);
            }
        }
        // Raises the layer above views that were added to the container after it.
        rootView.bringToFront();
    }

    public void dismiss() {
        rootView.setVisibility(View.GONE);
    }

    private void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each click is reported to the tracker before dispatch; the id checks are independent,
        // and each one calls the listener only when it is set.
        ClickTracker.onClick(v);
        if (v.getId() == R.id.tree_ll_bean_nums) {
            if (listener != null) {
                listener.clickBeanNum();
            }
        }
        if (v.getId() == R.id.iv_green_bean_shop) {
            if (listener != null) {
                listener.clickBeanShop();
            }
        }
        if (v.getId() == R.id.iv_less_win_more) {
            if (listener != null) {
                listener.clickLessWinMore();
                // Only the first click clears the flag, both in memory and in storage, so the tag
                // stays hidden on later launches.
                if (showNewTag) {
                    showNewTag = false;
                    SPUtil.setFirstLessWinMore(v.getContext(), false);
                    newTagText.setVisibility(View.GONE);
                }
            }
        }

        if (v.getId() == R.id.iv_daily_task) {
            if (listener != null) {
                listener.clickDailyTask();
            }
        }

        if (v.getId() == R.id.tree_iv_head) {
            if (listener != null) {
                listener.clickLevel();
            }
        }
    }


    public interface GreenBeanListener {
        public void clickBeanNum();
        public void clickLevel();
        public void clickBeanShop();
        public void clickLessWinMore();
        public void clickDailyTask();
        public void addLessWinMore(View anchorView);
    }
}
