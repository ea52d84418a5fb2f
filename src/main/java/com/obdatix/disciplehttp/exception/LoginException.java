package com.obdatix.disciplehttp.exception;

/**
 * A response whose code means the login has expired. It is a business error too, so observers
 * that only handle onBusinessError still see its code (e.g. 4004).
 */
public class LoginException extends BusinessException {

    public LoginException(int code, String msg) {
        super(code, msg);
    }
}
