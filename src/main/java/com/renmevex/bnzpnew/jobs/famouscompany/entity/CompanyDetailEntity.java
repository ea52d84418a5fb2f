package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 名企详情: the company header (name, logo, background, description, bright spot, video and the
 * image list as a JSON string), its job category tabs, and one page each of its part-time jobs
 * and internships.
 */
@Keep
public class CompanyDetailEntity implements Serializable {
    private long id;
    private String name;
    private String logo;
    private String bg;
    private String companyDesc;
    private String brightSpot;
    private String videoBg;
    private String videoUrl;
    private String imageList;
    private List<FamousTab> classifyTab;
    private PartJobEntity pagePartJobs;
    private PagePractices pagePractices;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }

    public String getBrightSpot() {
        return brightSpot;
    }

    public void setBrightSpot(String brightSpot) {
        this.brightSpot = brightSpot;
    }

    public String getVideoBg() {
        return videoBg;
    }

    public void setVideoBg(String videoBg) {
        this.videoBg = videoBg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public List<FamousTab> getClassifyTab() {
        return classifyTab;
    }

    public void setClassifyTab(List<FamousTab> classifyTab) {
        this.classifyTab = classifyTab;
    }

    public PartJobEntity getPagePartJobs() {
        return pagePartJobs;
    }

    public void setPagePartJobs(PartJobEntity pagePartJobs) {
        this.pagePartJobs = pagePartJobs;
    }

    public PagePractices getPagePractices() {
        return pagePractices;
    }

    public void setPagePractices(PagePractices pagePractices) {
        this.pagePractices = pagePractices;
    }

    /**
     * A job category tab of the company.
     */
    @Keep
    public static class FamousTab implements Serializable {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One page of the company's part-time jobs.
     */
    @Keep
    public static class PartJobEntity implements Serializable {
        private int pageNum;
        private int totalPageNum;
        private int totalCount;
        private List<PartJobResult> results;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getTotalPageNum() {
            return totalPageNum;
        }

        public void setTotalPageNum(int totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<PartJobResult> getResults() {
            return results;
        }

        public void setResults(List<PartJobResult> results) {
            this.results = results;
        }
    }

    /**
     * A part-time job of the company.
     */
    @Keep
    public static class PartJobResult implements Serializable {
        private String partJobId;
        private String title;
        private String salary;
        private String jobTime;
        private String jobDate;
        private String addressDetail;
        private String distance;

        public String getPartJobId() {
            return partJobId;
        }

        public void setPartJobId(String partJobId) {
            this.partJobId = partJobId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getJobTime() {
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        public String getJobDate() {
            return jobDate;
        }

        public void setJobDate(String jobDate) {
            this.jobDate = jobDate;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }

    /**
     * One page of the company's internships.
     */
    @Keep
    public static class PagePractices implements Serializable {
        private int pageNum;
        private int totalPageNum;
        private int totalCount;
        private List<Results> results;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getTotalPageNum() {
            return totalPageNum;
        }

        public void setTotalPageNum(int totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<Results> getResults() {
            return results;
        }

        public void setResults(List<Results> results) {
            this.results = results;
        }
    }

    /**
     * An internship of the company.
     */
    @Keep
    public static class Results implements Serializable {
        private long practiceId;
        private String title;
        private String salary;
        private String companyName;
        private String townName;
        private String weekWorkDays;
        private List<BrightSpots> brightSpots;

        public long getPracticeId() {
            return practiceId;
        }

        public void setPracticeId(long practiceId) {
            this.practiceId = practiceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public String getWeekWorkDays() {
            return weekWorkDays;
        }

        public void setWeekWorkDays(String weekWorkDays) {
            this.weekWorkDays = weekWorkDays;
        }

        public List<BrightSpots> getBrightSpots() {
            return brightSpots;
        }

        public void setBrightSpots(List<BrightSpots> brightSpots) {
            this.brightSpots = brightSpots;
        }
    }

    /**
     * A highlight tag of an internship.
     */
    @Keep
    public static class BrightSpots implements Serializable {
        private String brightSpotName;

        public String getBrightSpotName() {
            return brightSpotName;
        }

        public void setBrightSpotName(String brightSpotName) {
            this.brightSpotName = brightSpotName;
        }
    }
}
