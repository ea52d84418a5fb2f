/*
 * Declares the server endpoints for jobs, internships, favorites, company pages, complaints,
 * experience activities and travel logs as Retrofit methods, each a POST that yields an RxJava
 * Observable of the raw HTTP Response wrapping the server's BaseResponse envelope. Retrofit builds
 * the implementation at runtime. No request is sent until a caller subscribes, and each
 * subscription sends a new request. Most calls send a form-encoded field map built by the caller,
 * while a few take single fields, a path segment or prebuilt multipart parts. Because the HTTP
 * Response is kept, a non-2xx status reaches the subscriber as a normal emission, and only
 * transport or conversion failures end the stream with an error.
 */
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
import com.renmevex.bnzpnew.clockIn.entity.MiniCodeEntity;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.common.entity.WorkListHeaderEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.Response;

public interface JobApplyApiService {

    /**
     * Each map entry becomes one form field. A null key or value makes Retrofit throw
     * IllegalArgumentException while building the request, before anything is sent. An empty map
     * sends an empty form body.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("/evaluateCenter/partJobFavorite/add")
    Observable<Response<BaseResponse<String>>> favoriteAdd(@FieldMap Map<String, String> params);

    /**
     * Uses the same root-relative path as requestFavoriteDelete. deleteCollection posts to the
     * same name without the leading slash.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("/evaluateCenter/partJobFavorite/delete")
    Observable<Response<BaseResponse<Object>>> favoriteDelete(@FieldMap Map<String, String> params);

    /**
     * Yields a list of jump entries inside the envelope. A non-2xx reply still arrives as an
     * emitted Response, so callers check both the HTTP status and the envelope themselves.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("resourceCenter/userApp/resource/business/partJob/list/icon")
    Observable<Response<BaseResponse<ArrayList<JumpEntity>>>> partJobListIcon(@FieldMap Map<String, String> params);

    /**
     * Posts the caller's fields to the tag resource list and yields the same jump entry type as
     * partJobListIcon, declared here as a List rather than an ArrayList.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("resourceCenter/userApp/resource/business/tag/resource/list")
    Observable<Response<BaseResponse<List<JumpEntity>>>> requestPerfectRecommend(@FieldMap Map<String, String> params);

    /**
     * 申请获得工作验证码
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/fastApplyCode")
    Observable<Response<BaseResponse<Object>>> getVerifyCode(@FieldMap Map<String, String> params);

    /**
     * 申请获得用户信息
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/fastApplyUserInfo")
    Observable<Response<BaseResponse<UserMode>>> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * 请求个人实习信息
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("practiceCenter/user/practice/view")
    Observable<Response<BaseResponse<PracticeDetailMode>>> userPracticeView(@FieldMap Map<String, String> params);

    /**
     * 我的报名
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/{path}/v1")
    Observable<Response<BaseResponse<SignListBean>>> getWorkList(@Path("path") String path, @FieldMap Map<String, String> params);

    /**
     * 快投闪聘投递
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/partJob/applyJobFlash")
    Observable<Response<BaseResponse<SignSuccessPageEntity>>> applyJobFlash(@FieldMap Map<String, String> params);


    /**
     * 批量投递
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/partJob/batchApplyJobList")
    Observable<Response<BaseResponse<SignSuccessPageEntity>>> batchApplyJobList(@FieldMap Map<String, String> params);

    /**
     * Batch apply under jobApplyCenter, whose envelope carries a BatchApplyBean.
     * batchApplyJobList, by contrast, posts to jobCenter and returns a SignSuccessPageEntity.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/applyBatch")
    Observable<Response<BaseResponse<BatchApplyBean>>> applyBatch(@FieldMap Map<String, String> params);

    /**
     * 申请个人信息
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("practiceCenter/practiceApply/view")
    Observable<Response<BaseResponse<PracticeApplyDetail>>> practiceApplyView(@FieldMap Map<String, String> params);

    /**
     * 按状态获取实习报名列表
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("practiceCenter/practiceApply/practiceApply/list/byStatus")
    Observable<Response<BaseResponse<InternSignListBean>>> getInternSignListByType(@FieldMap Map<String, String> params);


    /**
     * 快捷投递
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/apply530")
    Observable<Response<BaseResponse<ApplyResponseParam>>> signJob(@FieldMap Map<String, String> params);

    /**
     * 投递实习
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("practiceCenter/practiceApply/apply")
    Observable<Response<BaseResponse<PracticesMode>> > setPracticeApplay(@FieldMap Map<String, String> params);

    /**
     * 获取微信小程序二维码
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("accountCenter/weixin/smallProgram/getQRCodeLimit")
    Observable<Response<BaseResponse<MiniCodeEntity>>> getMiniQRCodeUrl(@FieldMap Map<String, String> params);

    /**
     * 获取实习投递要求
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("practiceCenter/practiceApply/apply/requirement")
    Observable<Response<BaseResponse<String>>> practiceApplyRequirement(@FieldMap Map<String, String> params);

    /**
     * 上传健康码
     */
    @Headers("Multi-Domain-Name:api")
    @retrofit2.http.Multipart
    @POST("uploadCenter/image/app")
    Observable<Response<BaseResponse<PhotoBean>> >requestUploadHealthImage(@Part MultipartBody.Part... imageFiles);

