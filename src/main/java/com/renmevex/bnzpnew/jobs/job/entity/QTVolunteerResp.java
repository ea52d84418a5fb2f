/*
 * Models a response made of two lists. resources holds ResourcesBeanX entries, each carrying a
 * title, a location, one jumpResource, a list of JumpEntity items and a list of SubResourcesBean
 * items. fouces is a flat list of JumpEntity items. Data flows only downward through the nesting:
 * no type here reads or combines another's fields, every getter returns the stored reference, and
 * every setter stores its argument unchecked. None of these three classes implements Serializable,
 * unlike the Serializable beans in this package, so handing one to Java serialization throws
 * NotSerializableException.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.route.entity.JumpEntity;

import java.util.List;

@Keep
public class QTVolunteerResp {

    /**
     * The top-level resources holds ResourcesBeanX entries, while the field of the same name
     * inside ResourcesBeanX holds JumpEntity items. The shared name does not mean a shared type.
     */
    private List<ResourcesBeanX> resources;
    /**
     * A list field left unset stays null, so getFouces and getResources return null rather than an
     * empty list until a setter runs.
     */
    private List<JumpEntity> fouces;

    public List<JumpEntity> getFouces() {
        return fouces;
    }

    public void setFouces(List<JumpEntity> fouces) {
        this.fouces = fouces;
    }

    public List<ResourcesBeanX> getResources() {
        return resources;
    }

    public void setResources(List<ResourcesBeanX> resources) {
        this.resources = resources;
    }

    @Keep
    public static class ResourcesBeanX {

        /**
         * jumpResource is a single JumpEntity kept apart from the resources list below; nothing
         * here adds it to that list.
         */
        private JumpEntity jumpResource;
        /**
         * An int that defaults to 0 when absent, so an unset location reads the same as a location
         * of 0. SubResourcesBean has its own location field, independent of this one.
         */
        private int location;
        private String title;
        private List<JumpEntity> resources;

        public JumpEntity getJumpResource() {
            return jumpResource;
        }

        public void setJumpResource(JumpEntity jumpResource) {
            this.jumpResource = jumpResource;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<JumpEntity> getResources() {
            return resources;
        }

        public void setResources(List<JumpEntity> resources) {
            this.resources = resources;
        }

        /**
         * Reads subResources, which is declared further down. Java resolves fields anywhere in the
         * class body, so moving that declaration changes nothing.
         */
        public List<SubResourcesBean> getSubResources() {
            return subResources;
        }

        public void setSubResources(List<SubResourcesBean> subResources) {
            this.subResources = subResources;
        }

        private List<SubResourcesBean> subResources;

        @Keep
        public static class SubResourcesBean {

            /**
             * Ids here are int, unlike the long ids in PracticesMode, so an id above
             * Integer.MAX_VALUE (2147483647), such as 3000000000, cannot be stored. The same
             * applies to townId, partJobId and contentId.
             */
            private int resourceId;
            private int resourceType;
            private int location;
            private String title;
            private String subTitle;

            public int getResourceId() {
                return resourceId;
            }

            public void setResourceId(int resourceId) {
                this.resourceId = resourceId;
            }

            public int getResourceType() {
                return resourceType;
            }

            public void setResourceType(int resourceType) {
                this.resourceType = resourceType;
            }

            public int getLocation() {
                return location;
            }

            public void setLocation(int location) {
                this.location = location;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getSubLogo() {
                return subLogo;
            }

            public void setSubLogo(String subLogo) {
                this.subLogo = subLogo;
            }

            public String getTagDesc() {
                return tagDesc;
            }

            public void setTagDesc(String tagDesc) {
                this.tagDesc = tagDesc;
            }

            public String getSubContent() {
                return subContent;
            }

            public void setSubContent(String subContent) {
                this.subContent = subContent;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getJumpKey() {
                return jumpKey;
            }

            public void setJumpKey(String jumpKey) {
                this.jumpKey = jumpKey;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public String getShareImage() {
                return shareImage;
            }

            public void setShareImage(String shareImage) {
                this.shareImage = shareImage;
            }

            /**
             * subLogo_2 and subContent_2 are stored independently of subLogo and subContent;
             * setting one never fills or clears the other.
             */
            public String getSubLogo_2() {
                return subLogo_2;
            }

            public void setSubLogo_2(String subLogo_2) {
                this.subLogo_2 = subLogo_2;
            }

            public String getSubContent_2() {
                return subContent_2;
            }

            public void setSubContent_2(String subContent_2) {
                this.subContent_2 = subContent_2;
            }

            /**
             * These declarations follow the accessors that use them. Their placement in the class
             * body has no effect on how they are initialized, and each String starts as null.
             */
            private String subLogo;
            private String tagDesc;
            private String subContent;
            private String image;
            private String jumpKey;
            private String param;
            private String shareImage;
            private String subLogo_2;
            private String subContent_2;
            private String jobTitle;
            private String salaryDesc;
            /**
             * jobPattern, partJobStatus, clearingForm, cycleType, entryDeadline and beginCountDown
             * are plain ints with no range checks. Each defaults to 0 when never set, so 0 is
             * indistinguishable from unset.
             */
            private int jobPattern;
            private int townId;
            private int partJobId;
            private int partJobStatus;
            private String beginTime;
            /**
             * A primitive boolean read through isBuyingPatterns rather than a get-prefixed method;
             * it stays false until set.
             */
            private boolean buyingPatterns;
            private int clearingForm;
            private int cycleType;
            private int entryDeadline;
            /**
             * distance is text, not a number, so sorting or comparing by distance requires parsing
             * it first.
             */
            private String distance;
            private String addressDetail;
            private String jobCountDesc;
            private int beginCountDown;
            private int contentId;

            public int getBeginCountDown() {
                return beginCountDown;
            }

            public void setBeginCountDown(int beginCountDown) {
                this.beginCountDown = beginCountDown;
            }

            public int getCycleType() {
                return cycleType;
            }

            public void setCycleType(int cycleType) {
                this.cycleType = cycleType;
            }

            public String getJobCountDesc() {
                return jobCountDesc;
            }

            public void setJobCountDesc(String jobCountDesc) {
                this.jobCountDesc = jobCountDesc;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public int getEntryDeadline() {
                return entryDeadline;
            }

            public void setEntryDeadline(int entryDeadline) {
                this.entryDeadline = entryDeadline;
            }

            private String applyDesc;


            public String getApplyDesc() {
                return applyDesc;
            }

            public void setApplyDesc(String applyDesc) {
                this.applyDesc = applyDesc;
            }

            public int getPartJobStatus() {
                return partJobStatus;
            }

            public void setPartJobStatus(int partJobStatus) {
                this.partJobStatus = partJobStatus;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public void setAddressDetail(String addressDetail) {
                this.addressDetail = addressDetail;
            }

            public int getClearingForm() {
                return clearingForm;
            }

            public void setClearingForm(int clearingForm) {
                this.clearingForm = clearingForm;
            }

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public String getSalaryDesc() {
                return salaryDesc;
            }

            public void setSalaryDesc(String salaryDesc) {
                this.salaryDesc = salaryDesc;
            }

            public int getJobPattern() {
                return jobPattern;
            }

            public void setJobPattern(int jobPattern) {
                this.jobPattern = jobPattern;
            }

            public int getTownId() {
                return townId;
            }

            public void setTownId(int townId) {
                this.townId = townId;
            }

            public int getPartJobId() {
                return partJobId;
            }

            public void setPartJobId(int partJobId) {
                this.partJobId = partJobId;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public boolean isBuyingPatterns() {
                return buyingPatterns;
            }

            public void setBuyingPatterns(boolean buyingPatterns) {
                this.buyingPatterns = buyingPatterns;
            }

            public String getSalary() {
                return salary;
            }

            public void setSalary(String salary) {
                this.salary = salary;
            }

            public String getSalaryUnit() {
                return salaryUnit;
            }

            public void setSalaryUnit(String salaryUnit) {
                this.salaryUnit = salaryUnit;
            }

            /**
             * salary, salaryUnit and salaryDesc are three separate strings, and none is built from
             * the others. A caller showing pay must choose between them or combine them itself.
             */
            private String salary;
            private String salaryUnit;
        }
    }
}
