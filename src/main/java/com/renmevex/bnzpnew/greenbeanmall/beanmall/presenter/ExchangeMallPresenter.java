/*
 * Loads and sends the data for a bean-exchange mall screen. It sends HTTP requests through a
 * BeanApi created once in the constructor, and through a separate MallSecondScreenApi for banner
 * data. Each request runs as an RxJava 2 chain bound to the view's lifecycle, and the unwrapped
 * result goes to a matching show method on the view. Several chains show an indicator in
 * doOnSubscribe and hide it in onComplete, and some also hide it in onError. The only state kept
 * between calls is a cached share bitmap and a share listener, which doShare and shareWithImage
 * use to post an image through the UMeng share SDK.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.api.BeanApi;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.api.MallSecondScreenApi;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.callback.BitmapCallback;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.GreenBeanExchangeContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTaskEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeFirstScreenEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeMallClassEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeRankingEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeSecondScreenEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignResultEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.util.SignShareHelper;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.entity.BaseList;
import com.obdatix.common.entity.DuiBaEntity;
import com.renmevex.bnzpnew.clockIn.entity.MiniCodeEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.MiniCodeBuilder;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Sits between GreenBeanExchangeContract.ExchangeView and the HTTP layer. Every request method
 * builds a fresh parameter map on each call, so calls do not share request state and can run at
 * the same time.
 */
public class ExchangeMallPresenter extends BasePresenter<GreenBeanExchangeContract.ExchangeView> implements GreenBeanExchangeContract.ExchangePresenter{
    /**
     * Created once in the constructor and used by every request method except the banner request
     * in initData.
     */
    private BeanApi api;

    public ExchangeMallPresenter(GreenBeanExchangeContract.ExchangeView view) {
        super(view);
        api = HttpClient2.create(BeanApi.class);
    }

