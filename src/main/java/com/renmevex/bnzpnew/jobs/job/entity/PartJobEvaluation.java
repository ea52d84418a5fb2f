/*
 * Holds one evaluation of a part-time job: the ids of the user, company, job and application, the
 * paid amount, an overall star value with three sub-ratings, text, photos, a usefulness count and
 * two flags. Every method is a plain getter or setter, so the field initialisers are the only
 * defaults: most text fields start as empty strings and every star field as the string "5". Field
 * declarations are mixed in among the accessors, which Java allows because a field is visible
 * anywhere in its class. The class does not implement Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.PhotoBean;

import java.util.List;

@Keep
public class PartJobEvaluation {

    private String createTime;
    private long userId;
    private long companyId;
    private long partJobId;
    private long partJobApplyId;
    /**
     * Starts as "", so getPayMoney returns a non-null value unless a setter passes null.
     */
    private String payMoney = "";

    /**
     * Reads hasClickEvaluation, which is declared further down the class.
     */
    public boolean isHasClickEvaluation() {
        return hasClickEvaluation;
    }

    public void setHasClickEvaluation(boolean hasClickEvaluation) {
        this.hasClickEvaluation = hasClickEvaluation;
    }

    private String direction;
    /**
     * Star values are strings, not numbers, so callers must parse them; the default "5" means an
     * untouched instance reports five stars.
     */
    private String starCount = "5";


    /**
     * Empty by default; the class gives its values no meaning.
     */
    private String secondStatus = "";
    /**
     * Each sub-rating defaults to "5" on its own, separately from starCount; setting one never
     * changes the others.
     */
    private String settlementEfficiencyStar = "5";
    private String workEnvironmentStar = "5";
    private String workContentStar = "5";

    public String getSettlementEfficiencyStar() {
        return settlementEfficiencyStar;
    }

    public void setSettlementEfficiencyStar(String settlementEfficiencyStar) {
        this.settlementEfficiencyStar = settlementEfficiencyStar;
    }

    public String getWorkEnvironmentStar() {
        return workEnvironmentStar;
    }

    public void setWorkEnvironmentStar(String workEnvironmentStar) {
        this.workEnvironmentStar = workEnvironmentStar;
    }

    public String getWorkContentStar() {
        return workContentStar;
    }

    public void setWorkContentStar(String workContentStar) {
        this.workContentStar = workContentStar;
    }

    /**
     * Both text fields start as "", so readers of a new instance get an empty string rather than
     * null.
     */
    private String evaluation = "";
    private String evaluationDesc = "";
    /**
     * Null until set; hasClickEvaluation, declared just below, defaults to false.
     */
    private CompanyEvalUserBean user;
    private boolean hasClickEvaluation;

    /**
     * Defaults to false; the accessors keep the underscore (is_opened(), setIs_opened()), so
     * renaming the field means renaming both of them.
     */
    private boolean is_opened;
    /**
     * Held as a string and null by default, so callers must null-check it before parsing it as a
     * number.
     */
    private String usefulCount;//有用数量，即点赞数量
    /**
     * Null until set, not an empty list.
     */
    private List<PhotoBean> evaluationPhotos;
    /**
     * 0 when unset, so 0 cannot be told apart from a missing id.
     */
    private long partJobEvaluationId;
    private String partJobTitle;

    public String getUsefulCount() {
        return usefulCount;
    }

    public void setUsefulCount(String usefulCount) {
        this.usefulCount = usefulCount;
    }

    public List<PhotoBean> getEvaluationPhotos() {
        return evaluationPhotos;
    }

    public void setEvaluationPhotos(List<PhotoBean> evaluationPhotos) {
        this.evaluationPhotos = evaluationPhotos;
    }

    public long getPartJobEvaluationId() {
        return partJobEvaluationId;
    }

    public void setPartJobEvaluationId(long partJobEvaluationId) {
        this.partJobEvaluationId = partJobEvaluationId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getPartJobId() {
        return partJobId;
    }

    public void setPartJobId(long partJobId) {
        this.partJobId = partJobId;
    }

    public long getPartJobApplyId() {
        return partJobApplyId;
    }

    public void setPartJobApplyId(long partJobApplyId) {
        this.partJobApplyId = partJobApplyId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getStarCount() {
        return starCount;
    }

    public void setStarCount(String starCount) {
        this.starCount = starCount;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getEvaluationDesc() {
        return evaluationDesc;
    }

    public void setEvaluationDesc(String evaluationDesc) {
        this.evaluationDesc = evaluationDesc;
    }

    public CompanyEvalUserBean getUser() {
        return user;
    }

    public void setUser(CompanyEvalUserBean user) {
        this.user = user;
    }

    public boolean is_opened() {
        return is_opened;
    }

    public void setIs_opened(boolean is_opened) {
        this.is_opened = is_opened;
    }

    public String getSecondStatus() {
        return secondStatus;
    }

    public void setSecondStatus(String secondStatus) {
        this.secondStatus = secondStatus;
    }

    public String getPartJobTitle() {
        return partJobTitle;
    }

    public void setPartJobTitle(String partJobTitle) {
        this.partJobTitle = partJobTitle;
    }
}
