package com.renmevex.bnzpnew.task.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.task.R;
import com.obdatix.lib.base.BaseBackActivity;

/**
 * Submit page of a claimed task, opened by the detail presenter with keyTaskDetail, taskApplyId
 * and taskBaseId. It shows a SubmitSignTaskFragment built from those extras, which checks the form,
 * submits it and sets the result.
 */
@Route(path = "/smallTask/submit")
public class SubmitSignTaskActivity extends BaseBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_submit_sign_task;
    }

    @Override
    protected void initView() {
        setTitle("提交审核");
        if (getSupportFragmentManager().findFragmentById(R.id.task_submit_container) == null) {
            SubmitSignTaskFragment fragment = new SubmitSignTaskFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras == null ? new Bundle() : extras);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.task_submit_container, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