    /**
     * 快捷提交
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/fastApply530")
    Observable<Response<BaseResponse<QuickSignBean>>> quickSign(@FieldMap Map<String, String> params);

    /**
     * 投递工作
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/apply530")
    Observable<Response<BaseResponse<ApplyResponseParam>>> signForJob(@FieldMap Map<String, String> params);
    /**
     * Shares the ApplyResponseParam envelope with signJob and signForJob but posts to the
     * store-level apply path. signJob and signForJob both post to apply530 with identical
     * signatures, so either sends the same request.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/partJobTypeStoreApply")
    Observable<Response<BaseResponse<ApplyResponseParam>>> signMultiStore(@FieldMap Map<String, String> params);

    /**
     * 获取投递工作详情
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/detail")
    Observable<Response<BaseResponse<SignDetailBean>>> getApplyUserAppDetail(@Field("partJobApplyId") long partJobApplyId);

    /**
     * 取消申请获得工作
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/cancel")
    Observable<Response<BaseResponse<Object>>> cancelSign(@FieldMap Map<String, String> params);

    /**
     * 申请获得工作验证
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/validate")
    Observable<Response<BaseResponse<ApplyResponseParam>>> applyUserAppValidate(@FieldMap Map<String, String> params);


    /**
     * The four company calls here all post the caller's map under accountCenter/company. They
     * differ only in path and payload type: summary, internship list, job list and user-to-company
     * evaluations.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("accountCenter/company/content/info/user")
    Observable<Response<BaseResponse<CompanySummaryEntity>>> getCompanyHomePage(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("accountCenter/company/content/practice/list")
    Observable<Response<BaseResponse<PracticeEntity>>> getCompanyIntern(@FieldMap Map<String, String> params);

    /**
     * Job list for a company page; the company and any paging fields come only from the caller's
     * map.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("accountCenter/company/content/partJob/list")
    Observable<Response<BaseResponse<CompanyWorkListEntity>>> getCompanyWork(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("accountCenter/company/for/user/evaluation/list/userToCompany")
    Observable<Response<BaseResponse<CompanyHotAndNewEvalEntity>>> getCompanyEval(@FieldMap Map<String, String> params);

    /**
     * 取消报名
     */
    @FormUrlEncoded
    @POST("partJobApply/apply/cancel")
    Observable<Response<BaseResponse<Object>>> applyCancelSign(@FieldMap Map<String, String> map);

    /**
     * 完成工作
     */
    @FormUrlEncoded
    @POST("partJobApply/apply/confirm")
    Observable<Response<BaseResponse<Object>>> applyCompleteSign(@FieldMap Map<String, String> map);

