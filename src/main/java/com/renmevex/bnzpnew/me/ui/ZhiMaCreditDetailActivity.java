/*
 * Shows a level description in a single TextView under a title bar restyled to white on a
 * transparent background. initView builds ZhiMaDetailPresenterImpl from this view and the intent
 * extras, then asks the presenter field for the detail. The presenter replies through
 * showLevelDesc, which writes the text into levelDescView.
 */
package com.renmevex.bnzpnew.me.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.LevelDescContract;
import com.renmevex.bnzpnew.me.presenter.ZhiMaDetailPresenterImpl;
import com.obdatix.lib.base.mvp.AbsBackActivity;

/**
 * 芝麻信用详情页
 */
@Route(path = "/me/zhima/credit/detail")
public class ZhiMaCreditDetailActivity extends AbsBackActivity<LevelDescContract.LevelDescPresenter> implements LevelDescContract.LevelDescView{
    public static final String TAG = ZhiMaCreditDetailActivity.class.getSimpleName();

    private TextView levelDescView;

    @Override
    protected int getLayoutId() {
        return R.layout.me_activity_zhi_ma_detail;
    }

    @Override
    protected void initView() {
        // 初始化控制器
        new ZhiMaDetailPresenterImpl(this, getIntent().getExtras());

        initTitleBar();

        // The view is found before getDetail is called, so that a reply arriving through
        // showLevelDesc during that call already has a TextView to write into.
        levelDescView = findViewById(R.id.level_desc);
        presenter.getDetail();
    }

    @Override
    public void showLevelDesc(String desc) {
        levelDescView.setText(desc);
    }

    private void initTitleBar() {
        setTitle("芝麻信用");
        setToolbarBackground(R.color.transparent);
        setToolbarDividerVisible(false);
        // set title color
        if (getToolbarTitle() != null) {
            getToolbarTitle().setTextColor(getResources().getColor(R.color.white));
        }

        Drawable backIcon = getResources().getDrawable(com.obdatix.lib.R.drawable.back);
        // SRC_IN keeps the back icon's shape and paints its visible pixels white, matching the
        // white title over the transparent toolbar.
        backIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        setNavigationIconDrawable(backIcon);
    }
}
