/*
 * Edits a user's list of skills and certificates. initView fills a CertificateAdapter from the
 * "certificateList" extra. The add button opens a reused dialog whose confirm button submits the
 * typed text on a background thread and, on success, appends the returned bean to the adapter. The
 * canSubmit flag blocks a second submit until the response arrives. When the screen closes, finish
 * puts the adapter's current list into the result under "certificationList" so the caller receives
 * any additions.
 */
package com.renmevex.bnzpnew.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.adapter.CertificateAdapter;
import com.renmevex.bnzpnew.me.entity.CertificateBean;
import com.obdatix.common.component.NoScrollListView;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.base.BaseBackActivity;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class CertificateListActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * Set in initView and used to build the dialog, so showAddCertificateDialog depends on
     * initView having run.
     */
    private Context context;

    private Dialog addCertificateDialog;
    private EditText certificateEdit;

    /**
     * Cleared when a submit starts; the UI-thread callback in uploadCertificate sets it back.
     */
    private boolean canSubmit = true;
    private CertificateAdapter certificateAdapter;

    private void showAddCertificateDialog() {
        // The dialog and its views are created once and kept. Later calls only clear the text box
        // and show the dialog again.
        if (addCertificateDialog == null) {
            addCertificateDialog = new Dialog(context, R.style.TranslucentDialog);

            // The dialog width is 269/375 of the screen width, computed in integer math: a
            // 1080-pixel screen gives 1080*269/375 = 774 pixels. The height wraps the content.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtil2.getScreenWidth(context) * 269 / 375, FrameLayout.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(context).inflate(R.layout.me_pop_add_certification, null);
            addCertificateDialog.setContentView(view, lp);

            TextView sureTv = (TextView) view.findViewById(R.id.sure_tv);
            certificateEdit = (EditText) view.findViewById(R.id.certificate_edit);

            sureTv.setOnClickListener(new CertificateListClickListener(this));
        }
        certificateEdit.setText("");
        addCertificateDialog.show();
    }

    final void onSubmitClick(View view) {
        // While a request is in flight, further taps only show a toast.
        if (!canSubmit) {
            ToastUtils.showShortStr("正在提交...");
            return;
        }

        String certificateStr = certificateEdit.getText().toString();

        // Empty input gives a prompt and leaves canSubmit unchanged. Non-empty input hides the
        // keyboard and locks submission before starting the upload.
        if (!TextUtils.isEmpty(certificateStr)) {
            TextHelper.hideSoftInput(CertificateListActivity.this);
            canSubmit = false;
            uploadCertificate(certificateStr);
        } else {
            ToastUtils.showShortStr("请填写后再提交");
        }
    }

    @Override
    public void finish() {
        // An OK result is always set. The list is attached only if the adapter exists and holds at
        // least one item; otherwise the bundle is empty. The cast expects the adapter to return an
        // ArrayList.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (null != certificateAdapter) {
            ArrayList<CertificateBean> certificationList = (ArrayList<CertificateBean>) certificateAdapter.getCertificateBeanList();
            if (null != certificationList && certificationList.size() > 0) {
                bundle.putSerializable("certificationList", certificationList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            } else {
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
        } else {
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }

        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and ends in finish(), which sets the result the caller receives. Other
        // keys return false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (null != certificateAdapter) {
                ArrayList<CertificateBean> certificationList = (ArrayList<CertificateBean>) certificateAdapter.getCertificateBeanList();
                if (null != certificationList && certificationList.size() > 0) {
                    bundle.putSerializable("certificationList", certificationList);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                } else {
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
            } else {
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
            finish();
            return true;
        }
        return false;
    }

    private void uploadCertificate(final String certificationStr) {
        // The network call runs on a new thread, and all view and flag updates are posted back to
        // the UI thread.
        new Thread(() -> {
            final BaseResult result = NotificationSender.getInstance().addCertificate(CertificateListActivity.this, certificationStr);
            runOnUiThread(() -> {
                dismissLoadingDialog();
                // A null result is treated as a lost connection: only a toast is shown, the dialog
                // stays open and submission is unlocked.
                if (null == result) {
                    ToastUtils.showShortStr("与服务器失去连接,请稍后重试");
                    canSubmit = true;
                } else if (result.isSuccess()) {
                    try {
                        // Success converts the result to a CertificateBean. A null bean adds
                        // nothing, but the dialog still closes and any server message is shown.
                        CertificateBean certBean = result.toObject(CertificateBean.class);
                        if (null != certBean) {
                            certificateAdapter.addItem(certBean);
                        }
                        canSubmit = true;
                        if (addCertificateDialog.isShowing())
                            addCertificateDialog.dismiss();
                        if (!TextUtils.isEmpty(result.getMsg())){
                            ToastUtils.showShortStr(result.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed request shows the server message, unlocks submission and closes the
                    // dialog.
                    ToastUtils.showShortStr(result.getMsg());

                    canSubmit = true;
                    if (addCertificateDialog.isShowing())
                        addCertificateDialog.dismiss();
                }

            });
        }).start();
    }


    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);

        if (view.getId() == R.id.add_more_certification) {
            showAddCertificateDialog();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.me_certificate_list_activity;
    }

    @Override
    protected void initView() {
        context = this;
        setTitle("技能和证书");
        NoScrollListView lv = (NoScrollListView) findViewById(R.id.certificate_list);

        findViewById(R.id.add_more_certification).setOnClickListener(this);

        certificateAdapter = new CertificateAdapter(this, true);
        lv.setAdapter(certificateAdapter);

        // Entries from the "certificateList" extra that are not CertificateBean are dropped. If
        // none remain, or the extra is missing or empty, the adapter keeps its initial data.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            List mCertificationList = (List) bundle.getSerializable("certificateList");

            if (null != mCertificationList && mCertificationList.size() > 0) {
                List<CertificateBean> certificationList = new ArrayList<>();
                for (Object certification : mCertificationList) {
                    if (certification instanceof CertificateBean) {
                        certificationList.add((CertificateBean) certification);
                    }
                }
                if (!CollectionUtil.isEmpty(certificationList)) {
                    certificateAdapter.setData(certificationList);
                }
            }
        }
    }
}
