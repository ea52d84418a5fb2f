/*
 * Carries one list entry to a dialog button: after ClickTracker sees the press, the position and
 * SignBean captured at construction go, with the dialog and which, to
 * SignFragment.onDeleteConfirm.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.DialogInterface;

import com.renmevex.bnzpnew.jobs.job.entity.SignBean;
import com.quanovan.tracking.hook.ClickTracker;

final class SignFragmentDialogClickListener2 implements DialogInterface.OnClickListener {
    private final SignFragment fragment;
    /**
     * Final, so later list changes do not update it.
     */
    private final int position;
    private final SignBean bean;
    SignFragmentDialogClickListener2(SignFragment fragment, int position, SignBean bean){
        this.fragment = fragment;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ClickTracker.onClick(this, dialogInterface, which);
        fragment.onDeleteConfirm(position, bean, dialogInterface, which);
    }
}
