package com.obdatix.jsbridge.message;

import java.io.Serializable;

/**
 * The answer sent back to the page, as JSON: code 0 for success (the default), a message, and
 * the data asked for, if any.
 */
public class ResponseMessage<T> implements Serializable {
    private int code = 0;
    private String msg = "success";
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
