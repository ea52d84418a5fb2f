/*
 * Screen where the user enters or corrects a delivery recipient, address and phone number for a
 * configId passed in the intent extras. initView prefills the three fields from the extras. The
 * confirm view runs validateInput and then a confirmation dialog, and only the dialog's positive
 * button sends the trimmed values through the presenter. When the presenter calls
 * applyAddressResult, a FlagEvent is posted on the event bus and the activity closes.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.event.FlagEvent;
import com.renmevex.bnzpnew.jobs.job.contract.ApplyAddressContract;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.mobile.qtsui.dialog.QtsDialog;
import com.quanovan.qeventbus.EventBusProvider;
import com.quanovan.tracking.hook.ClickTracker;

public class AddressInfoActivity extends AbsBackActivity<ApplyAddressContract.ApplyAddressPresenter> implements View.OnClickListener ,ApplyAddressContract.ApplyAddressView{
    private EditText receiverEdit ,addressEdit ,phoneEdit;
    private TextView confirmView ;
    private String configId;
    private String address ;
    private String receiver ;
    private String mobile ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_info;
    }

    @Override
    protected void initView() {
        setTitle("填写收货信息");

        receiverEdit = (EditText)findViewById(R.id.etInfo);
        addressEdit = (EditText)findViewById(R.id.etAddress);
        phoneEdit = (EditText)findViewById(R.id.etPhone);
        confirmView = (TextView)findViewById(R.id.tvSure);
        confirmView.setOnClickListener(this);
        // The presenter instance is not stored here; onClick reaches it through the inherited
        // presenter field.
        new com.renmevex.bnzpnew.jobs.job.presenter.ApplyAddressPresenter(this);

        Bundle extras = getIntent().getExtras();
        if (null != extras){
            // configId defaults to null and the other three values default to "", so missing
            // extras leave the form empty.
            configId = BundleUtil.parse(extras ,"configId" ,null);
            address = BundleUtil.parse(extras ,"address" ,"");
            receiver = BundleUtil.parse(extras ,"receiver" ,"");
            mobile = BundleUtil.parse(extras ,"mobile" ,"");
        }

        // A missing configId only shows a toast. The screen stays usable, and applyAddress would
        // then receive the empty id.
        if (TextUtils.isEmpty(configId)){
            ToastUtils.showShortStr("参数出错");
        }

        phoneEdit.setText(StringUtils.getNonNUllString(mobile));
        receiverEdit.setText(StringUtils.getNonNUllString(receiver));
        addressEdit.setText(StringUtils.getNonNUllString(address));

    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Nothing is sent until validation passes and the user confirms the dialog; the cancel
        // button only dismisses it.
        if (v == confirmView){
            if (validateInput()){
                new QtsDialog.Builder(this)
                        .withTitle("确认收货地址")
                        .withContent("收货地址一旦确认将无法修改，小蓝会根据您填写的收货地址发货，请务必填写正确的收货地址")
                        .withPositive("确认")
                        .withNegative("取消")
                        .withOnPositiveClickListener(new QtsDialog.OnQtsDialogClickListener() {
                            @Override
                            public void onClick(View view, AlertDialog dialog) {
                                // The values are read and trimmed from the fields again here, so
                                // they are sent exactly as they stand when the button is pressed.
                                presenter.applyAddress(configId ,receiverEdit.getText().toString().trim()
                                        ,addressEdit.getText().toString().trim() ,phoneEdit.getText().toString().trim());
                                dialog.dismiss();
                            }
                        })
                        .withOnNegativeClickListener(new QtsDialog.OnQtsDialogClickListener() {
                            @Override
                            public void onClick(View view, AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Checks receiver, address, then phone in that order, stopping at the first empty one with its
     * own toast. Each trimmed value also overwrites the matching field. For example, a blank
     * receiver returns false without reading the other two fields.
     */
    private boolean validateInput(){
        boolean isValid = false ;
        receiver = receiverEdit.getText().toString().trim();
        if (TextUtils.isEmpty(receiver)){
            ToastUtils.showShortStr("请填写收货人姓名");
        }else{
            address = addressEdit.getText().toString().trim();
            if (TextUtils.isEmpty(address)){
                ToastUtils.showShortStr("请输入收货地址");
            }else{
                mobile = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)){
                    ToastUtils.showShortStr("请输入收货人联系电话");
                }else{
                       isValid = true ;
                }
            }
        }
        return isValid;
    }

    @Override
    public void applyAddressResult() {
        // The true flag tells event subscribers that the address was saved. It is posted before
        // the activity finishes.
        EventBusProvider.getEventBus().post(new FlagEvent(true));
        finish();
    }
}
