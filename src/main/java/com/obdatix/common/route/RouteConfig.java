/*
 * Holds the app's route path strings, grouped by feature in nested classes, plus static helpers
 * that each build a RouteNavigator for one path, attach extras and navigate. init is the setup
 * step. It prepares JumpUtil's jump map and WX app id and initializes RouteNavigator, which every
 * helper here goes through. It then requests a jump list from MiscApi through HttpClient2 and,
 * when the reply holds a non-empty list, passes it to JumpUtil.updateMap. Each extra key a helper
 * sets is the name its value is stored under, so the target screen has to read the same string.
 */
package com.obdatix.common.route;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.obdatix.common.api.MiscApi;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.lib.qtsrouterapi.route.entity.JumpUrlEntity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Description : 所有路由配置
 */
public class RouteConfig {

    /**
     * Runs the three JumpUtil and RouteNavigator setup calls synchronously, in order, before the
     * network request is built. So any updateMap call from the reply can only happen after
     * initJumpMap has already run for the same Application.
     */
    public static void init(Application application) {
        JumpUtil.initJumpMap(application);
        JumpUtil.setWXAppId("YOUR_WECHAT_APP_ID");
        RouteNavigator.init(application);

        // Query parameters sent with the jump-map request; both are fixed strings, so every call
        // asks for the same list.
        Map<String, String> map = new HashMap<>();
        map.put("userType", "1");
        map.put("portType", "2");
        // subscribeOn(Schedulers.io()) makes the request run on RxJava's IO scheduler wherever it
        // sits in the chain, while observeOn(mainThread) moves onNext onto the Android main
        // thread. JumpUtil.updateMap is therefore called from the main thread.
        HttpClient2.create(MiscApi.class)
                .getJumpMap(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new BaseObserver<Response<BaseResponse<ArrayList<JumpUrlEntity>>>>(application) {
                            // Receives the raw Retrofit Response so the body can be checked before
                            // use; BaseObserver gets the Application as its context.
                            @Override
                            public void onNext(Response<BaseResponse<ArrayList<JumpUrlEntity>>> response) {
                                // The checks short-circuit left to right: a null response, a null
                                // body (for example an unsuccessful HTTP reply) or null data each
                                // stop here without touching JumpUtil.
                                if (response != null && response.body() != null && response.body().getData() != null) {
                                    List<JumpUrlEntity> data = response.body().getData();
                                    // An empty list is skipped, so updateMap is only ever called
                                    // with at least one JumpUrlEntity.
                                    if (data.size() > 0)
                                        JumpUtil.updateMap(application, data);
                                }
                            }

                            // Completion needs no action, so this override is left empty.
                            @Override
                            public void onComplete() {
                            }
                        }
                );
    }

    /**
     * Of these four paths, only stepImagePath has a helper; the others are used as constants by
     * callers.
     */
    public static class TaskRoutes {
        public static final String recordPath = "/task/record";
        public static final String aliRedPacketPath = "/task/ali_redpacket";
        public static final String stepImagePath = "/task/stepimage";
        public static final String testPath = "/ttttt/test";

        /**
         * Forwards the caller's Bundle as the whole set of extras, so the keys inside it are
         * chosen by the caller rather than here.
         */
        public static void routerToStepImage(Context context, Bundle params){
            RouteNavigator.newInstance(stepImagePath)
                    .withBundle(params)
                    .navigation(context);
        }
    }

    /**
     * 小任务
     */
    public static class SmallTaskRoutes {
        public static final String homePath = "/smallTask/home";
        public static final String detailPath = "/smallTask/detail";
        public static final String signDetailPath = "/smallTask/signDetail";
        public static final String submitPath = "/smallTask/submit";
        public static final String ticketPath = "/smallTask/ticket";
        public static final String ticketHistoryPath = "/smallTask/ticketHis";

        public static void routerToHome(Context context) {
            RouteNavigator.newInstance(homePath)
                    .navigation(context);
        }

        /**
         * Takes a boxed Long and stores it under "taskBaseId", the same key routeToSignDetail uses
         * for its second id.
         */
        public static void routerToTaskDetail(Context context, Long taskBaseId){
            RouteNavigator.newInstance(detailPath)
                    .withLong("taskBaseId",taskBaseId)
                    .navigation(context);
        }

        /**
         * Opens ticketPath with no extras; routerToTicketHistory below does the same for the
         * history page.
         */
        public static void routerToTicketHome(Context context) {
            RouteNavigator.newInstance(ticketPath)
                    .navigation(context);
        }
        public static void routerToTicketHistory(Context context) {
            RouteNavigator.newInstance(ticketHistoryPath)
                    .navigation(context);
        }


