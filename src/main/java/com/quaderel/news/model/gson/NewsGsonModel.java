/*
 * Holds the data of one news list item, and the class is also a Room entity and an Android
 * Parcelable, so the same object can be stored and passed between components. Most fields are raw
 * payload values. The is* methods work out the item's display kind from them, mostly by scanning
 * the extend tag array, comparing the channel or cell_style strings, or checking whether a nested
 * model or list is present. writeToParcel and the Parcel constructor must handle every parceled
 * field in the same order, and nested NewsGsonModel lists and report reuse this class's CREATOR.
 * equals and hashCode use id plus itemType, and equals also matches a related-news module to any
 * model its list contains.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.entity.model.lineup.LineupMode;
import com.quaderel.news.entity.model.overview.MatchEventModel;
import com.quaderel.news.entity.model.overview.OverviewStatisticItemModel;
import com.quaderel.news.entity.model.preview.TeamModel;
import com.quaderel.news.model.FeedAlbumModel;
import com.quaderel.news.model.FeedListInfoModel;
import com.quaderel.news.model.LabelsModel;
import com.quaderel.news.model.MatchExtraOddsModel;
import com.quaderel.news.model.NewsBodyImageModel;
import com.quaderel.news.model.NewsGifModel;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.model.NewsMenuModel;
import com.quaderel.news.model.NewsSubscriptionDataAcountModel;
import com.quaderel.news.model.NewsPhotoModel;
import com.quaderel.news.model.NewsVideoInfoModel;
import com.quaderel.news.model.PlayerScoreModel;
import com.quaderel.news.model.SocialVideoModel;
import com.alnodor.news.core.model.OnePageModel;
import com.ralvador.ads.sdk.model.AdsModel;

import java.util.ArrayList;
import java.util.List;

@Entity
public class NewsGsonModel implements Parcelable {
    public static final int NEWS_FEED_TITLE = 9;
    public static final int NEWS_MODE_TITLE = 15;
    public static final int NEWS_VIEW_MORE = 16;
    public static final int NEWS_MODE_HOT_DATE = 7;
    public static final int NEWS_MODE_SUB_COMMENT = 29;
    public static final int PLAYER_SCORE = 35;

    /**
     * isCcover and isScover compare channel to the first two values with exact, case-sensitive
     * equals, after treating a null or empty channel as no match.
     */
    public final static String NEWS_CHANNEL_COLURM = "ccover";
    public final static String NEWS_CHANNEL_SCOVER = "scover";
    public final static String NEWS_CHANNEL_SPECIAL = "special";

    /**
     * Tags looked up in the extend array. Each plain tag check loops over extend and returns true
     * on the first exact match, so tag order and duplicates do not change its result.
     */
    public final static String NEWS_EXTEND_COVER = "cover";
    public final static String NEWS_EXTEND_PROMOTE = "promote";
    public final static String NEWS_EXTEND_RECOMMEND = "recommend";
    public final static String NEWS_EXTEND_SHOW = "program";
    public final static String NEWS_EXTEND_TOP_COMMENT = "top_comment";
    public final static String NEWS_EXTEND_ALBUM = "album";
    public final static String NEWS_EXTEND_PHOTO = "photo";
    public final static String NEWS_EXTEND_TOP_COVER = "topcover";
    public final static String NEWS_EXTEND_HOT = "hot";

    /**
     * Read by isOnePage, which also needs the quote field itself to be non-null.
     */
    public final static String NEWS_EXTEND_QUOTE = "quote";

    /**
     * isNewsMultiScore and isNewsSingleScore look for score, and isNewsTwoVote and isNewsMultiVote
     * look for vote. Each returns at the first matching tag, based on the style of score_info or
     * vote_info.
     */
    public final static String NEWS_EXTEND_SCORE = "score";
    public final static String NEWS_EXTEND_VOTE = "vote";

    /**
     * Tag for isNewsTopic, which also requires a non-empty comment_info.
     */
    public final static String NEWS_EXTEND_TOPIC = "topic";

    /**
     * NEWS_TYPE_VIDEO is compared with channel case-sensitively in isVideo and with cell_style
     * case-insensitively in isNewVideo.
     */
    public final static String NEWS_TYPE_NEWS = "news";
    public final static String NEWS_TYPE_VIDEO = "video";
    public final static String NEWS_TYPE_FEED = "feed";
    public final static String NEWS_TYPE_TWITTER = "twitter";
    public final static String NEWS_TYPE_INS = "instagram";
    public final static String NEWS_TYPE_SPECIAL = "specials";
    // 微博
    public final static String NEWS_TYPE_WEIBO = "weibo";
    public final static String NEWS_TYPE_COLUMN = "columns";
    public final static String NEWS_TYPE_ARTICLE = "article";

    /**
     * Values for cell_style: PHOTO is matched case-insensitively in isRelatePhotos, and VIDEO is
     * matched case-sensitively in isRelateVideos.
     */
    public interface TYPE_RELATE_FEED_NEWS {
        String PHOTO = "photo";
        String NEWS = "topic";
        String VIDEO = "video";
        String DEFAULT = "default";
    }


    /**
     * Together with itemType this forms the identity used by equals and hashCode, and it is the
     * only value toString prints.
     */
    public long id;
    public int comments_total;
    public boolean redirect;
    public String description;
    public String share;
    public String thumb;
    public String published_at;
    public String channel;
    public String api;
    public String label;
    public boolean top;
    public boolean is_ad;
    public String title;
    public String url;
    /**
     * Tag array checked by most is* methods. A null or empty array matches no tag, and matching is
     * exact and case-sensitive, so "Cover" does not count as cover.
     */
    public String[] extend;
    public String label_color;
    public String ad_id;
    public String scheme;
    public TopicGsonModel topic;
    public CoverGsonModel cover;
    public AlbumGsonModel album;
    public String share_title;
    public String slide_thumb;
    public boolean is_video;
    public CoverGsonModel topcover;
    public String user_id;
    public NewsSubscriptionDataAcountModel account;
    public String tags_info;
    public int index;
    public String top_color;
    public String ignore;

    /**
     * isGifGallery is true only for the exact, case-sensitive value "gif" together with a non-null
     * sub_items.
     */
    public String collection_type;
    public NewsGifModel sub_items;

    public int position;
    /**
     * The -1 default holds for the no-arg and id constructors. The Parcel constructor overwrites
     * it, and the other initialised defaults below (show_comments, relate_parent_id, itemType,
     * mood), with the parceled values.
     */
    public int subPosition = -1;

    /**
     * Stored flag written by setHot and carried through the parcel. isHot() does not read it and
     * checks extend for the hot tag instead.
     */
    public boolean isHot;

    public boolean show_comments = true;
    public long sort_timestamp;

    public String jump_title;
    public String jump_scheme;
    public String jump_url;
    public String icon;

    public String name;
    public String intro;
    public String level;
    public String un_read;
    public String relate_parent_id = "0";

    /**
     * Nested NewsGsonModel lists are written with writeTypedList and rebuilt with this class's
     * CREATOR, so each element goes through the same field order as its parent.
     */
    public List<NewsGsonModel> hotToDayModel;
    public NewsGsonModel report;


    /**
     * A list with at least one element makes isGallery true.
     */
    public List<NewsGsonModel> recommendList;
    /**
     * A non-empty list marks this item as a related-news module (isRelateModuleNews) and widens
     * equals, so the module equals any model its list contains.
     */
    public List<NewsGsonModel> relateNewsList;

    /**
     * Older match form. A non-empty list makes both isNewsMatch and isOldMatchType true.
     */
    public List<MatchEntity> matchMap;
    // 新版比赛控件
    public NewsMatchListModel.DataModel.ExposedMatchModel mExposedMatchModel;
    public List<SummaryCommentModel> mSummaryCommentModels;
    public String prevdata;
    //大图标识：1为大图，其余不是大图
    public int recommend_large_image;
    /**
     * Stays -1 until set. Because it is part of identity, two models with the same id but
     * different itemType are unequal unless a related-news list links them.
     */
    public int itemType = -1;

    public int titleType;

    public boolean quickview;

    public String source_url;

    public String display_url;

    public String hotDate;

    public String template;

    public String body;

    public String body_url;

    public List<NewsBodyImageModel> body_multimedia;

    /**
     * Used by the Android parcel machinery and by the Parcel constructor to rebuild hotToDayModel,
     * recommendList and relateNewsList. newArray only allocates an array of null slots of the
     * given size.
     */
    public static final Parcelable.Creator<NewsGsonModel> CREATOR = new Parcelable.Creator<NewsGsonModel>() {
        public NewsGsonModel createFromParcel(Parcel source) {
            return new NewsGsonModel(source);
        }

        public NewsGsonModel[] newArray(int size) {
            return new NewsGsonModel[size];
        }
    };
    public String hide_bottom_bar;
    /**
     * For video items canVideoAutoPlay reads android_mode from here, and a null value means no
     * autoplay.
     */
    public NewsVideoInfoModel real_video_info;
    public SocialVideoModel social;

    public String video_show_type;
    /**
     * isMenu needs this object with a non-null, non-empty items list.
     */
    public NewsMenuModel menus;
    public String suspensionDate;
    public List<LabelsModel> labels;
    public AdsNewsListGsonModel facebookAdModel;

    public int is_recommend_tag;
    /**
     * isSelfVideoAd and isSelfImageAd inspect ad_source here, and a null adsModel or ad_source
     * makes both return false.
     */
    public AdsModel adsModel;
    public boolean isSelfAd;
    public boolean isTaboolaAd;  //是否为taboola广告

    public String statistics_type;
    public int pos;
    public int is_app_remove_duplicate;
    public ModulesTitleModel modulesTitleModel;
    public boolean canClose;
    public String time_show;
    public int fire_num;

    public String prev;
    public String next;
    public String pid; // TOPIC ID

    public String add_to_tab;
    public String status;
    public boolean isAd; // topic 是不是 ad

    public String url1;

    public AuthorGsonModel author;

    public String relate_type; // 关联类型 （club / player...）
    public String relate_ico; // 关联icon
    public String avatar; // 用户头像
    public String note;  // 提示 (如有大腿球友点赞)
    public String original_text; // 原始文字
    public String sdk_id; // sdk infeed id
    public String translation_text; // 翻译文字
    public FeedAlbumModel media; // 媒体 (视频/图集)
    public List<FeedListInfoModel> data; // 内置的关联话题
    public MatchEntity match; // 关联比赛
    public String refresh; // infeed 刷新相关

    public String source;
    public String account_id;

    /**
     * isRelatePhotos needs this object with a non-null, non-empty pics list.
     */
    public NewsPhotoModel photos; // 相关新闻图集

    public int relateNewsPosition;
    /**
     * Matched case-insensitively by isRelatePhotos and isNewVideo but case-sensitively by
     * isRelateVideos. For example, "Video" makes isNewVideo true for a non-top item while
     * isRelateVideos stays false.
     */
    public String cell_style; // 相关新闻 类型
    public String related_title; // 相关新闻 标题

    public String chatroom;
    public List<OverviewStatisticItemModel> statistics;

    public int updates;


    public int act_id; // 活动模型 id
    public long start_time;
    public long end_time;
    public String button_text;

    public List<ImageModel> image_info;
    public int show_total;
    public int act_type; // 0 是当前系统作为分享用的跳转。1 是广告跳转。 当为1时点击事件传到外部
    public List<ImageModel> ad_info;
    public String aid;
    public int mood = -2; // 消息类型  -1 回复我的   2 赞了我的  -2  默认
    public long mMark; // 索引标记

    //=== comments module ====
    public List<CommentEntity> comment_info;
    /**
     * Its presence alone makes isNewsTopCommentHead true.
     */
    public NewsListGsonModel.CommentHeadInfoModel mCommentHeadInfoModel; // 评论头信息

    //文章
    public ArticleModel article;

    // match team Lineup
    public LineupMode lineup; // 对阵球员展示数据
    public String style; // 对阵信息模块可能是O的情况  只有I型
    public MatchEventModel event; // 对比事件
    public TeamModel team; // 对比统计
    public String rank;

    /**
     * Leaves every field at its declared default. The fields are public and are filled in directly
     * or through the setters.
     */
    public NewsGsonModel() {
    }

    /**
     * Sets only id, so the model still has itemType -1 and matches by equals only models with that
     * same pair.
     */
    public NewsGsonModel(long id) {
        this.id = id;
    }

    /**
     * Autoplay needs android_mode "player" from one of two sources. One-page quotes are checked
     * first and decide on their own. After that, classic or related videos use real_video_info.
     * Every other item returns false.
     */
    public boolean canVideoAutoPlay() {
        if (isOnePage()) {
            // isOnePage has already ensured quote is non-null, so only the nested entities, media
            // and video links are null-checked before android_mode is compared.
            return quote.entities != null && quote.entities.media != null && quote.entities.media.video != null && "player".equals(quote.entities.media.video.android_mode);
        }
        // Reached only for non-one-page items. Example: channel "video", cell_style null and
        // real_video_info.android_mode "player" make isVideo true, so the method returns true.
        if (isVideo() || isNewVideo()) {
            if (real_video_info == null)
                return false;
            return "player".equals(real_video_info.android_mode);
        }
        return false;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public boolean isQuickview() {
        return quickview;
    }

    public void setQuickview(boolean quickview) {
        this.quickview = quickview;
    }

    public NewsGifModel getSub_items() {
        return sub_items;
    }

    public void setSub_items(NewsGifModel sub_items) {
        this.sub_items = sub_items;
    }

    public String getSlide_thumb() {
        return slide_thumb;
    }

    public void setSlide_thumb(String slide_thumb) {
        this.slide_thumb = slide_thumb;
    }

    public CoverGsonModel getTopcover() {
        return topcover;
    }

    public void setTopcover(CoverGsonModel topcover) {
        this.topcover = topcover;
    }

    public String getTop_color() {
        return top_color;
    }

    public void setTop_color(String top_color) {
        this.top_color = top_color;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIgnore() {
        return ignore;
    }

    public void setIgnore(String ignore) {
        this.ignore = ignore;
    }

    public String getCollection_type() {
        return collection_type;
    }

    public void setCollection_type(String collection_type) {
        this.collection_type = collection_type;
    }

    public void setRedirect(boolean redirect) {
        this.redirect = redirect;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPublished_at() {
        return published_at;
    }

    public void setPublished_at(String published_at) {
        this.published_at = published_at;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public int getComments_total() {
        return comments_total;
    }

    public void setComments_total(int comments_total) {
        this.comments_total = comments_total;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String[] getExtend() {
        return extend;
    }

    public void setExtend(String[] extend) {
        this.extend = extend;
    }

    public TopicGsonModel getTopic() {
        return topic;
    }

    public void setTopic(TopicGsonModel topic) {
        this.topic = topic;
    }

    /** An album news carries its album. */
    public boolean isAlbum() {
        return album != null;
    }

    /** A cover news carries its cover. */
    public boolean isCover() {
        return cover != null;
    }

    public void setAd(boolean ad) {
        this.isAd = ad;
    }

    public long getSortTimestamp() {
        return sort_timestamp;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public AlbumGsonModel getAlbum() {
        return album;
    }

    public void setAlbum(AlbumGsonModel album) {
        this.album = album;
    }

    public CoverGsonModel getCover() {
        return cover;
    }

    public void setCover(CoverGsonModel cover) {
        this.cover = cover;
    }

    /**
     * Returns the primitive flag boxed, so the result is never null. isNewVideo unboxes it again
     * through !isTop().
     */
    public Boolean isTop() {
        return top;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Returns the raw flag only. isVideo also looks at channel and cell_style.
     */
    public boolean is_video() {
        return is_video;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel_color() {
        return label_color;
    }

    public void setLabel_color(String label_color) {
        this.label_color = label_color;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Needs channel to equal NEWS_CHANNEL_COLURM exactly. The empty check returns early, and
     * equals on a null channel would give false here anyway.
     */
    public boolean isCcover() {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return NEWS_CHANNEL_COLURM.equals(channel);
    }

    public boolean isScover() {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return NEWS_CHANNEL_SCOVER.equals(channel);
    }

    /**
     * True when any extend entry equals cover. This is separate from isCover, which tests only the
     * cover object, so an item can pass one check and fail the other.
     */
    public boolean isNewsCover() {
        if (extend != null && extend.length >= 1) {
            for (String ext : extend) {
                if (NEWS_EXTEND_COVER.equals(ext)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Works like isNewsCover but for the topcover tag. The topcover field itself is not consulted.
     */
    public boolean isNewsTopCover() {
        if (extend != null && extend.length >= 1) {
            for (String ext : extend) {
                if (NEWS_EXTEND_TOP_COVER.equals(ext)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public boolean isRedirect() {
        return redirect;
    }

    /**
     * Checks the tag only and does not look at recommendList, whose contents drive isGallery.
     */
    public boolean isRecommend() {
        if (extend != null && extend.length >= 1) {
            for (String ext : extend) {
                if (NEWS_EXTEND_RECOMMEND.equals(ext)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Tests the topic object, unlike isNewsTopic, which tests the topic tag plus comments.
     */
    public boolean isTopic() {
        return topic != null;
    }

    public boolean isGallery() {
        return recommendList != null && recommendList.size() >= 1;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBody_url() {
        return body_url;
    }

    public void setBody_url(String body_url) {
        this.body_url = body_url;
    }

    public List<NewsBodyImageModel> getBody_multimedia() {
        return body_multimedia;
    }

    public void setBody_multimedia(List<NewsBodyImageModel> body_multimedia) {
        this.body_multimedia = body_multimedia;
    }

    public String getDisplay_url() {
        return display_url;
    }

    public void setDisplay_url(String display_url) {
        this.display_url = display_url;
    }

    public String getSuspensionDate() {
        return suspensionDate;
    }

    public void setSuspensionDate(String suspensionDate) {
        this.suspensionDate = suspensionDate;
    }

    /**
     * A related-video cell (cell_style exactly "video") is never a video here. Otherwise is_video
     * or a channel of exactly "video" decides. Example: is_video true with cell_style "video"
     * returns false, while cell_style "Video" skips the early return and returns true.
     */
    public boolean isVideo() {
        if (isRelateVideos()) {
            return false;
        }
        return is_video || (!TextUtils.isEmpty(channel) && NEWS_TYPE_VIDEO.equals(channel));
    }

    public String getHotDate() {
        return hotDate;
    }

    public void setHotDate(String hotDate) {
        this.hotDate = hotDate;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setShow_comments(boolean show_comments) {
        this.show_comments = show_comments;
    }

    public void setSort_timestamp(long sort_timestamp) {
        this.sort_timestamp = sort_timestamp;
    }

    public String getHide_bottom_bar() {
        return hide_bottom_bar;
    }

    public void setHide_bottom_bar(String hide_bottom_bar) {
        this.hide_bottom_bar = hide_bottom_bar;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }

    /**
     * Worked out from extend, not from the isHot field that setHot writes.
     */
    public boolean isHot() {
        if (extend != null && extend.length >= 1) {
            for (String ext : extend) {
                if (NEWS_EXTEND_HOT.equals(ext)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setHot(boolean isHot) {
        this.isHot = isHot;
    }

    /**
     * Prints only the id, for example "42" for id 42, so models with the same id but different
     * itemType print the same.
     */
    @Override
    public String toString() {
        return String.valueOf(id);
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unboxes the argument, so a null Boolean throws NullPointerException. The boolean overload
     * avoids boxing.
     */
    public void setTop(Boolean top) {
        this.top = top;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the rest of the
     * object.
     */
    public NewsGsonModel(Parcel in) {
        this.id = in.readLong();
        this.comments_total = in.readInt();
        // Each boolean arrives as one byte, and any nonzero byte reads as true.
        this.redirect = in.readByte() != 0;
        this.description = in.readString();
        this.share = in.readString();
        this.thumb = in.readString();
        this.published_at = in.readString();
        this.channel = in.readString();
        this.api = in.readString();
        this.label = in.readString();
        this.top = in.readByte() != 0;
        this.is_ad = in.readByte() != 0;
        this.title = in.readString();
        this.url = in.readString();
        // createStringArray returns null when a null array was written, and the extend checks
        // treat null as no tags.
        this.extend = in.createStringArray();
        this.label_color = in.readString();
        this.ad_id = in.readString();
        this.scheme = in.readString();
        // Each nested parcelable is read with its own class's loader so its CREATOR can be
        // resolved.
        this.topic = in.readParcelable(TopicGsonModel.class.getClassLoader());
        this.cover = in.readParcelable(CoverGsonModel.class.getClassLoader());
        this.album = in.readParcelable(AlbumGsonModel.class.getClassLoader());
        this.share_title = in.readString();
        this.slide_thumb = in.readString();
        this.is_video = in.readByte() != 0;
        this.user_id = in.readString();
        this.account = in.readParcelable(NewsSubscriptionDataAcountModel.class.getClassLoader());
        this.tags_info = in.readString();
        this.index = in.readInt();
        this.top_color = in.readString();
        this.ignore = in.readString();
        this.collection_type = in.readString();
        this.sub_items = in.readParcelable(NewsGifModel.class.getClassLoader());
        this.position = in.readInt();
        this.subPosition = in.readInt();
        this.isHot = in.readByte() != 0;
        this.show_comments = in.readByte() != 0;
        this.sort_timestamp = in.readLong();
        this.jump_title = in.readString();
        this.jump_scheme = in.readString();
        this.jump_url = in.readString();
        this.icon = in.readString();
        this.name = in.readString();
        this.intro = in.readString();
        this.level = in.readString();
        this.un_read = in.readString();
        this.relate_parent_id = in.readString();
        // The three NewsGsonModel lists are rebuilt through CREATOR, and a list written as null
        // comes back null, not empty.
        this.hotToDayModel = in.createTypedArrayList(CREATOR);
        // report is itself a NewsGsonModel and is rebuilt by this same constructor.
        this.report = in.readParcelable(NewsGsonModel.class.getClassLoader());
        this.recommendList = in.createTypedArrayList(CREATOR);
        this.relateNewsList = in.createTypedArrayList(CREATOR);
        this.matchMap = in.createTypedArrayList(MatchEntity.CREATOR);
        this.mExposedMatchModel = in.readParcelable(NewsMatchListModel.DataModel.ExposedMatchModel.class.getClassLoader());
        this.mSummaryCommentModels = in.createTypedArrayList(SummaryCommentModel.CREATOR);
        this.prevdata = in.readString();
        this.recommend_large_image = in.readInt();
        this.itemType = in.readInt();
        this.titleType = in.readInt();
        this.quickview = in.readByte() != 0;
        this.source_url = in.readString();
        this.display_url = in.readString();
        this.hotDate = in.readString();
        this.template = in.readString();
        this.body = in.readString();
        this.body_url = in.readString();
        this.body_multimedia = in.createTypedArrayList(NewsBodyImageModel.CREATOR);
        this.hide_bottom_bar = in.readString();
        this.real_video_info = in.readParcelable(NewsVideoInfoModel.class.getClassLoader());
        this.social = in.readParcelable(SocialVideoModel.class.getClassLoader());
        this.video_show_type = in.readString();
        this.menus = in.readParcelable(NewsMenuModel.class.getClassLoader());
        this.suspensionDate = in.readString();
        this.labels = in.createTypedArrayList(LabelsModel.CREATOR);
        this.facebookAdModel = in.readParcelable(AdsNewsListGsonModel.class.getClassLoader());
        this.is_recommend_tag = in.readInt();
        this.adsModel = in.readParcelable(AdsModel.class.getClassLoader());
        this.isSelfAd = in.readByte() != 0;
        this.isTaboolaAd = in.readByte() != 0;
        this.statistics_type = in.readString();
        this.pos = in.readInt();
        this.is_app_remove_duplicate = in.readInt();
        this.modulesTitleModel = in.readParcelable(ModulesTitleModel.class.getClassLoader());
        this.canClose = in.readByte() != 0;
        this.time_show = in.readString();
        this.fire_num = in.readInt();
        this.prev = in.readString();
        this.next = in.readString();
        this.pid = in.readString();
        this.add_to_tab = in.readString();
        this.status = in.readString();
        this.isAd = in.readByte() != 0;
        this.relate_type = in.readString();
        this.relate_ico = in.readString();
        this.avatar = in.readString();
        this.note = in.readString();
        this.original_text = in.readString();
        this.sdk_id = in.readString();
        this.translation_text = in.readString();
        this.media = in.readParcelable(FeedAlbumModel.class.getClassLoader());
        this.data = in.createTypedArrayList(FeedListInfoModel.CREATOR);
        this.match = in.readParcelable(MatchEntity.class.getClassLoader());
        this.refresh = in.readString();
        this.updates = in.readInt();
        this.source = in.readString();
        this.account_id = in.readString();
        this.photos = in.readParcelable(NewsPhotoModel.class.getClassLoader());
        this.relateNewsPosition = in.readInt();
        this.cell_style = in.readString();
        this.related_title = in.readString();
        this.act_id = in.readInt();
        this.start_time = in.readLong();
        this.end_time = in.readLong();
        this.image_info = in.createTypedArrayList(ImageModel.CREATOR);
        this.button_text = in.readString();
        this.show_total = in.readInt();
        this.act_type = in.readInt();
        this.ad_info = in.createTypedArrayList(ImageModel.CREATOR);
        this.aid = in.readString();
        this.mood = in.readInt();
        this.mMark = in.readLong();
        this.comment_info = in.createTypedArrayList(CommentEntity.CREATOR);
        this.mCommentHeadInfoModel = in.readParcelable(NewsListGsonModel.CommentHeadInfoModel.class.getClassLoader());
        this.article = in.readParcelable(ArticleModel.class.getClassLoader());
        this.lineup = in.readParcelable(LineupMode.class.getClassLoader());
        this.style = in.readString();
        this.event = in.readParcelable(MatchEventModel.class.getClassLoader());
        this.team = in.readParcelable(TeamModel.class.getClassLoader());
        this.rank = in.readString();
        this.chatroom = in.readString();
        this.statistics = in.createTypedArrayList(OverviewStatisticItemModel.CREATOR);
        // vote_info through playerscore_list are declared further down but still sit at the end of
        // the parcel layout. Their order must match the last writes in writeToParcel.
        this.vote_info = in.readParcelable(NewsVoteModel.class.getClassLoader());
        this.score_info = in.readParcelable(NewsVoteModel.class.getClassLoader());
        this.quote = in.readParcelable(OnePageModel.class.getClassLoader());
        this.mChatCount = in.readInt();
        this.match_info = in.readParcelable(NewsMatchListModel.NewsMatchEntity.class.getClassLoader());
        this.playerscore_list = in.createTypedArrayList(PlayerScoreModel.CREATOR);
    }

    /**
     * Writes every parceled field in the fixed order the Parcel constructor reads back, and passes
     * flags on to each nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.comments_total);
        // Booleans are written as 1 or 0 bytes to match the != 0 reads.
        dest.writeByte(this.redirect ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeString(this.share);
        dest.writeString(this.thumb);
        dest.writeString(this.published_at);
        dest.writeString(this.channel);
        dest.writeString(this.api);
        dest.writeString(this.label);
        dest.writeByte(this.top ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_ad ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.url);
        // writeStringArray also records null, so a null extend survives the round trip as null.
        dest.writeStringArray(this.extend);
        dest.writeString(this.label_color);
        dest.writeString(this.ad_id);
        dest.writeString(this.scheme);
        dest.writeParcelable(this.topic, flags);
        dest.writeParcelable(this.cover, flags);
        dest.writeParcelable(this.album, flags);
        dest.writeString(this.share_title);
        dest.writeString(this.slide_thumb);
        dest.writeByte(this.is_video ? (byte) 1 : (byte) 0);
        dest.writeString(this.user_id);
        dest.writeParcelable(this.account, flags);
        dest.writeString(this.tags_info);
        dest.writeInt(this.index);
        dest.writeString(this.top_color);
        dest.writeString(this.ignore);
        dest.writeString(this.collection_type);
        dest.writeParcelable(this.sub_items, flags);
        dest.writeInt(this.position);
        dest.writeInt(this.subPosition);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.show_comments ? (byte) 1 : (byte) 0);
        dest.writeLong(this.sort_timestamp);
        dest.writeString(this.jump_title);
        dest.writeString(this.jump_scheme);
        dest.writeString(this.jump_url);
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.intro);
        dest.writeString(this.level);
        dest.writeString(this.un_read);
        dest.writeString(this.relate_parent_id);
        // writeTypedList writes a length of -1 for a null list, which createTypedArrayList reads
        // back as null.
        dest.writeTypedList(this.hotToDayModel);
        dest.writeParcelable(this.report, flags);
        dest.writeTypedList(this.recommendList);
        dest.writeTypedList(this.relateNewsList);
        dest.writeTypedList(this.matchMap);
        dest.writeParcelable(this.mExposedMatchModel, flags);
        dest.writeTypedList(this.mSummaryCommentModels);
        dest.writeString(this.prevdata);
        dest.writeInt(this.recommend_large_image);
        dest.writeInt(this.itemType);
        dest.writeInt(this.titleType);
        dest.writeByte(this.quickview ? (byte) 1 : (byte) 0);
        dest.writeString(this.source_url);
        dest.writeString(this.display_url);
        dest.writeString(this.hotDate);
        dest.writeString(this.template);
        dest.writeString(this.body);
        dest.writeString(this.body_url);
        dest.writeTypedList(this.body_multimedia);
        dest.writeString(this.hide_bottom_bar);
        dest.writeParcelable(this.real_video_info, flags);
        dest.writeParcelable(this.social, flags);
        dest.writeString(this.video_show_type);
        dest.writeParcelable(this.menus, flags);
        dest.writeString(this.suspensionDate);
        dest.writeTypedList(this.labels);
        dest.writeParcelable(this.facebookAdModel, flags);
        dest.writeInt(this.is_recommend_tag);
        dest.writeParcelable(this.adsModel, flags);
        dest.writeByte(this.isSelfAd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTaboolaAd ? (byte) 1 : (byte) 0);
        dest.writeString(this.statistics_type);
        dest.writeInt(this.pos);
        dest.writeInt(this.is_app_remove_duplicate);
        dest.writeParcelable(this.modulesTitleModel, flags);
        dest.writeByte(this.canClose ? (byte) 1 : (byte) 0);
        dest.writeString(this.time_show);
        dest.writeInt(this.fire_num);
        dest.writeString(this.prev);
        dest.writeString(this.next);
        dest.writeString(this.pid);
        dest.writeString(this.add_to_tab);
        dest.writeString(this.status);
        dest.writeByte(this.isAd ? (byte) 1 : (byte) 0);
        dest.writeString(this.relate_type);
        dest.writeString(this.relate_ico);
        dest.writeString(this.avatar);
        dest.writeString(this.note);
        dest.writeString(this.original_text);
        dest.writeString(this.sdk_id);
        dest.writeString(this.translation_text);
        dest.writeParcelable(this.media, flags);
        dest.writeTypedList(this.data);
        dest.writeParcelable(this.match, flags);
        dest.writeString(this.refresh);
        dest.writeInt(this.updates);
        dest.writeString(this.source);
        dest.writeString(this.account_id);
        dest.writeParcelable(this.photos, flags);
        dest.writeInt(this.relateNewsPosition);
        dest.writeString(this.cell_style);
        dest.writeString(this.related_title);
        dest.writeInt(this.act_id);
        dest.writeLong(this.start_time);
        dest.writeLong(this.end_time);
        dest.writeTypedList(this.image_info);
        dest.writeString(this.button_text);
        dest.writeInt(this.show_total);
        dest.writeInt(this.act_type);
        dest.writeTypedList(this.ad_info);
        dest.writeString(this.aid);
        dest.writeInt(this.mood);
        dest.writeLong(this.mMark);
        dest.writeTypedList(this.comment_info);
        dest.writeParcelable(this.mCommentHeadInfoModel, flags);
        dest.writeParcelable(this.article, flags);
        dest.writeParcelable(this.lineup, flags);
        dest.writeString(this.style);
        dest.writeParcelable(this.event, flags);
        dest.writeParcelable(this.team, flags);
        dest.writeString(this.rank);
        dest.writeString(this.chatroom);
        dest.writeTypedList(this.statistics);
        // Fields declared after this method are written last, in the same order the constructor
        // reads them.
        dest.writeParcelable(this.vote_info, flags);
        dest.writeParcelable(this.score_info, flags);
        dest.writeParcelable(this.quote, flags);
        dest.writeInt(this.mChatCount);
        dest.writeParcelable(this.match_info, flags);
        dest.writeTypedList(this.playerscore_list);
    }

    @Ignore
    public NewsMatchListModel.NewsMatchEntity match_info;
    /**
     * Its option list and style decide isNewsTwoVote and isNewsMultiVote.
     */
    public NewsVoteModel vote_info;
    /**
     * Same model type as vote_info, read by isNewsMultiScore and isNewsSingleScore.
     */
    public NewsVoteModel score_info;

    /**
     * Image entry held in image_info and ad_info lists. It parcels image_url, height and width in
     * that order, and its Parcel constructor reads them back in the same order.
     */
    public static class ImageModel implements Parcelable {
        public String image_url;
        public int height;
        public int width;

        public ImageModel() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image_url);
            dest.writeInt(this.height);
            dest.writeInt(this.width);
        }

        public ImageModel(Parcel in) {
            this.image_url = in.readString();
            this.height = in.readInt();
            this.width = in.readInt();
        }

        public static final Parcelable.Creator<ImageModel> CREATOR = new Parcelable.Creator<ImageModel>() {
            @Override
            public ImageModel createFromParcel(Parcel source) {
                return new ImageModel(source);
            }

            @Override
            public ImageModel[] newArray(int size) {
                return new ImageModel[size];
            }
        };
    }

    /**
     * Excluded from Room and not written by writeToParcel, so a copy rebuilt from a parcel has it
     * null.
     */
    @Ignore
    public ArrayList<MatchExtraOddsModel> oddsModels;

    public int mChatCount;
    //引用
    public OnePageModel quote;

    /**
     * equals calls this to decide whether to search relateNewsList at all.
     */
    public boolean isRelateModuleNews() {
        return this.relateNewsList != null && !this.relateNewsList.isEmpty();
    }

    /**
     * Checks the tag only. isRelatePhotos uses cell_style and the photos object instead.
     */
    public boolean isPhotos() {
        if (extend != null && extend.length >= 1) {
            for (String ext : extend) {
                if (NEWS_EXTEND_PHOTO.equals(ext)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 相关新闻为图集
     */
    public boolean isRelatePhotos() {
        // A null or empty cell_style returns false before equalsIgnoreCase is called on it.
        if (TextUtils.isEmpty(cell_style)) {
            return false;
        }
        // Needs the photo style in any letter case and at least one picture. For example,
        // cell_style "PHOTO" with an empty pics list gives false.
        if (cell_style.equalsIgnoreCase(TYPE_RELATE_FEED_NEWS.PHOTO) && photos != null && photos.pics != null && !photos.pics.isEmpty()) {
            return true;
        }
        return false;
    }

    /***
     * 相关视频
     */
    public boolean isRelateVideos() {
        // Exact, case-sensitive match. A null cell_style gives false because the constant is the
        // receiver of equals.
        if (TYPE_RELATE_FEED_NEWS.VIDEO.equals(cell_style)) {
            return true;
        } else {
            return false;
        }
    }

    // 关联 视频
    public boolean isNewVideo() {
        if (TextUtils.isEmpty(cell_style)) {
            return false;
        }
        // Top items are excluded. The boxed isTop() result is unboxed by the ! operator.
        return !isTop() && cell_style.equalsIgnoreCase(NEWS_TYPE_VIDEO);
    }

    // 仅在带有评论时才算话题
    public boolean isNewsTopic() {
        // Returns before scanning unless there is at least one tag and at least one comment entry.
        if (extend == null || extend.length < 1 || comment_info == null || comment_info.isEmpty()) {
            return false;
        }
        for (String ext : extend) {
            if (NEWS_EXTEND_TOPIC.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为双选可投票新闻
     */
    public boolean isNewsTwoVote() {
        // Requires a vote_info with at least two options before any tag is looked at.
        if (extend == null || extend.length < 1 || vote_info == null) {
            return false;
        }

        if (vote_info.option_info == null || vote_info.option_info.isEmpty() || vote_info.option_info.size() < 2) {
            return false;
        }

        // The first vote tag settles the result: style "1" gives true and any other style gives
        // false, without looking at later tags.
        for (String ext : extend) {
            if (NEWS_EXTEND_VOTE.equals(ext)) {
                return "1".equals(vote_info.style);
            }
        }
        return false;
    }

    /**
     * 是否为多选可投票新闻
     */
    public boolean isNewsMultiVote() {
        if (extend == null || extend.length < 1 || vote_info == null) {
            return false;
        }

        if (vote_info.option_info == null || vote_info.option_info.isEmpty() || vote_info.option_info.size() < 2) {
            return false;
        }

        for (String ext : extend) {
            if (NEWS_EXTEND_VOTE.equals(ext)) {
                // Mirrors isNewsTwoVote with style "0", so the two never both return true for one
                // item.
                return "0".equals(vote_info.style);
            }
        }
        return false;
    }

    /**
     * 是否为多选比分预测
     */
    public boolean isNewsMultiScore() {
        if (extend == null || extend.length < 1 || score_info == null) {
            return false;
        }

        // The score checks need only one option, while the vote checks need two.
        if (score_info.option_info == null || score_info.option_info.isEmpty()) {
            return false;
        }

        for (String ext : extend) {
            if (NEWS_EXTEND_SCORE.equals(ext)) {
                // Style "0" here and "1" in isNewsSingleScore. Any other style, or a null one,
                // makes both return false.
                return "0".equals(score_info.style);
            }
        }
        return false;
    }

    /**
     * 是否为单选比分投票
     */
    public boolean isNewsSingleScore() {
        if (extend == null || extend.length < 1 || score_info == null) {
            return false;
        }

        if (score_info.option_info == null || score_info.option_info.isEmpty()) {
            return false;
        }

        for (String ext : extend) {
            if (NEWS_EXTEND_SCORE.equals(ext)) {
                return "1".equals(score_info.style);
            }
        }
        return false;
    }

    /**
     * Tag-based counterpart of isAlbum, so an album object without the album tag returns false
     * here.
     */
    public boolean isNewsAlbum() {
        if (extend == null || extend.length < 1) {
            return false;
        }
        for (String ext : extend) {
            if (NEWS_EXTEND_ALBUM.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNewsTopComment() {
        // Needs comments just as isNewsTopic does. For example, extend {"top_comment"} with an
        // empty comment_info gives false.
        if (extend == null || extend.length < 1 || comment_info == null || comment_info.isEmpty()) {
            return false;
        }

        for (String ext : extend) {
            if (NEWS_EXTEND_TOP_COMMENT.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNewsTopCommentHead() {
        return mCommentHeadInfoModel != null;
    }

    /**
     * Either match form counts. isOldMatchType and isNewMatchType separate the two, and both can
     * be true at once.
     */
    public boolean isNewsMatch() {
        return (matchMap != null && !matchMap.isEmpty()) || mExposedMatchModel != null;
    }

    public boolean isOldMatchType() {
        return (matchMap != null && !matchMap.isEmpty());
    }

    public boolean isNewMatchType() {
        return mExposedMatchModel != null;
    }

    /**
     * Compares channel with the literal "tweet", so a channel equal to NEWS_TYPE_TWITTER
     * ("twitter") does not match.
     */
    public boolean isTwitterText() {
        return "tweet".equals(channel);
    }

    public boolean isMenu() {
        return menus != null && menus.items != null && menus.items.size() != 0;
    }

    /**
     * A non-empty hotDate string is enough, and its content is not parsed.
     */
    public boolean isHotDate() {
        return !TextUtils.isEmpty(hotDate);
    }

    /**
     * The empty check runs first, so equals is never called on a null collection_type.
     */
    public boolean isGifGallery() {
        return !TextUtils.isEmpty(collection_type) && collection_type.equals("gif") && sub_items != null;
    }

    /**
     * True only when ad_source carries a non-empty video value.
     */
    public boolean isSelfVideoAd() {
        return adsModel != null && adsModel.ad_source != null && adsModel.ad_source.video != null && !adsModel.ad_source.video.isEmpty();
    }

    public boolean isSelfImageAd() {
        // A video ad takes priority: when isSelfVideoAd is true this returns false even if an
        // image is also present, so at most one of the two is true.
        boolean isVideo = isSelfVideoAd();
        return !isVideo && adsModel != null && adsModel.ad_source != null && adsModel.ad_source.image != null && !adsModel.ad_source.image.isEmpty();
    }

    /**
     * Excluded from Room but parceled last. A non-empty list makes isPlayerScore true.
     */
    @Ignore
    public List<PlayerScoreModel> playerscore_list;
    public List<PlayerScoreModel> getPlayerscore_list() {
        return playerscore_list;
    }

    public void setPlayerscore_list(List<PlayerScoreModel> playerscore_list) {
        this.playerscore_list = playerscore_list;
    }

    public boolean isPlayerScore() {
        return playerscore_list != null && !playerscore_list.isEmpty();
    }

    /**
     * Two models are equal when their id and itemType both match, or when either one is a
     * related-news module whose list contains the other. List contains calls equals on the
     * elements, so the check recurses into nested modules.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof already rejects null, so this check only returns earlier.
        if (o == null) {
            return false;
        }
        if (!(o instanceof NewsGsonModel)) {
            return false;
        }
        NewsGsonModel model = (NewsGsonModel) o;
        if (model.id == this.id && model.itemType == this.itemType) {
            return true;
        }

        // Example: a module with id 1 whose list holds an item with id 7 and itemType 3 equals any
        // model with id 7 and itemType 3.
        if (isRelateModuleNews() && this.relateNewsList.contains(model)) {
            return true;
        }

        // Mirror of the previous step, so the relation holds whichever side the module is on.
        if (model.isRelateModuleNews() && model.relateNewsList.contains(this)) {
            return true;
        }

        return false;
    }

    /**
     * Folds the 64-bit id into 32 bits by XOR of its two halves, then mixes in itemType. For
     * example, id 5 and itemType 2 give 31 * 5 + 2 = 157.
     */
    @Override
    public int hashCode() {
        return 31 * (int) (id ^ (id >>> 32)) + itemType;
    }

    /**
     * Checks the tag only and returns true on the first promote entry in extend.
     */
    public boolean isPromote() {
        if (extend != null && extend.length >= 1) {
            for (String ext : extend) {
                if (NEWS_EXTEND_PROMOTE.equals(ext)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Requires both the quote object and the quote tag. canVideoAutoPlay relies on this null check
     * before it dereferences quote.
     */
    public boolean isOnePage() {
        if (quote == null) {
            return false;
        }
        // Uses length != 0 where other checks use >= 1, which is the same test for an array.
        if (extend != null && extend.length != 0) {

            for (String ext : extend) {
                if (NEWS_EXTEND_QUOTE.equals(ext)) {
                    return true;
                }
            }
        }
        return false;
    }

}
