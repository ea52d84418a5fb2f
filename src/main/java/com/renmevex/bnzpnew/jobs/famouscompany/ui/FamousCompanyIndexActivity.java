/*
 * Shows one company's profile and its job openings, loaded by the company id passed in the
 * launching intent. initView wires the views, creates the presenter and asks for page 1 of
 * category 0; every answer comes back through updateJobList. updateJobList refreshes the header,
 * the image strip and the tag row, then fills or extends the job list. The showingPartJobs and
 * page fields decide which list (part-time jobs or practices) and which adapter each answer goes
 * to. The tag row, bottom-of-scroll paging and the share buttons all call the presenter with the
 * same companyId.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.CompanyImageAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.NormalJobAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.PracticeJobAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.contract.ShareContract;
import com.renmevex.bnzpnew.jobs.famouscompany.presenter.CompanySharePresenter;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.ImageEntity;
import com.renmevex.bnzpnew.jobs.job.contract.AppBarStateChangeListener;
import com.obdatix.common.component.FullyLinearLayoutManager;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.component.QtsExpandableTextView;
import com.obdatix.common.share.SharePopupWindow;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.mobile.qtsui.layout.QtsEmptyView;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 名企详情
 */
@Route(path = "/jobs/famous_company_index")
public class FamousCompanyIndexActivity extends AbsBackActivity<ShareContract.Presenter> implements SharePopupWindow.CallBack, ShareContract.View2 {
    private Context context;
    private ImageView bgImage;
    private RecyclerView companyInfoRecycler;//公司信息
    private ImageView logoImage;//公司logo
    private TextView nameText;//公司名
    private TextView brightSpotText;//亮点
    private QtsExpandableTextView descText;//公司信息
    private AppBarLayout appBarLayout;//标题
    private TextView titleText;
    private ImageView backButton;
    private ImageView shareButton;
    private CoordinatorLayout rootLayout;
    private QtsEmptyView emptyView;//列表空
    private LoadMoreRecyclerView jobsRecyclerView;//招职列表
    private TagFlowLayout tagLayout;//工作类型
    private TagAdapter tagAdapter;//类型适配器
    private NormalJobAdapter partJobAdapter;
    private PracticeJobAdapter practiceAdapter;//实习生适配器
    private LinearLayout companyInfoLayout;
    private NestedScrollView scrollView;
    private List<ImageEntity> images = new ArrayList<>();
    private List<CompanyDetailEntity.FamousTab> tabs = new ArrayList<>();
    private List<CompanyDetailEntity.Results> practices = new ArrayList<>();
    private CompanyDetailEntity companyDetail;
    /**
     * Replaced in initView by the intent extra before any request is made.
     */
    private String companyId = "4";
    private CompanyImageAdapter imageAdapter;
    /**
     * True until the first answer that has tabs or practices; only that answer builds the tag row.
     */
    private boolean firstLoad = true;
    /**
     * Chooses the target list for each answer: partJobs with partJobAdapter when true, practices
     * with practiceAdapter when false.
     */
    private boolean showingPartJobs = true;
    private boolean hasPractices = false;
    private SharePopupWindow sharePopupWindow;
    /**
     * Backing list owned by partJobAdapter; it is cleared and refilled in place, so the adapter
     * keeps the same list object.
     */
    List<CompanyDetailEntity.PartJobResult> partJobs = new ArrayList<>();
    /**
     * 1-based page number; any tag click resets it to 1, and reaching the bottom of the scroll
     * increments it.
     */
    private int page = 1;
    /**
     * Category id sent with every request; 0 is used for the first request, before any tab is
     * known.
     */
    private int currentCategory = 0;
    private final int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_company_index;
    }

    @Override
    protected void initView() {
        context = this;
        // Must run before loadJobList, which sends companyId in the first request.
        loadCompanyId();
        bgImage = findViewById(R.id.iv_bg);
        companyInfoRecycler = findViewById(R.id.vp_company_info);
        companyInfoLayout = findViewById(R.id.ll_company_info);
        appBarLayout = findViewById(R.id.app_bar);
        titleText = findViewById(R.id.work_title);
        nameText = findViewById(R.id.tv_company_name);
        brightSpotText = findViewById(R.id.tv_company_bright);
        descText = findViewById(R.id.expand_text_view);
        logoImage = findViewById(R.id.iv_company_logo);
        backButton = findViewById(R.id.perfect_back);
        shareButton = findViewById(R.id.perfect_share);
        rootLayout = findViewById(R.id.lay_root);
        tagLayout = findViewById(R.id.tag_job_type);
        jobsRecyclerView = findViewById(R.id.rv_jobs);
        scrollView = findViewById(R.id.nested_scroll);
        emptyView = findViewById(R.id.empty_view);
        titleText.setText("名企详情");
        // setupViews creates partJobAdapter and the layout manager that updateJobList relies on
        // when it fills the list.
        setupViews();
        setupListeners();
        loadJobList();
    }

    private void loadCompanyId() {
        companyId = getIntent().getStringExtra("startCompanyId");

    }

    private void loadJobList() {
        // The presenter is created here, so the tag, scroll and share listeners that use it only
        // work after initView has finished.
        presenter = new CompanySharePresenter(this);
        presenter.getJobList(companyId, page, pageSize, 0);//列表
    }

    private void setupViews() {
        tagLayout.setMaxSelectCount(1);
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // tagAdapter is only set by setTags, so clicks made before the first answer
                // arrives do nothing.
                if (tagAdapter != null) {
                    page = 1;
                    // Each tag is checked or unchecked by hand so that only the clicked tag
                    // appears selected.
                    for (int i = 0; i < tagAdapter.getCount(); i++) {
                        if (i != position) {
                            TagView tagView = (TagView) tagLayout.getChildAt(i);
                            tagView.setChecked(false);
                        } else {
                            TagView tagView = (TagView) tagLayout.getChildAt(i);
                            tagView.setChecked(true);
                        }
                    }
                    // The practice tab is appended after the classify tabs, so its index equals
                    // their count; with 3 classify tabs the practice tab is position 3.
                    if (position == companyDetail.getClassifyTab().size()) {
                        showingPartJobs = false;
                        // Switches to the practices already kept from page 1 without a new
                        // request.
                        showPractices();
                    } else {
                        showingPartJobs = true;
                        jobsRecyclerView.setAdapter(partJobAdapter);
                        // Any other position maps directly onto tabs, because the classify tabs
                        // come first in the same order.
                        currentCategory = (int) tabs.get(position).getId();
                        presenter.getJobList(companyId, page, pageSize, currentCategory);
                    }
                }
                return false;
            }
        });
        companyInfoRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the view is scrolled to its bottom: with content 3000 px tall and
                // a 1800 px viewport it fires at scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // getLoadMore is set by updateJobList from the size of the last page, so the
                    // next page is requested only after a full page came back.
                    if (jobsRecyclerView.getLoadMore()) {
                        page++;
                        presenter.getJobList(companyId, page, pageSize, currentCategory);
                    }
                }
            }
        });

        // Nested scrolling is turned off so the list scrolls with the NestedScrollView, which
        // drives paging through the listener above.
        jobsRecyclerView.setNestedScrollingEnabled(false);
        jobsRecyclerView.setFocusableInTouchMode(false);
        // Paging starts off; updateJobList turns it on once a full page arrives.
        jobsRecyclerView.setLoadMore(false);
        jobsRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
        partJobAdapter = new NormalJobAdapter(partJobs);
        jobsRecyclerView.setAdapter(partJobAdapter);
        jobsRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    private void showPractices() {
        // A new adapter is built over the shared practices list each time the practice tab is
        // shown.
        practiceAdapter = new PracticeJobAdapter(practices);
        jobsRecyclerView.setAdapter(practiceAdapter);
        jobsRecyclerView.notifyDataSetChanged();
    }

    private void setupListeners() {
        backButton.setOnClickListener(v -> finish());
        shareButton.setOnClickListener(v -> showSharePopup(v));
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Collapsed shows the title with dark icons; idle hides it and uses white icons;
                // any other state leaves the views as they are.
                if (state == State.COLLAPSED) {
                    //折叠状态
                    titleText.setVisibility(View.VISIBLE);
                    backButton.setImageResource(R.drawable.back_dark);
                    shareButton.setImageResource(R.drawable.share_dark);
                } else if (state == State.IDLE) {
                    //中间状态
                    titleText.setVisibility(View.GONE);
                    backButton.setImageResource(R.drawable.back_white);
                    shareButton.setImageResource(R.drawable.share_white);
                }
            }
        });
    }

    public void setTags() {
        // Copies the classify tabs so the extra practice tab can be appended without changing the
        // list held by companyDetail.
        List<CompanyDetailEntity.FamousTab> labels = new ArrayList<>();
        labels.addAll(companyDetail.getClassifyTab());
        if (hasPractices) {
            // With no classify tabs the practice tab becomes position 0, the one selected below,
            // so the list switches to practices at once to match.
            if (CollectionUtil.isEmpty(companyDetail.getClassifyTab())){
                showingPartJobs = false;
                showPractices();
            }
            CompanyDetailEntity.FamousTab practice = new CompanyDetailEntity.FamousTab();
            practice.setName("在招实习");
            // Integer.MAX_VALUE is the practice tab's id; this tab is matched by position in
            // onTagClick, not by id.
            practice.setId(Integer.MAX_VALUE);
            labels.add(practice);
        }
        tagAdapter = new TagAdapter<CompanyDetailEntity.FamousTab>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, CompanyDetailEntity.FamousTab tab) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_famous_tag, parent, false);
                TextView name = view.findViewById(R.id.tv_choose_item);
                name.setText(getItem(position).getName());
                return view;
            }
        };
        tagLayout.setAdapter(tagAdapter);
        // Marks the first tag as selected, matching the list shown by default.
        tagAdapter.setSelectedList(0);
    }

    private void updateEmptyState(CompanyDetailEntity companyDetailEntity) {
        // Reads the field companyDetail, which updateJobList has just set to this same entity.
        if (companyDetail.getPagePractices() == null || CollectionUtil.isEmpty(companyDetail.getPagePractices().getResults())) {
            hasPractices = false;
        } else {
            hasPractices = true;
        }
        // The empty view appears only when there are neither classify tabs nor practices.
        if (CollectionUtil.isEmpty(companyDetailEntity.getClassifyTab()) && !hasPractices) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setImage(R.drawable.icon_cant_find_anything);
            jobsRecyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            jobsRecyclerView.setVisibility(View.VISIBLE);
            if (firstLoad) {
                firstLoad = false;
                // tabs is taken from the first qualifying answer only; later answers do not
                // rebuild it.
                tabs = companyDetailEntity.getClassifyTab();
                setTags();
            }
        }
    }

    @Override
    public void updateJobList(CompanyDetailEntity companyDetailEntity) {
        companyDetail = companyDetailEntity;
        if (companyDetail != null) {
            // Page 1 always refreshes practices from the answer, even while part-time jobs are
            // shown, so the practice tab has data when clicked.
            if (page == 1 && companyDetail.getPagePractices() != null) {
                practices.clear();
                practices.addAll(companyDetail.getPagePractices().getResults());
            }
            ImageLoaderProvider.getLoader().displayImage(bgImage, companyDetailEntity.getBg());
            nameText.setText(companyDetailEntity.getName());
            brightSpotText.setText(companyDetailEntity.getBrightSpot());
            descText.setText(companyDetailEntity.getCompanyDesc());
            ImageLoaderProvider.getLoader().displayCircleImage(logoImage, companyDetailEntity.getLogo());
            // Runs after practices is refreshed and before the job list is filled, so hasPractices
            // and the tags come from this answer.
            updateEmptyState(companyDetailEntity);
            // every page load delivers the full image list again
            images.clear();
            // A video entry is added first, and only when both the video background and the video
            // URL are non-empty; it stores the company name in type and the video background in
            // status.
            if (!TextUtils.isEmpty(companyDetailEntity.getVideoBg()) && !TextUtils.isEmpty(companyDetailEntity.getVideoUrl())) {
                ImageEntity imageEntity = new ImageEntity();
                imageEntity.setUrl(companyDetailEntity.getVideoUrl());
                imageEntity.setVideo(true);
                imageEntity.setType(companyDetailEntity.getName());
                imageEntity.setStatus(companyDetailEntity.getVideoBg());
                images.add(imageEntity);
            }
            Gson gson = new Gson();
            // imageList arrives as a JSON string; Gson turns it into ImageEntity objects, and a
            // null result is skipped.
            Collection<? extends ImageEntity> imageList = gson.fromJson(companyDetailEntity.getImageList(), new TypeToken<List<ImageEntity>>() {
            }.getType());
            if (imageList != null) {
                images.addAll(imageList);
            }
            // The company info strip is hidden when there is neither a video nor any image.
            if (!CollectionUtil.isEmpty(images)) {
                companyInfoLayout.setVisibility(View.VISIBLE);
                imageAdapter = new CompanyImageAdapter(context, images);
                companyInfoRecycler.setAdapter(imageAdapter);
            } else {
                companyInfoLayout.setVisibility(View.GONE);
            }
            // Starts as an empty list so a missing page object counts as zero results.
            List jobs = new ArrayList<>();
            if (showingPartJobs) {
                if (companyDetailEntity.getPagePartJobs() != null) {
                    jobs = companyDetailEntity.getPagePartJobs().getResults();
                }
            } else {
                if (companyDetailEntity.getPagePractices() != null) {
                    jobs = companyDetailEntity.getPagePractices().getResults();
                }
            }
            int loadSize = 0;
            if (!CollectionUtil.isEmpty(jobs)) {
                loadSize = jobs.size();
            }
            // A page shorter than pageSize is taken as the last one: 20 results keep paging on, 7
            // results turn it off.
            if (loadSize < pageSize) {
                jobsRecyclerView.setLoadMore(false);
            } else {
                jobsRecyclerView.setLoadMore(true);
            }
            // Page 1 replaces the current list; later pages are appended.
            if (page == 1) {
                if (showingPartJobs) {
                    partJobs.clear();
                    partJobs.addAll(jobs);
                } else {
                    practices.clear();
                    practices.addAll(jobs);
                }
                jobsRecyclerView.notifyDataSetChanged();
            } else {
                // Insert positions start at the old list size: with 20 items and 20 new ones,
                // positions 20 through 39 are notified.
                int start = showingPartJobs ? partJobs.size() : practices.size();
                if (showingPartJobs) {
                    partJobs.addAll(jobs);
                } else {
                    practices.addAll(jobs);
                }
                for (int i = 0; i < loadSize; i++) {
                    if (showingPartJobs) {
                        partJobAdapter.notifyItemInserted(start + i);
                    } else {
                        practiceAdapter.notifyItemInserted(start + i);
                    }
                }
            }
        }
    }

    private void showSharePopup(View v) {
        // The popup is created once and reused, with this activity as its callback.
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(this);
            sharePopupWindow.setCallBack(this);
        }
        // Nothing happens while the popup is already open or before the first answer has arrived.
        if (!sharePopupWindow.isShowing() && companyDetail != null) {
            // Asks the presenter for a mini-program link for this company while the popup is open;
            // the entity is passed so the presenter has the company data for sharing.
            presenter.getMiniUrl("cPID=" + companyDetail.getId(), "pages/famouseDetails/index", 90, companyDetail);
            sharePopupWindow.showAtLocation(rootLayout, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void clickWechat() {
        // The WeChat share is built here from companyDetail; the other platforms go through
        // presenter.shareWithImage.
        shareToWechat();
        closeSharePopupWindow();
    }

    @Override
    public void closeSharePopupWindow() {
        if (sharePopupWindow != null) {
            sharePopupWindow.dismiss();
        }
    }

    private void shareToWechat() {
        // Skipped when no company data has been loaded yet.
        if (companyDetail != null) {
            // The same page path with the company id is given both to the constructor and to
            // setPath.
            UMMin web = new UMMin("pages/famouseDetails/index?id=" + companyDetail.getId());
            web.setThumb(new UMImage(this, companyDetail.getLogo())); //缩略图
            web.setTitle("[" + companyDetail.getName() + "]名企招聘，高薪靠谱");  //标题
            web.setPath("pages/famouseDetails/index?id=" + companyDetail.getId());//小程序页面路径
            web.setUserName("YOUR_MINI_PROGRAM_ID");//小程序原始id
            //微信页面回调
            new ShareAction(this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).share();
        }
    }

    @Override
    public void clickCircle() {
        //微信朋友圈
        presenter.shareWithImage(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @Override
    public void clickQQ() {
        presenter.shareWithImage(SHARE_MEDIA.QQ);
    }

    @Override
    public void clickQZone() {
        presenter.shareWithImage(SHARE_MEDIA.QZONE);

    }

    @Override
    public void clickSina() {
        presenter.shareWithImage(SHARE_MEDIA.SINA);

    }
}
