/*
 * Holds one practice application: practice and position names, a contact person and mobile number,
 * the interview address and time, a nested PracticeJobBean, a ChineseMode status and two status
 * texts. All methods are plain accessors with no checks. Because it is Serializable, Java
 * serialization succeeds only if ChineseMode and every type reachable through PracticeJobBean are
 * serializable too.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.ChineseMode;

import java.io.Serializable;

@Keep
public class PracticeApplyDetail implements Serializable {

    private String practiceName;
    private String contacter;
    private String positionName;
    private String interviewAddress;
    private String contactMobile;
    private String interviewTime;
    /**
     * Null until set, so callers must check it before reading the job's fields.
     */
    private PracticeJobBean practice;

    /**
     * status is an object, while statusDesc and statusExplain are plain strings; nothing here
     * keeps the three in step.
     */
    private ChineseMode status;
    /**
     * Both texts start as "", so their getters return non-null unless a setter passes null, while
     * the other strings in this class start as null.
     */
    private String statusDesc = "";
    private String statusExplain = "";

    public String getPracticeName() {
        return practiceName;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getInterviewAddress() {
        return interviewAddress;
    }

    public void setInterviewAddress(String interviewAddress) {
        this.interviewAddress = interviewAddress;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public PracticeJobBean getPractice() {
        return practice;
    }

    public void setPractice(PracticeJobBean practice) {
        this.practice = practice;
    }

    public ChineseMode getStatus() {
        return status;
    }

    public void setStatus(ChineseMode status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getStatusExplain() {
        return statusExplain;
    }

    public void setStatusExplain(String statusExplain) {
        this.statusExplain = statusExplain;
    }
}
