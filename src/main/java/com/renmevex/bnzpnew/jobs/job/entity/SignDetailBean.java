/*
 * Serializable detail view of one job application: ids, the CompanyMode and WorkBean it refers to,
 * a list of WApplyRecordBean entries, two status codes with their text, remarks, countdown texts
 * and flags. It is a passive holder whose getters return the stored references, so editing the
 * list from getApplyRecords changes this bean. Several strings start as "", so readers get an
 * empty string rather than null until a setter or deserializer stores something else. That value
 * may itself be null, since no setter checks its input.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class SignDetailBean implements Serializable {
    /**
     * The fixed stream id keeps earlier serialized copies readable after fields are added or
     * removed, as far as Java serialization treats those changes as compatible.
     */
    private static final long serialVersionUID = 55;
    private long partJobApplyId; //报名id
    private long partJobId;//兼职id
    private CompanyMode company;
    private ArrayList<WApplyRecordBean> applyRecords;
    private WorkBean partJob;
    private int secondStatus;
    private String secondStatusValue;
    /**
     * These "" initializers hold only until a setter runs; setApplySerialNo(null), for example,
     * makes getApplySerialNo return null.
     */
    private String applySerialNo = ""; //报名编码
    private String userRemark = ""; //订单备注
    private int status;
    private String failReason = "";
    private String completeTime = "";
    /**
     * Unlike countDown below, this starts as null, so callers must handle null from
     * getCountDownStr but get "" from getCountDown until it is set.
     */
    private String countDownStr;
    private String countDown = "";
    private int userAdvanceApplySort;
    private String statusExplain = "";
    private String statusDesc = "";
    /**
     * Public field with no accessor, read and written directly; false by default.
     */
    public boolean autoAdmit;
    private boolean call;
    private boolean showWinner;
    /**
     * Plain int with no range check, 0 until setSort writes it.
     */
    private int sort;

    private int complaintId;
    private int complaintStatus;

    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
    /**
     * Returns the list itself, not a copy, so adding or removing records through it changes this
     * bean; null until set.
     */
    public ArrayList<WApplyRecordBean> getApplyRecords() {
        return applyRecords;
    }

    public void setApplyRecords(ArrayList<WApplyRecordBean> applyRecords) {
        this.applyRecords = applyRecords;
    }

    public CompanyMode getCompany() {
        return company;
    }

    public void setCompany(CompanyMode company) {
        this.company = company;
    }

    public String getStatusExplain() {
        return statusExplain;
    }

    public void setStatusExplain(String statusExplain) {
        this.statusExplain = statusExplain;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getUserAdvanceApplySort() {
        return userAdvanceApplySort;
    }

    public void setUserAdvanceApplySort(int userAdvanceApplySort) {
        this.userAdvanceApplySort = userAdvanceApplySort;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getCountDownStr() {
        return countDownStr;
    }

    public void setCountDownStr(String countDownStr) {
        this.countDownStr = countDownStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getApplySerialNo() {
        return applySerialNo;
    }

    public void setApplySerialNo(String applySerialNo) {
        this.applySerialNo = applySerialNo;
    }
    public long getPartJobApplyId() {
        return partJobApplyId;
    }

    public void setPartJobApplyId(long partJobApplyId) {
        this.partJobApplyId = partJobApplyId;
    }

    public long getPartJobId() {
        return partJobId;
    }

    public void setPartJobId(long partJobId) {
        this.partJobId = partJobId;
    }

    public WorkBean getPartJob() {
        return partJob;
    }

    public void setPartJob(WorkBean partJob) {
        this.partJob = partJob;
    }

    public int getSecondStatus() {
        return secondStatus;
    }

    public void setSecondStatus(int secondStatus) {
        this.secondStatus = secondStatus;
    }

    public String getSecondStatusValue() {
        return secondStatusValue;
    }

    public void setSecondStatusValue(String secondStatusValue) {
        this.secondStatusValue = secondStatusValue;
    }

    public boolean isShowWinner() {
        return showWinner;
    }

    public void setShowWinner(boolean showWinner) {
        this.showWinner = showWinner;
    }

    /**
     * Builds a one-line dump that joins nested objects through their own toString. autoAdmit,
     * call, sort, complaintId and complaintStatus are not included. A null string prints as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "SignDetailBean{" +
                "partJobApplyId=" + partJobApplyId +
                ", partJobId=" + partJobId +
                ", company=" + company +
                ", applyRecords=" + applyRecords +
                ", partJob=" + partJob +
                ", secondStatus=" + secondStatus +
                ", secondStatusValue='" + secondStatusValue + '\'' +
                ", applySerialNo='" + applySerialNo + '\'' +
                ", userRemark='" + userRemark + '\'' +
                ", status=" + status +
                ", failReason='" + failReason + '\'' +
                ", completeTime='" + completeTime + '\'' +
                ", countDownStr='" + countDownStr + '\'' +
                ", countDown='" + countDown + '\'' +
                ", userAdvanceApplySort=" + userAdvanceApplySort +
                ", statusExplain='" + statusExplain + '\'' +
                ", statusDesc='" + statusDesc + '\'' +
                ", showWinner=" + showWinner +
                '}';
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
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
