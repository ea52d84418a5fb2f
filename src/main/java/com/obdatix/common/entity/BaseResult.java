/*
 * Wraps a server response whose payload stays a raw JSON string in data and is turned into a typed
 * object, a list or a JSONObject only when asked, using fastjson. The two code fields and the two
 * message fields are paired: each getter falls back to its partner, so a response using either
 * JSON key serves both getters. Parse failures are logged rather than thrown, and each method
 * decides whether to return null or an empty value.
 */
package com.obdatix.common.entity;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：  接口返回实体，data 为原始json字符串
 */
@Keep
public class BaseResult implements Serializable {
    /**
     * No initializer, so it stays false unless the setter or a parser sets it.
     */
    private boolean success;

    /**
     * 0 means absent: getErrCode and getCode both treat 0 as missing and return the other code
     * instead.
     */
    private int errCode = 0;
    private int code = 0;
    // 错误信息可能放在msg或errMsg中，两者互为补充
    private String msg = "";
    private String errMsg = "";
    /**
     * 内容
     */
    public String data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrCode() {
        // E.g. errCode 0 and code 401 returns 401; if both are 0 the result is 0.
        return errCode == 0 ? code : errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        // A null or empty errMsg falls back to msg, so a message sent under either key is
        // returned.
        return TextUtils.isEmpty(errMsg) ? msg : errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getCode() {
        return code == 0 ? errCode : code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return TextUtils.isEmpty(msg) ? errMsg : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Null or empty data returns null, and a parse failure also returns null after logging, unlike
     * the keyed overload which gives an empty list.
     */
    public <T> List<T> toArray(Class<T> clazz) {
        List<T> data = null;
        if (this.data != null && !this.data.equals("")) {
            try {
                data = JSON.parseArray(this.data, clazz);
            } catch (Exception e) {
                Log.e("fastjson解析_baseResult", e.getMessage());
            }
        }
        return data;
    }
    /**
     * 将部分数据转化为数组。data为空时返回null，未取到key时返回空列表
     *
     * @param clazz 数据类
     * @param param 解析的key值
     * @param <T>   数据类泛型
     * @return 数据
     */
    public <T> List<T> toArray(Class<T> clazz, String param) {
        List<T> data = null;
        if (this.data != null && !this.data.equals("")) {
            try {
                JSONObject object = JSON.parseObject(this.data);
                // Any failure, such as a non-array value under the key, is caught below and also
                // gives an empty list.
                if (object.containsKey(param)) {
                    data = JSON.parseArray(object.getJSONArray(param).toJSONString(), clazz);
                } else {
                    data = new ArrayList<>();
                }
            } catch (Exception e) {

                Log.d("fastjson解析错误", e.getMessage());
                data = new ArrayList<>();
            }
        }
        return data;
    }
    public <T> T toObject(Class<T> clazz) {
        T data = null;
        if (this.data != null && !this.data.equals("")) {
            try {
                data = JSON.parseObject(this.data, clazz);
            } catch (Exception e) {
                Log.d("fastjson解析错误", e.getMessage());
            }
        }
        return data;
    }


    public <T> T toObject(Class<T> clazz, String param) {
        // Null or empty data returns a fresh instance from the no-arg constructor; if construction
        // throws, execution goes on into the parse below, whose failure returns null.
        if (TextUtils.isEmpty(this.data)) {
            try {
                return clazz.newInstance();
            } catch (InstantiationException e) {
                Log.d("fastjson解析错误", e.getMessage());
            } catch (IllegalAccessException e) {
                Log.d("fastjson解析错误", e.getMessage());
            }
        }
        T data = null;
        try {
            JSONObject object = JSON.parseObject(this.data);
            // A present key is converted with toJavaObject; any exception, such as a non-object
            // value under the key, is logged and yields null.
            if (object.containsKey(param)) {
                data = JSON.toJavaObject(object.getJSONObject(param), clazz);
            } else {
                // 没有实体，返回空实体
                data = clazz.newInstance();
            }
        } catch (Exception e) {
            Log.d("fastjson解析错误", e.getMessage());
        }
        return data;
    }
    /**
     * 将返回值中的data转化为JsonObject，如果为空或解析失败则返回空对象
     *
     * @return 数据
     */
    public JSONObject getAsJsonObject() {
        JSONObject data = null;
        if (TextUtils.isEmpty(this.data)) {
            data = new JSONObject();
        } else {
            try {
                data = JSON.parseObject(this.data);
            } catch (Exception e) {
                Log.d("fastjson解析错误", e.getMessage());
                data = new JSONObject();
            }
        }
        return data;
    }
}