        /**
         * Puts two primitive longs under the keys "taskApplyId" and "taskBaseId" before navigating
         * with the caller's Context.
         */
        public static void routeToSignDetail(Context context, long taskApplyId, long taskBaseId) {
            RouteNavigator.newInstance(SmallTaskRoutes.signDetailPath)
                    .withLong("taskApplyId", taskApplyId)
                    .withLong("taskBaseId", taskBaseId)
                    .navigation(context);
        }
    }

    /**
     * 活动
     */
    public static class GrassGroupRoutes {
        public static final String homePath = "/grassgroup/home";
        public static final String detailPath = "/grassgroup/detail";
        /**
         * Unlike most helpers, this takes no Context and calls navigation() with no arguments; the
         * item id is stored as a String under "itemId".
         */
        public static void toDetail(String id){
            RouteNavigator.newInstance(detailPath)
                    .withString("itemId", id)
                    .navigation();
        }
    }

    /**
     * 精品活动
     */
    public static class ShareRoutes {
        public static final String homePath = "/share/home";

        /**
         * Same shape as routerToStepImage: the caller's Bundle is the entire payload for the share
         * home page.
         */
        public static void routerToShare(Context context, Bundle params){
            RouteNavigator.newInstance(homePath)
                    .withBundle(params)
                    .navigation(context);
        }
    }

    /**
     * web页
     */
    public static class WebRoutes {

        /**
         * Two web destinations; each has matching overloads below that differ only in target path.
         */
        public static final String baseWebPath = "/common/baseweb";
        public static final String qTuanBaoPath = "/common/qtuanbao";

        /**
         * Full overload: puts prdUrl, from and title as String extras and navigates with the
         * Activity plus requestCode. These web helpers and routeToSelectCity are the only calls
         * here that pass a request code.
         */
        public static void routeToBaseWebActivity(Activity activity, String prdUrl, String from, String title, int requestCode) {
            RouteNavigator.newInstance(WebRoutes.baseWebPath)
                    .withString("prdUrl", prdUrl)
                    .withString("from", from)
                    .withString("title",title)
                    .navigation(activity,requestCode);
        }

        public static void routeToQTuanBaoWebActivity(Activity activity, String prdUrl, String from, String title, int requestCode) {
            RouteNavigator.newInstance(WebRoutes.qTuanBaoPath)
                    .withString("prdUrl", prdUrl)
                    .withString("from", from)
                    .withString("title",title)
                    .navigation(activity,requestCode);
        }

        /**
         * Short overload: only prdUrl is set, no from or title, and no request code is passed.
         */
        public static void routeToBaseWebActivity(Activity activity, String prdUrl) {
            RouteNavigator.newInstance(WebRoutes.baseWebPath)
                    .withString("prdUrl", prdUrl)
                    .navigation(activity);
        }

        public static void routeToQTuanBaoWebActivity(Activity activity, String prdUrl) {
            RouteNavigator.newInstance(WebRoutes.qTuanBaoPath)
                    .withString("prdUrl", prdUrl)
                    .navigation(activity);
        }

        /**
         * Bundle variant, available only for baseWebPath; any prdUrl, from or title must already
         * be in params under those same key names.
         */
        public static void routeToBaseWebActivity(Activity activity, Bundle params) {
            RouteNavigator.newInstance(WebRoutes.baseWebPath)
                    .withBundle(params)
                    .navigation(activity);
        }

    }

    /**
     * 工具
     */
    public static class ToolRoutes {
        public static final String selectCityPath = "/tool/selectcity";

        /**
         * Navigates with a request code and no extras, so the caller gets nothing back unless it
         * passes a code it then matches.
         */
        public static void routeToSelectCity(Activity activity,int requestCode){
            RouteNavigator.newInstance(selectCityPath)
                    .navigation(activity,requestCode);
        }
    }

    /**
     * Five paths, but only detailPath has a helper.
     */
    public static class BeanRoutes {
        public static final String detailPath = "/bean/detail";
        public static final String taskPath = "/bean/task";
        //我的投票
        public static final String votePath = "/bean/vote";
        //历史投票
        public static final String voteHistoryPath = "/bean/voteHis";
        //蚁豆商城
        public static final String beanMallPath = "/bean/beanmall";

        public static void routeToBeanDetail(Context context){
            RouteNavigator.newInstance(detailPath)
                    .navigation(context);
        }
    }

