/*
 * Shows one trial-evaluation record as a stacked list and drives the apply, invite and
 * shipping-info actions from the record's status. initView starts two independent loads through
 * the presenter: the record and the recommended jobs. showData rebuilds the whole chain of section
 * adapters each time a record arrives, and showRecommendJob fills the recommend adapters that this
 * chain reuses. updateButtonsByStatus writes the bottom button labels and onClick branches on
 * those same labels, so the two must change together. A FlagEvent or a successful login reloads
 * the record, and a failed or empty load swaps in an ErrorFragment whose retry repeats both
 * requests.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.ExperienceHeadAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.ExperienceHistoryAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.ExperienceIntroAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.ExperienceRecommendTitleAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.ExperienceTagAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.ExperienceTipAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.RecommendAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.ExperienceEvaluationContract;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceEvaluationEntity;
import com.renmevex.bnzpnew.jobs.job.event.FlagEvent;
import com.renmevex.bnzpnew.jobs.job.presenter.ExperienceEvaluationPresenter;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.quanovan.qeventbus.EventBusProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/jobs/experience_detail",name = "体验测评详细")
public class ExperienceEvaluationActivity extends AbsBackActivity<ExperienceEvaluationContract.ExperienceEvaluationPresenter> implements View.OnClickListener , ExperienceEvaluationContract.ExperienceEvaluationView , Consumer {

    /**
     * Bundle key that initView reads for the record id; every presenter call in this class passes
     * that id.
     */
    public final static String CONFIG_ID = "configId";

    private LinearLayout titleLayout;
    private TextView applyText, endText;
    private View firstLayout, secondLayout, randomLayout;
    private RecyclerView recyclerView;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private RecommendAdapter recommendJobAdapter;
    private ExperienceRecommendTitleAdapter recommendTitleAdapter;
    private ImageView backImage;
    private String configId;
    /**
     * Ordered sections handed to delegateAdapter; showData clears and refills it on every load, so
     * its order is the order on screen.
     */
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    /**
     * Scroll distance in pixels, converted from 48dp in initView, over which the title bar fades
     * from clear to opaque white.
     */
    private int scrollThreshold;
    private ErrorFragment errorFragment;

    /**
     * Request code for the login screen opened from onClick; onActivityResult reloads only for
     * this code together with RESULT_OK.
     */
    public final int loginRequestCode = 1;

    /**
     * Kept so that onActivityResult can forward results to the share SDK.
     */
    private UMShareAPI shareApi;

    /**
     * Last record passed to showData; it is null until the first load, so the click handlers check
     * it before use.
     */
    private ExperienceEvaluationEntity experienceEntity ;

    /**
     * Running sum of the scroll dy values, clamped at zero, used in place of the list's absolute
     * scroll position.
     */
    private int scrollOffset = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_evaluation;
    }
    /**
     * Set when a share starts; onResume uses it to drop the loading dialog once the user is back,
     * whichever share callback did or did not run.
     */
    private boolean shareInProgress = false;
    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rvExperience);
        virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);

        firstLayout = findViewById(R.id.layFirst);
        secondLayout = findViewById(R.id.laySecond);
        randomLayout = findViewById(R.id.layRandom);
        titleLayout = findViewById(R.id.layTitle);
        backImage = findViewById(R.id.ivBack);
        applyText = findViewById(R.id.tvApply);
        endText = findViewById(R.id.tvEnd);

        randomLayout.setOnClickListener(this);
        applyText.setOnClickListener(this);
        endText.setOnClickListener(this);
        backImage.setOnClickListener(this);

        // configId stays null when there are no extras or the key is absent.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            configId = BundleUtil.parse(bundle,CONFIG_ID,null);
        }
        // An empty id only raises a toast; the loads below still run with that value.
        if (TextUtils.isEmpty(configId)){
            ToastUtils.showShortStr("参数出错");
        }

        // The presenter field is used on the next line, so this constructor must run first; its
        // result is not stored here.
        new ExperienceEvaluationPresenter(this);
        // The record and the recommended jobs arrive separately and either may come first, which
        // is why both showData and showRecommendJob create the recommend adapters when they are
        // missing.
        presenter.getData(configId,true);
        presenter.getRecommendJob(configId);

        shareApi = UMShareAPI.get(this);

        scrollThreshold = com.obdatix.lib.validate.ScreenUtil2.dp2px(this, 48);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                // Clamping keeps scrolls back past the top from making the offset, and with it the
                // alpha, negative.
                scrollOffset = Math.max(scrollOffset, 0);
                // Example: with a threshold of 144 px and an offset of 72, alpha is 0.5, which is
                // not above 0.5, so the white icon stays and the bar alpha is (int) 127.5 = 127.
                // From 144 px on, alpha is capped at 1 and the bar is fully white.
                float alpha = scrollOffset* 1f / scrollThreshold;
                alpha = alpha > 1 ? 1 : alpha;
                // Dark back icon once the bar is mostly white, white icon while it is mostly
                // transparent.
                if (alpha > 0.5f) {
                    backImage.setImageResource(R.drawable.back);
                } else {
                    backImage.setImageResource(R.drawable.back_white);
                }
                titleLayout.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
            }
        });
        // Registered under the class's simple name; onDestroy unregisters with the same key, and
        // events arrive in accept.
        EventBusProvider.getEventBus().register(this,getClass().getSimpleName());
    }
    /**
     * Each add helper wraps the current experienceEntity in a new section adapter and appends it,
     * so the helpers must run after showData has set the entity.
     */
    private void addStatusAdapter(){
        ExperienceHeadAdapter adapter = new ExperienceHeadAdapter(experienceEntity);
        adapters.add(adapter);
    }
    private void addRuleAdapter(){
        ExperienceTagAdapter adapter = new ExperienceTagAdapter(experienceEntity);
        adapters.add(adapter);
    }
    private void addStepAdapter(){
        ExperienceTipAdapter adapter = new ExperienceTipAdapter(experienceEntity);
        adapters.add(adapter);
    }
    private void addScoreAdapter(){
        ExperienceHistoryAdapter adapter = new ExperienceHistoryAdapter(experienceEntity);
        adapters.add(adapter);
    }

    /**
     * The apply and end buttons branch on their current label as written by updateButtonsByStatus,
     * so a label changed there must be matched here.
     */
    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        int resId = view.getId();
        if (resId == R.id.tvApply){
            // A logged-out user is sent to the login route instead; a successful login comes back
            // through onActivityResult.
            if (!LogoutChecker.isLogout(this)){
                String buttonText = applyText.getText().toString().trim();
                if (buttonText.equals("立即申请")){
                    presenter.applyExperience(configId);
                }else if (buttonText.equals("邀请好友助力")){
                    // Inviting needs the record's page value, which shareToWeChat uses as the
                    // mini-program path.
                    if (null != experienceEntity
                            && !TextUtils.isEmpty(experienceEntity.page)){
                        shareToWeChat();
                    }else
                        ToastUtils.showShortStr("小程序路径错误");
                }
            }else {
                //login
                RouteNavigator.newInstance("/me/login").navigation(this, loginRequestCode);
            }

        }else if (resId == R.id.tvEnd){
           // Only the label set for status "2" opens the address form; with the labels for "3" and
           // "4" a tap does nothing. experienceEntity is non-null here because the label was
           // written from it.
           String txt = endText.getText().toString().trim();
            if (txt.equals("填写收货信息")){
                Intent intent = new Intent(this,AddressInfoActivity.class);
                // The form is prefilled with the record's current shipping details.
                intent.putExtra("configId",configId);
                intent.putExtra("address" , experienceEntity.address);
                intent.putExtra("receiver", experienceEntity.receiver);
                intent.putExtra("mobile", experienceEntity.mobile);
                startActivity(intent);
            }

        }else if (resId == R.id.ivBack){
            finish();
        }else if (resId == R.id.layRandom){
            //Random 事件
            if (null != experienceEntity
                && null != experienceEntity.config
                && !TextUtils.isEmpty(experienceEntity.config.partJobId)){
                RouteNavigator.newInstance("/jobs/workdetail")
                        .withString("partJobId",experienceEntity.config.partJobId)
                        .navigation(this);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a loading dialog left from shareToWeChat when the activity is shown again.
        if (shareInProgress){
            dismissLoadingDialog();
            shareInProgress = false;
        }
    }

    /**
     * Builds a WeChat mini-program share from experienceEntity.page; its caller has already
     * checked that the entity is non-null and page is non-empty.
     */
    private void shareToWeChat() {
        shareInProgress = true;
        UMMin webMiniProgramObject = new UMMin(experienceEntity.page);
        UMImage image;
        // Falls back to a fixed thumbnail when the record has no config or no share image.
        if (null == experienceEntity.config || TextUtils.isEmpty(experienceEntity.config.shareImage)) {
            image = new UMImage(this, "http://cdn.example/image/share_wechat_mini.png");
        } else {
            image = new UMImage(this, experienceEntity.config.shareImage);
        }
        webMiniProgramObject.setThumb(image);
        webMiniProgramObject.setTitle("有人@你「我离被录取就差你的一份助力啦！」");
        webMiniProgramObject.setDescription("");
        webMiniProgramObject.setPath(experienceEntity.page);
        webMiniProgramObject.setUserName("YOUR_MINI_PROGRAM_ID");

        // The loading dialog appears at onStart and is dismissed by the result, error and cancel
        // callbacks.
        new ShareAction(ExperienceEvaluationActivity.this).withMedia(webMiniProgramObject).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.e("TAG" ,"onStart ... ");
                        ExperienceEvaluationActivity.this.showLoadingDialog();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.e("TAG" ,"onResult ... ");
                        ExperienceEvaluationActivity.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.e("TAG" ,"onError ... ");
                        ExperienceEvaluationActivity.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.e("TAG" ,"onCancel ... ");
                        ExperienceEvaluationActivity.this.dismissLoadingDialog();
                    }
                }).share();
    }

    /**
     * Rebuilds every section from the new record, replaces the list's adapters wholesale, then
     * removes any error view.
     */
    @Override
    public void showData(ExperienceEvaluationEntity entity) {
        experienceEntity = entity;
        // Clearing first keeps repeated loads (retries, FlagEvent refreshes, reloads after login)
        // from stacking duplicate sections.
        adapters.clear();
        updateButtonsByStatus();
        addStatusAdapter();
        addRuleAdapter();
        addStepAdapter();
        // The history section is added only when the record has a non-empty score.
        if (!TextUtils.isEmpty(experienceEntity.score))
            addScoreAdapter();

        addInfoAdapters();
        addRecommendAdapters();
        // Example order with a score present: head, tag, tip, history, team-say intro, notice
        // intro, recommend title, recommend list, eight sections in all.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        dismissErrorFragment();
    }

    /**
     * Maps the status to which bottom bar shows and what its label says. A null status becomes ""
     * and, like any unknown value, falls to default, which matches "0".
     */
    private void updateButtonsByStatus(){
        if (null != experienceEntity){
            String status = null == experienceEntity.status ? "" : experienceEntity.status;
            switch (status){
                case "0":
                    firstLayout.setVisibility(View.VISIBLE);
                    secondLayout.setVisibility(View.GONE);
                    applyText.setText("立即申请");
                    break;
                // Same layout as "0" but with the invite label, which onClick routes to
                // shareToWeChat.
                case "1":
                    secondLayout.setVisibility(View.GONE);
                    firstLayout.setVisibility(View.VISIBLE);
                    applyText.setText("邀请好友助力");
                    break;
                case "2":
                    firstLayout.setVisibility(View.GONE);
                    secondLayout.setVisibility(View.VISIBLE);
                    endText.setText("填写收货信息");
                    endText.setBackgroundResource(R.drawable.shape_experience_apply);
                    break;
                // "3" and "4" share the gray background and differ only in label; onClick ignores
                // both.
                case "3":
                    firstLayout.setVisibility(View.GONE);
                    secondLayout.setVisibility(View.VISIBLE);
                    endText.setText("已填写");
                    endText.setBackgroundResource(R.drawable.shape_experience_gray_2r);
                    break;
                case "4":
                    firstLayout.setVisibility(View.GONE);
                    secondLayout.setVisibility(View.VISIBLE);
                    endText.setText("兼职已结束");
                    endText.setBackgroundResource(R.drawable.shape_experience_gray_2r);
                    break;
                default:
                    firstLayout.setVisibility(View.VISIBLE);
                    secondLayout.setVisibility(View.GONE);
                    applyText.setText("立即申请");
                    break;
            }
        }
    }

    /**
     * The same adapter type is added twice, with MODE_TEAM_SAY and then MODE_NOTICE; this order
     * decides which comes first.
     */
    private void addInfoAdapters(){
        ExperienceIntroAdapter adapter = new ExperienceIntroAdapter(experienceEntity ,ExperienceIntroAdapter.MODE_TEAM_SAY);
        ExperienceIntroAdapter adapterNotice = new ExperienceIntroAdapter(experienceEntity ,ExperienceIntroAdapter.MODE_NOTICE);
        adapters.add(adapter);
        adapters.add(adapterNotice);
    }
    /**
     * Reuses the recommend adapters if showRecommendJob already built them, so jobs already loaded
     * survive a rebuild. Otherwise it starts with an empty job list that showRecommendJob fills
     * later.
     */
    private void addRecommendAdapters(){
        if (null == recommendJobAdapter)
            recommendJobAdapter = new RecommendAdapter(this,new ArrayList<>());

        if (null == recommendTitleAdapter)
            recommendTitleAdapter = new ExperienceRecommendTitleAdapter();

        // The title is appended before the job list so that it shows above it.
        adapters.add(recommendTitleAdapter);
        adapters.add(recommendJobAdapter);
    }

    /**
     * Puts the jobs into the same adapter instance that showData places in the list. If this runs
     * before any showData, it creates both adapters for addRecommendAdapters to pick up.
     */
    @Override
    public void showRecommendJob(List<JumpEntity> list) {
        if (null == recommendJobAdapter){
            recommendJobAdapter = new RecommendAdapter(this,list);
            recommendTitleAdapter = new ExperienceRecommendTitleAdapter();
        }else {
            recommendJobAdapter.setData(list);
            recommendJobAdapter.notifyDataSetChanged();
        }
        // The title shows only with two or more jobs; a null list, an empty list or a single job
        // hides it.
        if (null != list && list.size() >= 2){
            recommendTitleAdapter.show();
        }else {
            recommendTitleAdapter.hide();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusProvider.getEventBus().unregister(this,getClass().getSimpleName());
    }

    /**
     * Opens the success screen, which reads these as extras: partJobId and shareImage come from
     * the loaded record's config and miniPath from the apply response. A null response does
     * nothing.
     */
    @Override
    public void applySuccess(ExperienceEvaluationEntity entity) {
        if (null != entity) {
            if (experienceEntity != null && experienceEntity.config != null) {
                RouteNavigator.newInstance("/jobs/experience_success")
                        .withString("partJobId", experienceEntity.config.partJobId)
                        .withString("shareImage", experienceEntity.config.shareImage)
                        .withString("miniPath", entity.page)
                        .navigation(this);
            } else {
                RouteNavigator.newInstance("/jobs/experience_success")
                        .withString("miniPath", entity.page)
                        .navigation(this);
            }
        }
    }

    @Override
    public void badNet() {
        showErrorView(2);
    }

    @Override
    public void emptyView() {
       showErrorView(3);
    }
    
    /**
     * Creates the error fragment once and reuses it. Each call resets its status, tip and retry,
     * then puts it in place of layRoot's content; retry repeats both initial requests with the
     * same arguments initView used.
     */
    private void showErrorView(int status) {
        if (null == errorFragment){
            errorFragment = new ErrorFragment();
        }
        errorFragment.setStatus(status);
        errorFragment.setTextTip(getString(R.string.clickRefresh));
        errorFragment.setListener(() -> {
                presenter.getData(configId,true);
                presenter.getRecommendJob(configId);
        });
        // commitAllowingStateLoss lets this run even after the activity state has been saved,
        // accepting that the change may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.layRoot, errorFragment).commitAllowingStateLoss();
    }

    /**
     * Removes the error view only while it is attached.
     */
    private void dismissErrorFragment() {
        if (null != errorFragment) {
            if (errorFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Event-bus callback: a FlagEvent with enabled true, as ExperienceSuccessActivity posts,
     * reloads the record; other events and false flags are ignored.
     */
    @Override
    public void accept(Object event) {
        if (event instanceof FlagEvent){
            boolean flag = ((FlagEvent) event).enabled;
            if (flag){
                presenter.getData(configId,false);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK can complete WeChat share flows.
        shareApi.onActivityResult(requestCode, resultCode, data);

        // Reloads after a successful login so the status and buttons match the signed-in user.
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK) {
            presenter.getData(configId,false);
        }

    }
}
