/*
 * Lists the native actions a hosted web page can ask for through the JS bridge. Each receives the
 * decoded bean and, where present, a CallBackFunction for replying to the page.
 */
package com.obdatix.common.jsbridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.common.jsbridge.bean.DisplayHeadBean;
import com.obdatix.common.jsbridge.bean.JumpBean;
import com.obdatix.common.jsbridge.bean.NativeTitleBean;
import com.obdatix.common.jsbridge.bean.RefreshBean;
import com.obdatix.common.jsbridge.bean.ShareBean;

/**
 * refresh is the only action without a callback, so the page gets no reply for it.
 */
public interface JsBridgeActions {
    // 需要框架控制右上角的分享按钮
    void disPlayShareBtn(DisplayHeadBean bean, CallBackFunction callBack);

    // 初始化右上角TitleBar的分享信息
    void initShareInfo(ShareBean bean, CallBackFunction callBack);

    // 初始化右上角TitleBar上的跳转
    void initRightJump(JumpBean bean, CallBackFunction callBack);

    // 初始化设置原生Title
    void setNativeTitle(NativeTitleBean bean, CallBackFunction callBack);

    // 需要框架控制titleView隐藏/显示
    void displayHead(DisplayHeadBean bean, CallBackFunction callBack);

    // 需要js下发login
    void showLogin(CallBackFunction callBack);

    //  打开分享面板
    void openSharePannel(CallBackFunction callBack);

    //  page通知web是否刷新数据
    void refresh(RefreshBean bean);
}
