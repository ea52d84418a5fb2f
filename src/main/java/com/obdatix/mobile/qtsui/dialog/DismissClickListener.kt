/*
 * Wraps an optional item listener so each click is reported to the tracking hook, then forwarded,
 * and the dialog is dismissed afterwards.
 */
package com.obdatix.mobile.qtsui.dialog

import android.app.Dialog
import android.view.View
import com.quanovan.tracking.hook.ClickTracker

internal class DismissClickListener(private val listener: QtsBottomListDialog.OnClickListener?,
                                    private val dialog: Dialog)
    : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.onClick(v)
        listener?.onClick(v)
        dialog.dismiss()
    }
}
