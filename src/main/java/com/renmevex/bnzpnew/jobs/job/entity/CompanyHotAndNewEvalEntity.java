/*
 * Bundles a company's star ratings with two evaluation lists, the latest ones and the hot ones, as
 * one plain bean with getters and setters and no other logic. Each field stays null until its
 * setter is called, and each setter stores the object it is given.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

public class CompanyHotAndNewEvalEntity {
    /**
     * 四个问题评分
     */
    private EvaluationStar evaluationStar;
    private CompanyEvalListEntity latestEvaluations;
    private CompanyEvalListEntity hotEvaluations;

    public EvaluationStar getEvaluationStar() {
        return evaluationStar;
    }

    public void setEvaluationStar(EvaluationStar evaluationStar) {
        this.evaluationStar = evaluationStar;
    }

    public CompanyEvalListEntity getLatestEvaluations() {
        return latestEvaluations;
    }

    public void setLatestEvaluations(CompanyEvalListEntity latestEvaluations) {
        this.latestEvaluations = latestEvaluations;
    }

    public CompanyEvalListEntity getHotEvaluations() {
        return hotEvaluations;
    }

    public void setHotEvaluations(CompanyEvalListEntity hotEvaluations) {
        this.hotEvaluations = hotEvaluations;
    }

}
