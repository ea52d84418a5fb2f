/*
 * Complaint form for the 描述不符 type that reuses the shared complaint form and changes only its type
 * heading and its prompt.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Complaint form for the 描述不符 type.
 */
public class DisagreeComplainFragment extends CommonComplainFragment {
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    typeTitle.setText("描述不符类型");
  }

  @NonNull
  @Override
  public String getNotifyMsg() {
    // Prompt text returned to the shared form.
    return "请选择描述不符类型";
  }
}
