package com.renmevex.bnzpnew.task.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.task.R;
import com.obdatix.lib.base.BaseBackActivity;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.ToastUtils;

/**
 * Page of a claimed task. It needs the taskApplyId extra (taskBaseId is optional) and shows a
 * SignTaskDetailFragment built from the extras.
 */
@Route(path = "/smallTask/signDetail")
public class SignTaskDetailNewActivity extends BaseBackActivity {
    /**
     * Request code the detail presenter uses when it opens the submit page.
     */
    private static final int SUBMIT_REQUEST_CODE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_sign_task_detail;
    }

    @Override
    protected void initView() {
        setTitle("任务详情");
        Bundle extras = getIntent().getExtras();
        if (extras == null || BundleUtil.parse(extras, "taskApplyId", 0L) == 0L) {
            ToastUtils.showShortStr(getString(R.string.extras_error));
            finish();
            return;
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.task_sign_detail_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.task_sign_detail_container, SignTaskDetailFragment.newInstance(extras))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful submit opens a fresh detail page itself, so this one steps aside.
        if (requestCode == SUBMIT_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
