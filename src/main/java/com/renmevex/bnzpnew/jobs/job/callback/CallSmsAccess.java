package com.renmevex.bnzpnew.jobs.job.callback;

/**
 * A screen that can call or text a number, asking for the permission first where needed.
 */
public interface CallSmsAccess {
    void accessPhoneCall(String phoneNumber);

    void accessSMS(String phoneNumber);
}
