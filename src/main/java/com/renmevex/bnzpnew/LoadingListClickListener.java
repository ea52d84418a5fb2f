/*
 * Dialog button listener carrying a LoadingActivity and a list fixed at construction; each press
 * is reported to the click tracker, then cancelAndRequestPermissions receives that list with the
 * dialog and button index.
 */
package com.renmevex.bnzpnew;

import android.content.DialogInterface;

import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

final class LoadingListClickListener implements DialogInterface.OnClickListener {
  private final LoadingActivity activity;
  private final List items;

  LoadingListClickListener(LoadingActivity activity, List items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ClickTracker.onClick(this, dialog, which);
    activity.cancelAndRequestPermissions(items, dialog, which);
  }
}
