/*
 * Holds a company's summary as public fields and works out which job lists it carries. Each of the
 * four predicates treats a list as present only when its page, the page's results and at least one
 * result all exist. Because they cover the four combinations of part jobs and practices present or
 * absent, exactly one of them is true for any state.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import com.obdatix.common.entity.KVBean;
import com.obdatix.common.entity.ShareContentClassifys;

import java.io.Serializable;
import java.util.List;

public class CompanySummaryEntity implements Serializable {

    /**
     * companyId, areaId and townId are primitive ints, so a missing value reads 0 rather than
     * null, unlike the boxed ids in CompanyMode.
     */
    public int companyId;
    public String backgroundImage;
    public String logo;
    public String brandName;
    public String companyShareUrl;
    public String companyShareLogo;
    public String companyShareTitle;
    public String companyShareContent;
    public KVBean companyType;
    public String name;
    public String introduction;

    public KVBean industry;
    public KVBean companyScale;
    public KVBean authenticated;

    public int areaId;
    public int townId;
    public String address;
    public String chargerName;
    public String position;
    public String qq;
    public String email;
    public EvaluationStar evaluationStar;

    /**
     * Either page or its results may be null; the predicates below treat both cases as empty.
     */
    public CompanyWorkListEntity pagePartJobs;
    public PracticeEntity pagePractices;
    public List<CompanyImage> companyImage;

    public String processProportion;
    public String processTime;
    public ShareContentClassifys shareContentClassifys;

    /**
     * True only when part jobs are present and practices are absent. Example: three part-job
     * results with pagePractices null gives true here, and false from onlyIntern,
     * havePartJobAndIntern and haveNoAnyData.
     */
    public boolean onlyPartJob() {
        return pagePartJobs != null
                && pagePartJobs.getResults() != null
                && pagePartJobs.getResults().size() > 0
                && (pagePractices == null
                || pagePractices.getResults() == null
                || pagePractices.getResults().size() == 0);
    }

    public boolean onlyIntern() {
        return pagePractices != null
                && pagePractices.getResults() != null
                && pagePractices.getResults().size() > 0
                && (pagePartJobs == null
                || pagePartJobs.getResults() == null
                || pagePartJobs.getResults().size() == 0);
    }

    public boolean havePartJobAndIntern() {
        return pagePartJobs != null
                && pagePartJobs.getResults() != null
                && pagePartJobs.getResults().size() > 0
                && pagePractices != null
                && pagePractices.getResults() != null
                && pagePractices.getResults().size() > 0;
    }

    /**
     * True when neither list has results. The part-job check uses size() <= 0 and the practice
     * check uses size() == 0, which agree because a size is never negative.
     */
    public boolean haveNoAnyData() {
        return (pagePartJobs == null
                || pagePartJobs.getResults() == null
                || pagePartJobs.getResults().size() <= 0)
                && (pagePractices == null
                || pagePractices.getResults() == null
                || pagePractices.getResults().size() == 0);
    }
}
