/*
 * Shows a small drop-down menu under an anchor view with two rows: toggling the bean reminder and
 * opening the tree level rules. The constructor inflates the layout, wires the row clicks and
 * builds the window through PopupWindowUtils. show places it under the anchor and sets the
 * reminder label from the caller's current state. Both rows only log and forward to a
 * TreeMoreListener, passing this popup so the listener can call resetCloseState or dismiss.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.obdatix.common.util.log.AppLog;
import com.obdatix.lib.component.popupwindow.PopupWindowUtils;
import com.quanovan.tracking.hook.ClickTracker;

public class TreeMorePopup implements View.OnClickListener {

    private static final String TAG = "TreeMorePopWindow";
    private PopupWindow popupWindow;
    private TextView remindText;
    private View anchorView;

    public TreeMorePopup(View anchor) {
        this.anchorView = anchor;
        // Inflated with the anchor's context so the menu uses the same theme as the screen it
        // drops from.
        View view = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_tree_more, null, false);
        // Views are wired before the PopupWindow is created, so the click listeners are in place
        // on the content it wraps.
        initViews(view);
        popupWindow = PopupWindowUtils.createCommonPopupWindow(view);
    }


    private void initViews(View view) {
        view.findViewById(R.id.tree_ll_open_remind).setOnClickListener(this);
        view.findViewById(R.id.tree_ll_level_rule).setOnClickListener(this);
        remindText = view.findViewById(R.id.tree_tv_open_remind);
    }

    public void show(boolean isOpen) {
        // The x offset of -10 shifts the menu 10 pixels left of the anchor's left edge, with no
        // vertical gap.
        popupWindow.showAsDropDown(this.anchorView, -10, 0);
        resetCloseState(isOpen);
    }

    /**
     * Public so a listener can refresh the label after toggling: true selects the open-reminder
     * text, false the close-reminder text.
     */
    public void resetCloseState(boolean isOpen) {
        if (isOpen) {
            remindText.setText(R.string.tree_more_open_remind);
        } else {
            remindText.setText(R.string.tree_more_close_remind);
        }
    }

    private TreeMoreListener callBack;

    public void setCallBack(TreeMoreListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v.getId() == R.id.tree_ll_open_remind) {
            AppLog.i(TAG, "切换青豆提醒");
            if (callBack != null) {
                // The popup does not change its own label here; the listener must call
                // resetCloseState with the new state.
                callBack.openRemind(this);
            }
        } else if (v.getId() == R.id.tree_ll_level_rule) {
            AppLog.i(TAG, "青豆树规则");
            if (callBack != null) {
                callBack.treeRule(this);
            }
        }
    }

    public void dismiss() {
        // Guards against a window that was never assigned.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    public interface TreeMoreListener {
        /**
         * 切换打开状态
         *
         * @param popup
         */
        void openRemind(TreeMorePopup popup);

        /**
         * 青豆树升级规则
         *
         * @param popup
         */
        void treeRule(TreeMorePopup popup);
    }

}