    /**
     * 提交评价
     */
    @Headers("Multi-Domain-Name:api")
    @retrofit2.http.Multipart
    @POST("evaluateCenter/user/evaluation/add")
    Observable<Response<BaseResponse<String>>> submitWorkEval(@Part MultipartBody.Part... imageFiles);

    /**
     * 编辑评价
     */
    @FormUrlEncoded
    @POST("partJobEvaluation/update")
    Observable<Response<BaseResponse<PartJobEvaluation>>> editWorkEval(@FieldMap Map<String, String> params);

    /**
     * Fetches one evaluation. editWorkEval returns the same PartJobEvaluation type but posts to a
     * path without the evaluateCenter prefix and without the Multi-Domain-Name header.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("evaluateCenter/user/evaluation/info")
    Observable<Response<BaseResponse<PartJobEvaluation>>> getWorkEvalDetail(@FieldMap Map<String, String> params);

    /**
     * Marked deprecated. Like getSignWinnerList, applyCancelSign, applyCompleteSign and
     * editWorkEval, it carries no Multi-Domain-Name header and its path has no service prefix.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("keywords/hot")
    Observable<Response<BaseResponse<SearchHotListBean>>> getHotKeyWords(@FieldMap Map<String, String> params);

    /**
     * Posts the caller's fields to the town lookup and yields a single CityClass in the envelope.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("misc/town/find")
    Observable<Response<BaseResponse<CityClass>>> requestCityIdByLocation(@FieldMap Map<String, String> params);

    /**
     * The envelope payload is a plain list of recommendation entries with no wrapper object,
     * unlike most list calls here.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/recommend/user/app/detail/list")
    Observable<Response<BaseResponse<List<RecommendWorkEntity>>>> getRecommendJob(@FieldMap Map<String, String> params);

    /**
     * Posts to the same initNew path with the same types as initExtraChargeComplain, so the two
     * calls send identical requests for the same map.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("misc/partJobComplaint/initNew")
    Observable<Response<BaseResponse<PartJobComplaintBean>>> partJobComplain(@FieldMap Map<String, String> params);

    /**
     * The multipart body is built entirely by the caller. Each part carries its own form-data
     * headers and name, and any text values must travel as parts too, since no fields are
     * declared. The result type matches getComplainStatusInfo.
     */
    @Headers("Multi-Domain-Name:api")
    @retrofit2.http.Multipart
    @POST("misc/partJobComplaint/add")
    Observable<Response<BaseResponse<ComplainInfoResp>>> submitExtraChargeComplain(@Part MultipartBody.Part... imageFiles);

