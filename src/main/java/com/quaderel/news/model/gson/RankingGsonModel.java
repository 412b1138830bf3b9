/*
 * Describes one ranking entry or tab as read from JSON, with season, sub-tab and nested-entry data
 * plus display fields such as itemType, index and position, and sends it through Parcels. Entries
 * form a tree: data and customTab hold further RankingGsonModel objects, which writeToParcel
 * writes and the Parcel constructor rebuilds recursively through this class's CREATOR. Equality
 * and hashing depend on id alone. Two entries with the same id therefore count as the same entry
 * in sets and maps, even when every other field differs.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.SeasonModel;
import com.quaderel.news.model.data.RankingTabModel;

import java.util.List;

public class RankingGsonModel implements Parcelable {

	/**
	 * This is the sole identity key: equals and hashCode read only this field.
	 */
	public long id;
	public String label;
	public String logo;
	public List<RankingTabModel> sub_tabs;
	public SeasonModel season;
	public String api;
	public boolean assists;
	public String schedule;
	public boolean division;
    public int competition_id;
    public String special;
    public String last_modify;
    public int reposition;
    public String title;
    /**
     * Child entries of the same type. Both lists are parceled with writeTypedList and rebuilt with
     * this class's CREATOR, so a deep tree is serialized in full and each level adds to the parcel
     * size.
     */
    public List<RankingGsonModel> data;
    public List<RankingGsonModel> customTab;
    public int itemType;
    public String season_name;
    public String season_id;
    public int index;
    public int position;
    public int first_tip;
    public boolean isSpecial;
    /**
     * Unlike the other fields, these two are private and reachable only through getType/getUrl and
     * setType/setUrl, but they are still parceled and printed.
     */
    private String type;
    private String url;



    /**
     * The accessors below read and write the public fields directly, with no checks or copying. A
     * list returned by getData is the same list the model holds, so changes made through it affect
     * this object.
     */
    public int getCompetition_id() {
        return competition_id;
    }

    public String getApi() {
        return api;
    }

    public String getLabel() {
        return label;
    }

    public boolean isAssists() {
        return assists;
    }

    public boolean isDivision() {
        return division;
    }

    public long getId() {
        return id;
    }

    public String getLast_modify() {
        return last_modify;
    }

    public String getSchedule() {
        return schedule;
    }

    public SeasonModel getSeason() {
        return season;
    }

    public String getSpecial() {
        return special;
    }

    public String getTitle() {
        return title;
    }

    public List<RankingGsonModel> getData() {
        return data;
    }

    public int getItemType() {
        return itemType;
    }

    public String getSeason_name() {
        return season_name;
    }

    public String getSeason_id() {
        return season_id;
    }

    public int getIndex() {
        return index;
    }

    public int getPosition() {
        return position;
    }

    public int getReposition() {
        return reposition;
    }

    public int getFirst_tip() {
        return first_tip;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setAssists(boolean assists) {
        this.assists = assists;
    }

    public void setData(List<RankingGsonModel> data) {
        this.data = data;
    }

    public void setDivision(boolean division) {
        this.division = division;
    }

    public void setFirst_tip(int first_tip) {
        this.first_tip = first_tip;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCompetition_id(int competition_id) {
        this.competition_id = competition_id;
    }

    public void setLast_modify(String last_modify) {
        this.last_modify = last_modify;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReposition(int reposition) {
        this.reposition = reposition;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setSeason(SeasonModel season) {
        this.season = season;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public void setSeason_name(String season_name) {
        this.season_name = season_name;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setSub_tabs(List<RankingTabModel> sub_tabs) {
        this.sub_tabs = sub_tabs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Compares by id only and accepts any RankingGsonModel, subclasses included, so label, season
     * and the child lists play no part in equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof RankingGsonModel)) return false;
        RankingGsonModel that = (RankingGsonModel) o;
        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, which keeps it
        // consistent with equals. For id 5 the result is 5. For id 0x100000001 both halves are 1,
        // the XOR leaves only bit 32 set, and the int cast drops that bit, giving 0.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence does not follow field declaration order (logo, for example, comes after
     * title), and the Parcel constructor reads exactly this sequence. Any change must be made in
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.label);
        dest.writeString(this.api);
        // Each boolean goes out as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.assists ? (byte) 1 : (byte) 0);
        dest.writeString(this.schedule);
        dest.writeByte(this.division ? (byte) 1 : (byte) 0);
        dest.writeInt(this.competition_id);
        dest.writeString(this.special);
        dest.writeString(this.last_modify);
        dest.writeInt(this.reposition);
        dest.writeString(this.title);
        dest.writeString(this.logo);
        dest.writeTypedList(this.data);
        dest.writeTypedList(this.customTab);
        dest.writeInt(this.itemType);
        dest.writeTypedList(this.sub_tabs);
        // season is written with its class name so the constructor can load it with SeasonModel's
        // class loader. A null season round-trips as null.
        dest.writeParcelable(this.season, flags);
        dest.writeString(this.season_name);
        dest.writeString(this.season_id);
        dest.writeInt(this.index);
        dest.writeInt(this.position);
        dest.writeInt(this.first_tip);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeByte(this.isSpecial ? (byte) 1 : (byte) 0);
    }

    public RankingGsonModel() {
    }

    public RankingGsonModel(Parcel in) {
        this.id = in.readLong();
        this.label = in.readString();
        this.api = in.readString();
        this.assists = in.readByte() != 0;
        this.schedule = in.readString();
        this.division = in.readByte() != 0;
        this.competition_id = in.readInt();
        this.special = in.readString();
        this.last_modify = in.readString();
        this.reposition = in.readInt();
        this.title = in.readString();
        this.logo = in.readString();
        // Passing this class's own CREATOR makes the read recurse into child entries of the same
        // type. A null list written as -1 comes back as null.
        this.data = in.createTypedArrayList(CREATOR);
        this.customTab = in.createTypedArrayList(CREATOR);
        this.itemType = in.readInt();
        this.sub_tabs = in.createTypedArrayList(RankingTabModel.CREATOR);
        this.season = in.readParcelable(SeasonModel.class.getClassLoader());
        this.season_name = in.readString();
        this.season_id = in.readString();
        this.index = in.readInt();
        this.position = in.readInt();
        this.first_tip = in.readInt();
        this.type = in.readString();
        this.url = in.readString();
        this.isSpecial = in.readByte() != 0;
    }

    public static final Creator<RankingGsonModel> CREATOR = new Creator<RankingGsonModel>() {
        @Override
        public RankingGsonModel createFromParcel(Parcel source) {
            return new RankingGsonModel(source);
        }

        @Override
        public RankingGsonModel[] newArray(int size) {
            return new RankingGsonModel[size];
        }
    };

    /**
     * Includes the nested lists and season, so printing an entry also calls each child's toString
     * recursively, and the string grows with the depth of the tree.
     */
    @Override
    public String toString() {
        return "RankingGsonModel{" +
                "id=" + id +
                ", label='" + label + '\'' +
                ", logo='" + logo + '\'' +
                ", sub_tabs=" + sub_tabs +
                ", season=" + season +
                ", api='" + api + '\'' +
                ", assists=" + assists +
                ", schedule='" + schedule + '\'' +
                ", division=" + division +
                ", competition_id=" + competition_id +
                ", special='" + special + '\'' +
                ", last_modify='" + last_modify + '\'' +
                ", reposition=" + reposition +
                ", title='" + title + '\'' +
                ", data=" + data +
                ", customTab=" + customTab +
                ", itemType=" + itemType +
                ", season_name='" + season_name + '\'' +
                ", season_id='" + season_id + '\'' +
                ", index=" + index +
                ", position=" + position +
                ", first_tip=" + first_tip +
                ", isSpecial=" + isSpecial +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
