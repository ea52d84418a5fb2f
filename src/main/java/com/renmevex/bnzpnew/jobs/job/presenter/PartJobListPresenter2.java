/*
 * Loads a paged list of part-time jobs for a tag or a set of class ids, plus header data for the
 * tag, and passes both to the view. The constructor reads its filters from the Bundle; task then
 * requests the tag (unless the list is a promotion) and the first page. Each getPartJobList reply
 * replaces workList on page 1 or extends it otherwise, then compares loadedCount with the server's
 * total to decide whether loading more stays enabled. The loading flag keeps loadMore from
 * starting a second request while one is still running.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.JianzhiTagEntity;
import com.renmevex.bnzpnew.jobs.homepage.api.TagApi;
import com.renmevex.bnzpnew.jobs.job.contract.PartJobListContract;
import com.renmevex.bnzpnew.jobs.job.entity.PartJobLabelVO;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkListEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.StringUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartJobListPresenter2 extends BasePresenter<PartJobListContract.View2> implements PartJobListContract.Presenter {

    /**
     * Replaced in the constructor by the bundle value, which is "" when absent; both "" and "0"
     * mean no tag filter.
     */
    private String tagId = "0";

    /**
     * 1-based page number sent to the server; page 1 also marks a refresh, which clears workList.
     */
    private int pageNum = 1;

    private int pageSize = 20;

    /**
     * Number of jobs received since the last refresh, compared with the server's totalCount.
     */
    private int loadedCount;

    private int unusedCount;

    /**
     * The list handed to the view; the same instance is reused and grows page by page.
     */
    private List<WorkEntity> workList = new ArrayList<>();

    /**
     * Header data sent with each onLoadList; it is still null if the list arrives before
     * loadData's reply.
     */
    private JianzhiTagEntity tag;
    /**
     * true 正在加载。防止多次触发
     */
    private boolean loading = false;
    private boolean isPromotion = false;

    private String classIds;
    private String title;
    private String image;

    public PartJobListPresenter2(PartJobListContract.View2 view, Bundle bundle) {
        super(view);
        tagId = BundleUtil.parse(bundle, "tagId", "");
        classIds = BundleUtil.parse(bundle, "classIds", "");
        title = BundleUtil.parse(bundle, "title", "");
        image = BundleUtil.parse(bundle, "image", "");
        isPromotion = BundleUtil.parse(bundle, "isPromotion", false);

        // A promotion list takes its header from the bundle's title and image, only when classIds
        // is set, and never looks up a tag by id.
        if (isPromotion) {
            if (!TextUtils.isEmpty(classIds)) {
                tag = new JianzhiTagEntity();
                tag.setImage(image);
                tag.setName(title);
                view.onRequestTag(tag);
            }
        } else {
            // Only a missing or empty tagId falls back to labelData; a "0" is kept as it is.
            if (StringUtils.isEmpty(tagId)) {
                String data = BundleUtil.parse(bundle, "labelData", "");
                if (!StringUtils.isEmpty(data)) {
                    // labelData is JSON for PartJobLabelVO, and its labelId becomes the tag
                    // filter; malformed JSON makes Gson throw here, inside the constructor.
                    PartJobLabelVO entity = new Gson().fromJson(data, PartJobLabelVO.class);
                    if (entity != null) {
                        tagId = entity.getLabelId();
                    }
                }
            }
        }
    }

    @Override
    public void task() {
        // The tag request and the list request run independently, so their replies can arrive in
        // either order.
        if (!isPromotion) {
            loadData();
        }
        getPartJobList();
    }

    @Override
    public void loadData() {
        // No tag lookup for "" or "0", so the header stays as the constructor set it.
        if (!StringUtils.isEmpty(tagId) && !"0".equals(tagId)) {
            TagApi tagApi = HttpClient2.create(TagApi.class);
            Map<String, String> map = new HashMap<>();
            map.put("tagId", tagId);
            tagApi.requestTag(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                    .map(new Function<BaseResponse<JianzhiTagEntity>, JianzhiTagEntity>() {
                        @Override
                        public JianzhiTagEntity apply(BaseResponse<JianzhiTagEntity> tagEntityBaseResponse) throws Exception {
                            return tagEntityBaseResponse.getData();
                        }
                    })
                    .subscribe(new BaseObserver<JianzhiTagEntity>(view.getViewActivity()) {
                        @Override
                        public void onNext(JianzhiTagEntity tagEntity) {
                            tag = tagEntity;
                            view.onRequestTag(tagEntity);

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

    }

    @Override
    public void refresh() {
        // This does not check loading, so a refresh can start while an earlier page is still in
        // flight.
        pageNum = 1;
        loadedCount = 0;
        getPartJobList();
    }

    @Override
    public void loadMore() {
        // Example: while page 2 is loading, a second loadMore is ignored instead of skipping ahead
        // to page 3.
        if (!loading) {
            pageNum++;
            getPartJobList();
        }
    }

    @Override
    public void getPartJobList() {
        // Cleared in onComplete and onError.
        loading = true;
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        // The same rule as in loadData: "" or "0" sends no tagId at all.
        if (!StringUtils.isEmpty(tagId) && !tagId.equals("0")) {
            map.put("tagId", tagId);
        }
        if (!TextUtils.isEmpty(classIds)) {
            map.put("classIds", classIds);
        }
        map.put("longitude", SPUtil.getLongitude(view.getViewActivity()) + "");
        map.put("latitude", SPUtil.getLatitude(view.getViewActivity()) + "");
        map.put("downloadSource", AppConfig.defaultCode);


        HttpClient2.create(JobApplyApiService.class)
                .getPartJobList(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .subscribe(new ToastObserver<BaseResponse<WorkListEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<WorkListEntity> entity) {
                        if (!entity.getSuccess()) {
                            ToastUtil.showCustomizeToast(view.getViewActivity(), "" + entity.getMsg());
                            // These view calls only run while view.isAdded() is true.
                            if (view.isAdded())
                                view.setNetError();
                        } else {
                            WorkListEntity workListEntity = entity.getData();
                            if (workListEntity == null) {
                                view.setPullLoadEnable(false);
                                if (view.isAdded())
                                    view.setNoData();
                            } else if (workListEntity.getResults() == null || workListEntity.getResults().size() == 0) {
                                view.setPullLoadEnable(false);
                                // An empty page 1 shows the no-data state; an empty later page
                                // only shows a toast, and pageNum stays at the page that came back
                                // empty.
                                if (pageNum == 1) {
                                    if (view.isAdded())
                                        view.setNoData();
                                } else {
                                    ToastUtil.showCustomizeToast(view.getViewActivity(), view.getViewActivity().getResources().getString(R.string.no_more_data));
                                }
                            } else {
                                // reset data when refreshing
                                if (pageNum == 1) {
                                    workList.clear();
                                }
                                workList.addAll(workListEntity.getResults());
                                // Example with totalCount 45: page 1 returns 20 with loadedCount
                                // 0, and 45 > 20 keeps loading more enabled; page 3 returns 5 with
                                // loadedCount 40, and 45 > 45 is false, so it is turned off.
                                if (workListEntity.getTotalCount() > loadedCount + workListEntity.getResults().size()) {
                                    view.setPullLoadEnable(true);
                                } else {
                                    view.setPullLoadEnable(false);
                                }
                                // Updated after the check above, which is why that check adds the
                                // new page's size itself.
                                loadedCount = loadedCount + workListEntity.getResults().size();
                                view.onLoadList(workList, tag);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // In RxJava onComplete does not follow onError, so loading is cleared and
                        // the load is ended here as well.
                        super.onError(t);
                        ToastUtil.showCustomizeToast(view.getViewActivity(), view.getViewActivity().getResources().getString(R.string.connect_server_fail_retry));
                        if (view.isAdded())
                            view.setNetError();
                        view.onLoadComplete();
                        loading = false;
                    }

                    @Override
                    public void onComplete() {
                        view.onLoadComplete();
                        loading = false;

                    }
                });
    }
}
