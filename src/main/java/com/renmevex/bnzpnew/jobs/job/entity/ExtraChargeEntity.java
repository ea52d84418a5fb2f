/*
 * Public-field holder, with no logic, for an extra charge tied to partJobApplyId, covering
 * payment, interview, contact and complaint details.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

public class ExtraChargeEntity {
    public String partJobApplyId;
    public boolean isPay;
    public String demandPay;
    public String type;
    public boolean isInterview;
    public String interviewAddress;
    public String companyContact;
    public String complaint;
    //    实际额外付费金额
    public String actualPay;

}
