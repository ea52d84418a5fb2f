/*
 * A plain RelativeLayout that BugView.createPest uses as the parent for the pest views it adds.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.content.Context;
import android.widget.RelativeLayout;

public class TreeViewContainner extends RelativeLayout {
    public TreeViewContainner(Context context) {
        super(context);
    }
}
