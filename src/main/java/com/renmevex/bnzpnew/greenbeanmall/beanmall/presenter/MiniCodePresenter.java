/*
 * Builds a mini-program code entity from a page path and a user key and hands it straight to the
 * view, with no request made.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.api.BeanApi;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.MiniCodeContract;
import com.renmevex.bnzpnew.clockIn.entity.MiniCodeEntity;
import com.obdatix.common.util.MiniCodeBuilder;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MiniCodePresenter extends BasePresenter<MiniCodeContract.MiniCodeView> implements MiniCodeContract.MiniCodePresenter {
    private BeanApi api = HttpClient2.create(BeanApi.class);

    public MiniCodePresenter(MiniCodeContract.MiniCodeView view) {
        super(view);
    }

    @Override
    public void getMiniCodeUrl(String path, String userKey) {
        Map<String, String> map = new HashMap<>();
        // The scene is "uk=" followed by the key, so a key "abc" gives "uk=abc"; a null key goes
        // through getNonNUllString first.
        map.put("scene", "uk=" + StringUtils.getNonNUllString(userKey));
        map.put("page", path);
        MiniCodeEntity miniCodeEntity = MiniCodeBuilder.buildCodeEntity(map.get("scene"),map.get("page"));
        view.showMiniCode(miniCodeEntity);
    }

    @Override
    public void task() {

    }
}
