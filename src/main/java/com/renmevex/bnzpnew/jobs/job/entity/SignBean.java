/*
 * Serializable record of one user's sign-up to a part-time job, holding the job, company, contact,
 * call and chat flags and complaint state side by side. It has no logic: each value is a private
 * field with a getter and setter that read or write it unchanged and without checks. Unset ints
 * and longs therefore stay 0, booleans false and strings null. @Keep tells code shrinking to keep
 * the class and its members under their written names. No serialVersionUID is declared, so Java
 * derives one from the class shape, and any field change makes earlier serialized copies
 * unreadable.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SignBean implements Serializable {
    private long partJobId; //兼职ID
    /**
     * Plain int code with no range check, returned unchanged by getStatus; it stays 0 until set,
     * as does secondStatus.
     */
    private int status; //第一状态
    private int secondStatus; //第二状态
    private String companyUuid; //企业UUID
    private String companyAccountId; //企业账户Id
    private String companyId;//企业Id
    private String jobDate;
    private String salary;
    private String partJobAddressDetail;
    private String contacter;
    private String partJobMobile;
    private String userId; //用户个人id
    /**
     * Held as long, whereas SignHistoryBean keeps a field of the same name as int. Moving an id
     * from here to there needs a narrowing cast, which loses values above 2147483647.
     */
    private long partJobApplyId;//报名id
    private String partJobLogo;//兼职列表图标
    private String partJobTitle;//兼职列表标题
    /**
     * Boolean read through getCall, in the same get-prefixed style as getChat; false until setCall
     * writes it.
     */
    private boolean call;
    private String companyName;
    /**
     * Complaint id and status are plain ints that read 0 until set.
     */
    private int complaintId;
    private int complaintStatus;

    /**
     * Returns the chat flag declared further down; its position after its accessors does not
     * change behaviour, and it is false until setChat runs.
     */
    public boolean getChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    private boolean chat;//是否需要客服聊天

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getPartJobId() {
        return partJobId;
    }

    public void setPartJobId(long partJobId) {
        this.partJobId = partJobId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSecondStatus() {
        return secondStatus;
    }

    public void setSecondStatus(int secondStatus) {
        this.secondStatus = secondStatus;
    }

    public String getCompanyUuid() {
        return companyUuid;
    }

    public void setCompanyUuid(String companyUuid) {
        this.companyUuid = companyUuid;
    }

    public String getJobDate() {
        return jobDate;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getCompanyAccountId() {
        return companyAccountId;
    }

    public void setCompanyAccountId(String companyAccountId) {
        this.companyAccountId = companyAccountId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPartJobAddressDetail() {
        return partJobAddressDetail;
    }

    public void setPartJobAddressDetail(String partJobAddressDetail) {
        this.partJobAddressDetail = partJobAddressDetail;
    }

    public long getPartJobApplyId() {
        return partJobApplyId;
    }

    public void setPartJobApplyId(long partJobApplyId) {
        this.partJobApplyId = partJobApplyId;
    }

    public String getPartJobLogo() {
        return partJobLogo;
    }

    public void setPartJobLogo(String partJobLogo) {
        this.partJobLogo = partJobLogo;
    }

    public String getPartJobMobile() {
        return partJobMobile;
    }

    public void setPartJobMobile(String partJobMobile) {
        this.partJobMobile = partJobMobile;
    }

    public String getPartJobTitle() {
        return partJobTitle;
    }

    public void setPartJobTitle(String partJobTitle) {
        this.partJobTitle = partJobTitle;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    public boolean getCall() {
        return call;
    }

    public int getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(int complaintId) {
        this.complaintId = complaintId;
    }

    public int getComplaintStatus() {
        return complaintStatus;
    }

    public void setComplaintStatus(int complaintStatus) {
        this.complaintStatus = complaintStatus;
    }
}
