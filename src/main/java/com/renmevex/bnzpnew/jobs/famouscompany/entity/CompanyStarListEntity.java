/*
 * Holds the company list payload: a list of companies, a list of integer ids, and one page object
 * each for part jobs and practices. Because it is Serializable, Java serialization succeeds only
 * if every contained element and page object is serializable too.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import java.io.Serializable;
import java.util.List;

public class CompanyStarListEntity implements Serializable {

    private List<CompanyStarEntity> companyStarList;
    private List<Integer> ids;
    private PagePartJobsEntity pagePartJobs;
    private PagePracticesEntity pagePractices;

    public List<CompanyStarEntity> getCompanyStarList() {
        return companyStarList;
    }

    public void setCompanyStarList(List<CompanyStarEntity> companyStarList) {
        this.companyStarList = companyStarList;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public PagePartJobsEntity getPagePartJobs() {
        return pagePartJobs;
    }

    public void setPagePartJobs(PagePartJobsEntity pagePartJobs) {
        this.pagePartJobs = pagePartJobs;
    }

    public PagePracticesEntity getPagePractices() {
        return pagePractices;
    }

    public void setPagePractices(PagePracticesEntity pagePractices) {
        this.pagePractices = pagePractices;
    }
}
