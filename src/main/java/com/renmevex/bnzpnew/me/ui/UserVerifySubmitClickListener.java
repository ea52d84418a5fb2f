/*
 * Holds the name and ID input fields given at construction, and on each click passes them, with
 * the clicked view, to UserVerifyActivity.verifyIdentity after ClickTracker.onClick has run.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;
import android.widget.EditText;

final class UserVerifySubmitClickListener implements View.OnClickListener {
  private final UserVerifyActivity activity;

  private final EditText nameInput;

  private final EditText idInput;

  UserVerifySubmitClickListener(UserVerifyActivity activity, EditText nameInput,
      EditText idInput) {
    this.activity = activity;
    this.nameInput = nameInput;
    this.idInput = idInput;
  }

  @Override
  public void onClick(View view) {
    com.quanovan.tracking.hook.ClickTracker.onClick(view);
    activity.verifyIdentity(nameInput, idInput, view);
  }
}
