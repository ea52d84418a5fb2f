/*
 * Parcelable page of vote results. pageNum, pageSize and totalCount describe the page, and results
 * holds Results items, each with its own list of OptionList choices. Writing nests outward in:
 * writeToParcel writes the page fields, writeTypedList calls each Results' writeToParcel, and that
 * method writes its options the same way. Reading mirrors this through each CREATOR. A Parcel
 * keeps no field names, so every reader must take values in exactly the order its writer put them.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The no-argument constructor builds an empty page for code that fills it through setters. The
 * Parcel constructor is used only by CREATOR.
 */
public class HomePageVoteMode implements Parcelable {

    private int pageNum;
    private int pageSize;
    private ArrayList<Results> results;
    private int totalCount;

    public HomePageVoteMode() {

    }

    /**
     * Reads pageNum, pageSize, the list and then totalCount, the same order writeToParcel writes
     * them. If totalCount were read before the list, it would instead receive the list's element
     * count that writeTypedList writes first, and every later value would shift.
     */
    protected HomePageVoteMode(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns -1 back into
        // null. A null results therefore comes back null, not as an empty list.
        results = in.createTypedArrayList(Results.CREATOR);
        totalCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
        dest.writeTypedList(results);
        dest.writeInt(totalCount);
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this public static field by its exact name, CREATOR, when rebuilding the
     * object. newArray supplies correctly typed arrays when instances are read as an array.
     */
    public static final Creator<HomePageVoteMode> CREATOR = new Creator<HomePageVoteMode>() {
        @Override
        public HomePageVoteMode createFromParcel(Parcel in) {
            return new HomePageVoteMode(in);
        }

        @Override
        public HomePageVoteMode[] newArray(int size) {
            return new HomePageVoteMode[size];
        }
    };

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setResults(ArrayList<Results> results) {
        this.results = results;
    }

    public ArrayList<Results> getResults() {
        return results;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Results is a static nested class, so it holds no reference to a page and can be created and
     * parcelled on its own.
     */
    public static class Results implements Parcelable {

        private int bettingCnt;
        private String bettingCntText;
        private int id;
        private int limit;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getOdds() {
            return odds;
        }

        public void setOdds(String odds) {
            this.odds = odds;
        }

        /**
         * The order of these declarations has no effect on the parcel. Only the sequence in
         * writeToParcel and the Parcel constructor counts: odds comes before percentA and
         * percentB, and text and limit come last.
         */
        private String oddsText;
        private ArrayList<OptionList> optionList;
        private String publishTimeText;
        private String title;
        private int percentA;
        private int percentB;
        private String odds;
        private String text;

        /**
         * Mirrors writeToParcel entry by entry, ending with limit on both sides, although limit is
         * declared first among the ints. A new field must go at the same position in both methods.
         */
        protected Results(Parcel in) {
            bettingCnt = in.readInt();
            bettingCntText = in.readString();
            id = in.readInt();
            oddsText = in.readString();
            // Entries come back through OptionList.CREATOR. A null element that writeTypedList
            // marked with 0 reads back as a null entry in the list.
            optionList = in.createTypedArrayList(OptionList.CREATOR);
            publishTimeText = in.readString();
            title = in.readString();
            odds = in.readString();
            percentA = in.readInt();
            percentB = in.readInt();
            text = in.readString();
            limit = in.readInt();
        }

        public Results() {

        }

        public void setBettingCnt(int bettingCnt) {
            this.bettingCnt = bettingCnt;
        }

        public int getBettingCnt() {
            return bettingCnt;
        }

        public void setBettingCntText(String bettingCntText) {
            this.bettingCntText = bettingCntText;
        }

        public String getBettingCntText() {
            return bettingCntText;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setOddsText(String oddsText) {
            this.oddsText = oddsText;
        }

        public String getOddsText() {
            return oddsText;
        }

        public void setOptionList(ArrayList<OptionList> optionList) {
            this.optionList = optionList;
        }

        public ArrayList<OptionList> getOptionList() {
            return optionList;
        }

        public void setPublishTimeText(String publishTimeText) {
            this.publishTimeText = publishTimeText;
        }

        public String getPublishTimeText() {
            return publishTimeText;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public int getPercentA() {
            return percentA;
        }

        public int getPercentB() {
            return percentB;
        }

        public void setPercentA(int percentA) {
            this.percentA = percentA;
        }

        public void setPercentB(int percentB) {
            this.percentB = percentB;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is the contract for the constructor above. For example, swapping odds and
         * oddsText in only one method would silently exchange their values after a round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(bettingCnt);
            dest.writeString(bettingCntText);
            dest.writeInt(id);
            dest.writeString(oddsText);
            dest.writeTypedList(optionList);
            dest.writeString(publishTimeText);
            dest.writeString(title);
            dest.writeString(odds);
            dest.writeInt(percentA);
            dest.writeInt(percentB);
            dest.writeString(text);
            dest.writeInt(limit);
        }

        /**
         * Used both by Parcel code that rebuilds a single Results and by createTypedArrayList in
         * the page constructor.
         */
        public static final Creator<Results> CREATOR = new Creator<Results>() {
            @Override
            public Results createFromParcel(Parcel in) {
                return new Results(in);
            }

            @Override
            public Results[] newArray(int size) {
                return new Results[size];
            }
        };
    }

    /**
     * OptionList is a static nested class, so its options carry no outer reference. It is
     * parcelled through its own CREATOR.
     */
    public static class OptionList implements Parcelable {

        private int id;
        private boolean on;
        private String title;
        private int pay;
        private int betting;

        public OptionList() {

        }


        /**
         * on travels as one byte. writeToParcel writes 1 for true and 0 for false, and any nonzero
         * byte reads back as true.
         */
        protected OptionList(Parcel in) {
            id = in.readInt();
            on = in.readByte() != 0;
            title = in.readString();
            pay = in.readInt();
            betting = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeByte((byte) (on ? 1 : 0));
            dest.writeString(title);
            dest.writeInt(pay);
            dest.writeInt(betting);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Results Parcel constructor passes this CREATOR to createTypedArrayList to rebuild
         * each option.
         */
        public static final Creator<OptionList> CREATOR = new Creator<OptionList>() {
            @Override
            public OptionList createFromParcel(Parcel in) {
                return new OptionList(in);
            }

            @Override
            public OptionList[] newArray(int size) {
                return new OptionList[size];
            }
        };

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setOn(boolean on) {
            this.on = on;
        }

        public boolean getOn() {
            return on;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public int getBetting() {
            return betting;
        }

        public void setBetting(int betting) {
            this.betting = betting;
        }
    }
}