    /**
     * Reads the state of a complaint, returned as the same ComplainInfoResp type that
     * submitExtraChargeComplain yields.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("misc/partJobComplaint/getStatusInfo")
    Observable<Response<BaseResponse<ComplainInfoResp>>> getComplainStatusInfo(@FieldMap Map<String, String> params);

    /**
     * Duplicate of partJobComplain's endpoint and types.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("misc/partJobComplaint/initNew")
    Observable<Response<BaseResponse<PartJobComplaintBean>>> initExtraChargeComplain(@FieldMap Map<String, String> params);

    /**
     * Review-side experience data from resourceCenter. experienceBoard next to it reads the
     * business-side counterpart with its own entity type.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("resourceCenter/userApp/resource/review/app/experience")
    Observable<Response<BaseResponse<ExperienceHistoryEntity>>> experienceHistory(@FieldMap Map<String, String> params);
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("resourceCenter/userApp/resource/business/app/experience")
    Observable<Response<BaseResponse<ExperienceBoardEntity>>> experienceBoard(@FieldMap Map<String, String> params);
    /**
     * The data read here and the result of applyExperience share ExperienceEvaluationEntity, so
     * both can feed the same view model type.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("activityCenter/experience/data")
    Observable<Response<BaseResponse<ExperienceEvaluationEntity>>> getExperienceData(@FieldMap Map<String, String> params);

    /**
     * Declared with a raw BaseResponse, so the payload type is unchecked and callers can rely only
     * on envelope-level fields.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("activityCenter/experience/write/address")
    Observable<Response<BaseResponse>> completeExperienceAddress(@FieldMap Map<String, String> params);
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("activityCenter/experience/apply")
    Observable<Response<BaseResponse<ExperienceEvaluationEntity>>> applyExperience(@FieldMap Map<String, String> params);
    /**
     * Yields jump entries as an ArrayList, the same element type used by partJobListIcon.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("activityCenter/experience/get/interesting")
    Observable<Response<BaseResponse<ArrayList<JumpEntity>>>> getExperienceRecommendData(@FieldMap Map<String, String> params);

    /**
     * Removes an application through removeByUser. cancelSign and applyCancelSign post to
     * different cancel paths, and only cancelSign carries the header.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/removeByUser")
    Observable<Response<BaseResponse<Object>>> deletepartJob(@FieldMap Map<String, String> params);

    /**
     * Sends exactly the same request as favoriteDelete: same path, header and types.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("/evaluateCenter/partJobFavorite/delete")
    Observable<Response<BaseResponse<Object>>> requestFavoriteDelete(@FieldMap Map<String, String> params);

    /**
     * Same endpoint name as favoriteDelete, but with a relative path resolved under the base URL's
     * path.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("evaluateCenter/partJobFavorite/delete")
    Observable<Response<BaseResponse<Object>>> deleteCollection(@FieldMap Map<String, String> params);

    /**
     * Both favorite lists share WCollectListBean and root-relative paths, differing only in the
     * list segment.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("/evaluateCenter/partJobFavorite/partJob/list")
    Observable<Response<BaseResponse<WCollectListBean>>> requestFavoriteJobList(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("/evaluateCenter/partJobFavorite/practice/list")
    Observable<Response<BaseResponse<WCollectListBean>>> requestFavoritePracticeList(@FieldMap Map<String, String> params);

    /**
     * Posts to the integral center goods path and yields a list of WinPeopleEntity.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("/integralCenter/userApp/duibaGoods/goods")
    Observable<Response<BaseResponse<ArrayList<WinPeopleEntity>>>> getGoods(@FieldMap Map<String, String> params);

    /**
     * Root-relative path under jobApplyCenter that yields a single RollingEntity.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("/jobApplyCenter/winning/user/rolling")
    Observable<Response<BaseResponse<RollingEntity>>> getRolling(@FieldMap Map<String, String> params);

    /**
     * Carries no Multi-Domain-Name header and uses a path without a service prefix, like the other
     * partJobApply calls.
     */
    @FormUrlEncoded
    @POST("partJobApply/winners/list")
    Observable<Response<BaseResponse<SignWinnersEntity>>> getSignWinnerList(@FieldMap Map<String, String> params);

