/*
 * Shows the tree-resurrection dialog on top of BaseTreeDialog with a single action. Tapping the
 * action dismisses the dialog and then notifies the ResurrentListener. The listener is held only
 * in a field, so reBindCallBack finds the dialog by tag to attach a new listener, for example
 * after recreation.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.quanovan.tracking.hook.ClickTracker;

public class TreeResurrentDialog extends BaseTreeDialog {

    public static TreeResurrentDialog show(FragmentManager fm, ResurrentListener callBack){
        TreeResurrentDialog dialog = new TreeResurrentDialog();
        // The listener is assigned right after show is called; the fragment transaction commits
        // later, so the field is set before any click can occur.
        dialog.show(fm, TAG);
        dialog.setCallBack(callBack);
        return dialog;
    }

    private static final String TAG = "TreeResurrentDialog";

    public static void reBindCallBack(FragmentManager fm,ResurrentListener callBack){
        TreeResurrentDialog dialog  = (TreeResurrentDialog) fm.findFragmentByTag(TAG);
        if (dialog != null){
            dialog.setCallBack(callBack);
        }
    }

    private ResurrentListener callBack;
    private void setCallBack(ResurrentListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initContent(LayoutInflater inflater, ViewGroup content) {
        inflater.inflate(R.layout.dialog_tree_resurrent, content, true);
        content.findViewById(R.id.tree_tv_resureent).setOnClickListener(this);
        // No arguments are needed because the background and content are fixed resources.
        setBackImg(R.drawable.tree_death_resurrent);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Keeps the close icon handled by the base class alongside the resurrect action.
        super.onClick(v);
        if (v.getId() == R.id.tree_tv_resureent) {
            // The dialog is dismissed first, so the listener is notified after dismissal has been
            // requested.
            dismiss();

            if (callBack != null) {
                callBack.resurrent(this);
            }
        }
    }

    public  interface ResurrentListener{
        void resurrent(TreeResurrentDialog dialog);
    }
}
