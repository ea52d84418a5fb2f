package com.obdatix.disciplehttp.exception;

/**
 * A response the server answered with a business error: its code and message.
 */
public class BusinessException extends RuntimeException {

    private final int code;
    private final String msg;

    public BusinessException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