    /**
     * 个人中心相关
     */
    public static final class MeRoutes {
        /**
         * Constants only; navigation to these pages is done by callers using the path strings
         * directly.
         */
        public static final String loginPath = "/me/login";
        public static final String loginCodePath = "/me/login_code";
        public static final String loginWithPwdPath = "/me/login_with_pwd";
        public static final String forgotPwdPath = "/me/forgot_pwd";
        public static final String changePwdPath = "/me/change_pwd";

        public static final String feedbackPath = "/me/feedback";
        public static final String setPasswordPath = "/me/SET_PASSWORD";

        public static final String settingPath = "/me/setting";
        public static final String authPath = "/me/auth";
        public static final String authVerifyPath = "/me/auth_verify";
        public static final String accountSecurityPath = "/me/account_security";
        public static final String changePhonePath = "/me/change_phone"; //更换手机号
        public static final String bindPhonePath = "/me/bind_phone";//绑定手机号
        public static final String accountLogoffPath = "/me/account_logoff";//账号注销
        public static final String healthCertPath = "/me/health_cert";//健康证电子认证
        public static final String healthCertKnowMorePath = "/me/health_cert_know_more"; //了解更多
        public static final String resumeStepOnePath = "/me/resume_step_one"; //完成电子简历流程

        public static final String creditMainPath = "/me/credit/main";//信用分
        public static final String creditListPath = "/me/credit/list";//信用分
        public static final String zhimaCreditAuthPath = "/me/zhima/credit/auth";//芝麻信用认证
        public static final String zhimaCreditDetailPath = "/me/zhima/credit/detail";//芝麻信用详情

    }

    /**
     * The main and order or address pages sit under "/shop", while the green-bean pages use the
     * separate "/greenbeanshop" prefix.
     */
    public static final class ShopRoutes {
        public static final String mainPath = "/shop/main";


        public static final String greenBeanHomePath = "/greenbeanshop/home";
        public static final String goodDetailPath = "/greenbeanshop/goodDetail";
        public static final String timeLimitSurprisePath = "/greenbeanshop/time_limit_suprice";

        public static final String confirmOrderPath = "/shop/confirm_order";
        public static final String addAddressPath = "/shop/add/address";
        public static final String editAddressPath = "/shop/edit/address";
        public static final String paymentSuccessPath = "/shop/pay/success";
        public static final String orderDetailPath = "/shop/order/detail";
        public static final String orderListPath = "/shop/order/list";
    }

    /**
     * 打卡
     */
    public static final class ClockinRoutes {
        public static final String planPath = "/clockin/plan";//打卡首页
        public static final String addMoodPath = "/clockin/addMood";//添加心情
        public static final String detailPath = "/clockin/detail";//打卡提醒,包含首页，签到，拍照
        public static final String moodRecordPath = "/clockin/mood_record";//心情历史
        public static final String successPath = "/clockin/success";//打卡成功
        public static final String myClockinPath = "/clockin/my_clockin";//我的打卡
        public static final String friendHelpPatchPath = "/clockin/friend_help_patch";//朋友帮我打卡
    }

    /**
     * 消息
     */
    public static class MessageRoutes {
        public static final String accusePath = "/message/accuse"; //消息举报
    }

    /**
     * Most paths here start with "/jobs", but several use "/job", "/main" or "/common".
     * famousCompanyDetailCopyPath holds the same string as famousCompanyDetailPath, so both name
     * one destination.
     */
    public static class JobRoutes {
        public static final String commitSignPath = "/jobs/commit_sign";//检查报名信息，提交报名信息
        public static final String workDetailPath = "/jobs/workdetail";
        public static final String searchPath = "/jobs/search";
        public static final String secondLevelPath = "/jobs/secondlevel";
        public static final String interDetailPath = "/jobs/interdetail";

        public static final String workTagPath = "/jobs/work_tag";//标签职位列表页
        public static final String companyStorePath = "/main/company_store";//公司史托尔
        public static final String companyHomePath = "/jobs/company_home";//公司主页
        public static final String signDetailPath = "/jobs/sign_detail";
        public static final String signSuccessPath = "/jobs/sign_success";

        //我的-我的兼职-体验区兼职
        public static final String experienceBoardPath = "/jobs/experience_board";
        public static final String experienceDetailPath = "/jobs/experience_detail";
        public static final String experienceHistoryPath = "/jobs/experience_history";
        public static final String experienceSuccessPath = "/jobs/experience_success";

