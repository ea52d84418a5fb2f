/*
 * Shows the tree level-up dialog on top of BaseTreeDialog. show stores the background resource,
 * new level and max-level flag in arguments. initContent inflates the content, reads the arguments
 * back and fills the text, so the values survive recreation. The max-level case replaces both the
 * detail and the tip text; otherwise only the detail text changes, showing the level number.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;

public class TreeLevelUpDialog extends BaseTreeDialog implements View.OnClickListener {

    private static final String TAG = "TreeDialog";
    private TextView detailText;
    private TextView tipText;

    private static final String KEY_BACK_IMAGE = "backImage";

    private static final String KEY_TREE_LEVEL = "treeLevel";

    private static final String KEY_IS_LEVEL_MAX = "isLevelMax";


    public static TreeLevelUpDialog show(FragmentManager fm, int backImageRes, int treeLevel, boolean isLevelMax) {
        TreeLevelUpDialog dialog = new TreeLevelUpDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BACK_IMAGE, backImageRes);
        bundle.putInt(KEY_TREE_LEVEL, treeLevel);
        bundle.putBoolean(KEY_IS_LEVEL_MAX, isLevelMax);
        dialog.setArguments(bundle);
        // Any exception from showing is printed and swallowed, and the dialog is still returned,
        // possibly without having been shown.
        try {
            dialog.show(fm,TAG);
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }

    private int backImageRes;
    private int treeLevel;
    private boolean isLevelMax;

    private void readArguments() {
        Bundle arguments = getArguments();
        backImageRes = arguments.getInt(KEY_BACK_IMAGE);
        treeLevel = arguments.getInt(KEY_TREE_LEVEL);
        isLevelMax = arguments.getBoolean(KEY_IS_LEVEL_MAX);
    }

    private void updateContent() {
        if (isLevelMax) {
            detailText.setText(R.string.tree_level_max_detail);
            tipText.setText(R.string.tree_level_tips);
        } else {
            // The level is inserted as text; level 3 produces the upgrade message with 3 in place,
            // and tipText keeps its layout default.
            detailText.setText(getContext().getString(R.string.tree_upgrade_detail, treeLevel + ""));
        }
        setBackImg(backImageRes);
        setCloseImg(R.drawable.tree_close_a);
    }


    @Override
    public void initContent(LayoutInflater inflater, ViewGroup content) {
        inflater.inflate(R.layout.dialog_tree_upgrade, content, true);
        detailText = content.findViewById(R.id.tree_tv_your_tree_update);
        tipText = content.findViewById(R.id.tree_tv_level_tip);
        // Arguments are read here rather than in onCreate because initContent is the first point
        // where the content views exist.
        readArguments();
        updateContent();
    }
}
