/*
 * Holds the job search filter options and maps them onto the three lists that IFilterEntityAdapter
 * defines. Areas become the first filter, clearing forms the second, and the category tree the
 * filter classes. Sort rules are stored and parceled, but none of those three methods returns
 * them. Each mapping method builds a new list from the stored one, which compiles only because
 * AreasEntity, KeyValueEntity and ClassificationsEntity are subtypes of IFilterEntity or
 * IFilterClass.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JobFilterEntity extends IFilterEntityAdapter implements Parcelable {
    /**
     * classifications : [{"classificationId":0,"name":"全部","classifyDesc":"全部","classLevel":1,"secondClassifications":[{"classificationId":1,"name":"会计/金融/银行/证券/投资","classifyDesc":"","classLevel":2},{"classificationId":2,"name":"房地产/建筑/建材/工程","classifyDesc":"","classLevel":2},{"classificationId":3,"name":"IT/通信/电子/互联网","classifyDesc":"","classLevel":2},{"classificationId":4,"name":"采购/物流","classifyDesc":"","classLevel":2},{"classificationId":5,"name":"广告/会展/公关/媒体","classifyDesc":"","classLevel":2},{"classificationId":6,"name":"生产管理","classifyDesc":"","classLevel":2},{"classificationId":7,"name":"人力资源","classifyDesc":"","classLevel":2},{"classificationId":8,"name":"行政/后勤/文职","classifyDesc":"","classLevel":2},{"classificationId":9,"name":"生化/制药/医疗器械","classifyDesc":"","classLevel":2},{"classificationId":10,"name":"质量管理/安全防护","classifyDesc":"","classLevel":2},{"classificationId":11,"name":"餐饮服务","classifyDesc":"","classLevel":2},{"classificationId":12,"name":"酒店服务","classifyDesc":"","classLevel":2},{"classificationId":13,"name":"交通运输服务","classifyDesc":"","classLevel":2},{"classificationId":14,"name":"美容/美发/保健","classifyDesc":"","classLevel":2},{"classificationId":15,"name":"商超/百货","classifyDesc":"","classLevel":2},{"classificationId":16,"name":"环保","classifyDesc":"","classLevel":2},{"classificationId":17,"name":"销售","classifyDesc":"","classLevel":2},{"classificationId":18,"name":"客服","classifyDesc":"","classLevel":2},{"classificationId":19,"name":"运营","classifyDesc":"","classLevel":2},{"classificationId":20,"name":"市场","classifyDesc":"","classLevel":2},{"classificationId":21,"name":"服装/纺织/皮革","classifyDesc":"","classLevel":2},{"classificationId":22,"name":"教育培训","classifyDesc":"","classLevel":2},{"classificationId":23,"name":"美术/设计/创意","classifyDesc":"","classLevel":2},{"classificationId":24,"name":"金融","classifyDesc":"","classLevel":2},{"classificationId":25,"name":"测试","classifyDesc":"","classLevel":2},{"classificationId":26,"name":"统计/数据/调研","classifyDesc":"","classLevel":2},{"classificationId":27,"name":"质检","classifyDesc":"","classLevel":2},{"classificationId":28,"name":"电气工程","classifyDesc":"","classLevel":2},{"classificationId":29,"name":"硬件工程","classifyDesc":"","classLevel":2},{"classificationId":30,"name":"美工","classifyDesc":"","classLevel":2},{"classificationId":31,"name":"电工","classifyDesc":"","classLevel":2},{"classificationId":32,"name":"移动互联网","classifyDesc":"","classLevel":2},{"classificationId":33,"name":"工程建筑/房地产","classifyDesc":"","classLevel":2},{"classificationId":34,"name":"金融/投资/证券","classifyDesc":"","classLevel":2},{"classificationId":35,"name":"互联网/电子商务","classifyDesc":"","classLevel":2},{"classificationId":36,"name":"教育/培训/院校","classifyDesc":"","classLevel":2},{"classificationId":37,"name":"产品研发","classifyDesc":"","classLevel":2},{"classificationId":38,"name":"销售与市场","classifyDesc":"","classLevel":2},{"classificationId":39,"name":"汽车/机械/制造","classifyDesc":"","classLevel":2},{"classificationId":40,"name":"汇总/手机传媒","classifyDesc":"","classLevel":2},{"classificationId":41,"name":"其它","classifyDesc":"","classLevel":2}]}]
     * areas : [{"areaId":0,"townId":2,"areaName":"全部"},{"areaId":7,"townId":3,"areaName":"黄埔区"},{"areaId":8,"townId":3,"areaName":"海珠区"},{"areaId":9,"townId":3,"areaName":"花都区"},{"areaId":10,"townId":3,"areaName":"荔湾区"},{"areaId":11,"townId":3,"areaName":"南沙区"},{"areaId":12,"townId":3,"areaName":"天河区"},{"areaId":13,"townId":3,"areaName":"越秀区"},{"areaId":14,"townId":3,"areaName":"增城区"}]
     * sortRules : [{"key":"lastScore","chinese":"绿色通道优先"},{"key":"salary","chinese":"倒序时薪"},{"key":"createTime","chinese":"更新新上职位"}]
     * clearingForms : [{"key":"byDay-25100","chinese":"日结"},{"key":"byWeek-25200","chinese":"周结"},{"key":"byProjectHour-25800","chinese":"项目结"},{"key":"byMonth-25300","chinese":"月结"},{"key":"byHour-25400","chinese":"时结"}]
     */

    private List<ClassificationsEntity> classifications;
    private List<AreasEntity> areas;
    private List<KeyValueEntity> sortRules;
    /**
     * Clearing forms and sort rules share KeyValueEntity, and this class passes their keys through
     * unchanged without parsing them.
     */
    private List<KeyValueEntity> clearingForms;


    /**
     * Reads the four lists in the order writeToParcel writes them: classifications, areas, sort
     * rules, clearing forms. Changing the write order without the matching reads would rebuild a
     * list with the wrong CREATOR.
     */
    protected JobFilterEntity(Parcel in) {
        classifications = in.createTypedArrayList(ClassificationsEntity.CREATOR);
        areas = in.createTypedArrayList(AreasEntity.CREATOR);
        sortRules = in.createTypedArrayList(KeyValueEntity.CREATOR);
        clearingForms = in.createTypedArrayList(KeyValueEntity.CREATOR);
    }

    public static final Creator<JobFilterEntity> CREATOR = new Creator<JobFilterEntity>() {
        @Override
        public JobFilterEntity createFromParcel(Parcel in) {
            return new JobFilterEntity(in);
        }

        @Override
        public JobFilterEntity[] newArray(int size) {
            return new JobFilterEntity[size];
        }
    };

    public void setClassifications(List<ClassificationsEntity> classifications) {
        this.classifications = classifications;
    }

    public List<ClassificationsEntity> getClassifications() {
        return classifications;
    }

    public void setAreas(List<AreasEntity> areas) {
        this.areas = areas;
    }

    public List<AreasEntity> getAreas() {
        return areas;
    }

    public void setSortRules(List<KeyValueEntity> sortRules) {
        this.sortRules = sortRules;
    }

    public List<KeyValueEntity> getSortRules() {
        return sortRules;
    }

    public void setClearingForms(List<KeyValueEntity> clearingForms) {
        this.clearingForms = clearingForms;
    }

    public List<KeyValueEntity> getClearingForms() {
        return clearingForms;
    }

    /**
     * Leaves every list null. A list that stays null is still null after a parcel round trip,
     * because writeTypedList marks it and createTypedArrayList returns null.
     */
    public JobFilterEntity(){}
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(classifications);
        dest.writeTypedList(areas);
        dest.writeTypedList(sortRules);
        dest.writeTypedList(clearingForms);
    }

    /**
     * Returns a fresh list of the areas. With the sample data, the first entry shows "全部" with key
     * "0" and the next shows "黄埔区" with key "7". Requires non-null areas, because addAll throws
     * NullPointerException on null.
     */
    @Override
    public List<IFilterEntity> getFirstFilter() {
        List<IFilterEntity> datas = new ArrayList<>();
        datas.addAll(areas);
        return datas;
    }


    /**
     * Exposes clearing forms as the second filter. The caller may add to or clear the returned
     * list without touching clearingForms, and a null clearingForms makes addAll throw.
     */
    @Override
    public List<IFilterEntity> getSecondFilter() {
        List<IFilterEntity> datas = new ArrayList<>();
        datas.addAll(clearingForms);
        return datas;
    }

    /**
     * Returns only the top-level categories; their children are reached through each entry's
     * getSecondClass.
     */
    @Override
    public List<IFilterClass> getFilterClass() {
        List<IFilterClass> classes = new ArrayList<>();
        classes.addAll(classifications);
        return classes;
    }


}
