/*
 * Hosts one complaint form chosen by a type integer that launchActivity writes into the intent
 * extras alongside the caller's own extras such as jobId. initView reads the type and job id, asks
 * the presenter for complaint options and sets the title; the presenter answers through
 * showPartJobComplain, which checks that the option list for the current type is non-empty before
 * showComplainFragment adds the matching fragment. complainType is the shared state that both the
 * title switch and the fragment switch branch on, so an unknown type finishes the activity and no
 * fragment is added. Leaving with back goes through a confirmation dialog.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.PartJobComplaintContract;
import com.renmevex.bnzpnew.jobs.job.entity.PartJobComplaintBean;
import com.renmevex.bnzpnew.jobs.job.popup.WorkDetailViewUtils;
import com.renmevex.bnzpnew.jobs.job.presenter.PartJobComplainPresenter;
import com.obdatix.common.entity.ChineseMode;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.dialog.QtsDialog;

import java.util.ArrayList;

/*
 * 投诉页面
 */
public class ComplainActivity extends AbsBackActivity<PartJobComplaintContract.PartJobComplaintPresenter> implements PartJobComplaintContract.PartJobComplaintView {

    public static final int REQUEST_CODE = 0x0C8; // 申请ActivityForResult投诉
    public static final int REQUEST_CODE_RESULT = 0x12C;
    public static final String EXTRA_COMPLAIN_TYPE = "complainType";
    /**
     * Complaint categories passed under EXTRA_COMPLAIN_TYPE; each value selects one title in
     * setupTitle and one fragment and option list in showComplainFragment.
     */
    public static final int TYPE_EXTRA_CHARGE = 0;
    public static final int TYPE_ACCOUNT = 1;
    public static final int TYPE_COMMON = 2;
    public static final int TYPE_DESCRIPTION_ERROR = 3;
    /**
     * Built from the long extra "jobId" and passed only to the extra-charge fragment; stays null
     * when the intent has no extras.
     */
    private String jobId;

    /**
     * Stays 0, which is TYPE_EXTRA_CHARGE, when no extras arrive, and Bundle.getInt also returns 0
     * for a missing key.
     */
    private int complainType;

    /**
     * A null extras gets a fresh Bundle; otherwise the type is written into the caller's bundle
     * itself. The result returns to the calling activity under REQUEST_CODE, which
     * ComplainGuideActivity checks.
     */
    public static void launchActivity(Activity activity, int type, Bundle extras) {
        if (extras == null) {
            extras = new Bundle();
        }
        Intent intent = new Intent(activity, ComplainActivity.class);
        extras.putInt(EXTRA_COMPLAIN_TYPE, type);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.jobs_activity_complain;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            complainType = extras.getInt(EXTRA_COMPLAIN_TYPE);
            // getLong returns 0 for a missing key, so an absent id becomes the string "0" rather
            // than null.
            jobId = String.valueOf(extras.getLong("jobId"));
        }
        // The new presenter is not kept in a local; the next call goes through the inherited
        // presenter field.
        new PartJobComplainPresenter(this);
        // The options are requested before setupTitle runs, so the request is made even for a type
        // that setupTitle then rejects.
        presenter.partJobComplain();

