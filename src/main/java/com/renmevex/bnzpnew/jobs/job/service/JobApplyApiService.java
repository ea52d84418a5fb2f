package com.renmevex.bnzpnew.jobs.job.service;

import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.BatchApplyBean;
import com.renmevex.bnzpnew.jobs.job.entity.CityClass;
import com.renmevex.bnzpnew.jobs.job.entity.ClassifyEntity;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyHotAndNewEvalEntity;
import com.renmevex.bnzpnew.jobs.job.entity.CompanySummaryEntity;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyWorkListEntity;
import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp;
import com.renmevex.bnzpnew.jobs.job.entity.DiaryItemListResp;
import com.renmevex.bnzpnew.jobs.job.entity.DiaryStatusResp;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceBoardEntity;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceEvaluationEntity;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceHistoryEntity;
import com.renmevex.bnzpnew.jobs.job.entity.FloatStateResp;
import com.renmevex.bnzpnew.jobs.job.entity.HintDefaultEntity;
import com.renmevex.bnzpnew.jobs.job.entity.HotWorkListEntity;
import com.renmevex.bnzpnew.jobs.job.entity.HotWorkReviewListEntity;
import com.renmevex.bnzpnew.jobs.job.entity.InternSignListBean;
import com.renmevex.bnzpnew.jobs.job.entity.MultiStoreEntity;
import com.renmevex.bnzpnew.jobs.job.entity.PartJobComplaintBean;
import com.renmevex.bnzpnew.jobs.job.entity.PartJobEvaluation;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeApplyDetail;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeDetailMode;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeEntity;
import com.renmevex.bnzpnew.jobs.job.entity.PracticesMode;
import com.renmevex.bnzpnew.jobs.job.entity.QTVolunteerResp;
import com.renmevex.bnzpnew.jobs.job.entity.QuickSignBean;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.RollingEntity;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHotListBean;
import com.renmevex.bnzpnew.jobs.job.entity.SignDetailBean;
import com.renmevex.bnzpnew.jobs.job.entity.SignListBean;
import com.renmevex.bnzpnew.jobs.job.entity.SignSuccessPageEntity;
import com.renmevex.bnzpnew.jobs.job.entity.SignSuccessResumeEntity;
import com.renmevex.bnzpnew.jobs.job.entity.SignWinnersEntity;
import com.renmevex.bnzpnew.jobs.job.entity.UserMode;
import com.renmevex.bnzpnew.jobs.job.entity.VolunteerDetailResp;
import com.renmevex.bnzpnew.jobs.job.entity.WCollectListBean;
import com.renmevex.bnzpnew.jobs.job.entity.WinPeopleEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkListEntity;
import com.obdatix.common.entity.MiniCodeEntity;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.common.entity.WorkListHeaderEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.z;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.x;

import retrofit2.b.c;
import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.k;
import retrofit2.b.o;
import retrofit2.b.q;
import retrofit2.b.s;
import retrofit2.l;

/**
 * Every method here sends the Multi-Domain-Name:api header except applyCancelSign,
 * applyCompleteSign, editWorkEval, getHotKeyWords and getSignWinnerList, which are sent without
 * it.
 */
public interface JobApplyApiService {

