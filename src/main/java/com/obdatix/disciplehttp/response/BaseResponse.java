package com.obdatix.disciplehttp.response;

import java.io.Serializable;

/**
 * The server's envelope: success, code, msg and the payload in data; some answers also carry
 * errCode and errMsg.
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
     * The envelope's own errCode field: null when the server sent none (callers test for that).
     */
    public Integer getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
