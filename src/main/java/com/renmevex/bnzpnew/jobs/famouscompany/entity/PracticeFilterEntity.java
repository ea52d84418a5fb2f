/*
 * Holds the internship search filter options and maps them onto the same three lists as
 * JobFilterEntity. Practice cycles become the first filter, work days the second, and the
 * industry-to-position tree the filter classes. Practice sort rules are stored and parceled, but
 * none of the three methods returns them. The mapping code compiles only because
 * PracticeCyclesEntity is an IFilterEntity subtype, and the industry entries are
 * PracticeIndustryPositionEntity nodes. The object round-trips through a Parcel with matching read
 * and write order.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PracticeFilterEntity extends IFilterEntityAdapter implements Parcelable {
    /**
     * practiceCycles : [{"key":"","chinese":"全部类型"},{"key":"springFestival","chinese":"寒假实习"},{"key":"winter","chinese":"暑期实习"}]
     * practiceSortRules : [{"key":"lastScore","chinese":"绿色通道优先"},{"key":"createTime","chinese":"更新新上职位"}]
     * practiceWorkDays : [{"key":"","chinese":"不限"},{"key":"oneDay","chinese":"一周"},{"key":"twoDay","chinese":"两周"},{"key":"threeDay","chinese":"三周"},{"key":"fourDay","chinese":"四周"},{"key":"fiveDay","chinese":"五周"},{"key":"sixDay","chinese":"半年以上"}]
     * industryPosition : [{"key":"engineering","chinese":"工学类","positions":[{"key":"computer","chinese":"计算机/软件/IT"},{"key":"engineering","chinese":"信息工程"},{"key":"electronic","chinese":"电子信息"},{"key":"architecture","chinese":"土木/建筑"},{"key":"media","chinese":"媒体"},{"key":"drug","chinese":"药学"},{"key":"environment","chinese":"环境"},{"key":"chemistry","chinese":"化工"},{"key":"automation","chinese":"自动化"},{"key":"machinery","chinese":"机械/制造"},{"key":"other","chinese":"其他"}]},{"key":"math","chinese":"理学类","positions":[{"key":"math","chinese":"数学/统计"},{"key":"graphic","chinese":"图形学"},{"key":"statistical","chinese":"统计学"},{"key":"finance","chinese":"金融数学"},{"key":"geography","chinese":"地理科学"},{"key":"biology","chinese":"生物科学"},{"key":"physics","chinese":"物理学"},{"key":"astronomy","chinese":"天文学"},{"key":"chemistry","chinese":"化学"},{"key":"material","chinese":"材料科学与工程"},{"key":"safety","chinese":"安全科学与工程"},{"key":"geological","chinese":"地质学"},{"key":"other","chinese":"其他"}]},{"key":"literature","chinese":"文学类","positions":[{"key":"literature","chinese":"中文/汉语言文学"},{"key":"english","chinese":"英语"},{"key":"foreigner","chinese":"外国语言"},{"key":"news","chinese":"新闻/编辑记者/写作"},{"key":"top","chinese":"顶级传媒"},{"key":"social","chinese":"社会"},{"key":"law","chinese":"法学"},{"key":"education","chinese":"教育学"},{"key":"advertisement","chinese":"广告/会展/设计"},{"key":"application","chinese":"应用心理"},{"key":"marketing","chinese":"教育类/市场/营销"},{"key":"market","chinese":"市场"},{"key":"marketing","chinese":"营销"},{"key":"purchasing","chinese":"采购/仓储物流"},{"key":"human","chinese":"人力资源"},{"key":"other","chinese":"其他"}]},{"key":"economics","chinese":"经济学类","positions":[{"key":"finance","chinese":"金融/证券"},{"key":"financing","chinese":"金融"},{"key":"investment","chinese":"投资"},{"key":"bank","chinese":"银行/保险"},{"key":"economics","chinese":"经济贸易"},{"key":"other","chinese":"其他"}]},{"key":"manage","chinese":"管理学类","positions":[{"key":"computer","chinese":"计算机管理"},{"key":"population","chinese":"人口学"},{"key":"finance","chinese":"财务/审计/统计"},{"key":"consultant","chinese":"咨询"},{"key":"procurement","chinese":"采购/贸易/物流"},{"key":"administrative","chinese":"行政"},{"key":"customer","chinese":"客户经理/专员"},{"key":"other","chinese":"其他"}]},{"key":"law","chinese":"法学类","positions":[{"key":"underwriting","chinese":"承销"},{"key":"legal","chinese":"法律"},{"key":"compliance","chinese":"合规/法务"},{"key":"securities","chinese":"证券"},{"key":"other","chinese":"其他"}]},{"key":"sociology","chinese":"社会学类","positions":[{"key":"psychology","chinese":"高端心理学"},{"key":"art","chinese":"艺术"},{"key":"music","chinese":"高端音乐"},{"key":"community","chinese":"社区活动策划相关"},{"key":"film","chinese":"影视制作"},{"key":"other","chinese":"其他"}]},{"key":"agriculture","chinese":"农学类","positions":[{"key":"agri","chinese":"农林渔"},{"key":"agricultural","chinese":"农业类"},{"key":"veterinary","chinese":"兽医学"},{"key":"landscape","chinese":"园林/园艺/景观规划"},{"key":"other","chinese":"其他"}]}]
     */

    private List<PracticeCyclesEntity> practiceCycles;
    /**
     * Sort rules and work days share the cycle option type, and in the sample each entry is a key
     * with display text.
     */
    private List<PracticeCyclesEntity> practiceSortRules;
    private List<PracticeCyclesEntity> practiceWorkDays;
    private List<PracticeIndustryPositionEntity> industryPosition;

    /**
     * Reads the four lists in writeToParcel's order: cycles, sort rules, work days, then
     * industries. The first three share one CREATOR, so reordering among them would raise no error
     * but would silently swap their contents.
     */
    protected PracticeFilterEntity(Parcel in) {
        practiceCycles = in.createTypedArrayList(PracticeCyclesEntity.CREATOR);
        practiceSortRules = in.createTypedArrayList(PracticeCyclesEntity.CREATOR);
        practiceWorkDays = in.createTypedArrayList(PracticeCyclesEntity.CREATOR);
        industryPosition = in.createTypedArrayList(PracticeIndustryPositionEntity.CREATOR);
    }

    public static final Creator<PracticeFilterEntity> CREATOR = new Creator<PracticeFilterEntity>() {
        @Override
        public PracticeFilterEntity createFromParcel(Parcel in) {
            return new PracticeFilterEntity(in);
        }

        @Override
        public PracticeFilterEntity[] newArray(int size) {
            return new PracticeFilterEntity[size];
        }
    };

    public void setPracticeCycles(List<PracticeCyclesEntity> practiceCycles) {
        this.practiceCycles = practiceCycles;
    }

    public List<PracticeCyclesEntity> getPracticeCycles() {
        return practiceCycles;
    }

    public void setPracticeSortRules(List<PracticeCyclesEntity> practiceSortRules) {
        this.practiceSortRules = practiceSortRules;
    }

    public List<PracticeCyclesEntity> getPracticeSortRules() {
        return practiceSortRules;
    }

    public void setPracticeWorkDays(List<PracticeCyclesEntity> practiceWorkDays) {
        this.practiceWorkDays = practiceWorkDays;
    }

    public List<PracticeCyclesEntity> getPracticeWorkDays() {
        return practiceWorkDays;
    }

    public void setIndustryPosition(List<PracticeIndustryPositionEntity> industryPosition) {
        this.industryPosition = industryPosition;
    }

    public List<PracticeIndustryPositionEntity> getIndustryPosition() {
        return industryPosition;
    }


    /**
     * Leaves every list null, and any list that stays null is parceled as null and read back as
     * null.
     */
    public PracticeFilterEntity(){

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(practiceCycles);
        dest.writeTypedList(practiceSortRules);
        dest.writeTypedList(practiceWorkDays);
        dest.writeTypedList(industryPosition);
    }


    /**
     * Builds a fresh list from practiceCycles; with the sample data, its second entry shows "寒假实习"
     * with key "springFestival". Requires a non-null practiceCycles, because addAll throws
     * NullPointerException on null.
     */
    @Override
    public List<IFilterEntity> getFirstFilter() {
        List<IFilterEntity> datas = new ArrayList<>();
        datas.addAll(practiceCycles);
        return datas;
    }


    /**
     * Exposes practice work days as the second filter, and edits to the returned list leave
     * practiceWorkDays unchanged.
     */
    @Override
    public List<IFilterEntity> getSecondFilter() {
        List<IFilterEntity> datas = new ArrayList<>();
        datas.addAll(practiceWorkDays);
        return datas;
    }

    /**
     * Returns the industry nodes, and the positions under each come from its getSecondClass.
     * Unlike the job categories, these nodes report a null level.
     */
    @Override
    public List<IFilterClass> getFilterClass() {
        List<IFilterClass> classes = new ArrayList<>();
        classes.addAll(industryPosition);
        return classes;
    }

}
