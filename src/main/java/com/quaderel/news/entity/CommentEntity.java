/*
 * Holds one comment's data in public fields and passes it between Android components as a
 * Parcelable, with writeToParcel and the Parcel constructor listing the same fields in the same
 * order. Nested comments in quote and suspension go through that same pair recursively. Fields
 * marked with Room's @Ignore are skipped by Room but still copied when parcelling, so the two
 * mechanisms cover different sets of fields. addUp changes the string count in up in place, and
 * equals identifies a comment by id alone.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.Ignore;

import com.quaderel.news.model.PlayerScoreModel;

import java.util.ArrayList;
import java.util.List;

public class CommentEntity implements Parcelable {
    /**
     * Android rebuilds comments from a parcel through this static CREATOR, which hands off to the
     * Parcel constructor. newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
        @Override
        public CommentEntity createFromParcel(Parcel source) {
            return new CommentEntity(source);
        }

        @Override
        public CommentEntity[] newArray(int size) {
            return new CommentEntity[size];
        }
    };
    public String content;

    public String id;
    public int attachments_total;
    public String created_at;
    public String fold;
    public String up;
    public String down;
    @Ignore
    public int type;
    public UserEntity user;
    public CommentEntity quote;
    public ArticleEntity article;

    @Ignore
    public int openStatus;
    /**
     * Starts at 1 for objects built by the Java constructors. The Parcel constructor overwrites it
     * with whatever value was written, 0 included.
     */
    public int status = 1;
    @Ignore
    public int commentType;
    /**
     * Fixed int codes 1 through 6 plus 100. Nothing in this class reads them, so a new code that
     * reuses one of these values could not be told apart wherever the same field is compared.
     */
    @Ignore
    public static final int SECTION = 1;
    @Ignore
    public static final int UP_SETION = 2;
    @Ignore
    public static final int SECTION_SORT = 3;
    @Ignore
    public static final int SECTION_TOP_LOADMORE = 4;
    @Ignore
    public static final int SECTION_HEAD = 5;
    @Ignore
    public static final int REPLY_RATING_HEAD = 6;
    @Ignore
    public static final int DIVIDER = 100;
    public UserEntity sender;
    public String jump;
    public String scheme;
    public String comment_scheme;
    @Ignore
    public ErrorEntity error;
    @Ignore
    public int position;
    public int pos;
    public boolean recommend;

    /**
     * Adds i to the count kept as a decimal string in up. A null, empty or non-digit value counts
     * as zero: up null with i = 1 gives "1", and up "12" with i = 1 gives "13". isDigitsOnly
     * rejects the minus sign, so a count pushed negative ("0" with i = -1 gives "-1") resets on
     * the next call: "-1" with i = 1 becomes "1". A digit string too large for int makes parseInt
     * throw. The exception is caught and up keeps its old text.
     */
    public void addUp(int i) {
        String count = up;
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
            count = String.valueOf(i);
        } else {
            try {
                count = String.valueOf(Integer.parseInt(count) + i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.up = count;
    }

    public boolean has_up;
    public boolean has_down;

    @Ignore
    public CommentEntity suspension;

    @Ignore
    public SubCommentsEntity sub_comments;
    @Ignore
    public String myComment;
    @Ignore
    public List<AttachmentEntity> myAttachments;

    @Ignore
    public UserEntity myUser;
    @Ignore
    public boolean is_root;
    @Ignore
    public String errMesg;

    public List<AttachmentEntity> attachments;

    public List<CommentLinkEntity> link;
    //楼层排名标签
    @Ignore
    public CommentRankingModel ranking;
    //评分的球员数据
    @Ignore
    public PlayerScoreModel playerScoreModel;
    //用户球衣信息
    @Ignore
    public UserScoreEntity user_score;

    /**
     * Sets only type and content. Every other field keeps its default, so status is 1 and all
     * references are null.
     */
    public CommentEntity(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public CommentEntity(int type) {
        this.type = type;
    }

    public CommentEntity() {
    }

    public int getAttachments_total() {
        return attachments_total;
    }

    public void setAttachments_total(int attachments_total) {
        this.attachments_total = attachments_total;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFold() {
        return fold;
    }

    public void setFold(String fold) {
        this.fold = fold;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public boolean isHas_up() {
        return has_up;
    }

    public void setHas_up(boolean has_up) {
        this.has_up = has_up;
    }

    public boolean isHas_down() {
        return has_down;
    }

    public void setHas_down(boolean has_down) {
        this.has_down = has_down;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public CommentEntity getQuote() {
        return quote;
    }

    public void setQuote(CommentEntity quote) {
        this.quote = quote;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        // A String argument is matched against this comment's id, and a null id never matches.
        // That match only works when equals is called on the comment, because String.equals
        // returns false for any non-String. Two CommentEntity objects are equal when
        // TextUtils.equals finds their ids equal, which includes two null ids. No other field
        // takes part.
        if (obj instanceof String) {
            return obj.equals(id);
        }
        if (!(obj instanceof CommentEntity)) {
            return false;
        }
        CommentEntity entity = (CommentEntity) obj;
        return TextUtils.equals(id, entity.id);
    }

    public String getDown() {
        return down;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public ArticleEntity getArticle() {
        return article;
    }

    public void setArticle(ArticleEntity article) {
        this.article = article;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public List<AttachmentEntity> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    /**
     * Returns null, not an empty list, when attachments is null or empty, so callers must test for
     * null. Otherwise the result holds each attachment's url in list order, null urls included.
     */
    public ArrayList<String> getAttachmentUrls() {
        if (attachments == null || attachments.isEmpty()) {
            return null;
        }
        ArrayList<String> urls = new ArrayList<>();
        for (AttachmentEntity attach :
                attachments) {
            urls.add(attach.url);
        }
        return urls;
    }

    public CommentEntity getSuspension() {
        return suspension;
    }

    public void setSuspension(CommentEntity suspension) {
        this.suspension = suspension;
    }

    public UserEntity getSender() {
        return sender;
    }

    public void setSender(UserEntity sender) {
        this.sender = sender;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public boolean is_root() {
        return is_root;
    }

    public void setIs_root(boolean is_root) {
        this.is_root = is_root;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public ErrorEntity getError() {
        return error;
    }

    public void setError(ErrorEntity error) {
        this.error = error;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public PlayerScoreModel getPlayerScoreModel() {
        return playerScoreModel;
    }

    public void setPlayerScoreModel(PlayerScoreModel playerScoreModel) {
        this.playerScoreModel = playerScoreModel;
    }

    public UserScoreEntity getUser_score() {
        return user_score;
    }

    public void setUser_score(UserScoreEntity user_score) {
        this.user_score = user_score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in a fixed sequence that the Parcel constructor reads back one for one.
        // Adding, removing or reordering a field here without the same change there shifts every
        // later read onto the wrong value. Booleans travel as single bytes, 1 for true and 0 for
        // false.
        dest.writeInt(this.type);
        dest.writeInt(this.openStatus);
        dest.writeInt(this.status);
        dest.writeInt(this.position);
        dest.writeInt(this.pos);
        dest.writeString(this.content);
        dest.writeString(this.id);
        dest.writeString(this.created_at);
        dest.writeString(this.fold);
        dest.writeString(this.up);
        dest.writeString(this.down);
        dest.writeParcelable(this.user, flags);
        // quote, and suspension further down, are themselves CommentEntity, so this call recurses
        // into the same writeToParcel. A null reference is written as a null marker and read back
        // as null.
        dest.writeParcelable(this.quote, flags);
        // article goes through Java serialization rather than Parcelable, so ArticleEntity and
        // every object it reaches must be Serializable.
        dest.writeSerializable(this.article);
        dest.writeInt(this.commentType);
        dest.writeParcelable(this.sender, flags);
        dest.writeString(this.jump);
        dest.writeString(this.scheme);
        dest.writeString(this.comment_scheme);
        dest.writeParcelable(this.error, flags);
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        dest.writeInt(this.attachments_total);
        dest.writeByte(this.has_up ? (byte) 1 : (byte) 0);
        dest.writeByte(this.has_down ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.suspension, flags);
        dest.writeParcelable(this.sub_comments, flags);
        dest.writeString(this.myComment);
        // writeTypedList writes a length and then each element through its own writeToParcel. The
        // reader must call createTypedArrayList with the element's CREATOR, which gives back null
        // where null was written.
        dest.writeTypedList(this.myAttachments);
        dest.writeParcelable(this.myUser, flags);
        dest.writeByte(this.is_root ? (byte) 1 : (byte) 0);
        dest.writeString(this.errMesg);
        dest.writeTypedList(this.attachments);
        dest.writeTypedList(this.link);
        dest.writeParcelable(this.ranking, flags);
        dest.writeParcelable(this.playerScoreModel, flags);
        dest.writeParcelable(this.user_score, flags);
    }

    /**
     * Rebuilds a comment from a parcel made by writeToParcel, reading in exactly that order. Each
     * nested Parcelable is resolved with the class loader of its declared type.
     */
    public CommentEntity(Parcel in) {
        this.type = in.readInt();
        this.openStatus = in.readInt();
        this.status = in.readInt();
        this.position = in.readInt();
        this.pos = in.readInt();
        this.content = in.readString();
        this.id = in.readString();
        this.created_at = in.readString();
        this.fold = in.readString();
        this.up = in.readString();
        this.down = in.readString();
        this.user = in.readParcelable(UserEntity.class.getClassLoader());
        this.quote = in.readParcelable(CommentEntity.class.getClassLoader());
        this.article = (ArticleEntity) in.readSerializable();
        this.commentType = in.readInt();
        this.sender = in.readParcelable(UserEntity.class.getClassLoader());
        this.jump = in.readString();
        this.scheme = in.readString();
        this.comment_scheme = in.readString();
        this.error = in.readParcelable(ErrorEntity.class.getClassLoader());
        this.recommend = in.readByte() != 0;
        this.attachments_total = in.readInt();
        this.has_up = in.readByte() != 0;
        this.has_down = in.readByte() != 0;
        this.suspension = in.readParcelable(CommentEntity.class.getClassLoader());
        this.sub_comments = in.readParcelable(SubCommentsEntity.class.getClassLoader());
        this.myComment = in.readString();
        this.myAttachments = in.createTypedArrayList(AttachmentEntity.CREATOR);
        this.myUser = in.readParcelable(UserEntity.class.getClassLoader());
        this.is_root = in.readByte() != 0;
        this.errMesg = in.readString();
        this.attachments = in.createTypedArrayList(AttachmentEntity.CREATOR);
        this.link = in.createTypedArrayList(CommentLinkEntity.CREATOR);
        this.ranking = in.readParcelable(CommentRankingModel.class.getClassLoader());
        this.playerScoreModel = in.readParcelable(PlayerScoreModel.class.getClassLoader());
        this.user_score = in.readParcelable(UserScoreEntity.class.getClassLoader());
    }

    /**
     * A pair of strings, label and label_color, reached from a comment through ranking. Both are
     * written and read in that same order.
     */
    public static class CommentRankingModel implements Parcelable {
        public String label;
        public String label_color;

        public CommentRankingModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.label);
            dest.writeString(this.label_color);
        }

        public CommentRankingModel(Parcel in) {
            this.label = in.readString();
            this.label_color = in.readString();
        }

        public static final Creator<CommentRankingModel> CREATOR = new Creator<CommentRankingModel>() {
            @Override
            public CommentRankingModel createFromParcel(Parcel source) {
                return new CommentRankingModel(source);
            }

            @Override
            public CommentRankingModel[] newArray(int size) {
                return new CommentRankingModel[size];
            }
        };
    }
}
