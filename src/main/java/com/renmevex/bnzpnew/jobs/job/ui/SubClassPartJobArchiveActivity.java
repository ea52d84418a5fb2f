/*
 * Shows the second-level categories under one parent category as swipeable tabs. The parent id, an
 * optional child id to preselect, and the title come from the launch extras, and the presenter is
 * asked for the child list. When it answers, onRequestSecondClassifyData builds one
 * HomePageJianZhiFragment per non-null entry and binds them to the ViewPager and TabLayout. It
 * then opens the tab whose id equals secondClassId. A page-change listener flags the selected
 * page's fragment as shown and every other fragment as not shown.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.adapter.MyFragmentPagerAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.SubClassPartJobArchiveContract;
import com.renmevex.bnzpnew.jobs.job.entity.ClassifyEntity;
import com.renmevex.bnzpnew.jobs.job.presenter.SubClassPartJobArchivePresenter;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.ToastUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类二级子类页面
 */
@Route(path = "/job/job_archive")
public class SubClassPartJobArchiveActivity extends AbsBackActivity<SubClassPartJobArchiveContract.Presenter> implements SubClassPartJobArchiveContract.View {
    private Context context;
    private TabLayout tabLayout;
    private List<String> classNames;
    private ViewPager viewPager;
    private MyFragmentPagerAdapter pagerAdapter;

    /**
     * Falls back to classificationId when the extra is absent, so the tab whose id equals the
     * parent id is preselected, or tab 0 if no tab matches.
     */
    private long secondClassId;
    private long classificationId;
    private String classificationName = "";
    private ArrayList<Fragment> fragments;
    /**
     * Stays 0 when no entry's id equals secondClassId; if several entries match, the last one
     * wins.
     */
    private int selectedIndex = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_archive;
    }

    @Override
    protected void initView() {
        new SubClassPartJobArchivePresenter(this,getIntent().getExtras());
        context = this;
        setToolbarDividerVisible(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classificationId = BundleUtil.parse(bundle, "classificationId", 0);
            // classificationId must be parsed first because it is the default value for
            // secondClassId.
            secondClassId = BundleUtil.parse(bundle, "secondClassId", classificationId);
            classificationName = BundleUtil.parse(bundle, "classificationName", null);
        } else {
            showToast(getString(R.string.extras_error));
            finish();
        }
        // A missing extra, or a classificationId of 0, ends the screen with an error toast.
        if (classificationId == 0) {
            showToast(getString(R.string.extras_error));
            finish();
        }
        setTitle(classificationName);
        tabLayout = (TabLayout) findViewById(R.id.pager_tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (viewPager != null) {
            // Keeps two pages on each side of the current one alive, so nearby tabs keep their
            // loaded state.
            viewPager.setOffscreenPageLimit(2);
            showLoadingDialog();
            presenter.requestSecondClassifyData(classificationId);
        }

    }

    public void showToast(String str) {
        ToastUtils.showShortStr(str);
    }

    @Override
    public void onRequestSecondClassifyData(@NotNull ArrayList<ClassifyEntity> datas) {
        if (datas != null && datas.size() > 0) {
            // Both lists outlive a single callback; classNames is cleared before refilling but
            // fragments is not.
            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            if (classNames == null) {
                classNames = new ArrayList<>(datas.size());
            }
            classNames.clear();
            for (int i = 0; i < datas.size(); i++) {
                ClassifyEntity entity = datas.get(i);
                if (entity != null) {
                    if (secondClassId == entity.getClassificationId()) {
                        selectedIndex = i; //选中位
                    }
                    // The last argument is 1001 plus the entry's position in datas, so the third
                    // entry (i = 2) gets 1003.
                    HomePageJianZhiFragment fragment = HomePageJianZhiFragment.newInstance(entity.getClassificationId(), entity.getClassLevel(), 2, EventStatistics.getEnvPositionIdFir(), (1001L + i));
                    fragments.add(fragment);
                    classNames.add(datas.get(i).getName());
                    // Marks the preselected fragment before any page change is reported, so the
                    // page opened by setCurrentItem below is already flagged.
                    if (secondClassId == entity.getClassificationId()) {
                        fragment.setCurrentShow(true);
                    }
                }
            }
            // The adapter is built only on the first callback; later callbacks rebind the same
            // adapter, which holds the shared lists.
            if (pagerAdapter == null) {
                pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                pagerAdapter.setStrings(classNames);
            }
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // More than five tabs scroll sideways, while five or fewer split the width evenly: 6
            // entries scroll, 5 are fixed.
            if (datas.size() > 5) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Skips positions past the end of the fragment list.
                    if (fragments != null && fragments.size() > position) {
                        for (int i = 0; i < fragments.size(); i++) {
                            // The cast holds because only HomePageJianZhiFragment instances are
                            // added to fragments above.
                            HomePageJianZhiFragment fragment = (HomePageJianZhiFragment) fragments.get(i);
                            if (i == position) {
                                fragment.setCurrentShow(true);
                            } else {
                                fragment.setCurrentShow(false);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            viewPager.setCurrentItem(selectedIndex);
        }
    }

}
