/*
 * Drives an internship detail screen: it reads a practice id from the launch bundle, loads the
 * detail, and handles sharing, favoriting and applying. getData caches the share fields and the
 * favorite and apply flags from the server. toShare, doCollect and sign then read those cached
 * fields, so they reflect the last load or the last successful toggle. Applying takes two calls:
 * sign checks login and eligibility through practiceApplyRequirement, and setPracticeApplay, which
 * receives a dialog to dismiss, submits the application and opens the sign-success page. A missing
 * bundle or a zero id marks the presenter destroyed.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.PracticeDetailContract;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeDetailMode;
import com.renmevex.bnzpnew.jobs.job.entity.PracticesMode;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.renmevex.bnzpnew.jobs.job.service.PracticeApplyRequirementTransformer;
import com.obdatix.common.entity.ShareContentClassifys;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.ShareHelper;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class PracticeDetailPresenter extends BasePresenter<PracticeDetailContract.View2> implements PracticeDetailContract.Presenter {
    /**
     * Set to true only by decoBundle, when the bundle or the id is unusable, and never reset;
     * isDestroyed reports it.
     */
    private boolean destroyed = false;
    /**
     * Zero means no valid id, because it is the default passed to BundleUtil.parse.
     */
    private long practiceId;

    private ShareContentClassifys shareContentClassifys;
    private String shareUrl;
    private String shareContent;
    private String shareLogo;
    private String shareTitle;
    private boolean hasFavorite;
    /**
     * Replaced by the id that favoriteAdd returns, and sent back as partJobFavoriteId when the
     * favorite is removed.
     */
    private String favoriteId = "";  //如果是未收藏 favoriteId 为空
    /**
     * Loaded from the server and set to true after setPracticeApplay succeeds; while it is true,
     * sign refuses to send another application.
     */
    private boolean hasApply;
    /**
     * Filled only when the eligibility check fails with code 4015 and carries data.
     */
    private ApplyResponseParam applyResult;

    public PracticeDetailPresenter(PracticeDetailContract.View2 view, Bundle bundle) {
        super(view);
        // The bundle is parsed in the constructor, so isDestroyed is already valid before task
        // runs.
        decoBundle(bundle);
    }

    @Override
    public void decoBundle(Bundle savedInstanceState) {
        // With no bundle, practiceId stays 0 and the screen is flagged destroyed after a toast.
        if (savedInstanceState == null) {
            this.view.showToast(this.view.getViewActivity().getString(R.string.extras_error));
            this.destroyed = true;
            return;
        }
        // If the key is absent, the default 0 comes back and is caught by the check below.
        this.practiceId = BundleUtil.parse(savedInstanceState, "practiceId", 0);
        if (this.practiceId == 0) {
            this.view.showToast(this.view.getViewActivity().getString(R.string.extras_error));
            this.destroyed = true;
        }
    }

    @Override
    public boolean isDestroyed() {
        return this.destroyed;
    }

    @Override
    public void task() {
        // The page-view statistic is recorded with the practice id even when getData returns early
        // because there is no network.
        this.getData();
        StatisticsUtil.simpleStatisticsInternIdAction(view.getViewActivity(), "P0350001", this.practiceId);
    }

    @Override
    public void getData() {
        // When offline, the method returns before any request, so no loading dialog appears and
        // the cached fields keep their previous values.
        if (!NetworkUtil2.isNetWork(view.getViewActivity())) {
            this.view.showToast("请检查您的网络");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("practiceId", String.valueOf(practiceId));

        JobApplyApiService service = HttpClient2.create(JobApplyApiService.class);
        // The loading dialog opens on subscribe and closes in onComplete or onError; map unwraps
        // the response so onNext receives only the detail object.
        service.userPracticeView(params)
               .compose(new DefaultTransformer<>(view.getViewActivity()))
               .compose(this.view.<BaseResponse<PracticeDetailMode>>bindToLifecycle())
               .doOnSubscribe(disposable -> view.showLoadingDialog(view.getViewActivity().getString(R.string.loading_msg)))
               .map(response -> response.getData()).subscribe(new ToastObserver<PracticeDetailMode>(view.getViewActivity()) {
            @Override
            public void onComplete() {
                view.hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.hideProgress();
            }

            @Override
            public void onNext(final PracticeDetailMode detailMode) {
                shareContentClassifys = detailMode.getShareContentClassifys();
                shareUrl = detailMode.getShareUrl();
                shareContent = detailMode.getShareContent();
                shareLogo = detailMode.getShareLogo();
                shareTitle = detailMode.getTitle();
                hasFavorite = detailMode.isHasFavorite();
                hasApply = detailMode.isHasApply();
                // The id is cleared when not favorited, so an id from an earlier load is never
                // sent in a later delete.
                if (hasFavorite) {
                    favoriteId = detailMode.getPracticeFavoriteId();
                } else {
                    favoriteId = "";
                }

                // The view receives the detail together with the derived flags, which doCollect
                // and sign also use.
                view.setData(detailMode, practiceId, hasFavorite, hasApply);
            }
        });
    }


    /**
     * 点击分享的时候
     */
    @Override
    public void toShare() {
        StatisticsUtil.simpleStatisticsInternIdAction(view.getViewActivity(), "C0350001", this.practiceId);
        // The share fields come from the last successful getData; until that load arrives they are
        // still null.
        ShareHelper.showInternShare((Activity) view.getViewActivity(), shareLogo, shareTitle, shareContent, shareUrl, shareContentClassifys, practiceId);
    }

    /**
     * 进行收藏操作
     */
    @Override
    public void doCollect() {

        // The add-or-remove choice is made from the cached flag, not from a fresh server query.
        if (!hasFavorite) {  //如果是未收藏
            //进行收藏友盟统计
            MobclickAgent.onEvent(view.getViewActivity(), "014");
            StatisticsUtil.simpleStatisticsInternIdAction(view.getViewActivity(), "C0350005", this.practiceId);
            //执行收藏操作,收藏成功后返回收藏ID
            Map<String, String> param = new HashMap<>();
            // The favorite is recorded with type PRACTICE and uses the practice id as the business
            // id.
            param.put("type", "PRACTICE");
            param.put("businessId", String.valueOf(practiceId));
            JobApplyApiService service = HttpClient2.create(JobApplyApiService.class);
            service.favoriteAdd(param)
                   .compose(new DefaultTransformer<>(view.getViewActivity()))
                   .compose(this.view.<BaseResponse<String>>bindToLifecycle())
                   .subscribe(new BaseObserver<BaseResponse<String>>(view.getViewActivity()) {
                       @Override
                       public void onComplete() {
                       }

                       @Override
                       public void onNext(BaseResponse<String> baseBeanResponse) {
                           view.showToast(baseBeanResponse.getMsg());
                           Bundle bundle = new Bundle();
                           bundle.putBoolean("refreshNum", true);
                           //通知“我的”页面刷新数据
                           BroadcastUtil.sendBroad(view.getViewActivity(), "UPDATE_ME_FRAGMENT_DATA", bundle);
                           favoriteId = baseBeanResponse.getData();  //收藏的id赋值，删除收藏的时候需要用的到
                           view.setCollection(true);
                           // The flag flips only in onNext, so until the response arrives
                           // doCollect still takes the add branch.
                           hasFavorite = true;
                       }

                       @Override
                       public void onError(Throwable throwable) {
                           super.onError(throwable);
                       }
                   });
        } else {
            //取消收藏
            Map<String, String> param = new HashMap<>();
            // The favorite id saved at load time or after an add is sent under the
            // partJobFavoriteId key.
            param.put("partJobFavoriteId", favoriteId);
            JobApplyApiService service = HttpClient2.create(JobApplyApiService.class);
            service.deleteCollection(param)
                   .compose(new DefaultTransformer<>(view.getViewActivity()))
                   .compose(this.view.<BaseResponse<Object>>bindToLifecycle())
                   .subscribe(new BaseObserver<BaseResponse<Object>>(view.getViewActivity()) {
                       @Override
                       public void onComplete() {
                       }

                       @Override
                       public void onNext(BaseResponse<Object> baseBeanResponse) {
                           view.showToast(baseBeanResponse.getMsg());
                           Bundle bundle = new Bundle();
                           bundle.putBoolean("refreshNum", true);
                           //通知“我的”页面刷新数据
                           BroadcastUtil.sendBroad(view.getViewActivity(), "UPDATE_ME_FRAGMENT_DATA", bundle);
                           view.setCollection(false);
                           // favoriteId is left unchanged here; the next successful add replaces
                           // it.
                           hasFavorite = false;
                       }

                       @Override
                       public void onError(Throwable throwable) {
                           super.onError(throwable);
                       }
                   });
        }
    }

    /**
     * 执行报名操作
     */
    @Override
    public void sign() {

        // Login is checked first: a logged-out user is sent to the login page with request code
        // 101, so the calling activity can handle the result.
        if (LogoutChecker.isLogout(view.getViewActivity())) {
            this.view.showToast(this.view.getViewActivity().getString(R.string.should_login));
            RouteNavigator.newInstance("/me/login")
                          .navigation((Activity) this.view.getViewActivity(), 101);
        } else if (hasApply) {
            view.showToast("该实习您已投递过简历");
        } else {
            // Both statistics are recorded before the eligibility request, so they count attempts
            // and not successes.
            EventStatistics.statisticInternalNewEventActionC(this.practiceId, "108010011001");

            StatisticsUtil.simpleStatisticsInternIdAction(view.getViewActivity(), "C0360001", this.practiceId);
            Map<String, String> params = new HashMap<>();
            params.put("practiceId", String.valueOf(practiceId));

            JobApplyApiService service = HttpClient2.create(JobApplyApiService.class);
            service.practiceApplyRequirement(params)
                   .compose(new PracticeApplyRequirementTransformer<>(view.getViewActivity()))
                   .compose(this.view.<BaseResponse<String>>bindToLifecycle()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                }
            }).subscribe(new BaseObserver<BaseResponse<String>>(view.getViewActivity()) {
                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(BaseResponse<String> baseBeanResponse) {
                    Context context = view.getViewActivity();
                    view.hideProgress();

                    if (baseBeanResponse.getSuccess()) {
                        EventStatistics.statisticInternalNewEventActionC(practiceId, "108010011002");
                        // A successful eligibility check only shows the success dialog; the
                        // application itself is sent by setPracticeApplay.
                        view.showSuccessDialog();
                    } else {  //有网络连接，但是从服务器的返回来的json字符串中， success为false
                        // Each error code updates the cached preferences before the view is asked
                        // to prompt, so other screens read the same state.
                        if (baseBeanResponse.getErrCode().intValue() == 4035) {  //简历不完善
                            SPUtil.setPerfectResume(context, false);
                            view.showPerfectResumeDialog();
                        } else if (baseBeanResponse.getErrCode().intValue() == 4015) {  //无报名次数
                            // For code 4015 the chance count is set to 0 whether or not data is
                            // present, but the dialog is shown only when data is present.
                            SPUtil.setChance(context, 0);
                            String data = baseBeanResponse.getData();
                            if (data != null) {
                                // The data field is itself a JSON string, decoded with Gson into
                                // ApplyResponseParam.
                                applyResult = new Gson().fromJson(data, ApplyResponseParam.class);
                                SPUtil.setPerfectResume(context, applyResult.isHasRemuse());
                                SPUtil.setPerfectInternResume(context, applyResult.isPracticeRemuse());
                                if (applyResult.isUserAuthenticate()) {
                                    // The authentication state is stored as the string SUCCESS or
                                    // FAIL, based on the parsed flag.
                                    SPUtil.setAuthStatus(context, "SUCCESS"); // 已认证
                                } else {
                                    SPUtil.setAuthStatus(context, "FAIL"); // 未认证
                                }
                                view.showNoApplyNumber(applyResult);
                            }
                        } else if (baseBeanResponse.getErrCode().intValue() == 4009) {
                            // Code 4009 shows the server's message in an alert; any other code
                            // only shows it as a toast.
                            view.showBlackListAlert(baseBeanResponse.getMsg());
                        } else {
                            view.showToast(baseBeanResponse.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // After the base observer handles the error, a connection-failure toast
                    // suggests trying again.
                    view.showToast(view.getViewActivity().getString(R.string.connect_server_fail_retry));
                }
            });


        }
    }

    @Override
    public void setPracticeApplay(final Dialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("practiceId", String.valueOf(practiceId));

        JobApplyApiService service = HttpClient2.create(JobApplyApiService.class);
        // Submits the application for the current practice id; the dialog passed in is dismissed
        // on failure and before navigating on success.
        service.setPracticeApplay(params)
               .compose(new DefaultTransformer<>(view.getViewActivity()))
               .compose(this.view.<BaseResponse<PracticesMode>>bindToLifecycle())
               .subscribe(new BaseObserver<BaseResponse<PracticesMode>>(view.getViewActivity()) {
                   @Override
                   public void onComplete() {
                   }

                   @Override
                   public void onNext(BaseResponse<PracticesMode> response) {
                       if (!response.getSuccess()) {
                           view.showToast(response.getMsg());
                           dialog.dismiss();
                       } else {
                           PracticesMode practicesMode = response.getData();
                           if (practicesMode != null) {
                               Bundle bundle = new Bundle();
                               // The success page receives the intern flag, the resume completion
                               // percent and the new apply id under the key partJobApplyId.
                               bundle.putBoolean("isIntern", true);
                               bundle.putInt("resumePercent", practicesMode.getPracticeResumePerfect());
                               bundle.putLong("partJobApplyId", practicesMode.getPracticeApplyId());

                               // The reminder text is added only when the user has no resume.
                               if (!practicesMode.isHasRemuse()) {
                                   bundle.putString("remindAddResume", practicesMode.getRemindAddResume());
                               }

                               dialog.dismiss();

                               RouteNavigator.newInstance("/jobs/sign_success")
                                             .withBundle(bundle)
                                             .navigation(view.getViewActivity());

                               // Marking the practice as applied means a later tap on sign shows
                               // the already-applied toast instead of sending another request.
                               hasApply = true;
                               view.onPracticeApplay(true);
                           } else {
                               // A successful response with no data reports false, leaves the
                               // dialog open and leaves hasApply unchanged.
                               view.onPracticeApplay(false);
                           }
                       }
                   }
               });
    }

    @Override
    public long getPracticeId() {
        return practiceId;
    }
}
