/*
 * Shows four complaint categories and opens ComplainActivity with the chosen type, forwarding this
 * page's own intent extras, from which ComplainActivity reads jobId. initView refuses to work
 * without extras: it toasts and finishes without attaching any click listeners. When the opened
 * complaint page reports RESULT_OK, this page passes RESULT_OK on to its own caller and closes.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.lib.base.BaseBackActivity;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

/*
* 投诉指南页面
* */
@Route(path = "/jobs/complain")
public class ComplainGuideActivity extends BaseBackActivity implements View.OnClickListener {

    /**
     * Each view maps to one ComplainActivity type in onClick by reference comparison.
     */
    private View extraLayout, unPayLayout, otherLayout,descExceptionLayout;

    /**
     * 获取布局
     **/
    @Override
    protected int getLayoutId() {
        return R.layout.jobs_activity_complain_guide;
    }

    /**
     * 实例化页面
     */
    @Override
    protected void initView() {

        setTitle(R.string.complain);
        // Uses the platform action bar, unlike ComplainActivity, which hides the title on the
        // support action bar.
        if (getActionBar() != null) {
            getActionBar().setDisplayShowTitleEnabled(false);
        }

        extraLayout = findViewById(R.id.layExtra);
        unPayLayout = findViewById(R.id.layUnPay);
        otherLayout = findViewById(R.id.layOther);
        descExceptionLayout = findViewById(R.id.layoutDescException);

        // Listeners are attached only when extras exist, so onClick runs only on a page that has
        // extras to forward.
        if (getIntent().getExtras() == null) {
            ToastUtils.showShortStr(getString(R.string.extras_error));
            finish();
        } else {
            extraLayout.setOnClickListener(this);
            unPayLayout.setOnClickListener(this);
            otherLayout.setOnClickListener(this);
            descExceptionLayout.setOnClickListener(this);
        }
    }

    /**
     * 响应点击事件
     */
    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v == extraLayout) {
            ComplainActivity.launchActivity(this, ComplainActivity.TYPE_EXTRA_CHARGE, getIntent().getExtras());

        } else if (v == unPayLayout) {
            ComplainActivity.launchActivity(this, ComplainActivity.TYPE_ACCOUNT, getIntent().getExtras());

        } else if (v == otherLayout) {
            ComplainActivity.launchActivity(this, ComplainActivity.TYPE_COMMON, getIntent().getExtras());

        } else if (v == descExceptionLayout) {
            ComplainActivity.launchActivity(this, ComplainActivity.TYPE_DESCRIPTION_ERROR, getIntent().getExtras());

        }
    }

    /**
     * 接收complainActivity的回调状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or a non-OK result leave this page open.
        if (requestCode == ComplainActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
