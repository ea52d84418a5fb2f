/*
 * A bottom-sheet dialog with a text field, a confirm button and a close button. show(location)
 * fills in the field and then opens the sheet. Confirm dismisses the sheet first and then passes
 * the field's text to the callback. Every dismissal hides the soft keyboard before the sheet
 * closes.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.renmevex.bnzpnew.jobs.R;

public class LocationBottomDialog extends BottomSheetDialog {
    private EditText inputField;
    private Button confirmButton;
    private ImageView closeButton;
    private ConfirmCallback callback;

    public interface ConfirmCallback {
        void onClickCallBack(String inputText);
    }

    public LocationBottomDialog(@NonNull Context context) {
        // A theme of 0 lets BottomSheetDialog pick its default bottom-sheet theme.
        this(context, 0);
    }


    public LocationBottomDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initViews();
    }

    protected LocationBottomDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
    }

    public void show(String location) {
        inputField.setText(location);
        show();
    }

    public void setDialogCallBack(ConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * The views are looked up only after setContentView, because findViewById returns null before
     * the content is set.
     */
    private void initViews() {
        setContentView(R.layout.dialog_location);
        setCancelable(true);
        inputField = findViewById(R.id.edit);
        confirmButton = findViewById(R.id.button);
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new LocationCloseClickListener(this));
        confirmButton.setOnClickListener(new LocationConfirmClickListener(this));
    }

    /**
     * Empties the field. The view argument is unused.
     */
    final void clearInput(View view) {
        inputField.setText("");
    }

    /**
     * The text is read after dismiss, which leaves the field unchanged. A null callback just
     * closes the sheet.
     */
    final void onConfirmClick(View view) {
        dismiss();
        if (callback != null) {
            callback.onClickCallBack(inputField.getText().toString());
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the field's window token is still valid.
        hideKeyboard(inputField, getContext());
        super.dismiss();
    }

    private static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);  //隐藏键盘
    }

}
