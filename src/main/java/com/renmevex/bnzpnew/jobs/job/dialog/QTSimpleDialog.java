/*
 * Builds a full-screen themed dialog from a fixed layout with a title, a message, a text input and
 * cancel and commit buttons, and sends button taps to listeners the caller supplies. The
 * constructor inflates the layout, finds the views and wires the clicks, so every setter and
 * getter depends on that having run. Callers set text, colors and visibility after construction,
 * register listeners with setClickListener, and then show the dialog.
 */
package com.renmevex.bnzpnew.jobs.job.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.quanovan.tracking.hook.ClickTracker;

public class QTSimpleDialog extends Dialog implements View.OnClickListener {

	private TextView titleView;
	private TextView messageView;
	private EditText editText;
	private TextView cancelView;
	private TextView commitView;
	private View dividerLine;
	private DialogInterface.OnClickListener cancelListener;
	private DialogInterface.OnClickListener commitListener;
	private Context context;
	private TextView changeTextView;

	/**
	 * Order matters here: the layout must be set before findViewById can resolve the views, and
	 * the views must be found before listeners are attached to them. Both the back key and a tap
	 * outside cancel the dialog.
	 */
	public QTSimpleDialog(Context context) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		this.context = context;
		setContentView(R.layout.dialog_qts_simple);
		initViews();
		bindListeners();
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.dialog_title);
		messageView = (TextView) findViewById(R.id.dialog_message);
		editText = (EditText) findViewById(R.id.dialog_edit);
		cancelView = (TextView) findViewById(R.id.cancle_text);
		commitView = (TextView) findViewById(R.id.commit_text);
		dividerLine = findViewById(R.id.view_line);
		changeTextView = (TextView) findViewById(R.id.change_tv);
	}

	public void setTitleVisibility(int visibility) {
		titleView.setVisibility(visibility);
	}

	private void bindListeners() {
		cancelView.setOnClickListener(this);
		commitView.setOnClickListener(this);
	}

	public void setClickListener(DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener commitListener) {
		this.cancelListener = cancelListener;
		this.commitListener = commitListener;
	}

	@Override
	public void onClick(View v) {
		ClickTracker.onClick(v);
		int viewId = v.getId();
		if (viewId == R.id.cancle_text) {
			if (cancelListener == null) {
				dismiss();
			} else {
				cancelListener.onClick(this, 0);
			}

		} else if (viewId == R.id.commit_text) {
			if (commitListener == null) {
				dismiss();
			} else {
				commitListener.onClick(this, 1);
			}
		}
	}

	public String getEditText() {
		return editText.getText().toString();
	}

	public TextView getChangeTv() {
		return changeTextView;
	}

	/**
	 * The divider is hidden as well, so the commit button stands alone without a leftover
	 * separator.
	 */
	public void hideCancel() {
		cancelView.setVisibility(View.GONE);
		dividerLine.setVisibility(View.GONE);
	}

	public void hideMessage() {
		messageView.setVisibility(View.GONE);
	}

	public void showMessage() {
		messageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setMsg(CharSequence msg) {
		messageView.setText(msg);
	}

	/**
	 * Empties the input and also drops any pending input-method composition.
	 */
	public void clearEdit() {
		editText.setText("");
		editText.clearComposingText();
	}

	/**
	 * The argument is a color resource id, which is resolved through the context kept by the
	 * constructor.
	 */
	public void setTitleColor(int id) {
		titleView.setTextColor(ContextCompat.getColor(context, id));
	}
	public void setMsgColor(int id) {
		messageView.setTextColor(ContextCompat.getColor(context, id));
	}

	public EditText getEditTextView() {
		return editText;
	}

	public TextView getTvCancel() {
		return cancelView;
	}

	public TextView getTvCommit() {
		return commitView;
	}

	public void setNegativeText(String text) {
		if (cancelView != null) {
			cancelView.setText(text);
		}
	}

	public void setPositiveText(String text) {
		if (commitView != null) {
			commitView.setText(text);
		}
	}

}
