/*
 * Handles the "commonJump" bridge action. The request parameters are parsed into a jump entity and
 * handed to the routing utility. The outcome comes back asynchronously through the jump callback,
 * which replies to the page with a success or a failure response.
 */
package com.obdatix.common.jsbridge.handlerIm;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.common.R;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.jsbridge.subscriber.Subscriber;
import com.obdatix.jsbridge.message.RequestMessage;
import com.obdatix.jsbridge.message.ResponseMessage;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;

/**
 * @Description:通用跳转
 */
public class CommonJumpSubscribe implements Subscriber {

    private Context context;

    public CommonJumpSubscribe(Context context) {
        this.context = context;
    }

    @Override
    public String subscribe() {
        return "commonJump";
    }

    @Override
    public void onCall(RequestMessage requestMessage, final CallBackFunction callback) {
        JumpEntity entity = JSON.parseObject(requestMessage.getParams(), JumpEntity.class);
        // One response object is shared by both callback branches, and each branch sets the code
        // and message before serializing it.
        final ResponseMessage response = new ResponseMessage();
        JumpUtil.jump(context, entity, new JumpUtil.JumpCallback() {
            @Override
            public void onSuccess() {
                // Code 0 marks success and -1 marks failure; the message comes from string
                // resources of the given Context.
                response.setCode(0);
                response.setMsg(context.getString(R.string.jumpSuccess));
                callback.onCallBack(JSON.toJSONString(response));
            }

            @Override
            public void onFailed() {
                response.setCode(-1);
                response.setMsg(context.getString(R.string.jumpFail));
                callback.onCallBack(JSON.toJSONString(response));
            }
        }, -1, null);
    }
}