    /**
     * The leading slash makes this path resolve from the host root and drop any path in the base
     * URL. Paths without it are appended to the base path: with a base ending in /v/, "/a" gives
     * /a while "a" gives /v/a. favoriteAdd, favoriteDelete, requestFavoriteDelete,
     * requestFavoriteJobList, requestFavoritePracticeList, getGoods and getRolling all use the
     * leading form.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("/evaluateCenter/partJobFavorite/add")
    z<l<BaseResponse<String>>> favoriteAdd(@d Map<String, String> params);

    /**
     * favoriteDelete and requestFavoriteDelete match in header, path and response type.
     * deleteCollection targets the same delete path without the leading slash, so it reaches the
     * same URL only when the base URL has no path.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("/evaluateCenter/partJobFavorite/delete")
    z<l<BaseResponse<Object>>> favoriteDelete(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("resourceCenter/userApp/resource/business/partJob/list/icon")
    z<l<BaseResponse<ArrayList<JumpEntity>>>> partJobListIcon(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("resourceCenter/userApp/resource/business/tag/resource/list")
    z<l<BaseResponse<ArrayList<JumpEntity>>>> requestPerfectRecommend(@d Map<String, String> params);

    /**
     * 申请获得工作验证码
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/fastApplyCode")
    z<l<BaseResponse<Object>>> getVerifyCode(@d Map<String, String> params);

    /**
     * 申请获得用户信息
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/fastApplyUserInfo")
    z<l<BaseResponse<UserMode>>> getUserInfo(@d Map<String, String> params);

    /**
     * 请求个人实习信息
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("practiceCenter/user/practice/view")
    z<l<BaseResponse<PracticeDetailMode>>> userPracticeView(@d Map<String, String> params);

    /**
     * 我的报名
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/{path}/v1")
    z<l<BaseResponse<SignListBean>>> getWorkList(@s("path") String path, @d Map<String, String> params);

    /**
     * 快投闪聘投递
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/partJob/applyJobFlash")
    z<l<BaseResponse<SignSuccessPageEntity>>> applyJobFlash(@d Map<String, String> params);


    /**
     * 批量投递
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/partJob/batchApplyJobList")
    z<l<BaseResponse<SignSuccessPageEntity>>> batchApplyJobList(@d Map<String, String> params);

    /**
     * applyBatch posts to jobApplyCenter and returns BatchApplyBean, while batchApplyJobList posts
     * to jobCenter and returns SignSuccessPageEntity. These are separate endpoints, and their
     * results are not interchangeable.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/applyBatch")
    z<l<BaseResponse<BatchApplyBean>>> applyBatch(@d Map<String, String> params);

    /**
     * 申请个人信息
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("practiceCenter/practiceApply/view")
    z<l<BaseResponse<PracticeApplyDetail>>> practiceApplyView(@d Map<String, String> params);

    /**
     * 按状态获取实习报名列表
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("practiceCenter/practiceApply/practiceApply/list/byStatus")
    z<l<BaseResponse<InternSignListBean>>> getInternSignListByType(@d Map<String, String> params);


    /**
     * 快捷投递
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/apply530")
    z<l<BaseResponse<ApplyResponseParam>>> signJob(@d Map<String, String> params);

    /**
     * 投递实习
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("practiceCenter/practiceApply/apply")
    z<l<BaseResponse<PracticesMode>> > setPracticeApplay(@d Map<String, String> params);

    /**
     * 获取微信小程序二维码
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("accountCenter/weixin/smallProgram/getQRCodeLimit")
    z<l<BaseResponse<MiniCodeEntity>>> getMiniQRCodeUrl(@d Map<String, String> params);

    /**
     * 获取实习投递要求
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("practiceCenter/practiceApply/apply/requirement")
    z<l<BaseResponse<String>>> practiceApplyRequirement(@d Map<String, String> params);

    /**
     * 上传健康码
     */
    @k("Multi-Domain-Name:api")
    @retrofit2.b.l
    @o("uploadCenter/image/app")
    z<l<BaseResponse<PhotoBean>> >requestUploadHealthImage(@q x.b... imageFiles);

    /**
     * 快捷提交
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/fastApply530")
    z<l<BaseResponse<QuickSignBean>>> quickSign(@d Map<String, String> params);

    /**
     * 投递工作
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/apply530")
    z<l<BaseResponse<ApplyResponseParam>>> signForJob(@d Map<String, String> params);
    /**
     * signJob and signForJob both post to apply530 with the same response type. signMultiStore
     * shares only the ApplyResponseParam result and posts to partJobTypeStoreApply.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/partJobTypeStoreApply")
    z<l<BaseResponse<ApplyResponseParam>>> signMultiStore(@d Map<String, String> params);

    /**
     * 获取投递工作详情
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/detail")
    z<l<BaseResponse<SignDetailBean>>> getApplyUserAppDetail(@c("partJobApplyId") long partJobApplyId);

    /**
     * 取消申请获得工作
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/cancel")
    z<l<BaseResponse<Object>>> cancelSign(@d Map<String, String> params);

    /**
     * 申请获得工作验证
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/validate")
    z<l<BaseResponse<ApplyResponseParam>>> applyUserAppValidate(@d Map<String, String> params);


    @k("Multi-Domain-Name:api")
    @e
    @o("accountCenter/company/content/info/user")
    z<l<BaseResponse<CompanySummaryEntity>>> getCompanyHomePage(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("accountCenter/company/content/practice/list")
    z<l<BaseResponse<PracticeEntity>>> getCompanyIntern(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("accountCenter/company/content/partJob/list")
    z<l<BaseResponse<CompanyWorkListEntity>>> getCompanyWork(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("accountCenter/company/for/user/evaluation/list/userToCompany")
    z<l<BaseResponse<CompanyHotAndNewEvalEntity>>> getCompanyEval(@d Map<String, String> params);

    /**
     * 取消报名
     */
    @e
    @o("partJobApply/apply/cancel")
    z<l<BaseResponse<Object>>> applyCancelSign(@d Map<String, String> map);

