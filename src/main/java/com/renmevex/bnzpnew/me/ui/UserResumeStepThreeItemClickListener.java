/*
 * Handles a list item tap by giving ClickTracker.onItemClick this listener and all four callback
 * arguments (the adapter view, the row view, the position i and the row id l), then passing those
 * same four to UserResumeStepThreeActivity.onPracticeItemClick.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;
import android.widget.AdapterView;

final class UserResumeStepThreeItemClickListener implements AdapterView.OnItemClickListener {
  private final UserResumeStepThreeActivity activity;

  UserResumeStepThreeItemClickListener(UserResumeStepThreeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int i, long l) {
    com.quanovan.tracking.hook.ClickTracker.onItemClick(this, adapterView, view, i, l);
    activity.onPracticeItemClick(adapterView, view, i, l);
  }
}
