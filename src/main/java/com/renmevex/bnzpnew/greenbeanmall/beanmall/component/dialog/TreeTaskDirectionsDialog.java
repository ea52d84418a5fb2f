/*
 * Shows a dialog listing the tree's level rules as title and detail rows, built from a
 * BeanTreeInitBean passed through arguments. show packs the bean into a Bundle and shows the
 * fragment under its tag. initView first finds the close icon and the row container, then adds one
 * inflated row per rule in list order. The close icon dismisses the dialog.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.obdatix.lib.component.dialogfragment.BaseDialogFragment;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class TreeTaskDirectionsDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG = "TreeTaskDirectionsDialog";
    private static final String KEY_ARGUMENT_BEAN = "argumentBean";
    LinearLayout taskContainer;

    public static TreeTaskDirectionsDialog show(FragmentManager fm, BeanTreeInitBean treeInitBean) {
        TreeTaskDirectionsDialog dialog = new TreeTaskDirectionsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ARGUMENT_BEAN, treeInitBean);
        dialog.setArguments(bundle);
        dialog.show(fm,TAG);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tree_level_task;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // Must run before addRuleItems, which appends to taskContainer and would fail while it is
        // null.
        initViews();
        addRuleItems();
    }

    private void addRuleItems() {
        Bundle bundle = getArguments();
        // Missing arguments or a missing bean leave the container empty rather than failing.
        if (bundle != null) {
            BeanTreeInitBean initBean = bundle.getParcelable(KEY_ARGUMENT_BEAN);
            if (initBean != null) {
                List<BeanTreeInitBean.Rules> rules = initBean.getRules();
                for (BeanTreeInitBean.Rules rule : rules) {
                    addRuleItem(taskContainer, rule.getName(), rule.getTaskExplain());
                }
            }
        }
    }

    private void initViews() {
        // Views are looked up through getRootView from the base class rather than the view
        // parameter of initView.
        ImageView closeButton = (ImageView) getRootView().findViewById(R.id.tree_iv_close);
        closeButton.setOnClickListener(this);
        taskContainer = (LinearLayout) getRootView().findViewById(R.id.tree_ll_task);
    }

    private void  addRuleItem(LinearLayout items, String titleStr, String detailStr){
        // Inflated against the container without attaching, so the row gets LinearLayout params,
        // then added explicitly below to keep rule order.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tree_level_task,items ,false);
        TextView title = view.findViewById(R.id.tree_tv_task_title);
        TextView detail = view.findViewById(R.id.tree_tv_task_detail);
        title.setText(titleStr);
        detail.setText(detailStr);
        items.addView(view);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.tree_iv_close) {
            dismiss();
        }
    }

}
