/*
 * Static helpers exposed by key through @MethodKey, with @Keep keeping the class through code
 * shrinking. ClearAllUserByOver ends a session: it overwrites stored user fields with empty
 * strings through the same PrefenceDao.loginIn path used for login, resets SPUtil flags, logs out
 * of IM on the main thread, clears the WebView cache, stops RouteService and broadcasts empty or
 * zero states so listening screens refresh. getNewPeople fetches new-user red packet info behind a
 * loading dialog and routes by outcome.
 */
package com.obdatix.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.renmevex.bnzpnew.homepage.newpeople.api.NewPeopleApi;
import com.renmevex.bnzpnew.homepage.newpeople.entity.NewUserRedInfo;
import com.renmevex.bnzpnew.me.ui.LoginActivity;
import com.renmevex.bnzpnew.me.userinfo.CacheUtil;
import com.renmevex.bnzpnew.message.im.utils.ImUtil;
import com.obdatix.common.constant.AppConfig;
import com.obdatix.common.db.PrefenceDao;
import com.obdatix.common.entity.MapBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.routerbase.annotation.MethodKey;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.service.RouteService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class LoginUtils {

    /**
     * 所有被动退出登录
     *
     * @param c
     */
    @MethodKey(key = "clearAllUserByOver")
    public static void ClearAllUserByOver(Context c) {

        // Each MapBean pairs a stored key with an empty string, and the whole list is written in
        // one loginIn call.
        List<MapBean> beans = new ArrayList<>();

        beans.add(new MapBean("schoolId", ""));
        beans.add(new MapBean("schoolName", ""));
        beans.add(new MapBean("phone", ""));
        beans.add(new MapBean("name", ""));
        beans.add(new MapBean("sex", ""));
        beans.add(new MapBean("userId", ""));
        beans.add(new MapBean("xname", ""));
        beans.add(new MapBean("xpassword", ""));
        beans.add(new MapBean("token", ""));
        beans.add(new MapBean("xpassword", ""));
        beans.add(new MapBean("xname", ""));
        beans.add(new MapBean("jwtToken", ""));

        PrefenceDao dao = new PrefenceDao(c);
        dao.loginIn(beans);
        SPUtil.setHeadImg(c, "");
        // Auth status goes back to "NOT_SUBMIT".
        SPUtil.setAuthStatus(c, "NOT_SUBMIT");

        SPUtil.setPerfectResume(c, false);
        SPUtil.setChance(c, 0);
        SPUtil.setLineupCount(c, 0);
        SPUtil.setHealthCertificete(c, "");
        SPUtil.setCompanyPayNotify(c,false);
        // Posting to the main looper runs the IM logout on the main thread even when this is
        // called from a background thread; called from the main thread, it runs after this method
        // returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ImUtil.doLogout();
            }
        });
        CacheUtil.clearWebViewCache(c);

        c.stopService(new Intent(c, RouteService.class));

        // An empty list is sent as the JSON string "[]" so listeners get an empty conversation
        // list, and HX_COUNT carries an unread count of 0.
        List<Object> conversations = new ArrayList<>();
        Bundle conversationsBundle = new Bundle();
        conversationsBundle.putString("conversations", JSON.toJSONString(conversations));
        BroadcastUtil.sendBroad(c, AppConfig.ACTION_CONVERSATION_LIST, conversationsBundle);
        Bundle unreadCountBundle = new Bundle();
        unreadCountBundle.putInt("count", 0);
        BroadcastUtil.sendBroad(c, "HX_COUNT", unreadCountBundle);

        Bundle bundle = new Bundle();
        bundle.putInt("voteId", -2);
        BroadcastUtil.sendBroad(c, "UPDATE_HOME_FRAGMENT_VOTE_INDEX_DATA", bundle);
        BroadcastUtil.sendBroad(c,"INITIAL_COUPON_FLOAT_LAYOUT",null);

        // 刷新签到详情
        BroadcastUtil.sendBroad(c, "UPDATE_SIGN_FRAGMENT_DATA", null);
        // 刷新我的信息
        BroadcastUtil.sendBroad(c, "UPDATE_ME_FRAGMENT_DATA", null);

        //清空本地用户订阅文件
        LocalFileUtil.CleanFile(c,"SubUserSet.s");
        // This refresh broadcast is sent after the subscription file is deleted.
        BroadcastUtil.sendBroad(c,"updatemessageui",null);

    }

    /**
     * 获取新人红包信息
     */
    @MethodKey(key = "getNewPeople")
    public static void getNewPeople(final com.obdatix.lib.base.BaseActivity activity){
        // The dialog is dismissed only in onComplete, which RxJava does not call after onError, so
        // only the success path dismisses it and finishes the activity here.
        activity.showLoadingDialog();
        HashMap<String,String> params = new HashMap<>();
        NewPeopleApi api = HttpClient2.create(NewPeopleApi.class);
        api.getNewUserRedPackageInfo(params)
                .compose(new DefaultTransformer<>(activity))
                .subscribe(new ToastObserver<BaseResponse<ArrayList<NewUserRedInfo>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<NewUserRedInfo>> arrayListBaseResponse) {
                        // Success navigates to /newuser/home with isAutoReceive only when
                        // LoginActivity.fromRedPacket is set; otherwise onComplete just closes the
                        // activity.
                        if(LoginActivity.fromRedPacket){
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAutoReceive",true);
                            RouteNavigator.newInstance("/newuser/home").withBundle(bundle).navigation(activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any error, network failures included, shows the new-users-only toast and
                        // routes to /main/mainfragment.
                        ToastUtils.showLongStr("只有新用户才能领取红包");
                        RouteNavigator.newInstance("/main/mainfragment").navigation(activity);
                    }

                    @Override
                    public void onComplete() {
                        activity.dismissLoadingDialog();
                        activity.finish();
                    }
                });
    }

}