        setupTitle();

    }

    /**
     * Complain页面的标题
     */
    private void setupTitle() {

        switch (complainType) {
            case TYPE_EXTRA_CHARGE:
                setTitle("额外收费");
                break;
            case TYPE_ACCOUNT:
                setTitle("拖欠工资");
                break;
            case TYPE_COMMON:
                setTitle("其他投诉");
                break;
            case TYPE_DESCRIPTION_ERROR:
                setTitle("描述不符");
                break;
            // Any other type shows an error toast and finishes; the return skips hiding the action
            // bar title.
            default:
                ToastUtils.showShortStr(getString(R.string.extras_error));
                finish();
                return;
        }
        // Hides the support action bar's own title display after the title text has been set
        // above.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    /**
     * 显示Fragment容器
     */
    private void showComplainFragment(ArrayList<ChineseMode> workComplaints, ArrayList<ChineseMode> commonComplaints, ArrayList<ChineseMode> wageComplaints, ArrayList<ChineseMode> chargeComplaints) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Each type takes only its own list; TYPE_COMMON and TYPE_DESCRIPTION_ERROR share
        // CommonComplainFragment and are told apart by the type argument, and only the
        // extra-charge fragment also receives jobId.
        switch (complainType) {
            case TYPE_COMMON:
                CommonComplainFragment commonComplainFragment = CommonComplainFragment.newInstance(TYPE_COMMON, commonComplaints);
                fragmentTransaction.add(R.id.fragment_id, commonComplainFragment);
                break;

            case TYPE_EXTRA_CHARGE:
                ExtraChargeComplainFragment extraChargeComplainFragment = ExtraChargeComplainFragment.newInstance(jobId, chargeComplaints);
                fragmentTransaction.add(R.id.fragment_id, extraChargeComplainFragment);
                break;

            case TYPE_DESCRIPTION_ERROR:
                CommonComplainFragment descriptionComplainFragment = CommonComplainFragment.newInstance(TYPE_DESCRIPTION_ERROR, workComplaints);
                fragmentTransaction.add(R.id.fragment_id, descriptionComplainFragment);
                break;
            case TYPE_ACCOUNT:
                AccountComplainFragment accountComplainFragment = AccountComplainFragment.newInstance(wageComplaints);
                fragmentTransaction.add(R.id.fragment_id, accountComplainFragment);
                break;
            // An unknown type adds nothing, leaving an empty transaction.
            default:
        }


        // Skipping the commit while finishing keeps a fragment from being added to an activity
        // that setupTitle or the back dialog is closing; commitAllowingStateLoss lets the commit
        // go through even if the presenter's reply arrives after state has been saved.
        if (!isFinishing()) {
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void showPartJobComplain(PartJobComplaintBean partJobComplaintBean) {

        // A null bean leaves the fragment container empty.
        if (partJobComplaintBean != null) {

            ArrayList<ChineseMode> workComplaints = (ArrayList<ChineseMode>) partJobComplaintBean.workComplaints;
            ArrayList<ChineseMode> commonComplaints = (ArrayList<ChineseMode>) partJobComplaintBean.commonComplaints;
            ArrayList<ChineseMode> wageComplaints = (ArrayList<ChineseMode>) partJobComplaintBean.wageComplaints;
            ArrayList<ChineseMode> chargeComplaints = (ArrayList<ChineseMode>) partJobComplaintBean.chargeComplaints;
            // When the list for the current type is null or empty the method returns and no form
            // is shown; the other three lists are passed on unchecked.
            switch (complainType) {
                case TYPE_EXTRA_CHARGE:
                    if (chargeComplaints == null || chargeComplaints.isEmpty()) {
                        return;
                    }
                    break;
                case TYPE_DESCRIPTION_ERROR:
                    if (workComplaints == null || workComplaints.isEmpty()) {
                        return;
                    }
                    break;
                case TYPE_COMMON:
                    if (commonComplaints == null || commonComplaints.isEmpty()) {
                        return;
                    }
                    break;
                case TYPE_ACCOUNT:
                    if (wageComplaints == null || wageComplaints.isEmpty()) {
                        return;
                    }
                    break;
                default:
                    break;
            }

            showComplainFragment(workComplaints, commonComplaints, wageComplaints, chargeComplaints);

        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the page directly; only the positive button dismisses the dialog,
        // hides the soft keyboard and then runs the inherited back handling.
        new QtsDialog.Builder(this)
                .withContent("退出不保存修改的内容")
                .withTitle("确认退出")
                .withPositive("退出")
                .withNegative("继续编辑")
                .withOnPositiveClickListener((view, dialog) -> {
                    dialog.dismiss();
                    WorkDetailViewUtils.hintKeyBoard(this);
                    super.onBackPressed();

                })
                .show();
    }
}