        //兼职/实习列表
        public static final String jobAndInternPath = "/jobs/job_and_intern";
        //专场列表
        public static final String jobArchivePath = "/job/job_archive";
        //所有兼职
        public static final String allJobPath = "/job/all_job";
        //大牌兼职-首页
        public static final String famousCompanyIndexPath = "/jobs/famous_company_index";
        //大牌兼职-详情
        public static final String famousCompanyDetailPath = "/jobs/famous_company_detail";
        //相似兼职推荐
        public static final String similarityJobPath = "/jobs/similarity_job";
        //签到/签退页面
        public static final String toSignHandlePath = "/jobs/to_sign_handle";

        public static final String signPracticePath = "/jobs/sign_practice";
        public static final String signArchivePath = "/jobs/sign_archive";

        public static final String workMapPath = "/jobs/work_map";

        //我的-我的兼职-减活动兼职
        public static final String jobArchivePath2 = "/jobs/intern/sign/archive";

        //签到补录页面
        public static final String signWorkUserPath = "/jobs/sign_work_user";

        public static final String registerEditPath = "/jobs/register_edit";
        public static final String registerSelectSchoolPath = "/common/registerSelectSchool";

        public static final String collectPath = "/jobs/collect";
        //待评价兼职
        public static final String workEvalPath = "/jobs/work_eval";
        public static final String complainPath = "/jobs/complain";

        //生活圈-亲淘日记

        public static final String diaryEditPath = "/jobs/diary/edit";
        public static final String diaryDetailPath = "/jobs/diary/detail";
        public static final String chooseStorePath = "/jobs/choose_store";

        //已报名大牌兼职签到/签退页面
        public static final String famousCompanyDetailCopyPath = "/jobs/famous_company_detail";
        //我的-我的兼职-体验区兼职成功页面
        public static final String quickSignPath = "/jobs/quick_sign";

        //我的技能
        public static final String haveSkillPath = "/jobs/haveskill";

        //大牌兼职列表页
        public static final String famousCompanyListPath = "/jobs/famousecompany/list";

        //志愿活动
        public static final String volunteerPath = "/jobs/volunteer";

        //有热拍兼职
        public static final String hotworkReviewPath = "/job/hotwork_review";
        //有热拍详情
        public static final String hotworkArchivePath = "/job/hotwork_archive";

        /**
         * The int argument is stored under the key "type", not "id", together with a "title"
         * string.
         */
        public static void routeToSecondLevel(Context context,int id,String title) {
            RouteNavigator.newInstance(JobRoutes.secondLevelPath)
                    .withInt("type",id)
                    .withString("title",title)
                    .navigation(context);
        }

        public static void routeToSearch(Context context) {
            RouteNavigator.newInstance(JobRoutes.searchPath)
                    .navigation(context);
        }

        //兼职详情
        public static void routeToWorkDetail(Context context,String id) {
            // The job id travels as a String under "partJobId", even though JumpEntity keeps
            // partJobId as a long.
            RouteNavigator.newInstance(JobRoutes.workDetailPath)
                    .withString("partJobId",id)
                    .navigation(context);
        }

        //大牌兼职列表
        public static void routeToFamouseCompanyList(Context context) {
            // No extras; opens the list page with the caller's Context.
            RouteNavigator.newInstance(JobRoutes.famousCompanyListPath)
                    .navigation(context);
        }

    }

    /**
     * Constants only.
     */
    public static class MainRoutes{
        public static final String mainFragmentPath = "/main/mainfragment";
        public static final String loadingPath = "/main/loading";
    }

    /**
     * None of these helpers takes a Context; each calls navigation() with no arguments.
     */
    public static class NewUserRoutes {
        public static final String homePath = "/newuser/home";
        public static final String fillResumePath = "/newuser/fillresume";
        public static final String followWechatPath = "/newuser/followwechat";

        /**
         * Stores the flag under "isAutoReceive" for the new-user home page.
         */
        public static void launchFromRedPacket(boolean isAutoReceive) {
            RouteNavigator.newInstance(NewUserRoutes.homePath)
                    .withBoolean("isAutoReceive",isAutoReceive)
                    .navigation();
        }

        /**
         * Passes the caller's Bundle unchanged as the extras for followWechatPath.
         */
        public static void lanchFollowWechat(Bundle bundle){
            RouteNavigator.newInstance(NewUserRoutes.followWechatPath)
                    .withBundle(bundle)
                    .navigation();
        }

        /**
         * Opens fillResumePath with no extras.
         */
        public static void lanchFillResume() {
            RouteNavigator.newInstance(NewUserRoutes.fillResumePath)
                    .navigation();
        }
    }
}
