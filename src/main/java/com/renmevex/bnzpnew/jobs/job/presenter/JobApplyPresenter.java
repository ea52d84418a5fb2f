/*
 * Drives the job-application confirmation screen. The bundle supplies the job detail, quota flags,
 * source and type ids and a tracking remark. task asks the view to validate the quota, then shows
 * the remaining-count and offline-review tips. toSave submits through signJob when the agreement
 * toggle is on and a network is present; if the user typed text, that text first goes through a
 * word-filter request. signJob turns the server's answer into activity-result extras, broadcasts
 * and cached resume and auth flags, then finishes the screen. location compares a server-resolved
 * town with the job's publish town to choose a location tip.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.ApplyLocationContract;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.CityClass;
import com.renmevex.bnzpnew.jobs.job.entity.SchoolEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.renmevex.bnzpnew.jobs.job.service.SignForJobTransformer;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.quanovan.qtracker.QTracker;

import java.util.HashMap;
import java.util.Map;

public class JobApplyPresenter extends BasePresenter<ApplyLocationContract.ApplyLocationView> implements ApplyLocationContract.ApplyLocationPresenter {
    /**
     * The job being applied for, read from the "detail" extra. Every later method reads it, and it
     * stays null when the bundle check fails.
     */
    private WorkDetailEntity workDetail;

    /**
     * Location type values that LocationListener accepts as usable; any other type takes its error
     * path.
     */
    private static final int GPS_LOC_TYPE = 61;
    private static final int NETWORK_LOC_TYPE = 161;

    /**
     * School id from DBUtil, sent as schoolId by signJob.
     */
    private int           schoolId        = 0;
    private String        applySourceType = "OTHER";
    /**
     * Read with getInt, so it is 0 when absent; signJob sends it as a string.
     */
    private int           applyTypeId     = 0;
    /**
     * Value of the "qtsRemark" extra, empty by default. It is used only as the last argument of
     * statistics events and is not sent with the application.
     */
    private String        remark;
    //报名筛选时的修改的文字
    private String        userRemark      = "";
    //1 为同意，0 为未同意
    private int           agreeState      = 1;
    //提醒弹窗时的报名次数
    private String applyCount;
    /**
     * From the "expendApplyNum" extra, true by default. It is passed to the view in task and gates
     * whether the remaining count is shown at all.
     */
    private boolean expendApplyNum;

    public JobApplyPresenter(ApplyLocationContract.ApplyLocationView view, Bundle bundle) {
        super(view);
        parseBundle(bundle);
    }

    /**
     * A missing bundle or detail shows a toast, finishes the view and returns early, leaving every
     * other field at its default.
     */
    public void parseBundle(Bundle bundle) {
        if (bundle == null) {
            view.showToast("参数错误");
            view.finish();
            return;
        }
        workDetail = (WorkDetailEntity) bundle.getSerializable("detail");
        if (null == workDetail) {
            view.showToast("参数错误");
            view.finish();
            return;
        }

        // The count string goes unchanged to the view in task, and defaults to "".
        applyCount = bundle.getString("count" , "" );
        expendApplyNum = bundle.getBoolean("expendApplyNum" , true);
        // This needs the view's activity, which is why parseBundle runs after super(view) in the
        // constructor.
        schoolId = DBUtil.getSchoolId(view.getViewActivity());

        applySourceType = bundle.getString("applySourceType", "OTHER");
        applyTypeId = bundle.getInt("applyTypeId");
        applyTypeId = bundle.getInt("applyTypeId");
        remark = BundleUtil.parse(bundle , "qtsRemark" , "");
    }

    @Override
    public void task() {
        // Quota validation is requested first, then the remaining-count and offline tips are
        // refreshed.
        view.getApplyValidateState(applyCount, expendApplyNum);
        refreshApplyState();
    }

    //刷新报名项
    private void refreshApplyState() {
        // Three checks must pass before anything is shown: the apply param exists, its count is
        // not -1, and the bundle flag is true. The response's own isExpendApplyNum then chooses
        // between showing the count and hiding it. Example: bundle flag true, response flag false
        // and count 3 gives setRemainingApplyCount(false, 0); with the bundle flag false there is
        // no call.
        if(workDetail.getApplyResponseParam() != null){
            if(workDetail.getApplyResponseParam().getRemainingApplyCount() != -1){
                if(expendApplyNum){
                    if (workDetail.getApplyResponseParam().isExpendApplyNum()) {
                        view.setRemainingApplyCount(true , workDetail.getApplyResponseParam().getRemainingApplyCount());
                    } else {
                        view.setRemainingApplyCount(false , 0);
                    }
                }
            }
        }

        // A missing company counts as not white-listed, so the offline tip is shown; companyWhite
        // true hides it.
        boolean showOfflineReview = false;
        if (workDetail.getCompany() != null) {
            showOfflineReview = workDetail.getCompany().companyWhite;
        }
        view.showOfflineTip(!showOfflineReview);
    }

    @Override
    public void toSave(String remark) {
        // Here remark is the parameter, the text the user typed; it is stored before the guards,
        // so it is kept even when nothing gets submitted.
        this.userRemark = remark;
        if (workDetail == null) {
            return;
        }
        // A job id of 0 gives nothing to apply for, so the call returns silently.
        if (workDetail.getPartJobId() == 0) {
            return;
        }
        // With the agreement off (0) the call does nothing, not even a toast.
        if (agreeState == 1) {
            if (!NetworkUtil2.isNetWork(view.getViewActivity())) {
                view.showToast("网络异常，请检查网络后重试");
                return;
            }

            // The click event is logged with the job id before submission starts.
            StatisticsUtil.simpleStatisticsPartJobIdAction(view.getViewActivity(),
                    "C0090001", workDetail.getPartJobId());
            // Non-empty user text goes through the filter request, whose response then calls
            // signJob; empty text submits straight away.
            if(!TextUtils.isEmpty(remark)){
                remarkFilterAndSave(remark);
            }else{
                signJob();
            }
            // This event uses the field (the bundle's tracking remark), not the user text. It
            // fires as soon as submission starts, before any result.
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId() , 1 , "106410011001" , 2 , this.remark);
        }
    }

    @Override
    public void toAgree() {
        // Each press flips both the stored state and the view's checkbox, keeping them in step
        // between 1 and 0.
        if (agreeState == 1) {
            agreeState = 0;
            view.setAgreen(false);
        } else {
            agreeState = 1;
            view.setAgreen(true);
        }
    }

    @Override
    public void location(Context context) {
        final HashMap<String, String> map = new HashMap<>();
        // The stored longitude is sent as a string under "lng".
        map.put("lng", SPUtil.getLongitude(context) + "");
        HttpClient2.create(JobApplyApiService.class).requestCityIdByLocation(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .map(BaseResponse::getData)
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<CityClass>(view.getViewActivity()) {
                    @Override
                    public void onNext(CityClass data) {
                        // An unresolved city, or a job without a publish town, falls back to
                        // showPublishTownError.
                        if (data == null || workDetail.getPublishTown() == null) {
                            showPublishTownError();
                        } else {
                            // Matching town ids, or a publish town id of 0, mean no tip is shown:
                            // for example, located 5 against publish 0 gives
                            // showLocationTip(null).
                            if (data.getTownId() == workDetail.getPublishTown().getTownId() || workDetail.getPublishTown().getTownId() == 0) {
                                view.showLocationTip(null);
                            } else {
                                // When the ids differ but the located name is empty, no view call
                                // is made and the earlier tip stays.
                                if (!TextUtils.isEmpty(data.getTownName())) {
                                    SpannableStringBuilder builder = new SpannableStringBuilder();
                                    builder.append("当前定位您在");
                                    SpannableString locatedTownSpan = new SpannableString("【" + data.getTownName() + "】");
                                    // Each bracketed town name is coloured red across its whole
                                    // span, so the message highlights the located town and the
                                    // publish town.
                                    locatedTownSpan.setSpan(new ForegroundColorSpan(view.getViewActivity().getResources().getColor(R.color.red)), 0, locatedTownSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    builder.append(locatedTownSpan);
                                    builder.append("，确认报名");
                                    SpannableString publishTownSpan = new SpannableString("【" + workDetail.getPublishTown().getTownName() + "】");
                                    publishTownSpan.setSpan(new ForegroundColorSpan(view.getViewActivity().getResources().getColor(R.color.red)), 0, publishTownSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    builder.append(publishTownSpan);
                                    builder.append("的兼职");
                                    view.showLocationTip(builder);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed lookup is handled like missing data, after the base observer's
                        // own error handling.
                        showPublishTownError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null publish town leads to no call; a town id of 0 clears the tip; any other id shows the
     * error with the publish town name.
     */
    private void showPublishTownError(){
        if (workDetail.getPublishTown() != null) {
            if (workDetail.getPublishTown().getTownId() == 0) {
                view.showLocationTip(null);
            } else {
                view.showLocationError(workDetail.getPublishTown().getTownName());
            }
        }
    }

    @Override
    public void destroy(Context context) {

    }


    /**
     * The text is sent as "words". signJob runs from onNext whatever the body contains, so any
     * delivered response leads to submission; only an error skips it.
     */
    public void remarkFilterAndSave(String remark){
        Map<String , String> params = new HashMap<>();
        params.put("words" ,  remark);
        HttpClient2.create(JobApplyApiService.class).getFilterStates(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object> result) {
                        signJob();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void signJob(){
        final Map<String, String> params = new HashMap<>();
        // The local SchoolEntity is set to COLLEGE on the next line, so the check below takes its
        // else branch and sends schoolId.
        SchoolEntity schoolEntity = new SchoolEntity();
        schoolEntity.setSchoolType("COLLEGE");
        params.put("activityId", String.valueOf(workDetail.getActivityId()));
        params.put("partJobId", String.valueOf(workDetail.getPartJobId()));
        params.put("userRemark", userRemark);
        params.put("applySourceType", applySourceType);
        params.put("applyTypeId", String.valueOf(applyTypeId));
        // These are fixed values: modifyUserInfo "false", and name and sex as empty strings.
        params.put("modifyUserInfo", String.valueOf(false));
        params.put("name", "");
        params.put("sex", "");

        if (schoolEntity.getSchoolType().equals("HIGH_SCHOOL")) {
            params.put("schoolTownId", String.valueOf(schoolEntity.getSchoolTownId()));
        } else {
            params.put("schoolId", String.valueOf(schoolId));
        }
        // eventId is added only when every link in the tracker chain is non-null and the id is
        // non-empty; otherwise the field is absent.
        if(QTracker.getInstance()!=null
                && QTracker.getInstance().getBuilder()!=null
                && QTracker.getInstance().getBuilder().getStartPosition() !=null
                && !TextUtils.isEmpty(QTracker.getInstance().getBuilder().getStartPosition().getEventId()))
            params.put("eventId" , QTracker.getInstance().getBuilder().getStartPosition().getEventId());

        // Submission goes through SignForJobTransformer rather than the default transformer used
        // by the other requests in this class.
        HttpClient2.create(JobApplyApiService.class).signForJob(params)
                .compose(new SignForJobTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress("提交报名中..."))
                .subscribe(new ToastObserver<BaseResponse<ApplyResponseParam>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ApplyResponseParam> response) {
                        // Progress is hidden at the start of onNext, so every branch below,
                        // including the early returns, leaves it hidden.
                        view.hideProgress();
                        Context context = view.getViewActivity();
                        if (response.getSuccess()) {
                            EventStatistics.statisticNewEventAction(workDetail.getPartJobId() , 1 , "106410011002" , 2 , remark);
                            ApplyResponseParam apply = response.getData();
                            Intent resultIntent = new Intent();
                            Bundle resultBundle = new Bundle();
                            resultBundle.putBoolean("fromSign", true);
                            resultBundle.putSerializable("workdetail", workDetail);
                            resultBundle.putSerializable("hotWorkSign", apply);
                            // A zero partJobApplyId is left out, so the caller finds the key
                            // absent rather than set to 0.
                            if (apply.getPartJobApplyId() != 0) {
                                resultBundle.putLong("partJobApplyId", apply.getPartJobApplyId());
                            }
                            resultBundle.putLong("partJobId", workDetail.getPartJobId());
                            resultBundle.putInt("secondStatus" , apply.getSecondStatus());
                            // The resume reminder text is passed only when the response says the
                            // user has no resume.
                            if (!apply.isHasRemuse()) {
                                resultBundle.putString("remindAddResume", apply.getRemindAddResume());
                            }
                            // 传递消息到报名列表
                            BroadcastUtil.sendBroad(context, "UPDATE_SIGN_FRAGMENT_DATA", null);

                            // 传递消息到个人中心
                            resultBundle.putBoolean("refreshNum", true);
                            // The contact fields and refreshNum are added after the sign-list
                            // broadcast, so only the me-fragment broadcast and the activity result
                            // carry them.
                            resultBundle.putInt("contactWay" , apply.contactWay);
                            resultBundle.putString("contactNo" , apply.contactNo);
                            resultBundle.putString("tips" , apply.tips);
                            BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", resultBundle);
                            // The same bundle object is both broadcast and returned as the
                            // activity result.
                            resultIntent.putExtras(resultBundle);
                            view.setResult(Activity.RESULT_OK, resultIntent);
                            view.finish();
                        } else {
                            Intent resultIntent = new Intent();
                            // Error handling runs only when getErrCode is null; otherwise no
                            // branch runs and the screen stays open with progress hidden.
                            if (response.getErrCode() == null) {
                                // Codes 4015, 4009 and 4046 each return RESULT_OK with a distinct
                                // extra ("param", "blocked", "sexualLimited"), so the caller must
                                // tell outcomes apart by key, not by result code.
                                Integer errCode = response.getCode();

                                if (errCode != null) {
                                    if (4015 == errCode) {
                                        //检测不通过，请完善简历
                                        final ApplyResponseParam applyResp = response.getData();
                                        // The resume and auth flags from the response are cached
                                        // in SPUtil before the whole response goes back under
                                        // "param".
                                        SPUtil.setPerfectResume(context, applyResp.isHasRemuse());
                                        SPUtil.setPerfectInternResume(context, applyResp.isPracticeRemuse());
                                        if (applyResp.isUserAuthenticate()) {
                                            SPUtil.setAuthStatus(context, "SUCCESS");
                                        } else {
                                            SPUtil.setAuthStatus(context, "FAIL");
                                        }

                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("param", applyResp);
                                        resultIntent.putExtras(bundle);
                                        view.setResult(Activity.RESULT_OK, resultIntent);
                                        view.finish();
                                        return;
                                    } else if (4009 == errCode) {
                                        //黑名单
                                        ApplyResponseParam apply = response.getData();
                                        Bundle resultBlackBundle = new Bundle();
                                        resultBlackBundle.putBoolean("blocked", true);
                                        // The black time is turned into the message string by
                                        // concatenation with "".
                                        resultBlackBundle.putString("message", "" + apply.getBlackTime());
                                        resultIntent.putExtras(resultBlackBundle);
                                        view.setResult(Activity.RESULT_OK, resultIntent);
                                        view.finish();
                                        return;
                                    } else if (4046 == errCode) {
                                        //性别限制
                                        Bundle resultBlackBundle = new Bundle();
                                        resultBlackBundle.putBoolean("sexualLimited", true);
                                        // The server's message is passed through for the caller to
                                        // show.
                                        resultBlackBundle.putString("message", response.getMsg());
                                        resultIntent.putExtras(resultBlackBundle);
                                        view.setResult(Activity.RESULT_OK, resultIntent);
                                        view.finish();
                                        return;
                                    } else {
                                        //toast弹出报名提示文字
                                        view.showToast(response.getMsg());
                                        view.finish();
                                        return;
                                    }
                                }

                                // This is reached only when getCode is null. The toast and finish
                                // happen only when StringUtils.isEmpty is true for the message;
                                // otherwise the screen stays open.
                                if (StringUtils.isEmpty(response.getMsg())) {
                                    view.showToast(response.getMsg());
                                    view.finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Progress is hidden here after the base handling, since onNext will not
                        // run to hide it.
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Baidu location callback: it compares the device's city with the job's publish town by name,
     * whereas location compares town ids returned by the server.
     */
    private class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only fixes whose type equals GPS_LOC_TYPE or NETWORK_LOC_TYPE are compared. Any
            // other type shows the error with the publish town name, when that name is known.
            if (GPS_LOC_TYPE == location.getLocType() || NETWORK_LOC_TYPE == location.getLocType()) {

                if (workDetail.getPublishTown() != null && !TextUtils.isEmpty(workDetail.getPublishTown().getTownName())) {
                    // The city's last character is dropped before comparing, so a four-character
                    // city is matched on its first three. The isEmpty check runs first, so
                    // substring never gets an end index of -1.
                    if (!TextUtils.isEmpty(location.getCity()) && (workDetail.getPublishTown().getTownName()).equals(location.getCity().substring(0, location.getCity().length()-1))) {
                        view.showLocationTip(null);
                    } else {
                        // A non-empty city that does not match builds the same red-bracketed
                        // message as location(), using the trimmed city name.
                        if(!TextUtils.isEmpty(location.getCity())){
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append("当前定位您在");
                            SpannableString locatedTownSpan = new SpannableString("【" + location.getCity().substring(0, location.getCity().length()-1) + "】");
                            locatedTownSpan.setSpan(new ForegroundColorSpan(view.getViewActivity().getResources().getColor(R.color.red)), 0, locatedTownSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            builder.append(locatedTownSpan);
                            builder.append("，确认报名");
                            SpannableString publishTownSpan = new SpannableString("【" + workDetail.getPublishTown().getTownName() + "】");
                            publishTownSpan.setSpan(new ForegroundColorSpan(view.getViewActivity().getResources().getColor(R.color.red)), 0, publishTownSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            builder.append(publishTownSpan);
                            builder.append("的兼职");
                            view.showLocationTip(builder);
                        }
                    }
                }
            } else {
                if (workDetail.getPublishTown()!=null &&!TextUtils.isEmpty(workDetail.getPublishTown().getTownName())) {
                    view.showLocationError(workDetail.getPublishTown().getTownName());
                }
            }
        }
    }

}
