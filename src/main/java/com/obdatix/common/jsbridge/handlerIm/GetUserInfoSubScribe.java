/*
 * Handles "getAppInfo" by building a user-info bean from several local stores, wrapping it in a
 * response and sending it back as Gson JSON. Token, device id, city, coordinates, JWT and user id
 * are each read from the given Context at call time. So every call reflects the values stored at
 * that moment, not a snapshot taken at construction. The fixed app key and version string are set
 * on every response.
 */
package com.obdatix.common.jsbridge.handlerIm;

import android.content.Context;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.common.jsbridge.bean.UserInfoBean;
import com.obdatix.common.util.AppUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.log.AppLog;
import com.obdatix.jsbridge.subscriber.Subscriber;
import com.obdatix.jsbridge.message.RequestMessage;
import com.obdatix.jsbridge.message.ResponseMessage;
import com.obdatix.lib.validate.GsonUtil;

/**
 * @Description: 获取用户信息
 */
public class GetUserInfoSubScribe implements Subscriber {

    private static final String tag = GetUserInfoSubScribe.class.getSimpleName();
    private Context context;

    public GetUserInfoSubScribe(Context context) {
        this.context = context;
    }

    @Override
    public String subscribe() {
        return "getAppInfo";
    }

    @Override
    public void onCall(RequestMessage requestMessage, CallBackFunction callBack) {
        ResponseMessage responseMessage = new ResponseMessage();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setAppKey("APP_KEY_PLACEHOLDER");
        //token令牌
        if (!LogoutChecker.isLogout(context)) {
            userInfoBean.setToken(DBUtil.getToken(context));
        } else {
            userInfoBean.setToken("");
        }
        //设备id
        userInfoBean.setDeviceId(AppUtil.getIMEI(context));
        // The town name comes from shared preferences, while the town id below comes from the
        // database helper, so the two are read from different stores.
        userInfoBean.setTownName(SPUtil.getLocationCity(context));
        userInfoBean.setVersion("4.22.0");
        userInfoBean.setTownId(DBUtil.getCityId(context));
        userInfoBean.setLongtitude(SPUtil.getLongitude(context));
        userInfoBean.setLatitude(SPUtil.getLatitude(context));
        // The JWT and user id are read whatever the logout check above returned.
        userInfoBean.setJwtToken(DBUtil.getJwt(context));
        userInfoBean.setUserId(DBUtil.getUserId(context));
        responseMessage.setData(userInfoBean);
        // the response carries tokens, so it is not written to the log
        AppLog.debug(tag, "-->callBack");
        callBack.onCallBack(GsonUtil.GsonString(responseMessage));
    }

}
