package com.obdatix.disciplehttp.response;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The server's envelope: success, code, msg and the payload in data. errCode/errMsg are the
 * other spellings of code/msg; each of those getters falls back to code/msg when its own is unset.
 */
public class BaseResponse<T> implements Serializable {

    private boolean success;
    private Integer code;
    private String msg;
    private Integer errCode;
    private String errMsg;
    private T data;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * errCode when set, else code, else 0.
     */
    public int getErrCode() {
        if (errCode != null) {
            return errCode;
        }
        return code != null ? code : 0;
    }

    public String getErrMsg() {
        return TextUtils.isEmpty(errMsg) ? msg : errMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