    /**
     * Starts two independent requests with no indicator, so their results reach the view in
     * whichever order they finish.
     */
    @Override
    public void initData() {
        Map<String,String> map= new HashMap<>();
        // A new MallSecondScreenApi is created on every call, and the empty map sends no
        // parameters. This chain sets its own schedulers with observeOn and subscribeOn instead of
        // composing DefaultTransformer.
        HttpClient2.create(MallSecondScreenApi.class).getMallSecondScreen(map)
                .compose(view.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Response<BaseResponse<ExchangeSecondScreenEntity>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(Response<BaseResponse<ExchangeSecondScreenEntity>> allMoudleAFactoryTest) {
                        // showBannerView runs only when the Retrofit body, its data and the view
                        // are all non-null; otherwise the response is dropped with no message.
                        if(allMoudleAFactoryTest.body()!=null&&allMoudleAFactoryTest.body().getData()!=null){
                            ExchangeSecondScreenEntity entity = allMoudleAFactoryTest.body().getData();
                            if(view != null){
                                view.showBannerView(entity);
                            }
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
        // The three literal arguments are passed through as they stand, and the results list
        // inside BaseList goes straight to showGoods.
        api.getProducts(0,1,6)
                .compose(view.bindToLifecycle())
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .subscribe(new ToastObserver<BaseResponse<BaseList<BaseGoodEntity>>>(view.getViewActivity()) {

                    @Override
                    public void onNext(BaseResponse<BaseList<BaseGoodEntity>> response) {
                        view.showGoods(response.getData().getResults());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The null filter drops null responses before map unwraps the data. Under RxJava 2, a null
     * getData makes map fail, so the error reaches the observer's onError instead of onNext. The
     * showProgress call made at subscribe time is matched by hideProgress in onComplete.
     */
    @Override
    public void getBeanClass() {
        Map<String, String> map = new HashMap<>();
        api.getBeanClass(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .filter(movieCommentListBaseResponse -> movieCommentListBaseResponse != null)
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<List<ExchangeMallClassEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<ExchangeMallClassEntity> list) {
                        view.showBeanClass(list);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * taskCode is sent as the classId parameter, but page is never sent to the server; it is only
     * passed back unchanged to showBeanGoodsList with the list. Both lambdas capture showLoading,
     * so when it is false the request runs with no indicator at all.
     */
    @Override
    public void getBeanGoodsList(String taskCode, int page,boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("classId", taskCode);
        api.getGoodsList(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable ->{ if (showLoading){view.showLoading();}})
                .filter(movieCommentListBaseResponse -> movieCommentListBaseResponse != null)
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<List<ExchangeRankingEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<ExchangeRankingEntity> list) {
                        view.showBeanGoodsList(list, page);
                    }

                    @Override
                    public void onComplete() {
                        if (showLoading){view.hideLoading();}
                    }
                });
    }

    /**
     * The three arguments go into the map unchanged, null included, under voteId, betting and
     * optionId. The whole BaseResponse, not just its data, is passed to showGotoVoteResult.
     */
    @Override
    public void gotoVote(String voteId, String betting, String optionId) {
        Map<String,String> map= new HashMap<>();
        map.put("voteId",voteId);
        map.put("betting",betting);
        map.put("optionId",optionId);
        api.goToVote(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        view.showGotoVoteResult(response);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends no parameters and shows no indicator. The response is unwrapped to HomePageVoteMode
     * before it reaches showVoteIndex.
     */
    @Override
    public void getVoteIndex() {
        Map<String,String> map= new HashMap<>();
        api.getVoteIndex(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response != null)
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<HomePageVoteMode>(view.getViewActivity()) {
                    @Override
                    public void onNext(HomePageVoteMode response) {
                        view.showVoteIndex(response);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike getVoteIndex, this passes the BaseResponse whole to showBeanBalance, so the view must
     * read the data out of it.
     */
    @Override
    public void getBeanBalance() {
        Map<String,String> map= new HashMap<>();
        api.getBeanBalance(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        view.showBeanBalance(response);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Progress is shown when the request is subscribed and hidden in onComplete or onError.
     */
    @Override
    public void getUserTask() {
        Map<String,String> map= new HashMap<>();
        // The first-screen payload is unwrapped from BaseResponse and handed to showUserTask as an
        // ExchangeFirstScreenEntity.
        api.getFirstScreen(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .filter(response -> response != null)
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<ExchangeFirstScreenEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(ExchangeFirstScreenEntity response) {
                        view.showUserTask(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs before hideProgress, so the inherited error handling
                        // happens before the progress indicator goes away.
                        super.onError(t);
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });

    }

    /**
     * Each argument is added only when TextUtils.isEmpty is false, and that check treats null and
     * "" alike. For example, with itemCode "" and url null the request goes out with an empty map.
     * Loading is shown at subscribe time and hidden in both onError and onComplete.
     */
    @Override
    public void getExchangeTask(String itemCode, String url) {
        Map<String,String> map= new HashMap<>();
        if (!TextUtils.isEmpty(itemCode)) {
            map.put("duibaGoodsId", itemCode);
        }
        if (!TextUtils.isEmpty(url)) {
            map.put("duibaUrl", url);
        }

        api.getExchangeTask(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showLoading())
                .filter(response -> response != null)
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<DuiBaEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(DuiBaEntity duiBaEntity) {
                        view.showDuiBaEntity(duiBaEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });

    }

    @Override
    public void getSignData() {
        Map<String, String> map = new HashMap<>();
        // Uses BaseObserver rather than ToastObserver and shows no indicator. The Log.e call in
        // onNext writes under the tag TAG each time data arrives.
        api.requestSignData(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(response -> response != null)
                .map(BaseResponse::getData)
                .subscribe(new BaseObserver<SignEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(SignEntity signEntity) {
                        Log.e("TAG", "onNext");
                        view.showSignData(signEntity);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loading appears when the request is subscribed and is hidden in onComplete. The unwrapped
     * SignResultEntity goes to showSignResult.
     */
    @Override
    public void sign() {
        HashMap<String, String> map = new HashMap<>();
        api.sign(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    view.showLoading();
                })
                .filter(response -> response != null)
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<SignResultEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(SignResultEntity signResultEntity) {
                        view.showSignResult(signResultEntity);
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void getAttendancePicture() {
        Map<String, String> map = new HashMap<>();
        // The type parameter is always the fixed string "1". The returned picture string goes to
        // showAttendancePicture unchanged.
        map.put("type", "1");
        api.getAttendancePicture(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showLoading())
                .filter(response -> response != null)
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<String>(view.getViewActivity()) {
                    @Override
                    public void onNext(String picture) {
                        view.showAttendancePicture(picture);
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Makes no request. It builds the scene as "uk=" followed by urlKey passed through
     * StringUtils.getNonNUllString, stores path under page, and reads both values back from the
     * map for MiniCodeBuilder. For urlKey "abc" and path "p/q", the builder receives scene
     * "uk=abc" and page "p/q". The entity is handed to transMiniCodeUrl on the calling thread.
     */
    @Override
    public void getMiniQRCodeUrl(String path, String urlKey) {
        Map<String, String> map = new HashMap<>();
        map.put("scene", "uk=" + StringUtils.getNonNUllString(urlKey));
        map.put("page", path);
        MiniCodeEntity minEntity = MiniCodeBuilder.buildCodeEntity(map.get("scene"), map.get("page"));
        view.transMiniCodeUrl(minEntity);
    }

    /**
     * Holds the first image made by doShare. Nothing here clears it, so later doShare calls reuse
     * it for the life of this presenter, even when they pass a different SignResultEntity.
     */
    private Bitmap shareBitmap;

    /**
     * Every ShareAction built in shareWithImage uses this listener. onStart and onResult do
     * nothing, while onError and onCancel each show a short toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShortStr("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShortStr("分享取消");
        }
    };

    /**
     * On the first call, this shows loading and asks SignShareHelper to draw the image from
     * entity. The callback then caches the image, shares it to platform and hides loading. Once an
     * image is cached, it is shared at once with no indicator and entity is ignored.
     */
    @Override
    public void doShare(SignResultEntity entity, SHARE_MEDIA platform) {
        if (shareBitmap == null) {
            view.showLoading();
            SignShareHelper.ShareSignResult(view.getViewActivity(), entity, new BitmapCallback() {
                @Override
                public void createBitmap(Bitmap bitmap) {
                    shareBitmap = bitmap;
                    shareWithImage(shareBitmap, platform);
                    view.hideLoading();
                }
            });
        } else {
            shareWithImage(shareBitmap, platform);
        }
    }

    @Override
    public void getClockinData() {
        // Takes no parameter map. The response is not unwrapped with map, so onNext passes
        // getData() directly to showClockinData.
        api.getClockinCards()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .subscribe(new ToastObserver<BaseResponse<List<ClockInCardsEntity>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<List<ClockInCardsEntity>> response) {
                        view.showClockinData(response.getData());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * productId is sent as the taskType parameter in decimal text; for example, 12 becomes "12".
     * The anonymous Consumer in doOnSubscribe shows progress before the request starts.
     */
    @Override
    public void getTaskList(int productId) {
        Map<String, String> map = new HashMap<>();
        map.put("taskType", String.valueOf(productId));
        api.getTaskList(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<BeanTaskEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<BeanTaskEntity> response) {
                        view.showTaskList(response.getData());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // This long toast comes after the inherited error handling and before the
                        // progress and loading status are reset.
                        ToastUtils.showLongStr("获取任务列表失败");
                        view.hideProgress();
                        view.setLoadingStatus();
                    }

                    // Both the progress indicator and the loading status are reset here, and also
                    // in onError.
                    @Override
                    public void onComplete() {
                        view.hideProgress();
                        view.setLoadingStatus();
                    }
                });
    }

    @Override
    public void getBeanTask() {

    }

    /**
     * Wraps bitmap in a UMImage built from the view's context and shares it with empty text
     * through shareListener. This happens only when getViewActivity returns an Activity; otherwise
     * nothing is shared. closeSharePopupWindow runs in both cases, right after share() is called.
     */
    public void shareWithImage(Bitmap bitmap, SHARE_MEDIA platform) {
        UMImage image = new UMImage(view.getViewActivity(), bitmap);
        if (view.getViewActivity() instanceof Activity){
            new ShareAction((Activity) view.getViewActivity())
                    .setPlatform(platform)
                    .withText("")
                    .setCallback(shareListener)
                    .withMedia(image)
                    .share();
        }
        view.closeSharePopupWindow();
    }

}
