/*
 * Models a job category tree node that serves both as a filter class and as a plain filter option.
 * A first-level node, as in the sample, holds its second-level children in secondClassifications,
 * and those children use this same type. Instances travel through a Parcel: the constructor reads
 * and writeToParcel writes the same five fields in the same order, with nested children handled
 * through this class's CREATOR. The IFilterClass and IFilterEntity methods expose the numeric id
 * and level as strings.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ClassificationsEntity implements Parcelable,IFilterClass,IFilterEntity {
    /**
     * classificationId : 0
     * name : 全部
     * classifyDesc : 全部
     * classLevel : 1
     * secondClassifications : [{"classificationId":1,"name":"会计/金融/银行/证券/投资","classifyDesc":"","classLevel":2},{"classificationId":2,"name":"房地产/建筑/建材/工程","classifyDesc":"","classLevel":2},{"classificationId":3,"name":"IT/通信/电子/互联网","classifyDesc":"","classLevel":2},{"classificationId":4,"name":"采购/物流","classifyDesc":"","classLevel":2},{"classificationId":5,"name":"广告/会展/公关/媒体","classifyDesc":"","classLevel":2},{"classificationId":6,"name":"生产管理","classifyDesc":"","classLevel":2},{"classificationId":7,"name":"人力资源","classifyDesc":"","classLevel":2},{"classificationId":8,"name":"行政/后勤/文职","classifyDesc":"","classLevel":2},{"classificationId":9,"name":"生化/制药/医疗器械","classifyDesc":"","classLevel":2},{"classificationId":10,"name":"质量管理/安全防护","classifyDesc":"","classLevel":2},{"classificationId":11,"name":"餐饮服务","classifyDesc":"","classLevel":2},{"classificationId":12,"name":"酒店服务","classifyDesc":"","classLevel":2},{"classificationId":13,"name":"交通运输服务","classifyDesc":"","classLevel":2},{"classificationId":14,"name":"美容/美发/保健","classifyDesc":"","classLevel":2},{"classificationId":15,"name":"商超/百货","classifyDesc":"","classLevel":2},{"classificationId":16,"name":"环保","classifyDesc":"","classLevel":2},{"classificationId":17,"name":"销售","classifyDesc":"","classLevel":2},{"classificationId":18,"name":"客服","classifyDesc":"","classLevel":2},{"classificationId":19,"name":"运营","classifyDesc":"","classLevel":2},{"classificationId":20,"name":"市场","classifyDesc":"","classLevel":2},{"classificationId":21,"name":"服装/纺织/皮革","classifyDesc":"","classLevel":2},{"classificationId":22,"name":"教育培训","classifyDesc":"","classLevel":2},{"classificationId":23,"name":"美术/设计/创意","classifyDesc":"","classLevel":2},{"classificationId":24,"name":"金融","classifyDesc":"","classLevel":2},{"classificationId":25,"name":"测试","classifyDesc":"","classLevel":2},{"classificationId":26,"name":"统计/数据/调研","classifyDesc":"","classLevel":2},{"classificationId":27,"name":"质检","classifyDesc":"","classLevel":2},{"classificationId":28,"name":"电气工程","classifyDesc":"","classLevel":2},{"classificationId":29,"name":"硬件工程","classifyDesc":"","classLevel":2},{"classificationId":30,"name":"美工","classifyDesc":"","classLevel":2},{"classificationId":31,"name":"电工","classifyDesc":"","classLevel":2},{"classificationId":32,"name":"移动互联网","classifyDesc":"","classLevel":2},{"classificationId":33,"name":"工程建筑/房地产","classifyDesc":"","classLevel":2},{"classificationId":34,"name":"金融/投资/证券","classifyDesc":"","classLevel":2},{"classificationId":35,"name":"互联网/电子商务","classifyDesc":"","classLevel":2},{"classificationId":36,"name":"教育/培训/院校","classifyDesc":"","classLevel":2},{"classificationId":37,"name":"产品研发","classifyDesc":"","classLevel":2},{"classificationId":38,"name":"销售与市场","classifyDesc":"","classLevel":2},{"classificationId":39,"name":"汽车/机械/制造","classifyDesc":"","classLevel":2},{"classificationId":40,"name":"汇总/手机传媒","classifyDesc":"","classLevel":2},{"classificationId":41,"name":"其它","classifyDesc":"","classLevel":2}]
     */

    private int classificationId;
    private String name;
    private String classifyDesc;
    private int classLevel;
    /**
     * In the sample, the second-level entries carry classLevel 2 and no secondClassifications of
     * their own.
     */
    private List<ClassificationsEntity> secondClassifications;

    /**
     * Reads in writeToParcel's order: id, name, description, level, then children.
     * createTypedArrayList rebuilds each child through CREATOR and returns null where a null list
     * was written.
     */
    protected ClassificationsEntity(Parcel in) {
        classificationId = in.readInt();
        name = in.readString();
        classifyDesc = in.readString();
        classLevel = in.readInt();
        secondClassifications = in.createTypedArrayList(ClassificationsEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classificationId);
        dest.writeString(name);
        dest.writeString(classifyDesc);
        dest.writeInt(classLevel);
        // writeTypedList writes a marker for a null list, so a node without children reads back
        // with a null list rather than an empty one.
        dest.writeTypedList(secondClassifications);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel consumers and by this class's own constructor to rebuild child nodes.
     */
    public static final Creator<ClassificationsEntity> CREATOR = new Creator<ClassificationsEntity>() {
        @Override
        public ClassificationsEntity createFromParcel(Parcel in) {
            return new ClassificationsEntity(in);
        }

        @Override
        public ClassificationsEntity[] newArray(int size) {
            return new ClassificationsEntity[size];
        }
    };

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the id as text, so classificationId 3 gives "3". getFilterKey returns the same
     * string, so both views of a node agree on its key.
     */
    @Override
    public String getClassId() {
        return String.valueOf(classificationId);
    }

    @Override
    public String getClassName() {
        return name;
    }

    /**
     * Turns the numeric level into text, so the sample top node gives "1" and its children give
     * "2", matching the levels IFilterClass describes.
     */
    @Override
    public String getFilterClassLevel() {
        return String.valueOf(classLevel);
    }

    /**
     * Copies the children into a fresh list typed as IFilterClass. Adding to or removing from that
     * list leaves secondClassifications unchanged, but the elements are the same objects. It
     * requires a non-null list, because ArrayList.addAll throws NullPointerException on null.
     */
    @Override
    public List<IFilterClass> getSecondClass() {
        List<IFilterClass> datas = new ArrayList<>();
        datas.addAll(secondClassifications);
        return datas;
    }

    public void setClassifyDesc(String classifyDesc) {
        this.classifyDesc = classifyDesc;
    }

    public String getClassifyDesc() {
        return classifyDesc;
    }

    public void setClassLevel(int classLevel) {
        this.classLevel = classLevel;
    }

    public int getClassLevel() {
        return classLevel;
    }

    public void setSecondClassifications(List<ClassificationsEntity> secondClassifications) {
        this.secondClassifications = secondClassifications;
    }

    public List<ClassificationsEntity> getSecondClassifications() {
        return secondClassifications;
    }

    public ClassificationsEntity(){

    }
    /**
     * As a filter option, the node shows the same text that getClassName returns.
     */
    @Override
    public String showTxt() {
        return name;
    }

    @Override
    public String getFilterKey() {
        return String.valueOf(classificationId);
    }
}
