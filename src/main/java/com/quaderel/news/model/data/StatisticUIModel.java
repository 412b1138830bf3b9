/*
 * Holds one row of a statistics table. A row is either a header row of column titles or a data row
 * that wraps one StatisticDataModel for a player or a team. The constructors set type from the
 * kind of argument, so a caller picks the row kind by what it passes. The row is a Parcelable, and
 * writeToParcel and the Parcel constructor share one field order.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticUIModel implements Parcelable {

    public interface Type {
        int TYPE_DATA = 0;//数据
        int TYPE_TITLE = 1;//标题
    }

    public interface LevelType {
        int TYPE_NORMAL = 0;//普通
        int TYPE_TOP = 1;//置顶（头像区）
    }

    /**
     * The person and team codes are 2 and 3, so their values differ from every Type and LevelType
     * code.
     */
    public interface AttributeType {
        int TYPE_PERSON = 2;//球员
        int TYPE_TEAM = 3;//队伍
    }

    public String[] mHeader;//title
    public StatisticDataModel personModel;//球员信息

    public int type;//Type
    public int levelType;//LevelType
    public int attributeType;//AttributeType

    /**
     * Header row: type is forced to TYPE_TITLE, personModel stays null and levelType stays 0,
     * which is TYPE_NORMAL.
     */
    public StatisticUIModel(String[] mHeader, int attributeType) {//attributeType: 2(player) or 3(team)
        this.mHeader = mHeader;
        this.attributeType = attributeType;
        this.type = Type.TYPE_TITLE;
    }

    /**
     * Data row with levelType left at 0 (TYPE_NORMAL). Use the three-argument form to make a
     * pinned top row.
     */
    public StatisticUIModel(StatisticDataModel personModel, int attributeType) {//attributeType: 2(player) or 3(team)
        this.personModel = personModel;
        this.attributeType = attributeType;
        this.type = Type.TYPE_DATA;
    }

    /**
     * Example: passing LevelType.TYPE_TOP (1) as levelType gives a top data row, while type is
     * still forced to TYPE_DATA.
     */
    public StatisticUIModel(StatisticDataModel personModel, int attributeType, int levelType) {//attributeType: 2(player) or 3(team) + levelType: top 1
        this.personModel = personModel;
        this.attributeType = attributeType;
        this.levelType = levelType;
        this.type = Type.TYPE_DATA;
    }

    /**
     * Leaves type at 0, which is TYPE_DATA, with no header and no model set.
     */
    public StatisticUIModel() {

    }

    public String[] getHeader() {
        return mHeader;
    }

    public void setHeader(String[] header) {
        this.mHeader = header;
    }

    public StatisticDataModel getPersonModel() {
        return personModel;
    }

    public void setPersonModel(StatisticDataModel personModel) {
        this.personModel = personModel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public int getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(int attributeType) {
        this.attributeType = attributeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is header, then model, then the three ints; the Parcel constructor below must
        // read them in that same order.
        dest.writeStringArray(this.mHeader);
        dest.writeParcelable(this.personModel, flags);
        dest.writeInt(this.type);
        dest.writeInt(this.levelType);
        dest.writeInt(this.attributeType);
    }

    public StatisticUIModel(Parcel in) {
        this.mHeader = in.createStringArray();
        this.personModel = in.readParcelable(StatisticDataModel.class.getClassLoader());
        this.type = in.readInt();
        this.levelType = in.readInt();
        this.attributeType = in.readInt();
    }

    public static final Parcelable.Creator<StatisticUIModel> CREATOR = new Parcelable.Creator<StatisticUIModel>() {
        @Override
        public StatisticUIModel createFromParcel(Parcel source) {
            return new StatisticUIModel(source);
        }

        @Override
        public StatisticUIModel[] newArray(int size) {
            return new StatisticUIModel[size];
        }
    };
}
