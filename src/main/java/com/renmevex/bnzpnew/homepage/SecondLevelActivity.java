/*
 * Forwards each launch to the "/jobs/secondlevel" route and closes itself. launchByType packs a
 * "type" int and a "title" string into the intent extras that onCreate passes on. setupUI, when it
 * runs, ignores those extras: it fixes the page type to 1, sets the title text and adds a
 * TwentyMoneyFragment to the lay_second_level container.
 */
package com.renmevex.bnzpnew.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.jobs.job.ui.TwentyMoneyFragment;
import com.obdatix.base.BaseActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;

@Deprecated
public class SecondLevelActivity extends BaseActivity implements View.OnClickListener {
    private int pageType = 0;

    private Fragment fragment;

    private String title = "示例平台";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are passed on unchanged, including the type and title set by launchByType.
        // finish() then removes this screen, so only the routed page stays on the back stack.
        RouteNavigator.newInstance("/jobs/secondlevel").withBundle(getIntent().getExtras()).navigation(this);
        finish();
    }

    /**
     * 启动
     */
    public static void launchByType(Context context, int type, String title) {
        Intent intent = new Intent(context, SecondLevelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setupUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_second_level);
        // pageType is set right before the switch, so case 1 is the branch taken here.
        pageType = 1;
        title = "每日20元";

        setTitleText(title);
        //根据类型跳转到具体的页面
        switch (pageType) {
            case 1:
                fragment = TwentyMoneyFragment.newInstance();
                break;
            case 2:
                break;

            case 3:

                break;
            case 4:

                break;
            // An unknown type shows the extras error toast and closes the screen. The return skips
            // the fragment transaction below.
            default:
                showToast(getResources().getString(R.string.extras_error));
                finish();
                return;
        }
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.lay_second_level, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
    }
}
