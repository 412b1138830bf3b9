/*
 * Describes one vote or rating post, with its publisher, timing, per-user limits and list of
 * VoteOptionsModel options. It also turns those fields into display values such as the average
 * score text, participant count labels and a score color. hasVoted and getVoteScore both scan
 * options for the first entry marked voted. The object is parceled field by field, so
 * writeToParcel and the Parcel constructor must keep the same order.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaderel.news.core.R;
import com.quaderel.news.util.AppContextHolder;
import com.quaderel.news.util.NumberParseUtils;

import java.util.List;

/**
 * 投票信息
 */

public class VoteInfoModel implements Parcelable {

    /**
     * Not written to the Parcel, so a copy rebuilt from one starts at 0 whatever the original
     * held.
     */
    private int position = 0;
    private int id;//投票id
    /**
     * type, max_vote and total are Integer, but writeToParcel passes them to writeInt, which
     * unboxes them, so each must be non-null when parceling; the initial 0 holds until a setter
     * assigns something else.
     */
    private Integer type = 0;//投票类型
    private String title;//投票标题
    private String desc;//描述
    private String created_at;//发布时间
    private String name;//发布者昵称
    private String avatar;//发布者头像
    private String expire_at;//过期时间点
    private String expire_str;//投票过期状态
    private boolean can_vote = false;//能否投票
    private boolean is_vote = false;//是否已经投票
    private Integer max_vote = 0;//每人投票数量限制
    private boolean voted = false;
    private boolean auth = false;
    /**
     * Kept as text; getAllScoreDouble, getAllScoreStr and getAllScoreColor derive the numeric,
     * display and color forms from it.
     */
    private String allscore; // 所有评分的平均分
    private Integer total = 0;//有多少用户参与投票
    private List<VoteOptionsModel> options;//投票列表
    private String message = null;
    /**
     * showShare, canShare and isLocal are Boolean and are unboxed when written as bytes, so the
     * same non-null rule applies; only canShare defaults to true.
     */
    private Boolean showShare = false;//是否呈现转发功能
    private Boolean canShare = true;//是否可转发
    private Boolean isLocal = false;//是否是本地的数据类型

    public Boolean getCanShare() {
        return canShare;
    }

    public void setCanShare(Boolean canShare) {
        this.canShare = canShare;
    }

    public Boolean getLocal() {
        return isLocal;
    }

    public void setLocal(Boolean local) {
        isLocal = local;
    }

    /**
     * Held only in memory, because the Parcel constructor never sets it, so an unparceled copy
     * starts at false.
     */
    private boolean unfold = false;


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public List<VoteOptionsModel> getOptions() {
        return options;
    }

