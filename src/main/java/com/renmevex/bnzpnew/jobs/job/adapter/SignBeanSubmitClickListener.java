/*
 * View click listener that holds only a SignBean; each click is logged through ClickTracker, then
 * sent to the static SignAdapter.openDiaryReEdit.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.job.entity.SignBean;
import com.quanovan.tracking.hook.ClickTracker;

final class SignBeanSubmitClickListener implements View.OnClickListener {
	private final SignBean bean;

	SignBeanSubmitClickListener(SignBean bean) {
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		ClickTracker.onClick(view);
		SignAdapter.openDiaryReEdit(bean, view);
	}
}
