/*
 * Holds a company's rating: an overall starCount as a float plus three per-aspect scores kept as
 * strings. It is Serializable because CompanyMode and CompanySummaryEntity hold it inside
 * Serializable objects.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import java.io.Serializable;

public class EvaluationStar implements Serializable {

    /**
     * Starts at 5, so an instance that is never filled in reads 5, and the primitive getter has no
     * null case.
     */
    private float starCount = 5;//五星
    /**
     * The three aspect scores are text and null until set, so any numeric use must parse them and
     * handle null.
     */
    private String settlementEfficiencyStar; //薪资待遇和结算效率
    private String workEnvironmentStar;      //工作环境
    private String workContentStar;          //工作内容


    public float getStarCount() {
        return starCount;
    }

    public void setStarCount(float starCount) {
        this.starCount = starCount;
    }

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

    @Override
    public String toString() {
        // Prints all four fields without quotes around the string scores, so a null score shows as
        // null.
        return "EvaluationStar{" +
                "starCount=" + starCount +
                ", settlementEfficiencyStar=" + settlementEfficiencyStar +
                ", workEnvironmentStar=" + workEnvironmentStar +
                ", workContentStar=" + workContentStar +
                '}';
    }
}