    /**
     * 完成工作
     */
    @e
    @o("partJobApply/apply/confirm")
    z<l<BaseResponse<Object>>> applyCompleteSign(@d Map<String, String> map);

    /**
     * 提交评价
     */
    @k("Multi-Domain-Name:api")
    @retrofit2.b.l
    @o("evaluateCenter/user/evaluation/add")
    z<l<BaseResponse<String>>> submitWorkEval(@q x.b... imageFiles);

    /**
     * 编辑评价
     */
    @e
    @o("partJobEvaluation/update")
    z<l<BaseResponse<PartJobEvaluation>>> editWorkEval(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("evaluateCenter/user/evaluation/info")
    z<l<BaseResponse<PartJobEvaluation>>> getWorkEvalDetail(@d Map<String, String> params);

    /**
     * Deprecated, so callers still compile but get a warning. It is sent without the
     * Multi-Domain-Name header.
     */
    @Deprecated
    @e
    @o("keywords/hot")
    z<l<BaseResponse<SearchHotListBean>>> getHotKeyWords(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("misc/town/find")
    z<l<BaseResponse<CityClass>>> requestCityIdByLocation(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/recommend/user/app/detail/list")
    z<l<BaseResponse<List<RecommendWorkEntity>>>> getRecommendJob(@d Map<String, String> params);

    /**
     * partJobComplain and initExtraChargeComplain post a map to the same initNew path and both
     * return PartJobComplaintBean.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("misc/partJobComplaint/initNew")
    z<l<BaseResponse<PartJobComplaintBean>>> partJobComplain(@d Map<String, String> params);

    /**
     * The parts are the only parameter, so complaint text must be packed into them along with the
     * images. submitWorkEval and requestUploadHealthImage have the same shape.
     */
    @k("Multi-Domain-Name:api")
    @retrofit2.b.l
    @o("misc/partJobComplaint/add")
    z<l<BaseResponse<ComplainInfoResp>>> submitExtraChargeComplain(@q x.b... imageFiles);

    @k("Multi-Domain-Name:api")
    @e
    @o("misc/partJobComplaint/getStatusInfo")
    z<l<BaseResponse<ComplainInfoResp>>> getComplainStatusInfo(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("misc/partJobComplaint/initNew")
    z<l<BaseResponse<PartJobComplaintBean>>> initExtraChargeComplain(@d Map<String, String> params);

    /**
     * experienceHistory reads the review tree of resourceCenter and experienceBoard reads the
     * business tree; the two paths differ only in that segment.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("resourceCenter/userApp/resource/review/app/experience")
    z<l<BaseResponse<ExperienceHistoryEntity>>> experienceHistory(@d Map<String, String> params);
    @k("Multi-Domain-Name:api")
    @e
    @o("resourceCenter/userApp/resource/business/app/experience")
    z<l<BaseResponse<ExperienceBoardEntity>>> experienceBoard(@d Map<String, String> params);
    @k("Multi-Domain-Name:api")
    @e
    @o("activityCenter/experience/data")
    z<l<BaseResponse<ExperienceEvaluationEntity>>> getExperienceData(@d Map<String, String> params);

    /**
     * The response type is a raw BaseResponse with no type argument, so its data is untyped and
     * needs a cast. saveQTVoluntterDetail has the same return type.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("activityCenter/experience/write/address")
    z<l<BaseResponse>> completeExperienceAddress(@d Map<String, String> params);
    @k("Multi-Domain-Name:api")
    @e
    @o("activityCenter/experience/apply")
    z<l<BaseResponse<ExperienceEvaluationEntity>>> applyExperience(@d Map<String, String> params);
    @k("Multi-Domain-Name:api")
    @e
    @o("activityCenter/experience/get/interesting")
    z<l<BaseResponse<ArrayList<JumpEntity>>>> getExperienceRecommendData(@d Map<String, String> params);

    /**
     * deletepartJob uses removeByUser, an endpoint separate from the cancel path used by
     * cancelSign.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/removeByUser")
    z<l<BaseResponse<Object>>> deletepartJob(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("/evaluateCenter/partJobFavorite/delete")
    z<l<BaseResponse<Object>>> requestFavoriteDelete(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("evaluateCenter/partJobFavorite/delete")
    z<l<BaseResponse<Object>>> deleteCollection(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("/evaluateCenter/partJobFavorite/partJob/list")
    z<l<BaseResponse<WCollectListBean>>> requestFavoriteJobList(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("/evaluateCenter/partJobFavorite/practice/list")
    z<l<BaseResponse<WCollectListBean>>> requestFavoritePracticeList(@d Map<String, String> params);

    /**
     * Each item of the returned list is a WinPeopleEntity.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("/integralCenter/userApp/duibaGoods/goods")
    z<l<BaseResponse<ArrayList<WinPeopleEntity>>>> getGoods(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("/jobApplyCenter/winning/user/rolling")
    z<l<BaseResponse<RollingEntity>>> getRolling(@d Map<String, String> params);

    @e
    @o("partJobApply/winners/list")
    z<l<BaseResponse<SignWinnersEntity>>> getSignWinnerList(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("integralCenter/app/user/task/resume")
    z<l<BaseResponse<SignSuccessResumeEntity>>> getResume(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/partJob/list")
    z<l<BaseResponse<WorkListEntity>>> getPartJobList(@d Map<String, String> params);

    /**
     * The travelLog calls (detailList, detail, showFloating, template, save) live under
     * jobApplyCenter/applyUserApp, while getQTVoluntterMain reads from resourceCenter.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/travelLog/detailList")
    z<l<BaseResponse<DiaryItemListResp>>> getDetailList(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/travelLog/detail")
    z<l<BaseResponse<VolunteerDetailResp>>> getQTVoluntterDetail(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("resourceCenter/userApp/resource/business/native/travel")
    z<l<BaseResponse<QTVolunteerResp>>> getQTVoluntterMain(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/travelLog/showFloating")
    z<l<BaseResponse<FloatStateResp>>> getFloatState(@d Map<String, String> params);

    /**
     * Sends the single field partJobId as a String. The travelLog save sends partJobApplyId
     * instead, and getApplyUserAppDetail sends partJobApplyId as a long, so a job id and an
     * application id are not interchangeable here.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/travelLog/template")
    z<l<BaseResponse<DiaryStatusResp>>> checkDiaryStatus(@c("partJobId") String partJobId);

    /**
     * The arguments are passed one by one rather than as a map. Each argument carries its own
     * field name, and urls takes a list of values instead of a single one.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobApplyCenter/applyUserApp/travelLog/save")
    z<l<BaseResponse>> saveQTVoluntterDetail(@c("partJobApplyId") String partJobApplyId,
                                                             @c("title") String title,
                                                             @c("content") String content,
                                                             @c("site") String site,
                                                             @c("startTime") String startTime,
                                                             @c("endTime") String endTime,
                                                             @c("urls") List<String> urls);


    /**
     * getDetailByStore and getPartJobDetail both yield WorkDetailEntity, but from different paths.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/partJob/detailByStore")
    z<l<BaseResponse<WorkDetailEntity>>> getDetailByStore(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/partJob/initList")
    z<l<BaseResponse<WorkListHeaderEntity>>> getPartJobInitList(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/partJob/detail")
    z<l<BaseResponse<WorkDetailEntity>>> getPartJobDetail(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/partJob/storeInfo")
    z<l<BaseResponse<MultiStoreEntity>>> getMultiStoreLocations(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/jobFlash/focus")
    z<l<BaseResponse<Object>>> jobFlashFocus(@d Map<String, String> params);

    /**
     * The ongoing and finished jobFlash lists use different response types, HotWorkListEntity and
     * HotWorkReviewListEntity.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/jobFlash/list/ongoing")
    z<l<BaseResponse<HotWorkListEntity>>> getHotWorkList(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/jobFlash/list/finished")
    z<l<BaseResponse<HotWorkReviewListEntity>>> getHotworkReviewList(@d Map<String, String> params);

    /**
     * The default hint comes back as one HintDefaultEntity, while the hot hints below come back as
     * a list of the same type.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/partJob/hint/default")
    z<l<BaseResponse<HintDefaultEntity>>> requestHintDefaut(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/partJob/hint/hot")
    z<l<BaseResponse<ArrayList<HintDefaultEntity>>>> requestHintHot(@d Map<String, String> params);

    @k("Multi-Domain-Name:api")
    @e
    @o("jobCenter/userApp/partJob/listClassByParentId")
    z<l<BaseResponse<ArrayList<ClassifyEntity>>>> requestSecondClassifyData(@d Map<String, String> params);

    /**
     * The payload is typed as Object, so callers get no typed body from the filter call.
     */
    @k("Multi-Domain-Name:api")
    @e
    @o("tagCenter/sensitiveWords/filter")
    z<l<BaseResponse<Object>>> getFilterStates(@d Map<String, String> params);

}
