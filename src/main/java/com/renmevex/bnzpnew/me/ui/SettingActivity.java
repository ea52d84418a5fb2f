package com.renmevex.bnzpnew.me.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.obdatix.lib.base.BaseBackActivity;

/**
 * Screen of the settings route: the title bar over {@link SettingFragment}.
 */
@Route(path = "/me/setting", name = "设置")
public class SettingActivity extends BaseBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.me_fragment_container_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_setting_title);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new SettingFragment())
                    .commit();
        }
    }
}
