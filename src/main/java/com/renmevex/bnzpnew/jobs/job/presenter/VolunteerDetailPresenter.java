/*
 * Loads the detail of a volunteer activity for a part-time job application and passes it to the
 * view. fetchDetail builds the query and shows progress on subscribe. It displays the data on a
 * successful response, shows a failure toast otherwise, and hides progress when the stream
 * completes.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.renmevex.bnzpnew.jobs.job.contract.VolunteerDetailContract;
import com.renmevex.bnzpnew.jobs.job.entity.VolunteerDetailResp;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

/**
 * @Desc 志愿者详情Presenter
 */
public class VolunteerDetailPresenter extends BasePresenter<VolunteerDetailContract.VolunteerDetailView>
        implements VolunteerDetailContract.VolunteerDetailPresenter {
    private JobApplyApiService service;

    /**
     * The API service is created once per presenter from the shared HTTP client.
     */
    public VolunteerDetailPresenter(VolunteerDetailContract.VolunteerDetailView view) {
        super(view);
        service = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void fetchDetail(String partJobId, @Nullable String id) {
        // The job id is sent under the partJobApplyId key. id is added only when non-empty, so
        // both null and an empty string leave it out.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("partJobApplyId", partJobId);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
         service.getQTVoluntterDetail(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(subscriber -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<VolunteerDetailResp>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<VolunteerDetailResp> result) {
                        // Detail is shown only when the response reports success and carries data.
                        // A successful response without data shows nothing, and an unsuccessful
                        // one shows a failure toast.
                        if (result.getSuccess()){
                            if (result != null && result.getData() != null) {
                                view.showDetail(result.getData());
                            }
                        } else {
                            ToastUtils.showShortStr("操作失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    private VolunteerDetailResp createSampleDetail() {
        VolunteerDetailResp resp = new VolunteerDetailResp();
        resp.setContent(" 到了目的地，我看到了一望无际的大草原，还有蓝蓝的天。那里的蓝天比别处的更加可爱，空气也十分清鲜，使我总想高歌一曲，表示我满心的愉快。在天低下，一碧千里，而并不茫茫。这种境界，既使人惊叹，又叫人舒服，既愿久立四望，又想坐下低吟一首奇丽的小诗。在这境界里，连骏马和大牛都有时候静立不动，好像回味着草原的无限乐趣。 我们访问的是猛哥尔豹旗。汽车走了许久，远远地望去，我们看到了一条迂回的明如玻璃的带子——河！牛羊也渐渐的多了，最后我们还看到了马群。到了猛哥尔豹旗，首先引入眼帘的是几座蒙古包，和许多匹马。走进蒙古包我们还看见了一个英雄的画像——成吉思汗。吃过了奶豆腐和手抓羊肉，喝过了奶茶。");
        resp.setCreateTime("2018-11-11");
        resp.setStartTime("2018-11-11");
        resp.setEndTime("2018-11-11");
        resp.setReleaseName("周杰伦");
        resp.setTitle("呼伦贝尔大杭州");
        resp.setSite("杭州");
        resp.setHeadImage("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545392862761&di=114cd6428aec2f85f6c5a629f8faecee&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F01622759227cebb5b3086ed4d3cbcc.jpg");
        return resp;
    }
}
