/*
 * Handles "copyToClipBoard" by parsing the request parameters into a bean. Unless its text is
 * empty, the text is copied to the system clipboard through a utility. The page gets a JSON reply
 * either way.
 */
package com.obdatix.common.jsbridge.handlerIm;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.obdatix.common.jsbridge.bean.CopyToClipBoardBean;
import com.obdatix.jsbridge.subscriber.Subscriber;
import com.obdatix.jsbridge.message.RequestMessage;
import com.obdatix.jsbridge.message.ResponseMessage;

public class CopyToClipBoardSubscribe implements Subscriber {

    private Context context;

    public CopyToClipBoardSubscribe(Context context) {
        this.context = context;
    }


    @Override
    public String subscribe() {
        return "copyToClipBoard";
    }

    @Override
    public void onCall(RequestMessage requestMessage, CallBackFunction callback) {
        CopyToClipBoardBean bean = JSON.parseObject(requestMessage.getParams(), CopyToClipBoardBean.class);
        // Null and empty text both take this branch: nothing is copied, and the reply still
        // carries code 0, with only the message differing.
        if (TextUtils.isEmpty(bean.getContent())) {
            ResponseMessage response = new ResponseMessage();
            response.setMsg("复制文本为空");
            response.setCode(0);
            callback.onCallBack(JSON.toJSONString(response));
        } else {
            ClipboardUtil.clipboardCopyText(context, bean.getContent());
            ResponseMessage response = new ResponseMessage();
            response.setMsg("操作成功");
            // On this path the code is left at the response's default value.
            callback.onCallBack(JSON.toJSONString(response));
        }
    }
}
