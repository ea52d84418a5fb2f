/*
 * Handles item clicks on a photo step's grid. Each click is first reported to the tracker, then
 * passed with the step captured at construction to TaskResultView.onPhotoItemClick, which opens
 * that step's photos in the viewer.
 */
package com.renmevex.bnzpnew.task.component;

import android.view.View;
import android.widget.AdapterView;

import com.renmevex.bnzpnew.task.entity.TaskStepBean;
import com.quanovan.tracking.hook.ClickTracker;

final class StepPhotoClickListener implements AdapterView.OnItemClickListener {

  private final TaskStepBean step;

  StepPhotoClickListener(TaskStepBean step) {
    this.step = step;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ClickTracker.onItemClick(this, parent, view, position, id);

    TaskResultView.onPhotoItemClick(step, parent, view, position, id);
  }
}
