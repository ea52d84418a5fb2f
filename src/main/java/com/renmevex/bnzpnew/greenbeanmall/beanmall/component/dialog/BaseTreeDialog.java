/*
 * Supplies the shared frame for the tree dialogs: a layout with a replaceable background, a close
 * button and an empty content area. initView finds the frame views, wires the close button and
 * then calls the abstract initContent, so subclasses inflate their own content into the area.
 * setBackImg and setCloseImg can only be used from initContent onward, because the frame fields
 * are null until initView assigns them. Subclasses that override onClick call super.onClick to
 * keep the close behaviour.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.obdatix.lib.component.dialogfragment.BaseDialogFragment;
import com.quanovan.tracking.hook.ClickTracker;

public abstract class BaseTreeDialog extends BaseDialogFragment implements View.OnClickListener {

    private RelativeLayout contentLayout;
    private RelativeLayout backLayout;
    private ImageView closeButton;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tree_base;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        contentLayout = view.findViewById(R.id.tree_rl_content);
        backLayout = view.findViewById(R.id.tree_rl_dialog_back);
        closeButton = view.findViewById(R.id.tree_iv_close);
        closeButton.setOnClickListener(this);
        // The inflater is taken from the content area's context, and content is the RelativeLayout
        // that subclasses must attach their views to.
        initContent(LayoutInflater.from(contentLayout.getContext()), contentLayout);
    }

    public void setBackImg(int imgId){
        backLayout.setBackgroundResource(imgId);
    }

    public void setCloseImg(int imgId){
        closeButton.setImageResource(imgId);
    }

    public abstract void initContent(LayoutInflater inflater, ViewGroup content);

    @Override
    public void onClick (View v){
        ClickTracker.onClick(v);
        // Only the close button is handled; other ids are left to subclass overrides.
        if (v.getId() == R.id.tree_iv_close){
            dismiss();
        }
    }
}
