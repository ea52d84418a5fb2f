/*
 * Full-screen-themed dialog built from common_dialog_qts_simple, with a title, message, input
 * field and cancel and commit buttons. The constructor sets the layout, looks up the views and
 * wires the buttons before returning, so every setter and getter works right after construction. A
 * button with no listener dismisses the dialog. After setClickListener, the given listener runs
 * instead, and the dialog stays open unless that listener closes it. The getters hand out the
 * views themselves for callers needing more than the setters offer.
 */
package com.obdatix.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatix.common.R;
import com.quanovan.tracking.hook.ClickTracker;

public class QTSimpleDialog extends Dialog implements View.OnClickListener {

    private TextView titleView,messageView,cancelView,commitView,changeView;
    private View lineView;
    private Context context;
    private EditText editText;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener positiveListener;

    /**
     * setContentView must come first, since initViews finds views in that layout and initListeners
     * uses the views it found; back and outside touch both cancel.
     */
    public QTSimpleDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.context = context;
        setContentView(R.layout.common_dialog_qts_simple);
        initViews();
        initListeners();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initViews(){
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        editText = findViewById(R.id.dialog_edit);
        cancelView = findViewById(R.id.cancle_text);
        commitView = findViewById(R.id.commit_text);
        lineView =findViewById(R.id.view_line);
        changeView=findViewById(R.id.change_tv);
    }

    public void setTitleVisibility(int visibility){
        titleView.setVisibility(visibility);
    }

    private void initListeners() {
        cancelView.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    public void setClickListener(DialogInterface.OnClickListener negativeListener,DialogInterface.OnClickListener positiveListener) {
        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;
    }
    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        // The which argument is 0 for cancel and 1 for commit, not the DialogInterface BUTTON_
        // constants, so listeners must compare against these values.
        if (id == R.id.cancle_text) {
            if (this.negativeListener == null) {
                dismiss();
            } else {
                this.negativeListener.onClick(this, 0);
            }
        } else if (id == R.id.commit_text) {
            if (this.positiveListener == null) {
                dismiss();
            } else {
                this.positiveListener.onClick(this, 1);
            }
        }
    }


    public String getEditText() {
        return editText.getText().toString();
    }
    public TextView getChangeTv(){
        return changeView;
    }
    /**
     * The line view goes with the cancel button, so only the commit button remains shown.
     */
    public void hideCancel(){
        cancelView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    public void hideMessage(){
        messageView.setVisibility(View.GONE);
    }

    public void showMessage(){
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes to the layout's title view instead of the window title that Dialog would otherwise
     * set.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMsg(CharSequence msg){
        messageView.setText(msg);
    }

    public void clearEdit(){
        editText.setText("");
        editText.clearComposingText();
    }

    /**
     * Takes a color resource id, resolved through ContextCompat, not an ARGB value.
     */
    public void setTitleColor(int color){
        titleView.setTextColor(ContextCompat.getColor(context,color));
    }
    public void setMsgColor(int color){
        messageView.setTextColor(ContextCompat.getColor(context,color));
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
    public void setNegativeText(String msg) {
        if(cancelView != null) {
            cancelView.setText(msg);
        }
    }

    public void setPositiveText(String msg) {
        if(commitView != null) {
            commitView.setText(msg);
        }
    }
}
