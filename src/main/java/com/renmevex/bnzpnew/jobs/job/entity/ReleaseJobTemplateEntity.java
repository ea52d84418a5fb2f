/*
 * Describes a job template as a set of public, nullable entries, each pairing a show flag with its
 * content. That content is a single string, a list of TemplateValue key/value items, or required,
 * optional and choice lists. None of these classes has methods, so any rule about which entries
 * appear is applied by the code that reads them.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Description :兼职发布模版
 */
@Keep
public class ReleaseJobTemplateEntity {

    public ChildrenValueListEntity needHealth;
    public ChildrenSimpleEntity jobContentHint;
    public ChildrenSimpleEntity hint;
    public ChildrenMultiEntity heightRequire;
    public ChildrenSimpleEntity bonusHint;
    public ChildrenValueListEntity isOpenGroupChat;
    public ChildrenValueListEntity applySmsContent;
    public ChildrenValueListEntity clearingForm;
    public ChildrenValueListEntity otherContact;
    public ChildrenValueListEntity deadlineCycle;
    /**
     * jobDesc holds a list of strings, unlike the single-string ChildrenSimpleEntity entries.
     */
    public JobDescTemplate jobDesc;
    public ChildrenSimpleEntity salaryUnitDoubleValue;
    public ChildrenValueListEntity salaryTimeUnit;
    public ChildrenMultiTimeEntity jobTime;
    public ChildrenMultiEntity cycleType;
    public ChildrenValueListEntity sexRequire;
    public ChildrenSimpleEntity addressDetail;
    public ChildrenValueListEntity diploma;
    public ChildrenValueListEntity welfare;
    public ChildrenSimpleEntity title;

    @Keep
    public static class JobDescTemplate {
        public boolean show;
        public List<String> value;
    }

    @Keep
    public static class TemplateValue {
        public String key;
        public String value;
        public boolean selected;//true不可删除
    }

    @Keep
    public static class ChildrenSimpleEntity {
        public boolean show;
        public String value;
    }

    @Keep
    public static class ChildrenMultiTimeEntity {
        public boolean show;
        public List<String> requirement;
        public List<String> unRequirement;
        public List<TemplateValue> choice;
    }


    @Keep
    public static class ChildrenMultiEntity {
        public List<TemplateValue> choice;
        public List<String> requirement;
        /**
         * Here unRequirement holds TemplateValue items, while the unRequirement in
         * ChildrenMultiTimeEntity holds plain strings, so the two cannot share handling code
         * unchanged.
         */
        public List<TemplateValue> unRequirement;
        public boolean show;
    }

    @Keep
    public static class ChildrenValueListEntity {
        public boolean show;
        public List<TemplateValue> value;
    }
}
