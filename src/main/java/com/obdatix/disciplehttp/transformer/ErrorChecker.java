/*
 * Callbacks that a transformer implements to judge a decoded response by its code, message and
 * success flag, and to react when login is invalid.
 */
package com.obdatix.disciplehttp.transformer;

public interface ErrorChecker {
    boolean isLoginInvalid(Integer errCode, String errMsg, Boolean success);

    boolean isErrorResponse(Integer errCode, String errMsg, Boolean success);

    void loginInvalid();
}
