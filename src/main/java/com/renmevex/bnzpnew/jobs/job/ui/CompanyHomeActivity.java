/*
 * Builds a company home page with a collapsing header. A scroll listener on the scrollable layout
 * fades the toolbar, swaps its icons between light and dark, slides a title into place, and shows
 * a divider as the logo and name scroll away. Company data comes back through setCompanyWithData,
 * which stores the sharing fields, creates the summary and comments pages and installs them in the
 * pager. The fragments list is shared by the pager adapter, the page-change handler and the
 * scrollable layout helper, so its index order must match the pager positions. Each time the
 * selected page changes, the helper is told which page's list receives scrolling.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.CompanySummaryContract;
import com.renmevex.bnzpnew.jobs.job.entity.CompanySummaryEntity;
import com.renmevex.bnzpnew.jobs.job.presenter.CompanyHomePresenter;
import com.obdatix.common.entity.ShareContentClassifys;
import com.obdatix.common.util.ShareUtil;
import com.obdatix.common.view.scrollablelayout.ScrollableLayout;
import com.obdatix.common.view.scrollablelayout.helper.ScrollableContainer;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司主页
 */
@Route(path = "/jobs/company_home")
public class CompanyHomeActivity extends AbsActivity<CompanySummaryContract.CompanySummaryPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, CompanySummaryContract.CompanySummaryView {

