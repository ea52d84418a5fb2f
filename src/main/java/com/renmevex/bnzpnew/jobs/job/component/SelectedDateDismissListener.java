/*
 * Single-method callback that hands a list of SelectedDateBean objects to onSelectedDateDismiss.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import com.renmevex.bnzpnew.jobs.job.entity.SelectedDateBean;

import java.util.List;

public interface SelectedDateDismissListener {
    public void onSelectedDateDismiss(List<SelectedDateBean> textContents);
}
