/*
 * Holds one feed item and moves it across Parcel boundaries; the Type and SubType interfaces name
 * known values for its type and subtype strings. Besides plain values, it nests an AuthorModel, a
 * QuoteModel and three lists: channels of FeedMarkGsonModel, images of ImageModel and videos of
 * ThreadVideoModel. writeToParcel writes twenty-eight values in one order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order, so both sides must change
 * together.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.AuthorModel;
import com.quaderel.news.model.ImageModel;
import com.quaderel.news.model.QuoteModel;
import com.quaderel.news.model.ThreadVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * app/feed
 */
public class FeedGsonModel implements Parcelable {
    /**
     * type : article
     * subtype : assistant
     * quote: QuoteModel
     * event: 比赛阶段，00:00 上半场　
     */

    public int id;
    public String title;
    public String type;
    public String subtype;
    public String description;
    public String created_at;
    public int comments_total;
    public String thumb;
    public String url;
    public String scheme;
    public String event;//比赛事件

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public AuthorModel author;
    public String group;
    public boolean video_flag;
    /**
     * images_total is a separate count and is not derived from the images list, so the two can
     * differ.
     */
    public int images_total;
    public String team_a;
    public String team_b;

    /**
     * The scores are ints, so an unset score is 0 and cannot be told apart from a real score of 0.
     */
    public int team_a_score;
    public int team_b_score;
    public String team_a_thumb;
    public String team_b_thumb;
    public String status;

    public int up;// 点赞数量
    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public QuoteModel getQuote() {
        return quote;
    }
    public void setQuote(QuoteModel quote) {
        this.quote = quote;
    }

    public QuoteModel quote;

    public String getTeam_a_thumb() {
        return team_a_thumb;
    }

    public void setTeam_a_thumb(String team_a_thumb) {
        this.team_a_thumb = team_a_thumb;
    }

    public String getTeam_b_thumb() {
        return team_b_thumb;
    }

    public void setTeam_b_thumb(String team_b_thumb) {
        this.team_b_thumb = team_b_thumb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeam_a() {
        return team_a;
    }

    public void setTeam_a(String team_a) {
        this.team_a = team_a;
    }

    public String getTeam_b() {
        return team_b;
    }

    public void setTeam_b(String team_b) {
        this.team_b = team_b;
    }

    public int getTeam_a_score() {
        return team_a_score;
    }

    public void setTeam_a_score(int team_a_score) {
        this.team_a_score = team_a_score;
    }

    public int getTeam_b_score() {
        return team_b_score;
    }

    public void setTeam_b_score(int team_b_score) {
        this.team_b_score = team_b_score;
    }

    /**
     * Known values of the type string, including social sources. The class itself never checks
     * type against them.
     */
    public interface Type {
        String TYPE_SYS = "assistantmessage";
        String TYPE_COMMENT = "comment";
        String TYPE_TOPIC = "topic";
        String TYPE_MATCH = "matchevent";
        String TYPE_ARTICLE = "article";
        String TYPE_REPLY = "reply";
        // 微博
        String TYPE_WEIBO = "weibo";
        // Instagram
        String TYPE_INSTAGRAM = "instagram";
        // Twitter
        String TYPE_TWITTER = "twitter";

    }

    /**
     * Known subtype values; only user is named here.
     */
    public interface SubType {
        String SUB_TYPE_USER = "user";
    }

    public ArrayList<FeedMarkGsonModel> channels;

    public ArrayList<FeedMarkGsonModel> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<FeedMarkGsonModel> channels) {
        this.channels = channels;
    }

    /**
     * The default constructor leaves channels, videos and images null.
     */
    public ArrayList<ThreadVideoModel> videos;
    public ArrayList<ImageModel> images;
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getComments_total() {
        return comments_total;
    }

