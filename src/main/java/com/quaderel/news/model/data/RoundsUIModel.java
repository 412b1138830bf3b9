/*
 * Describes one row of a rounds or schedule list. The int in type picks the kind of row, and each
 * constructor fills only the fields that kind uses, leaving the rest null or zero. The nested
 * interfaces hold the int codes stored in type, matchType, titleType, matchLevelType,
 * matchColorType and knockOutShow. Rows are passed around as a Parcelable, so writeToParcel and
 * the Parcel constructor must write and read the same eleven fields in the same order.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoundsUIModel implements Parcelable {
    /**
     * Codes for type. Every constructor takes type as an argument instead of choosing it, so the
     * caller decides which of these a row is.
     */
    public interface RoundsType {
        public int TYPE_TITLE = 0;
        public int TYPE_MATCH = 1;
        public int TYPE_REGULAR = 2;//常规赛
        public int TYPE_DESCRIPTION = 3;//总战绩头部
        public int TYPE_REGULAR_PARAM_TITLE = 4;//常规赛头部(总积分)
        public int TYPE_TREE_MATCH = 5;//淘汰赛（树形结构）
        public int TYPE_TREE_MATCH_CHANGE_BT = 6;//淘汰赛（总战绩下面的）
    }

    public interface MatchType {
        public int TYPE_NORMAL = 0;//赛程赛果
        public int TYPE_TOTAL = 1;//总战绩

    }

    public interface TitleType {
        public int TYPE_PRIMARY = 0;//主要（首行）
        public int TYPE_MINOR = 1;//次要（其他）

    }

    /**
     * TYPE_TOP is -1, so the zero default of matchLevelType equals TYPE_RELEGATION, not TYPE_TOP.
     * No constructor sets this field; only setMatchLevelType or unparceling does.
     */
    public interface MatchLevelType {
        public int TYPE_TOP = -1;//最上面
        public int TYPE_RELEGATION = 0;//升级区
        public int TYPE_DEMOTION = 1;//降级区

    }

    public interface MatchColorType {
        public int TYPE_NORMAL = 0;//普通颜色
        public int TYPE_SPECIAL = 1;//特殊颜色

    }

    /**
     * Codes for knockOutShow. Only the four-argument title constructor sets it, so rows built any
     * other way hold 0, which is GONE.
     */
    public interface KnockOutShow {
        public int GONE = 0;//不显示
        public int NEED_SHOW = 1;//需要显示
        public int NEED_HIDE = 2;//需要隐藏
    }

    public DataModel mDataModel;//赛程赛果
    public String title;
    /**
     * Among the constructors, only the (rounds, type, matchType) one and the Parcel one set
     * rounds, so other rows leave it null.
     */
    public List<DataScheduleModel.ScheduleRoundsModel> rounds;
    public String[] header;
    public int type;//RoundsType
    public int matchType;//赛程赛果 或者 淘汰赛
    public int titleType;//主要  次要
    public int matchLevelType;//升级区，降级区之类
    public int matchColorType;//颜色框是否特殊
    public int knockOutShow;//淘汰赛按钮展示情况
    public List<DataModel> mTreeDataModel;//树形

    public RoundsUIModel() {

    }

    /**
     * A bare null first argument makes this overload, the (String, int) one and the (DataModel,
     * int) one ambiguous to the compiler, so such a call needs a cast.
     */
    public RoundsUIModel(String[] header, int type) {
        this.header = header;
        this.type = type;
    }

    public RoundsUIModel(List<DataScheduleModel.ScheduleRoundsModel> rounds, int type, int matchType) {
        this.rounds = rounds;
        this.type = type;
        this.matchType = matchType;
    }

    public RoundsUIModel(DataModel dataModel, int type) {
        this.mDataModel = dataModel;
        this.type = type;
    }

    /**
     * Argument order differs from the other constructors here: type and matchType come first and
     * the tree list comes last.
     */
    public RoundsUIModel(int type, int matchType, List<DataModel> mTreeDataModel) {
        this.type = type;
        this.matchType = matchType;
        this.mTreeDataModel = mTreeDataModel;
    }

    public RoundsUIModel(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public RoundsUIModel(DataModel dataModel, int type, int matchType) {
        this.mDataModel = dataModel;
        this.type = type;
        this.matchType = matchType;
    }

    public RoundsUIModel(DataModel dataModel, int type, int matchType, int matchColorType) {
        this.mDataModel = dataModel;
        this.type = type;
        this.matchType = matchType;
        this.matchColorType = matchColorType;
    }


    /**
     * Example: new RoundsUIModel(t, RoundsType.TYPE_TITLE, TitleType.TYPE_MINOR,
     * KnockOutShow.NEED_SHOW) gives a minor title row with a knockout flag. Its matchColorType
     * stays 0 (TYPE_NORMAL) and its matchLevelType stays 0 (TYPE_RELEGATION).
     */
    public RoundsUIModel(String title, int type, int titleType, int knockOutShow) {
        this.title = title;
        this.type = type;
        this.titleType = titleType;
        this.knockOutShow = knockOutShow;
    }

    public RoundsUIModel(String title, int type, int titleType) {
        this.title = title;
        this.type = type;
        this.titleType = titleType;
    }

    /**
     * The only constructor that sets both header and title on one row.
     */
    public RoundsUIModel(String[] header, String title, int type, int titleType) {
        this.title = title;
        this.type = type;
        this.titleType = titleType;
        this.header = header;
    }

    public void setDataModel(DataModel mDataModel) {
        this.mDataModel = mDataModel;
    }

    public void setMatchLevelType(int matchLevelType) {
        this.matchLevelType = matchLevelType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeader(String[] header) {
        this.header = header;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field.
        dest.writeParcelable(this.mDataModel, flags);
        // Parcel writes a null array or list as a length marker and reads it back as null, so a
        // null header or rounds survives the round trip.
        dest.writeStringArray(this.header);
        dest.writeTypedList(this.rounds);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeInt(this.matchType);
        dest.writeInt(this.titleType);
        dest.writeInt(this.matchLevelType);
        dest.writeInt(this.matchColorType);
        dest.writeInt(this.knockOutShow);
        // writeList stores each element together with its class, so readArrayList below needs
        // DataModel's class loader to rebuild the elements.
        dest.writeList(this.mTreeDataModel);
    }

    public RoundsUIModel(Parcel in) {
        // writeParcelable writes a null mDataModel as a null marker, and readParcelable turns that
        // marker back into null.
        this.mDataModel = in.readParcelable(DataModel.class.getClassLoader());
        this.header = in.createStringArray();
        this.rounds = in.createTypedArrayList(DataScheduleModel.ScheduleRoundsModel.CREATOR);
        this.title = in.readString();
        this.type = in.readInt();
        this.matchType = in.readInt();
        this.titleType = in.readInt();
        this.matchLevelType = in.readInt();
        this.matchColorType = in.readInt();
        this.knockOutShow = in.readInt();
        // readArrayList returns a raw ArrayList, which is assigned here to List<DataModel> without
        // a check.
        this.mTreeDataModel = in.readArrayList(DataModel.class.getClassLoader());
    }

    /**
     * Parcel looks up this static CREATOR field by name to rebuild a RoundsUIModel; newArray
     * supports unparceling typed arrays.
     */
    public static final Parcelable.Creator<RoundsUIModel> CREATOR = new Parcelable.Creator<RoundsUIModel>() {
        @Override
        public RoundsUIModel createFromParcel(Parcel source) {
            return new RoundsUIModel(source);
        }

        @Override
        public RoundsUIModel[] newArray(int size) {
            return new RoundsUIModel[size];
        }
    };
}