    /**
     * Yields the resume task entity from integralCenter for the caller's fields.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/app/user/task/resume")
    Observable<Response<BaseResponse<SignSuccessResumeEntity>>> getResume(@FieldMap Map<String, String> params);

    /**
     * The job list's filters and paging come entirely from the caller's map. getPartJobInitList is
     * the separate initList call that returns the WorkListHeaderEntity.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/partJob/list")
    Observable<Response<BaseResponse<WorkListEntity>>> getPartJobList(@FieldMap Map<String, String> params);

    /**
     * The travel log calls here share the jobApplyCenter/applyUserApp/travelLog prefix, except
     * getQTVoluntterMain, which reads from resourceCenter.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/travelLog/detailList")
    Observable<Response<BaseResponse<DiaryItemListResp>>> getDetailList(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/travelLog/detail")
    Observable<Response<BaseResponse<VolunteerDetailResp>>> getQTVoluntterDetail(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("resourceCenter/userApp/resource/business/native/travel")
    Observable<Response<BaseResponse<QTVolunteerResp>>> getQTVoluntterMain(@FieldMap Map<String, String> params);

    /**
     * Only reports whether the floating entry should show, as a FloatStateResp.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/travelLog/showFloating")
    Observable<Response<BaseResponse<FloatStateResp>>> getFloatState(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/travelLog/template")
    Observable<Response<BaseResponse<DiaryStatusResp>>> checkDiaryStatus(@Field("partJobId") String partJobId);

    /**
     * Each argument becomes one form field, and urls is sent as a repeated field with one urls
     * entry per element, so a two-element list gives urls=a&urls=b. Null arguments or elements are
     * skipped rather than throwing. The result is a raw BaseResponse with an unchecked payload.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobApplyCenter/applyUserApp/travelLog/save")
    Observable<Response<BaseResponse>> saveQTVoluntterDetail(@Field("partJobApplyId") String partJobApplyId,
                                                             @Field("title") String title,
                                                             @Field("content") String content,
                                                             @Field("site") String site,
                                                             @Field("startTime") String startTime,
                                                             @Field("endTime") String endTime,
                                                             @Field("urls") List<String> urls);


    /**
     * getDetailByStore and getPartJobDetail both yield WorkDetailEntity and differ only in path.
     * Which job or store is chosen depends on the fields the caller puts in the map.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/partJob/detailByStore")
    Observable<Response<BaseResponse<WorkDetailEntity>>> getDetailByStore(@FieldMap Map<String, String> params);

    /**
     * Yields the shared WorkListHeaderEntity from the common entity package rather than a
     * job-local type.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/partJob/initList")
    Observable<Response<BaseResponse<WorkListHeaderEntity>>> getPartJobInitList(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/partJob/detail")
    Observable<Response<BaseResponse<WorkDetailEntity>>> getPartJobDetail(@FieldMap Map<String, String> params);

    /**
     * Yields the MultiStoreEntity from the storeInfo path. signMultiStore is the call that posts
     * an application to the store-level apply path.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/partJob/storeInfo")
    Observable<Response<BaseResponse<MultiStoreEntity>>> getMultiStoreLocations(@FieldMap Map<String, String> params);

    /**
     * The payload is untyped Object, so callers act only on the HTTP status and the envelope.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/jobFlash/focus")
    Observable<Response<BaseResponse<Object>>> jobFlashFocus(@FieldMap Map<String, String> params);

    /**
     * The ongoing and finished flash lists use separate entity types, HotWorkListEntity here and
     * HotWorkReviewListEntity for the finished list.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/jobFlash/list/ongoing")
    Observable<Response<BaseResponse<HotWorkListEntity>>> getHotWorkList(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/jobFlash/list/finished")
    Observable<Response<BaseResponse<HotWorkReviewListEntity>>> getHotworkReviewList(@FieldMap Map<String, String> params);

    /**
     * The default hint is a single entity, while requestHintHot returns an ArrayList of the same
     * type.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/partJob/hint/default")
    Observable<Response<BaseResponse<HintDefaultEntity>>> requestHintDefaut(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/partJob/hint/hot")
    Observable<Response<BaseResponse<ArrayList<HintDefaultEntity>>>> requestHintHot(@FieldMap Map<String, String> params);

    /**
     * Child classes come back as an ArrayList of ClassifyEntity; the parent is chosen by whatever
     * field the caller puts in the map.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("jobCenter/userApp/partJob/listClassByParentId")
    Observable<Response<BaseResponse<ArrayList<ClassifyEntity>>>> requestSecondClassifyData(@FieldMap Map<String, String> params);

    /**
     * The Object payload carries no typed result, so callers read only the envelope fields.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("tagCenter/sensitiveWords/filter")
    Observable<Response<BaseResponse<Object>>> getFilterStates(@FieldMap Map<String, String> params);

}
