/*
 * Binds one tag entity and its TextView at creation, so that the single shared
 * LabelActivity.onTagClick handler knows which tag was tapped; each click is first passed to
 * ClickTracker.onClick.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.entity.UserTagVos;

final class LabelTagClickListener implements View.OnClickListener {
  private final LabelActivity activity;

  private final UserTagVos tagVo;

  private final TextView tagView;

  LabelTagClickListener(LabelActivity activity, UserTagVos tagVo, TextView tagView) {
    this.activity = activity;
    this.tagVo = tagVo;
    this.tagView = tagView;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.onTagClick(tagVo, tagView, view);
  }
}