    private ScrollableLayout scrollableLayout;
    private TextView         titleView;
    private TextView         nameView;
    private String           shareTitle;
    private String           shareText;
    private String           shareUrl;
    private String           shareLogo;
    private ShareContentClassifys shareContent;
    private ImageView        logoView;
    private ImageView        spitLineView;
    private ImageView        fadingView;
    private ImageButton      shareButton;
    private ImageButton      backButton;
    private TextView         summaryTab;
    private TextView         commentsTab;
    private View             summaryIndicator;
    private View             commentsIndicator;
    private ViewPager        viewPager;
    /**
     * Header measurements in pixels, read lazily on scroll events; a value of 0 means not yet
     * measured. scrollRange is nameTop plus bottomOffset.
     */
    private float            bottomOffset;
    private float            logoTop;
    private float            nameTop;
    private float            scrollRange;
    /**
     * Pages in pager order, typed as scroll containers so the layout helper can take them; each
     * entry must also be a Fragment, because the pager adapter casts it.
     */
    private final List<ScrollableContainer> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_home_new;
    }

    @Override
    public void initView() {
        // The presenter receives the intent extras; presenter.task() is only invoked at the end of
        // this method, after every view and listener it may update is in place.
        new CompanyHomePresenter(this,getIntent().getExtras());
        showProgress(getString(R.string.loading_msg));
        scrollableLayout = findViewById(R.id.sl_root);
        viewPager = findViewById(R.id.vp_scroll);
        titleView = findViewById(R.id.tv_title);
        fadingView = findViewById(R.id.iv_fadding_view);
        backButton = findViewById(R.id.ib_back);
        shareButton = findViewById(R.id.ib_share);
        spitLineView = findViewById(R.id.iv_spit_top);
        nameView = findViewById(R.id.tv_companyhome_name);
        logoView = findViewById(R.id.sdv_companyhome_logo);
        summaryTab = findViewById(R.id.tv_company_summary);
        summaryTab.setOnClickListener(new CompanyHomeFirstClickListener(this));
        commentsTab = findViewById(R.id.tv_company_comments);
        commentsTab.setOnClickListener(new CompanyHomeSecondClickListener(this));
        summaryIndicator = findViewById(R.id.v_company_summary_indicator);
        commentsIndicator = findViewById(R.id.v_company_comments_indicator);
        spitLineView.setVisibility(View.INVISIBLE);
        //默认将titleView显示屏幕外部
        titleView.setTranslationY(-1000);
        //监听可滚动布局的滚动事件计算偏移量和透明度
        scrollableLayout.setOnScrollListener((currentY, maxY) -> {
            // The reported position is negated, and the checks below treat a negative currentY as
            // content moved up past the header.
            currentY = -currentY;
            // Views have no position until laid out, so offsets are measured during scrolling
            // rather than in initView; scrollRange is recomputed whenever either of its two parts
            // is captured.
            if (bottomOffset == 0) {
                bottomOffset = ((View) titleView.getParent()).getBottom() - titleView.getTop();
                scrollRange = nameTop + bottomOffset;
            }
            if (nameTop == 0) {
                nameTop = nameView.getTop();
                scrollRange = nameTop + bottomOffset;
             }
            if (logoTop == 0) {
                logoTop = logoView.getTop();
            }
            // Divider alpha rises from 60 towards 255 once the logo top passes the top edge. With
            // logoTop 100, nameTop 300 and currentY -200, the overshoot is 100 and alpha is 100 *
            // 195 / 200 + 60, cast to 157. While the logo is still below the edge, alpha stays 0
            // and the divider is hidden.
            int alpha = 0;
            if (0 > currentY + logoTop) {
                alpha = (int) (Math.abs(currentY + logoTop) * (255 - 60) / (nameTop - logoTop) + 60);
                spitLineView.setVisibility(View.VISIBLE);
            } else {
                spitLineView.setVisibility(View.INVISIBLE);

            }
            alpha = alpha > 255 ? 255 : alpha;
            spitLineView.getBackground().setAlpha(alpha);
            //Toolbar的高度
            float top = ScreenUtil2.dp2px(CompanyHomeActivity.this,48);
            //TitleView的最大偏移量
            float offset = scrollRange + currentY - top;
            titleView.setTranslationY(Math.max(0, offset));
            //Toolbar的透明度
            float r = Math.abs(currentY) / top;
            if (r <= 1 && r >= 0) {
                fadingView.setAlpha(r);
                backButton.setImageResource(R.drawable.back_white);
                shareButton.setImageResource(R.drawable.share_white);
            } else if (r > 1) { //pin住后，转为深色图标
                fadingView.setAlpha(1);
                backButton.setImageResource(R.drawable.back_dark);
                shareButton.setImageResource(R.drawable.share_dark);
            }
        });
        backButton.setOnClickListener(new CompanyHomeThirdClickListener(this));
        presenter.task();
    }

    /**
     * Moves the pager to the summary page; the View parameter is not read.
     */
    final void showSummaryPage(View view) {
        viewPager.setCurrentItem(0);
    }

    final void showCommentsPage(View view) {
        viewPager.setCurrentItem(1);
    }

    final void closeActivity(View view) {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The helper must be given the container of the newly selected page so scrolling goes to
        // that page's list; fragments indices match pager positions.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
        if (position == 0) {
            summaryTab.setTextColor(getResources().getColor(R.color.green_v46));
            commentsTab.setTextColor(getResources().getColor(R.color.gray9));
            summaryIndicator.setVisibility(View.VISIBLE);
            commentsIndicator.setVisibility(View.INVISIBLE);
        } else {
            summaryTab.setTextColor(getResources().getColor(R.color.gray9));
            commentsTab.setTextColor(getResources().getColor(R.color.green_v46));
            summaryIndicator.setVisibility(View.INVISIBLE);
            commentsIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // Records the click for tracking; no view ids are handled here.
        ClickTracker.onClick(view);
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Opens the share sheet with the fields stored by setCompanyWithData; before that call they
     * are all null.
     */
    public void toShare(View view) {
        ShareUtil.showShare(CompanyHomeActivity.this,shareLogo,shareTitle,shareText,shareUrl,shareContent);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortStr(msg);
    }

    @Override
    public void setCompanyWithData(String logoData,String name,CompanySummaryEntity summaryEntity,String from,long companyId) {
        if (!TextUtils.isEmpty(logoData)) {
            ImageLoaderProvider.getLoader().displayCircleImage(logoView,logoData);
        }

        nameView.setText(name);
        titleView.setText(name);

        shareContent = summaryEntity.shareContentClassifys;
        shareLogo = summaryEntity.companyShareLogo;
        shareTitle = summaryEntity.companyShareTitle;
        shareText = summaryEntity.companyShareContent;
        shareUrl = summaryEntity.companyShareUrl;

        // Both pages are added before setAdapter, so the adapter's first count is 2, with summary
        // at position 0 and comments at position 1, matching the tab handling in onPageSelected.
        CommonFragementPagerAdapter pagerAdapter = new CommonFragementPagerAdapter(getSupportFragmentManager());
        fragments.add(CompanySummaryFragment.newInstance(summaryEntity,from));
        fragments.add(CompanyCommentsFragment.newInstance(companyId));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Setting the first page's container here is needed because adding a page-change listener
        // does not fire onPageSelected for the page already shown.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));
    }

    public class CommonFragementPagerAdapter extends FragmentPagerAdapter {

        public CommonFragementPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Out-of-range positions return null; in range, the stored container is cast to
            // Fragment.
            return getCount() > position ? (Fragment) fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

}
