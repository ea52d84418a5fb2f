/*
 * Single-field screen for editing an address. It opens with slide-in animations and shows the
 * address passed under EXTRA_ADDRESS. Save returns the edited text as RESULT_OK under the same key
 * and refuses empty input with a toast. Back hides the keyboard and leaves without returning a
 * result.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.popup.WorkDetailViewUtils;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.base.mvp.Presenter;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

public class EditAddressActivity extends AbsBackActivity<Presenter> {

    /**
     * Both the incoming and the returned address use this key, which is the class's simple name.
     */
    public static final String EXTRA_ADDRESS = EditAddressActivity.class.getSimpleName();

    private Button saveButton;
    private EditText addressEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        Intent intent = getIntent();
        String address = intent.getStringExtra(EXTRA_ADDRESS);
        setNavigationIconRes(R.drawable.close_dark);
        saveButton = (Button) findViewById(R.id.save);
        addressEdit = (EditText) findViewById(R.id.address);
        addressEdit.setText(address);
        // Makes the field focusable by touch and requests focus so editing can start at once.
        addressEdit.setFocusable(true);
        addressEdit.setFocusableInTouchMode(true);
        addressEdit.requestFocus();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Only non-empty text is returned. An empty field keeps the screen open and shows
                // a toast.
                if (!TextUtils.isEmpty(addressEdit.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_ADDRESS, addressEdit.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                    // Called after finish so the slide animation applies to the closing screen.
                    overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                } else {
                    ToastUtils.showShortStr("地址不能为空");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the screen closes.
        WorkDetailViewUtils.hintKeyBoard(this);
        super.onBackPressed();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
}