    public void setComments_total(int comments_total) {
        this.comments_total = comments_total;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AuthorModel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorModel author) {
        this.author = author;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public boolean isVideo_flag() {
        return video_flag;
    }

    public void setVideo_flag(boolean video_flag) {
        this.video_flag = video_flag;
    }

    public int getImages_total() {
        return images_total;
    }

    public void setImages_total(int images_total) {
        this.images_total = images_total;
    }

    public ArrayList<ThreadVideoModel> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<ThreadVideoModel> videos) {
        this.videos = videos;
    }

    public ArrayList<ImageModel> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageModel> images) {
        this.images = images;
    }

    /**
     * Leaves every field at its default, 0, false or null, including all three lists.
     */
    public FeedGsonModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.subtype);
        dest.writeString(this.description);
        dest.writeString(this.created_at);
        dest.writeInt(this.comments_total);
        dest.writeString(this.thumb);
        dest.writeString(this.url);
        // scheme has no getter or setter, but it is still parceled, between url and author.
        dest.writeString(this.scheme);
        // The flags argument is not passed on: author and quote are written with flags 0. Later,
        // readParcelable uses each class's loader to find the nested type again. A null author or
        // quote is written as null and read back as null.
        dest.writeParcelable(this.author, 0);
        dest.writeString(this.group);
        // video_flag is the only boolean. It travels as one byte, 1 for true, and the constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.video_flag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.images_total);
        dest.writeString(this.team_a);
        dest.writeString(this.team_b);
        dest.writeInt(this.team_a_score);
        dest.writeInt(this.team_b_score);
        dest.writeString(this.team_a_thumb);
        dest.writeString(this.team_b_thumb);
        dest.writeString(this.status);
        dest.writeParcelable(this.quote, 0);
        dest.writeString(this.event);
        dest.writeInt(this.up);
        dest.writeString(this.content);
        // channels and images are typed lists that are rebuilt with each element's CREATOR. videos
        // goes through writeList, which records each element's class so that readList can rebuild
        // it with ThreadVideoModel's loader.
        dest.writeTypedList(this.channels);
        dest.writeTypedList(this.images);
        dest.writeList(this.videos);
    }

    public FeedGsonModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.type = in.readString();
        this.subtype = in.readString();
        this.description = in.readString();
        this.created_at = in.readString();
        this.comments_total = in.readInt();
        this.thumb = in.readString();
        this.url = in.readString();
        this.scheme = in.readString();
        this.author = in.readParcelable(AuthorModel.class.getClassLoader());
        this.group = in.readString();
        this.video_flag = in.readByte() != 0;
        this.images_total = in.readInt();
        this.team_a = in.readString();
        this.team_b = in.readString();
        this.team_a_score = in.readInt();
        this.team_b_score = in.readInt();
        this.team_a_thumb = in.readString();
        this.team_b_thumb = in.readString();
        this.status = in.readString();
        this.quote = in.readParcelable(QuoteModel.class.getClassLoader());
        this.event = in.readString();
        this.up = in.readInt();
        this.content = in.readString();
        // A null channels or images list that was written comes back null from
        // createTypedArrayList, and an empty one comes back empty.
        this.channels = in.createTypedArrayList(FeedMarkGsonModel.CREATOR);
        this.images = in.createTypedArrayList(ImageModel.CREATOR);
        // videos is created before readList fills it, so after unparceling it is never null. If a
        // null list was written, it comes back as an empty list.
        this.videos = new ArrayList<ThreadVideoModel>();
        in.readList(this.videos, ThreadVideoModel.class.getClassLoader());
    }

    /**
     * Lets Android rebuild instances from a Parcel. newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<FeedGsonModel> CREATOR = new Parcelable.Creator<FeedGsonModel>() {
        @Override
        public FeedGsonModel createFromParcel(Parcel source) {
            return new FeedGsonModel(source);
        }

        @Override
        public FeedGsonModel[] newArray(int size) {
            return new FeedGsonModel[size];
        }
    };
}
