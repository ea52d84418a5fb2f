/*
 * Abstract fragment base that gives work-detail screens an onActivityResultSelf hook for
 * forwarding activity results.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Intent;

import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.base.mvp.Presenter;

public abstract class BaseWorkDetailFragment<T extends Presenter> extends AbsFragment<T>{

    public abstract void onActivityResultSelf(int requestCode, int resultCode, Intent data);
}
