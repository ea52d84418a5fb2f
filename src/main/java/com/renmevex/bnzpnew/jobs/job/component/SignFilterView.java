/*
 * FilterView variant that shows only the sort section, left-aligned and titled "筛选", by hiding the
 * category and filter sections in both constructors.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.obdatix.lib.validate.ScreenUtil2;

public class SignFilterView extends FilterView{
    public SignFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        categoryLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        sortLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        sortTitleView.setText("筛选");
        // Converts 16 dp to pixels as the title's left padding.
        sortTitleView.setPadding(ScreenUtil2.dp2px(getContext(),16),0,0,0);
    }
}
