/*
 * Shows the tree-death dialog on top of BaseTreeDialog with purchase and invite buttons. show
 * stores the background resource and bean count in arguments and sets the listener directly on the
 * instance. Through BaseTreeDialog, initView calls initContent first, which inflates the content
 * and finds the views, and then bindArguments, which reads the arguments into them. The listener
 * is not kept in arguments, so reBindCallBack looks the fragment up by tag to attach a new one,
 * for example after recreation.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.quanovan.tracking.hook.ClickTracker;

public class TreeDeathDialog extends BaseTreeDialog implements View.OnClickListener {

    private static final String TAG = "TreeDeathDialog";
    private TextView purchaseButton;
    private TextView inviteButton;
    private TextView deathTipText;

    private static final String KEY_BACK_RESOURCE_ID = "treeBackResourceId";

    private static final String KEY_BEAN_NUM = "beanNum";

    private int treeBackResId;

    /**
     * The listener is held only in a field, so it does not survive fragment recreation; callers
     * restore it through reBindCallBack.
     */
    public static void show(FragmentManager fm, int treeBackResourceId, int beanNum, TreeDeathListener callBack) {
        final TreeDeathDialog dialog = new TreeDeathDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BACK_RESOURCE_ID, treeBackResourceId);
        bundle.putInt(KEY_BEAN_NUM, beanNum);
        dialog.setArguments(bundle);
        dialog.setCallBack(callBack);
        dialog.show(fm, TAG);
    }

    public static void reBindCallBack(FragmentManager fm,TreeDeathListener callBack){
        // A null result means no dialog with this tag is attached to the manager, and the call
        // does nothing.
        TreeDeathDialog dialog = (TreeDeathDialog) fm.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.setCallBack(callBack);
        }
    }

    private TreeDeathListener callBack;

    public void setCallBack(TreeDeathListener callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // super.initView runs initContent, so deathTipText and the frame views exist before
        // bindArguments uses them.
        super.initView(view, savedInstanceState);
        bindArguments();
    }


    private void bindArguments() {
        Bundle bundle = getArguments();
        treeBackResId = bundle.getInt(KEY_BACK_RESOURCE_ID);
        setBackImg(treeBackResId);
        int beanNum = bundle.getInt(KEY_BEAN_NUM);
        // The bean count is passed as a string into the death-tip resource; a count of 30 yields
        // the tip text with 30 substituted.
        deathTipText.setText(getResources().getString(R.string.tree_death_detail_tip,beanNum +""));
    }

    @Override
    public void initContent(LayoutInflater inflater, ViewGroup content) {
        inflater.inflate(R.layout.dialog_tree_content_death, content, true);
        purchaseButton = content.findViewById(R.id.tree_btn_purchase);
        inviteButton = content.findViewById(R.id.tree_btn_invite);
        deathTipText = content.findViewById(R.id.tree_tv_tree_death_tip);
        purchaseButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        // The dark close icon replaces the frame's default here, after the base class has assigned
        // closeButton.
        setCloseImg(R.drawable.tree_close_b);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Lets the base class dismiss on the close icon; the purchase and invite buttons do not
        // dismiss, so the listener decides.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tree_btn_purchase) {
            if (callBack != null) {
                callBack.purchase(this);
            }
        } else if (id == R.id.tree_btn_invite) {
            if (callBack != null) {
                callBack.invite(this);
            }
        }
    }

    public interface TreeDeathListener {


        /**
         * 邀请好友
         */
        void invite(TreeDeathDialog dialog);

        /**
         * 购买树苗
         */
        void purchase(TreeDeathDialog dialog);
    }
}
