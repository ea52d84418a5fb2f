/*
 * Drives the personal-center screen. It loads the signed-in user's profile, the secondary profile
 * with its integral tasks, the daily tasks, the credit score and a reading jump link from
 * AccountApi, and passes each result to the view. When no token is stored it shows a login prompt
 * instead. task() is the entry point, and a broadcast receiver calls it again when login state
 * changes, while a second receiver reloads the avatar. The fields userEntity, hasOtherInfo and
 * yunReadEntity act as gates: the navigation methods return early until the matching request has
 * succeeded.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.UserCenterContract;
import com.renmevex.bnzpnew.me.entity.CreditUserResp;
import com.renmevex.bnzpnew.me.entity.RewardShowEntity;
import com.renmevex.bnzpnew.me.entity.TaskEntity;
import com.renmevex.bnzpnew.me.entity.UserEntity;
import com.renmevex.bnzpnew.me.entity.YunReadEntity;
import com.renmevex.bnzpnew.me.entity.ZhiMaResp;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.common.event.EventTagProvider;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.route.RouteConfig.WebRoutes;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.ImageUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.disciplehttp.transformer.AbsErrorCheckTransformer;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.quanovan.qeventbus.EventBusProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public class MePresenter extends BasePresenter<UserCenterContract.UserCenterView> implements UserCenterContract.UserCenterPresenter {
    /**
     * Last profile delivered by requestUserInfo. It stays null until the first success, so
     * gotoEditResume, gotoCollect, gotoAccountBalance and gotoYunRead do nothing before then.
     */
    private UserEntity userEntity;
    private LoginStateReceiver loginStateReceiver;
    private HeaderImageReceiver headerImageReceiver;
    /**
     * Copied from the "refreshNum" extra by LoginStateReceiver. While it is true, task() skips the
     * profile request and only hides progress.
     */
    private boolean needRefresh;
    /**
     * Lets task() start requestOtherUserInfo and the jump-link fetch. task() clears it before
     * starting them, and onNext or onError set it back, so task() never starts a second request
     * while one is pending.
     */
    private boolean needOtherInfo = true;
    /**
     * Set once secondary info has arrived; until then gotoHealthCert and gotoQingDou return
     * without navigating.
     */
    private boolean hasOtherInfo = false;
    private AccountApi meService;
    /**
     * Cached jump link, reused by gotoYunRead so the link is not fetched again on each tap.
     */
    private YunReadEntity yunReadEntity;

    /**
     * Request code passed when the credit page is opened, so the caller can match the result.
     */
    public static final int REQUEST_CODE_CREDIT = 111;

    public MePresenter(UserCenterContract.UserCenterView view) {
        super(view);
        meService = HttpClient2.create(AccountApi.class);
    }

    @Override
    public void task() {
        // An empty token is treated as logged out: no request is sent and only the prompt is
        // shown.
        String token = DBUtil.getToken(view.getViewActivity());
        if (TextUtils.isEmpty(token)) {
            view.hideProgress();
            showLoginPrompt();
        } else {
            // Example: a broadcast with refreshNum=true sets needRefresh, so this call only hides
            // progress and keeps the profile already on screen.
            if (!needRefresh) {
                requestUserInfo();
            } else {
                view.hideProgress();
            }
            if (needOtherInfo) {
                needOtherInfo = false;
                requestOtherUserInfo();
                // false fetches the link quietly, without a spinner and without navigating.
                getYunReadJumpUrl(false);
            } else {
                view.hideProgress();
            }
        }
    }

    @Override
    public void refresh() {
        // Reloads daily tasks and secondary info, but not the main profile or credit score.
        loadTasks();
        requestOtherUserInfo();
    }

    /**
     * 监听登录状态，用于触发个人页面的刷新
     */
    @Override
    public void initBroadcast() {
        // The null checks mean repeated calls register each receiver only once.
        if (loginStateReceiver == null) {
            loginStateReceiver = new LoginStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("UPDATE_ME_FRAGMENT_DATA");// 登录成功后，通知Fragement
            view.getViewActivity().registerReceiver(loginStateReceiver, intentFilter);
        }
        if (headerImageReceiver == null) {
            headerImageReceiver = new HeaderImageReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("REFRASH_HEADER_IMAGE");// 刷新头像
            view.getViewActivity().registerReceiver(headerImageReceiver, intentFilter);
        }
    }

    @Override
    public void unregisterReceiver() {
        // Any exception, such as one for a receiver that was never registered, is logged and
        // swallowed.
        try {
            view.getViewActivity().unregisterReceiver(loginStateReceiver);
            view.getViewActivity().unregisterReceiver(headerImageReceiver);
        } catch (Exception e) {
            Log.e("reciver", "unrigister");
        }
    }

    @Override
    public void gotoEditResume() {
        if (null == userEntity) return;
        Bundle mBundle = new Bundle();
        // The whole profile is passed serialized to the resume editor.
        mBundle.putSerializable("userbean", userEntity);
        RouteNavigator.newInstance("/me/resume_step_one").withBundle(mBundle).navigation(view.getViewActivity());
    }

    @Override
    public void gotoHealthCert() {
        if (!hasOtherInfo) return;
        Bundle mBundle = new Bundle();

        String url = SPUtil.getHealthCertificete(view.getViewActivity());
        if (!StringUtils.isEmpty(url)) {
            mBundle.putString("healthCertificate", url);
        }
        RouteNavigator.newInstance("/me/health_cert").withBundle(mBundle).navigation(view.getViewActivity());
    }

    @Override
    public void gotoQingDou() {
        if (!hasOtherInfo) return;
        RouteNavigator.newInstance("/greenbeanshop/home").navigation(view.getViewActivity());

    }

    @Override
    public void gotoCollect() {
        if (null == userEntity) return;
        RouteNavigator.newInstance("/jobs/collect").navigation(view.getViewActivity());

    }

    @Override
    public void gotoAccountBalance() {
        if (null == userEntity) return;
        Bundle mBundle = new Bundle();
        mBundle.putString("title", "青团宝");
        mBundle.putBoolean("visible", true);
        // The URL is the config value for key "QTBao", falling back to AppConfig.qtbaoUrl, with
        // the raw token appended directly to its end.
        mBundle.putString("prdUrl", ConfigCenter.ConfigValues.getValue("QTBao", AppConfig.qtbaoUrl) + DBUtil.getToken(view.getViewActivity()));
        mBundle.putString("from", "homeme_qtbao");
        // Started for result with request code 500.
        RouteNavigator.newInstance("/common/qtuanbao").withBundle(mBundle).navigation((Activity) view.getViewActivity(), 500);
    }

    @Override
    public void getYunReadJumpUrl(boolean needGoto) {
        // With needGoto true, progress is shown on subscribe and a non-empty jumpUrl leads
        // straight to gotoYunRead.
        meService.getYunReadJumUrl()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    if (needGoto)
                        view.showProgress();
                })
                .subscribe(new BaseObserver<BaseResponse<YunReadEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<YunReadEntity> response) {
                        if (null != response) {
                            yunReadEntity = response.getData();
                            // The non-empty check matters because gotoYunRead re-fetches when the
                            // link is empty; without it, an empty link would start another fetch
                            // with navigation again.
                            if (needGoto && null != yunReadEntity && !TextUtils.isEmpty(yunReadEntity.jumpUrl))
                                gotoYunRead();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void gotoYunRead() {
        if (null == userEntity) return;
        // A cached link is used at once; otherwise the link is fetched and navigation follows if
        // the link comes back non-empty.
        if (null != yunReadEntity && !TextUtils.isEmpty(yunReadEntity.jumpUrl)) {
            // The jump is reported before the web page opens, and the report's result is ignored.
            uploadJumpRecord(yunReadEntity.jumpUrl);
            WebRoutes.routeToBaseWebActivity((Activity) view.getViewActivity(), yunReadEntity.jumpUrl);
        } else {
            getYunReadJumpUrl(true);
        }

    }

    @Override
    public void gotoCommander(String linkUrl) {
        WebRoutes.routeToBaseWebActivity((Activity) view.getViewActivity(), linkUrl);

    }

    /**
     * Fire-and-forget report of a visited link: both observer callbacks are empty, so success
     * changes nothing on screen.
     */
    private void uploadJumpRecord(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("jumpUrl", url);
        meService.upLoadReadJumRecord(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 请求用户信息
     */
    @Override
    public void requestUserInfo() {
        meService.getUserInfo()
                .compose(new AbsErrorCheckTransformer<Response<BaseResponse<UserEntity>>, BaseResponse<UserEntity>>(view.getViewActivity()) {
                    @Override
                    public boolean isLoginInvalid(Integer code, String msg, Boolean status) {
                        return code == 4004;
                    }

                    @Override
                    public boolean isErrorResponse(Integer code, String msg, Boolean status) {
                        return null != code && code != 4000;
                    }

                    @Override
                    public void loginInvalid() {
                        EventBusProvider.getEventBus().post(new EventTagProvider());
                    }
                })
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    // The spinner appears only on the first load, while no profile is held yet.
                    if (null == userEntity)
                        view.showProgress();
                })
                .filter(userEntityBaseResponse -> userEntityBaseResponse != null && userEntityBaseResponse.getData() != null)
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<UserEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        MePresenter.this.userEntity = userEntity;
                        SPUtil.setzmScore(view.getViewActivity(), userEntity.getZmScore());
                        // The list is made non-null so the append below cannot fail on a profile
                        // without images.
                        if (CollectionUtil.isEmpty(userEntity.getUserImages()))
                            userEntity.setUserImages(new ArrayList<>());
                        // One empty PhotoBean is appended as the last entry of the image list
                        // before the profile reaches the view.
                        userEntity.getUserImages().add(new PhotoBean());
                        //头像
                        if (!StringUtils.isEmpty(userEntity.getHeadImg())) {
                            SPUtil.setHeadImg(view.getViewActivity(), userEntity.getHeadImg());
                        }
                        //缓存姓名和学校
                        DBUtil.setName(view.getViewActivity(), userEntity.getName());
                        DBUtil.setSchoolId(view.getViewActivity(), userEntity.getSchoolId());
                        DBUtil.setSchoolName(view.getViewActivity(), userEntity.getSchoolName());
                        // Stores the sex key, or an empty string when the profile has no sex.
                        SPUtil.setSex(view.getViewActivity(), userEntity.getSex() != null ? userEntity.getSex().key : "");
                        SPUtil.setAuthStatus(view.getViewActivity(), userEntity.getAuthenticateStatus());
                        SPUtil.setPerfectResume(view.getViewActivity(), userEntity.isPerfectResume());
                        view.showUserInfo(userEntity);
                        // The avatar is read back from preferences after setHeadImg above, so it
                        // shows the new URL. The credit score is then requested only after a
                        // profile has arrived.
                        loadHeadImage();
                        requestCreditScore();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onBusinessError(BusinessException e) {
                        super.onBusinessError(e);
                        // For 4004 or 4007, the login prompt is shown in addition to the default
                        // error handling in super.
                        if (4004 == e.getCode() || 4007 == e.getCode()) {
                            showLoginPrompt();
                        }
                    }
                });
        // Daily tasks start at the same time as the profile request and do not wait for it.
        loadTasks();
    }

    private void requestCreditScore() {
        HashMap<String, String> map = new HashMap<>();
        meService.getCreditUser(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<CreditUserResp>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<CreditUserResp> creditUserRespBaseResponse) {
                        // When the response or its data is missing, -1 is passed to the view in
                        // place of a score.
                        if (null != creditUserRespBaseResponse && null != creditUserRespBaseResponse.getData()) {
                            view.showUserCredit(creditUserRespBaseResponse.getData().getCreditScore());
                        } else {
                            view.showUserCredit(-1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void requestOtherUserInfo() {
        // Skipped entirely when LogoutChecker reports the user as logged out.
        if (LogoutChecker.isLogout(view.getViewActivity()))
            return;

        meService.getOtherUserInfo()
                .compose(new AbsErrorCheckTransformer<Response<BaseResponse<UserEntity>>, BaseResponse<UserEntity>>(view.getViewActivity()) {
                    @Override
                    public boolean isLoginInvalid(Integer code, String msg, Boolean status) {
                        return code == 4004;
                    }

                    @Override
                    public boolean isErrorResponse(Integer code, String msg, Boolean status) {
                        return null != code && code != 4000;
                    }

                    @Override
                    public void loginInvalid() {
                        EventBusProvider.getEventBus().post(new EventTagProvider());
                    }
                })
                .compose(view.bindToLifecycle())
                .filter(userEntityBaseResponse -> userEntityBaseResponse != null && userEntityBaseResponse.getData() != null)
                .map(BaseResponse::getData)
                .subscribe(new BaseObserver<UserEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        // The result is dropped when the observer has no context left.
                        if (this.getContext() == null)
                            return;
                        hasOtherInfo = true;
                        // Set back so the next task() fetches secondary info again.
                        needOtherInfo = true;
                        //积分任务
                        showIntegralTasks(userEntity);

                        view.showOtherInfo(userEntity);

                        SPUtil.setBindAccountInfo(view.getViewActivity(), userEntity.getMidSource());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Set back on failure as well, so a failed request does not stop later
                        // task() calls from retrying.
                        needOtherInfo = true;
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void requestRewardShow() {
        HashMap<String, String> map = new HashMap<>();
        // Passes the hasBean flag of the response data to the view.
        meService.rewardShow(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .map(metadataResponse -> metadataResponse.getData())
                .subscribe(new BaseObserver<RewardShowEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(RewardShowEntity metadataResp) {
                        Log.i("", "");
                        view.showRewardBean(metadataResp.hasBean);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void gotoCreditMain() {
        RouteNavigator.newInstance("/me/credit/main").navigation((Activity) view.getViewActivity(), REQUEST_CODE_CREDIT);
    }

    @Override
    public void getCreditScore() {
        requestCreditScore();
    }

    @Override
    public void queryZhiMaAuth() {
        // The query is sent with userType "1".
        Map params = new HashMap();
        params.put("userType", "1");
        meService.queryZhiMa(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<ZhiMaResp>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ZhiMaResp> zhiMaRespBaseResponse) {
                        // Missing data shows a "query failed" toast in place of the result.
                        if (null != zhiMaRespBaseResponse.getData()) {
                            view.showZhiMa(zhiMaRespBaseResponse.getData());
                        } else {
                            ToastUtils.showShortStr("查询失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });

    }

    /**
     * 加载每日任务
     */
    private void loadTasks() {
        // Only a non-empty everyDayTask list reaches the view; an empty or missing list leaves the
        // shown tasks unchanged.
        meService.requestTasks()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response != null && response.getData() != null && response.getData().everyDayTask != null && response.getData().everyDayTask.size() > 0)
                .map(response -> response.getData().everyDayTask)
                .subscribe(new BaseObserver<List<TaskEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<TaskEntity> list) {
                        view.showTasks(list);
                    }

                    @Override
                    public void onComplete() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void loadHeadImage() {
        String temp = SPUtil.getHeadImage(view.getViewActivity());
        // With no stored URL, the avatar on screen is left unchanged.
        if (!StringUtils.isEmpty(temp)) {
            if (isHeadImageCached(temp)) {
                String headimgUrl = getCacheDirectory() + "/" + extractImageName(temp);
                if (ImageUtil.getBitMap(headimgUrl) != null) {
                    Uri oUri = Uri.parse("file://" + headimgUrl);
                    view.showAvatar(oUri);
                } else {
                    Uri oUri = Uri.parse(temp);
                    view.showAvatar(oUri);
                }
            } else {
                Uri oUri = Uri.parse(temp);
                view.showAvatar(oUri);
            }
        }
    }


    private void showLoginPrompt() {
        //头像
        view.showAvatar(Uri.parse("res://com.renmevex.bnzpnew/" + R.drawable.me_resume_home_default_head));
        //提示登录
        view.showUnLogin(view.getViewActivity().getString(R.string.me_click_to_login), "0", "0");
    }


    /**
     * Each integral task is dispatched on its taskSign, with finish == 1 taken as done. Signs not
     * listed in the switch are ignored.
     */
    private void showIntegralTasks(UserEntity userEntity) {
        if (CollectionUtil.isEmpty(userEntity.getIntegralTask())) return;
        for (int i = 0; i < userEntity.getIntegralTask().size(); i++) {
            UserEntity.IntTask task = userEntity.getIntegralTask().get(i);
            switch (task.getTaskSign()) {
                case "11"://完善简历
                    if (task.getFinish() == 1) {
                        view.showMyResume(view.getViewActivity().getString(R.string.me_resume_tip_done), view.getViewActivity().getString(R.string.me_btn_resume_done));
                    } else {
                        view.showMyResume(view.getViewActivity().getString(R.string.me_resume_tip_undone), view.getViewActivity().getString(R.string.me_btn_resume_undone));
                    }
                    break;
                case "13"://上传健康证
                    if (task.getFinish() == 1) {
                        view.showHealthCert(view.getViewActivity().getString(R.string.me_done));
                    } else {
                        // An unfinished certificate task shows its score, with null turned into a
                        // non-null string.
                        view.showHealthCert(StringUtils.getNonNUllString(task.getScore()));
                    }
                    break;
                case "000":
                    view.showYunRead(task);
                    break;
                case "001":
                    view.showCommander(task);
                    break;
            }
        }
    }

    /**
     * 判断头像是否已被缓存了
     */
    private boolean isHeadImageCached(String url) {
        String imageName = extractImageName(url);
        String cacheDir = getCacheDirectory();
        return new File(cacheDir + "/" + imageName).exists();
    }

    /**
     * 从URL中截取想要的图片名称
     */
    private String extractImageName(String url) {
        Pattern pattern = Pattern.compile("(?<=/)\\w+?.jpg");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "";
        }
    }

    /**
     * 获取SD卡缓存目录
     */
    private String getCacheDirectory() {
        // Uses external cache when storage is mounted and internal cache otherwise. Any exception
        // leaves an empty string, so callers then build paths of the form "/<name>".
        String cacheDir = "";
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheDir = view.getViewActivity().getExternalCacheDir().getAbsolutePath();
            } else {
                cacheDir = view.getViewActivity().getCacheDir().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheDir;
    }

    /**
     * Reloads the avatar from the stored URL whenever "REFRASH_HEADER_IMAGE" is broadcast.
     */
    class HeaderImageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadHeadImage();
        }
    }

    class LoginStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Example: extras {loginSuccess: true} show the spinner and leave needRefresh false,
            // because "refreshNum" is absent, so task() reloads the full profile. With no extras
            // at all, needRefresh is also reset to false.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.getBoolean("loginSuccess")) {
                    view.showProgress();
                }
                needRefresh = bundle.getBoolean("refreshNum");
            } else {
                needRefresh = false;
            }
            task();
        }
    }
}
