/*
 * Binds a list position and its TaskEntity at creation, so that the shared
 * MineFragment.onTaskClick handler receives the row that was tapped; each click is first passed to
 * ClickTracker.onClick.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;

import com.renmevex.bnzpnew.me.entity.TaskEntity;

final class MineTaskClickListener implements View.OnClickListener {
  private final MineFragment fragment;

  private final int position;

  private final TaskEntity task;

  MineTaskClickListener(MineFragment fragment, int position, TaskEntity task) {
    this.fragment = fragment;
    this.position = position;
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    fragment.onTaskClick(position, task, view);
  }
}
