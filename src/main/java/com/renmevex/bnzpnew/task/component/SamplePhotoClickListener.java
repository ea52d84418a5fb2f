/*
 * Handles item clicks on the sample-photo grid. Each click is first reported to the tracker, then
 * passed with the photo list captured at construction to TaskResultView.onSampleItemClick, which
 * opens the photo viewer.
 */
package com.renmevex.bnzpnew.task.component;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

final class SamplePhotoClickListener implements AdapterView.OnItemClickListener {

  private final List photos;

  SamplePhotoClickListener(List photos) {
    this.photos = photos;
  }

  @Override
  public void onItemClick(AdapterView<?> parentview, View view, int position, long id) {
    ClickTracker.onItemClick(this, parentview, view, position, id);

    TaskResultView.onSampleItemClick(photos, parentview, view, position, id);
  }
}
