/*
 * Drives the address screen. Saving posts the form as a string map to the add or the update
 * endpoint, chosen by the mode passed to the constructor. fetchAdds loads the default address, and
 * getProvince reads region data for the picker. Progress is shown before saving and before
 * province loading, and hidden when the request completes. Province data is parsed once from the
 * city.json asset on an io thread into a list that later calls reuse, and results are delivered on
 * the main thread.
 */
package com.renmevex.bnzpnew.greenbeanshop.presenter;

import cn.addapp.pickers.entity.Province;

import com.alibaba.fastjson.JSON;
import com.renmevex.bnzpnew.greenbeanshop.api.ShopApi;
import com.renmevex.bnzpnew.greenbeanshop.contract.AddressContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.AddressDetailResp;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressPresenterImpl extends RxPresenter<AddressContract.AddressView> implements AddressContract.AddressPresenter {

    /**
     * Fixed for the presenter's lifetime; saveAdds reads it to choose between the two endpoints.
     */
    private int mode;
    /**
     * A cache filled on the first successful loadProvinces call and returned as the same list
     * instance on every later call.
     */
    List<Province> provinces = new ArrayList<>();

    public AddressPresenterImpl(AddressContract.AddressView view,int mode) {
        super(view);
        this.mode=mode;
    }

    /**
     * Created once per presenter, when its fields are initialised during construction.
     */
    private ShopApi api =  HttpClient2.create( ShopApi.class);

    @Override
    public void saveAdds(String addressId, String consigneeName, String tel, String provinceId, String areaId, String townId, String region, String address) {
        view.showProgress();

        Map<String,String> params = new HashMap<>();
        params.put("addressId",addressId);
        params.put("consigneeName",consigneeName);
        params.put("tel",tel);
        params.put("provinceId",provinceId);
        params.put("areaId",areaId);
        params.put("townId",townId);
        params.put("region",region);
        params.put("address",address);
        // Every save marks the address as the default, whichever endpoint is used.
        params.put("isDefault","true");

        // mode 0 adds a new address, any other mode updates an existing one
        if (mode==0){
            applyRequest(api.addAddress(params)).subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                @Override
                public void onNext(BaseResponse baseResponse) {
                    // showSuccess runs only when the response reports success; an unsuccessful
                    // response shows nothing from this method.
                    if (baseResponse.getSuccess()){
                        view.showSuccess();
                    }
                }

                @Override
                public void onComplete() {
                    view.hideProgress();
                }
            });
        }else {
            applyRequest(api.updateAddress(params)).subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                @Override
                public void onNext(BaseResponse baseResponse) {
                    if (baseResponse.getSuccess()){
                        view.showSuccess();
                    }
                }

                @Override
                public void onComplete() {
                    view.hideProgress();
                }
            });
        }

    }

    @Override
    public void fetchAdds() {
        // The default address is requested with an empty parameter map.
        Map<String,String> params = new HashMap<>();
        applyRequest(api.getDefaultAddress(params)).subscribe(new BaseObserver<BaseResponse<AddressDetailResp>>(view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<AddressDetailResp> baseResponse) {
                // An unsuccessful response leaves the view untouched.
                if (baseResponse.getSuccess()){
                    view.showAddress(baseResponse.getData());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getProvince() {
        view.showProgress();
        loadProvinces().subscribe(new BaseObserver<List<Province>>(view.getViewActivity()) {
            @Override
            public void onNext(List<Province> list) {
                view.showAddressPicker(list);
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        });
    }

    private Observable<List<Province>> loadProvinces(){
        // Observable.just(1) only starts the pipeline; its value is ignored, and map does the work
        // on the io scheduler. bindToLifecycle ties the chain to the view's lifecycle.
        return Observable.just(1).observeOn(Schedulers.io())
                .compose(view.<Integer>bindToLifecycle())
                .map(new Function<Object, List<Province>>() {
                    @Override
                    public List<Province> apply(Object o) throws Exception {
                        // Parsing happens only while the cache is empty. If opening or parsing the
                        // asset throws, nothing is added and the error goes to the observer, so
                        // the next call tries again.
                        if (provinces.size() == 0) {
                            provinces.addAll(JSON.parseArray(cn.addapp.pickers.util.ConvertUtils.toString(view.getViewActivity().getAssets().open("city.json")), Province.class));
                        }
                        return provinces;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }


}