    public void setOptions(List<VoteOptionsModel> options) {
        this.options = options;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isCan_vote() {
        return can_vote;
    }

    public void setCan_vote(boolean can_vote) {
        this.can_vote = can_vote;
    }

    public boolean isIs_vote() {
        return is_vote;
    }

    public void setIs_vote(boolean is_vote) {
        this.is_vote = is_vote;
    }

    public String getExpire_str() {
        return expire_str;
    }

    public void setExpire_str(String expire_str) {
        this.expire_str = expire_str;
    }

    public Integer getMax_vote() {
        return max_vote;
    }

    public void setMax_vote(Integer max_vote) {
        this.max_vote = max_vote;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getAllscore() {
        return allscore;
    }

    public void setAllscore(String allscore) {
        this.allscore = allscore;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 是否有选项被投过票
     */
    public boolean hasVoted() {
        // Returns true at the first option marked voted; a null or empty list gives false.
        if (options != null && !options.isEmpty()) {
            for (VoteOptionsModel entity : options) {
                if (entity.getVoted()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取已经投票过的选项评分
     */
    public int getVoteScore() {
        // Takes the score of the first voted option only, so later voted options are ignored; no
        // voted option, or no options at all, gives 0.
        if (options != null && !options.isEmpty()) {
            for (VoteOptionsModel entity : options) {
                if (entity.getVoted()) {
                    return entity.getScore();
                }
            }
        }
        return 0;
    }

    public double getAllScoreDouble() {
        // Parsing goes through NumberParseUtils.parseDoubleSafe, so a text such as "7.5" gives
        // 7.5.
        return NumberParseUtils.INSTANCE.parseDoubleSafe(allscore);
    }

    public String getAllScoreStr() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so both show as "0.0";
        // any other text is returned unchanged, even if it does not parse.
        if (TextUtils.isEmpty(allscore)) {
            return "0.0";
        }
        return allscore;
    }

    public String getMyTotal() {
        // String concatenation puts the count before a fixed suffix, and getDiscussTotal does the
        // same with another suffix, so a total of 12 makes both results start with "12".
        return total + "人评分";
    }

    public String getDiscussTotal() {
        return total + "人已参与";
    }

    public int getAllScoreColor() {
        // Thresholds are checked from the top: 8.0 or more picks player_remark_red, 6.0 up to
        // below 8 picks player_remark_middle, and anything lower falls through to v7_font_color4;
        // for example "7.5" parses to 7.5 and picks the middle color.
        double allScoreDouble = getAllScoreDouble();
        if (allScoreDouble >= 8) {
            // getApplication() must return a non-null Application here, because getResources is
            // called on its result directly.
            return (AppContextHolder.instance.getApplication().getResources().getColor(R.color.player_remark_red));
        } else if (allScoreDouble >= 6) {
            return (AppContextHolder.instance.getApplication().getResources().getColor(R.color.player_remark_middle));
        }
        return (AppContextHolder.instance.getApplication().getResources().getColor(R.color.v7_font_color4));
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Boolean getShowShare() {
        return showShare;
    }

    public void setShowShare(Boolean showShare) {
        this.showShare = showShare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: each write here has a matching read at the same
        // position in the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.created_at);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.expire_at);
        dest.writeString(this.expire_str);
        dest.writeByte((byte) (this.can_vote ? 1 : 0));
        dest.writeByte((byte) (this.is_vote ? 1 : 0));
        dest.writeInt(this.max_vote);
        dest.writeByte((byte) (this.voted ? 1 : 0));
        dest.writeByte((byte) (this.auth ? 1 : 0));
        dest.writeString(this.allscore);
        dest.writeInt(this.total);
        // writeTypedList writes the list length and then each VoteOptionsModel in turn; a null
        // list is written as a marker and reads back as null through createTypedArrayList.
        dest.writeTypedList(this.options);
        dest.writeString(this.message);
        dest.writeByte((byte) (this.showShare ? 1 : 0));
        dest.writeByte((byte) (this.canShare ? 1 : 0));
        dest.writeByte((byte) (this.isLocal ? 1 : 0));
    }

    public VoteInfoModel() {
    }

    /**
     * Sets every field, including position and unfold, which the Parcel path cannot restore;
     * arguments are stored as given without checks, and options keeps the caller's list reference.
     */
    public VoteInfoModel(int id, Integer type, int position, String title, String desc, String created_at, String name, String avatar, String expire_at, String expire_str, boolean can_vote, boolean is_vote, Integer max_vote, boolean voted, boolean auth, String allscore, Integer total, List<VoteOptionsModel> options, String message, Boolean showShare, Boolean canShare, Boolean isLocal, boolean unfold) {
        this.id = id;
        this.type = type;
        this.position = position;
        this.title = title;
        this.desc = desc;
        this.created_at = created_at;
        this.name = name;
        this.avatar = avatar;
        this.expire_at = expire_at;
        this.expire_str = expire_str;
        this.can_vote = can_vote;
        this.is_vote = is_vote;
        this.max_vote = max_vote;
        this.voted = voted;
        this.auth = auth;
        this.allscore = allscore;
        this.total = total;
        this.options = options;
        this.message = message;
        this.showShare = showShare;
        this.canShare = canShare;
        this.isLocal = isLocal;
        this.unfold = unfold;
    }

    public VoteInfoModel(Parcel in) {
        this.id = in.readInt();
        // readInt yields a plain int that is boxed into the Integer fields, so type, max_vote and
        // total are never null after unparceling.
        this.type = in.readInt();
        this.title = in.readString();
        this.desc = in.readString();
        this.created_at = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.expire_at = in.readString();
        this.expire_str = in.readString();
        this.can_vote = in.readByte() != 0;
        this.is_vote = in.readByte() != 0;
        this.max_vote = in.readInt();
        this.voted = in.readByte() != 0;
        this.auth = in.readByte() != 0;
        this.allscore = in.readString();
        this.total = in.readInt();
        // Builds a fresh list of options through VoteOptionsModel.CREATOR, so the rebuilt object
        // does not share its list with the sender.
        this.options = in.createTypedArrayList(VoteOptionsModel.CREATOR);
        this.message = in.readString();
        // Any nonzero byte becomes true, and the result is boxed, so these Boolean fields are
        // never null after unparceling.
        this.showShare = in.readByte() != 0;
        this.canShare = in.readByte() != 0;
        this.isLocal = in.readByte() != 0;
    }

    public static final Creator<VoteInfoModel> CREATOR = new Creator<VoteInfoModel>() {
        @Override
        public VoteInfoModel createFromParcel(Parcel source) {
            return new VoteInfoModel(source);
        }

        @Override
        public VoteInfoModel[] newArray(int size) {
            return new VoteInfoModel[size];
        }
    };
}
