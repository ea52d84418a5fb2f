/*
 * Hosts the zero-goods list fragment under a toolbar with a fixed title and one right-hand menu
 * item. initView creates the fragment and keeps a reference to it. A tap on the menu item is
 * passed to that fragment's presenter to request share info, so sharing depends on initView having
 * run first.
 */
package com.obdatix.grassgroup.activity;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.fragment.GrassGroupZeroGoodsListFragment;
import com.obdatix.lib.base.mvp.Presenter;

public class GrassGroupZeroActivity extends GrassGroupShareActivity<Presenter> {

    private GrassGroupZeroGoodsListFragment zeroGoodsFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.grassgroup_activity_zero;
    }

    @Override
    protected void initView() {
        initToolbar();
        zeroGoodsFragment = new GrassGroupZeroGoodsListFragment();
        // commitAllowingStateLoss avoids an exception if this runs after the state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.zero_center_view, zeroGoodsFragment)
                .commitAllowingStateLoss();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_base);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ZeroClickListener(this));
        TextView title = toolbar.findViewById(R.id.tv_base_title);
        title.setText(R.string.home_zero_title);
    }

    final void onBackClick(View view) {//左上角回退的点击事件
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_right, menu);
        MenuItem item = menu.findItem(R.id.menu_right);
        // The inflated item gets its title and icon here rather than from the menu resource.
        item.setTitle("Share");
        item.setIcon(R.drawable.share_dark);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_right){
            // Relies on zeroGoodsFragment, set in initView, having a presenter by the time the
            // menu is tapped. The item still falls through to the superclass handler afterwards.
            zeroGoodsFragment.getPresenter().requestShareInfo();
        }
        return super.onOptionsItemSelected(item);
    }
}
