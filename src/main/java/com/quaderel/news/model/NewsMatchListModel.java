/*
 * Holds a news match list response as nested plain data objects that Android can pass between
 * components through a Parcel. The chain is NewsMatchListModel to DataModel to ExposedMatchModel,
 * which gathers the section objects: match info, events, cheer info, tips, articles, GIF article
 * and match report. Every class writes its fields in a fixed order in writeToParcel and reads them
 * back in that same order in its Parcel constructor, which its static CREATOR calls. The five
 * section classes that implement NewsMatchComparable order themselves by their index field, so
 * sections of different kinds can be ranked against one another. The event, preview and key-value
 * classes define content equality with their own rules about empty strings and lists.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

@Keep
public class NewsMatchListModel implements Parcelable {

    public int errno;
    public DataModel data;


    /**
     * Returning 0 declares that no file descriptors are inside this object's parcelled form; each
     * class in this document does the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes errno first and then data; the Parcel constructor must read them back in that exact
     * order, because a Parcel holds only raw values with no field names. A null data is allowed,
     * because writeParcelable records a null marker that readParcelable turns back into null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(errno);
        parcel.writeParcelable(data, i);
    }

    public NewsMatchListModel() {
    }

    /**
     * Mirrors writeToParcel step for step; DataModel's class loader is passed so the Parcel can
     * find the DataModel class by the name it stored and reach its CREATOR.
     */
    public NewsMatchListModel(Parcel parcel) {
        errno = parcel.readInt();
        data = parcel.readParcelable(DataModel.class.getClassLoader());
    }

    /**
     * Android looks up this field by the exact name CREATOR when it rebuilds the object from a
     * Parcel; newArray exists so typed arrays of the class can be made.
     */
    public static final Creator<NewsMatchListModel> CREATOR = new Creator<NewsMatchListModel>() {
        @NonNull
        @Override
        public NewsMatchListModel createFromParcel(@NonNull Parcel source) {
            return new NewsMatchListModel(source);
        }

        @NonNull
        @Override
        public NewsMatchListModel[] newArray(int size) {
            return new NewsMatchListModel[size];
        }
    };

    /**
     * Payload of the response: one highlighted match, a list of match entries and a timestamp,
     * parcelled in that order.
     */
    @Keep
    public static class DataModel implements Parcelable {
        public ExposedMatchModel exposed_match;
        public List<MatchEntity> match_list;
        public long timestamp;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Order here is exposed_match, match_list, timestamp; the DataModel(Parcel)
            // constructor reads in this same sequence, so adding a field means adding it at the
            // same position in both places.
            parcel.writeParcelable(exposed_match, i);
            parcel.writeTypedList(match_list);
            parcel.writeLong(timestamp);
        }

        public DataModel() {
        }

        public DataModel(Parcel parcel) {
            exposed_match = parcel.readParcelable(ExposedMatchModel.class.getClassLoader());
            // createTypedArrayList uses MatchEntity.CREATOR for every element; a null list written
            // by writeTypedList comes back as null and an empty list comes back empty, so callers
            // must still check match_list for null.
            match_list = parcel.createTypedArrayList(MatchEntity.CREATOR);
            timestamp = parcel.readLong();
        }

        public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
            @NonNull
            @Override
            public DataModel createFromParcel(@NonNull Parcel source) {
                return new DataModel(source);
            }

            @NonNull
            @Override
            public DataModel[] newArray(int size) {
                return new DataModel[size];
            }
        };

        /**
         * Gathers every section shown for one highlighted match; each section field may be null,
         * and a null section survives a Parcel round trip as null.
         */
        @Keep
        public static class ExposedMatchModel implements Parcelable {
            public int is_team_A;
            public String is_over;
            public String title;
            public String hometeam_id;
            public NewsMatchEntity match_info;
            public MatchEventModel match_event;
            public List<MatchEntity.MatchEventsModel> events;
            public ChatRoomStateModel chatroom_info;
            public CheerInfoModel cheer_info;
            public TipsModel tips;
            public ArticleInfoModel article_info;
            public NewsMatchGifModel gif_article;
            public MatchReportModel match_report;
            public long timestamp;
            public long match_version;

            public ExposedMatchModel() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(@NonNull Parcel dest, int flags) {
                dest.writeInt(this.is_team_A);
                dest.writeString(this.is_over);
                dest.writeString(this.title);
                dest.writeString(this.hometeam_id);
                dest.writeParcelable(this.match_info, flags);
                dest.writeParcelable(this.match_event, flags);
                dest.writeTypedList(this.events);
                dest.writeParcelable(this.chatroom_info, flags);
                dest.writeParcelable(this.cheer_info, flags);
                dest.writeParcelable(this.tips, flags);
                dest.writeParcelable(this.article_info, flags);
                dest.writeParcelable(this.gif_article, flags);
                dest.writeParcelable(this.match_report, flags);
                dest.writeLong(this.timestamp);
                dest.writeLong(this.match_version);
            }

            /**
             * Reads in the same order as writeToParcel; each nested section is rebuilt through the
             * class loader of its declared type, while lists use the element type's CREATOR
             * directly.
             */
            public ExposedMatchModel(@NonNull Parcel in) {
                this.is_team_A = in.readInt();
                this.is_over = in.readString();
                this.title = in.readString();
                this.hometeam_id = in.readString();
                // writeParcelable stores the runtime class name, so match_info is rebuilt as
                // whatever Parcelable class was written, found through the NewsMatchEntity class
                // loader.
                this.match_info = in.readParcelable(NewsMatchEntity.class.getClassLoader());
                this.match_event = in.readParcelable(MatchEventModel.class.getClassLoader());
                this.events = in.createTypedArrayList(MatchEntity.MatchEventsModel.CREATOR);
                this.chatroom_info = in.readParcelable(ChatRoomStateModel.class.getClassLoader());
                this.cheer_info = in.readParcelable(CheerInfoModel.class.getClassLoader());
                this.tips = in.readParcelable(TipsModel.class.getClassLoader());
                this.article_info = in.readParcelable(ArticleInfoModel.class.getClassLoader());
                this.gif_article = in.readParcelable(NewsMatchGifModel.class.getClassLoader());
                this.match_report = in.readParcelable(MatchReportModel.class.getClassLoader());
                this.timestamp = in.readLong();
                this.match_version = in.readLong();
            }

            public static final Parcelable.Creator<ExposedMatchModel> CREATOR = new Parcelable.Creator<ExposedMatchModel>() {
                @NonNull
                @Override
                public ExposedMatchModel createFromParcel(@NonNull Parcel source) {
                    return new ExposedMatchModel(source);
                }

                @NonNull
                @Override
                public ExposedMatchModel[] newArray(int size) {
                    return new ExposedMatchModel[size];
                }
            };

            /**
             * Event section of a match: an index for ordering, a schema string, display texts and
             * a list of per-minute event groups.
             */
            @Keep
            public static class MatchEventModel implements Parcelable, NewsMatchComparable, Comparable<NewsMatchComparable> {
                public int index;
                public String schema;
                public String title;
                public String playingTime;
                public String startTime;
                public List<EventListModel> list;

                /**
                 * Two event sections count as equal only when their index values match, this
                 * object's schema is non-empty and identical to the other's, this object's list is
                 * non-empty, and this list contains every entry of the other's list. For example,
                 * with both at index 3 and schema "s", a list of groups [A, B] equals another
                 * section whose list is [A], but a section whose list is [A] does not equal one
                 * whose list is [A, B], because only this side's list is searched.
                 */
                @Override
                public boolean equals(Object o) {
                    if (!(o instanceof MatchEventModel)) {
                        return false;
                    }
                    MatchEventModel event = (MatchEventModel) o;
                    if (this.index != event.index) {
                        return false;
                    }
                    // An empty or null schema on this object always yields false, whatever the
                    // other object holds, including a comparison with itself.
                    if (TextUtils.isEmpty(this.schema)) {
                        return false;
                    }
                    if (!this.schema.equals(event.schema)) {
                        return false;
                    }
                    // A null or empty list on this object also yields false, so a section with no
                    // event groups equals nothing.
                    if (this.list == null || this.list.isEmpty()) {
                        return false;
                    }
                    // containsAll calls EventListModel.equals for each entry, so the group rules
                    // below decide whether lists match; a null list on the other side gives false.
                    return event.list != null && this.list.containsAll(event.list);
                }

                @Override
                public int index() {
                    return this.index;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(@NonNull Parcel dest, int flags) {
                    dest.writeInt(this.index);
                    dest.writeString(this.schema);
                    dest.writeString(this.title);
                    dest.writeString(this.playingTime);
                    dest.writeString(this.startTime);
                    dest.writeTypedList(this.list);
                }

                public MatchEventModel() {
                }

                public MatchEventModel(@NonNull Parcel in) {
                    this.index = in.readInt();
                    this.schema = in.readString();
                    this.title = in.readString();
                    this.playingTime = in.readString();
                    this.startTime = in.readString();
                    this.list = in.createTypedArrayList(EventListModel.CREATOR);
                }

                public static final Parcelable.Creator<MatchEventModel> CREATOR = new Parcelable.Creator<MatchEventModel>() {
                    @NonNull
                    @Override
                    public MatchEventModel createFromParcel(@NonNull Parcel source) {
                        return new MatchEventModel(source);
                    }

                    @NonNull
                    @Override
                    public MatchEventModel[] newArray(int size) {
                        return new MatchEventModel[size];
                    }
                };

                /**
                 * Orders sections by index alone: for index 2 against 5 it returns -1, for 5
                 * against 2 it returns 1, and for equal values 0, giving the same sign as
                 * Integer.compare and ascending order when sorted.
                 */
                @Override
                public int compareTo(@NonNull NewsMatchComparable another) {
                    if (this.index() > another.index()) {
                        return 1;
                    } else if (this.index() < another.index()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }


                /**
                 * One group of events at a given minute for one team, holding the individual event
                 * entries.
                 */
                @Keep
                public static class EventListModel implements Parcelable {
                    public String minute;
                    public String minute_extra;
                    public String team_name;
                    public List<EventModel> event_list;

                    /**
                     * Groups are equal when minute, minute_extra and team_name are each non-empty
                     * on this side and match the other group's values, and this side's event_list
                     * is non-empty and contains every entry of the other's. For example, minute
                     * "45", minute_extra "2", team "X" with events [e1, e2] equals a group with
                     * the same strings and events [e1].
                     */
                    @Override
                    public boolean equals(Object o) {
                        if (!(o instanceof EventListModel)) {
                            return false;
                        }
                        EventListModel model = (EventListModel) o;
                        if (TextUtils.isEmpty(this.minute) || !this.minute.equals(model.minute)) {
                            return false;
                        }
                        // Any of the three strings being null or empty on this side makes the
                        // result false, so a group with an empty minute_extra never equals another
                        // group, including an identical copy.
                        if (TextUtils.isEmpty(this.minute_extra) || !this.minute_extra.equals(model.minute_extra)) {
                            return false;
                        }
                        if (TextUtils.isEmpty(this.team_name) || !this.team_name.equals(model.team_name)) {
                            return false;
                        }
                        if (this.event_list == null || this.event_list.isEmpty()) {
                            return false;
                        }
                        // containsAll relies on EventModel.equals for each entry; a null
                        // event_list on the other side returns false.
                        return model.event_list != null && this.event_list.containsAll(model.event_list);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(@NonNull Parcel dest, int flags) {
                        dest.writeString(this.minute);
                        dest.writeString(this.minute_extra);
                        dest.writeString(this.team_name);
                        dest.writeTypedList(this.event_list);
                    }

                    public EventListModel() {
                    }

                    public EventListModel(@NonNull Parcel in) {
                        this.minute = in.readString();
                        this.minute_extra = in.readString();
                        this.team_name = in.readString();
                        this.event_list = in.createTypedArrayList(EventModel.CREATOR);
                    }

                    public static final Parcelable.Creator<EventListModel> CREATOR = new Parcelable.Creator<EventListModel>() {
                        @NonNull
                        @Override
                        public EventListModel createFromParcel(@NonNull Parcel source) {
                            return new EventListModel(source);
                        }

                        @NonNull
                        @Override
                        public EventListModel[] newArray(int size) {
                            return new EventListModel[size];
                        }
                    };

                    /**
                     * A single event entry made of four strings.
                     */
                    @Keep
                    public static class EventModel implements Parcelable {
                        public String id;
                        public String code;
                        public String person_name;
                        public String logo;

                        /**
                         * Equal only when id, code, person_name and logo are all non-empty on this
                         * side and each equals the other's value; a null field on the other side
                         * makes String.equals return false, and a null or empty field on this side
                         * ends the check early with false.
                         */
                        @Override
                        public boolean equals(Object o) {
                            if (!(o instanceof EventModel)) {
                                return false;
                            }
                            EventModel event = (EventModel) o;
                            return !TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(this.code)
                                    && !TextUtils.isEmpty(this.person_name) && !TextUtils.isEmpty(this.logo)
                                    && this.id.equals(event.id) && this.code.equals(event.code)
                                    && this.person_name.equals(event.person_name) && this.logo.equals(event.logo);
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(@NonNull Parcel dest, int flags) {
                            dest.writeString(this.id);
                            dest.writeString(this.code);
                            dest.writeString(this.person_name);
                            dest.writeString(this.logo);
                        }

                        public EventModel() {
                        }

                        public EventModel(@NonNull Parcel in) {
                            this.id = in.readString();
                            this.code = in.readString();
                            this.person_name = in.readString();
                            this.logo = in.readString();
                        }

                        public static final Parcelable.Creator<EventModel> CREATOR = new Parcelable.Creator<EventModel>() {
                            @NonNull
                            @Override
                            public EventModel createFromParcel(@NonNull Parcel source) {
                                return new EventModel(source);
                            }

                            @NonNull
                            @Override
                            public EventModel[] newArray(int size) {
                                return new EventModel[size];
                            }
                        };
                    }
                }
            }

            /**
             * Cheer section data: a popularity number, three strings and a list of emoji strings.
             */
            @Keep
            public static class CheerInfoModel implements Parcelable {
                public int popularity;
                public String slogan;
                public String image;
                public String fan_name;
                public List<String> emoji;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(@NonNull Parcel dest, int flags) {
                    dest.writeInt(this.popularity);
                    dest.writeString(this.slogan);
                    dest.writeString(this.image);
                    dest.writeString(this.fan_name);
                    // writeStringList stores a null list as a null marker, and
                    // createStringArrayList in the constructor turns it back into null, so emoji
                    // may be null after a round trip.
                    dest.writeStringList(this.emoji);
                }

                public CheerInfoModel() {
                }

                public CheerInfoModel(@NonNull Parcel in) {
                    this.popularity = in.readInt();
                    this.slogan = in.readString();
                    this.image = in.readString();
                    this.fan_name = in.readString();
                    this.emoji = in.createStringArrayList();
                }

                public static final Parcelable.Creator<CheerInfoModel> CREATOR = new Parcelable.Creator<CheerInfoModel>() {
                    @NonNull
                    @Override
                    public CheerInfoModel createFromParcel(@NonNull Parcel source) {
                        return new CheerInfoModel(source);
                    }

                    @NonNull
                    @Override
                    public CheerInfoModel[] newArray(int size) {
                        return new CheerInfoModel[size];
                    }
                };
            }

            /**
             * Tips section: an ordering index, a title, an optional more link and a list of news
             * items.
             */
            @Keep
            public static class TipsModel implements Parcelable, Comparable<NewsMatchComparable>, NewsMatchComparable {
                public int index;
                public String title;
                public MoreModel more;
                public List<NewsMatchGsonModel> list;

                @Override
                public int index() {
                    return this.index;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(@NonNull Parcel dest, int flags) {
                    dest.writeInt(this.index);
                    dest.writeString(this.title);
                    dest.writeParcelable(this.more, flags);
                    dest.writeTypedList(this.list);
                }

                public TipsModel() {
                }

                public TipsModel(@NonNull Parcel in) {
                    this.index = in.readInt();
                    this.title = in.readString();
                    this.more = in.readParcelable(MoreModel.class.getClassLoader());
                    this.list = in.createTypedArrayList(NewsMatchGsonModel.CREATOR);
                }

                public static final Parcelable.Creator<TipsModel> CREATOR = new Parcelable.Creator<TipsModel>() {
                    @NonNull
                    @Override
                    public TipsModel createFromParcel(@NonNull Parcel source) {
                        return new TipsModel(source);
                    }

                    @NonNull
                    @Override
                    public TipsModel[] newArray(int size) {
                        return new TipsModel[size];
                    }
                };

                /**
                 * Same index ordering as the other sections: a tips section at index 1 sorts
                 * before an article section at index 4, because both expose index() through
                 * NewsMatchComparable.
                 */
                @Override
                public int compareTo(@NonNull NewsMatchComparable another) {
                    if (this.index() > another.index()) {
                        return 1;
                    } else if (this.index() < another.index()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }

                /**
                 * Title and url pair that TipsModel carries in its more field.
                 */
                @Keep
                public static class MoreModel implements Parcelable {
                    public String title;
                    public String url;

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(@NonNull Parcel dest, int flags) {
                        dest.writeString(this.title);
                        dest.writeString(this.url);
                    }

                    public MoreModel() {
                    }

                    public MoreModel(@NonNull Parcel in) {
                        this.title = in.readString();
                        this.url = in.readString();
                    }

                    public static final Parcelable.Creator<MoreModel> CREATOR = new Parcelable.Creator<MoreModel>() {
                        @NonNull
                        @Override
                        public MoreModel createFromParcel(@NonNull Parcel source) {
                            return new MoreModel(source);
                        }

                        @NonNull
                        @Override
                        public MoreModel[] newArray(int size) {
                            return new MoreModel[size];
                        }
                    };
                }
            }

            /**
             * Article section: an ordering index and a list of news items, with no title of its
             * own.
             */
            @Keep
            public static class ArticleInfoModel implements Parcelable, Comparable<NewsMatchComparable>, NewsMatchComparable {
                public int index;
                public List<NewsMatchGsonModel> list;

                @Override
                public int index() {
                    return this.index;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(@NonNull Parcel dest, int flags) {
                    dest.writeInt(this.index);
                    dest.writeTypedList(this.list);
                }

                public ArticleInfoModel() {
                }

                public ArticleInfoModel(@NonNull Parcel in) {
                    this.index = in.readInt();
                    this.list = in.createTypedArrayList(NewsMatchGsonModel.CREATOR);
                }

                public static final Parcelable.Creator<ArticleInfoModel> CREATOR = new Parcelable.Creator<ArticleInfoModel>() {
                    @NonNull
                    @Override
                    public ArticleInfoModel createFromParcel(@NonNull Parcel source) {
                        return new ArticleInfoModel(source);
                    }

                    @NonNull
                    @Override
                    public ArticleInfoModel[] newArray(int size) {
                        return new ArticleInfoModel[size];
                    }
                };

                /**
                 * Compares by index exactly like the other sections, so an article section with an
                 * equal index returns 0 against any of them.
                 */
                @Override
                public int compareTo(@NonNull NewsMatchComparable another) {
                    if (this.index() > another.index()) {
                        return 1;
                    } else if (this.index() < another.index()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }

            /**
             * Match report section: an ordering index, a title and a list of news items.
             */
            @Keep
            public static class MatchReportModel implements Parcelable, NewsMatchComparable, Comparable<NewsMatchComparable> {
                public int index;
                public String title;
                public List<NewsMatchGsonModel> list;

                @Override
                public int index() {
                    return this.index;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(@NonNull Parcel dest, int flags) {
                    dest.writeInt(this.index);
                    dest.writeString(this.title);
                    dest.writeTypedList(this.list);
                }

                public MatchReportModel() {
                }

                public MatchReportModel(@NonNull Parcel in) {
                    this.index = in.readInt();
                    this.title = in.readString();
                    this.list = in.createTypedArrayList(NewsMatchGsonModel.CREATOR);
                }

                public static final Parcelable.Creator<MatchReportModel> CREATOR = new Parcelable.Creator<MatchReportModel>() {
                    @NonNull
                    @Override
                    public MatchReportModel createFromParcel(@NonNull Parcel source) {
                        return new MatchReportModel(source);
                    }

                    @NonNull
                    @Override
                    public MatchReportModel[] newArray(int size) {
                        return new MatchReportModel[size];
                    }
                };

                /**
                 * Ascending index order shared with the other sections; the result depends only on
                 * index(), never on title or list.
                 */
                @Override
                public int compareTo(@NonNull NewsMatchComparable another) {
                    if (this.index() > another.index()) {
                        return 1;
                    } else if (this.index() < another.index()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        }

    }

    /**
     * Shared ordering key for the five section classes MatchEventModel, TipsModel,
     * ArticleInfoModel, MatchReportModel and NewsMatchGifModel; each compareTo accepts any
     * implementer, so sections of different kinds can be ranked together by index.
     */
    public interface NewsMatchComparable {
        int index();
    }

    /**
     * News item used in the section lists; it extends NewsGsonModel and adds one int field to its
     * parcelled form.
     */
    @Keep
    public static class NewsMatchGsonModel extends NewsGsonModel {
        /**
         * The lists in TipsModel, ArticleInfoModel and MatchReportModel are read with this
         * CREATOR, so their elements always come back as NewsMatchGsonModel.
         */
        public static final Parcelable.Creator<NewsMatchGsonModel> CREATOR = new Parcelable.Creator<NewsMatchGsonModel>() {
            @NonNull
            @Override
            public NewsMatchGsonModel createFromParcel(@NonNull Parcel source) {
                return new NewsMatchGsonModel(source);
            }

            @NonNull
            @Override
            public NewsMatchGsonModel[] newArray(int size) {
                return new NewsMatchGsonModel[size];
            }
        };

        /**
         * Parcelled after every field that NewsGsonModel writes, and read back at that same point.
         */
        public int newsMoodSubIndex;

        public NewsMatchGsonModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // The superclass writes its fields first; newsMoodSubIndex has to come after them
            // because the Parcel constructor calls super(in) before reading it.
            super.writeToParcel(dest, flags);
            dest.writeInt(this.newsMoodSubIndex);
        }

        /**
         * super(in) consumes exactly what NewsGsonModel wrote, leaving the Parcel positioned at
         * newsMoodSubIndex.
         */
        public NewsMatchGsonModel(@NonNull Parcel in) {
            super(in);
            this.newsMoodSubIndex = in.readInt();
        }


    }

    /**
     * GIF article section: an ordering index, a title and one news item.
     */
    @Keep
    public static class NewsMatchGifModel implements Comparable<NewsMatchComparable>, NewsMatchComparable, Parcelable {
        public int index;
        public String title;
        public NewsMatchGsonModel info;

        @Override
        public int index() {
            return this.index;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(this.index);
            dest.writeString(this.title);
            dest.writeParcelable(this.info, 0);
        }

        public NewsMatchGifModel() {
        }

        public NewsMatchGifModel(@NonNull Parcel in) {
            this.index = in.readInt();
            this.title = in.readString();
            this.info = in.readParcelable(NewsMatchGsonModel.class.getClassLoader());
        }

        public static final Creator<NewsMatchGifModel> CREATOR = new Creator<NewsMatchGifModel>() {
            @NonNull
            @Override
            public NewsMatchGifModel createFromParcel(@NonNull Parcel source) {
                return new NewsMatchGifModel(source);
            }

            @NonNull
            @Override
            public NewsMatchGifModel[] newArray(int size) {
                return new NewsMatchGifModel[size];
            }
        };

        /**
         * Index-based ordering identical to the other sections; a GIF section at index 0 sorts
         * ahead of every section with a positive index.
         */
        @Override
        public int compareTo(@NonNull NewsMatchComparable another) {
            if (this.index() > another.index()) {
                return 1;
            } else if (this.index() < another.index()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Preview data: two strings and two key-value pairs.
     */
    @Keep
    public static class PreviewModel implements Parcelable {

        public String hometeam_logo;
        public String tv_source;
        public KVModel winRatio;
        public KVModel rank_agg;

        /**
         * Two previews are equal when each of the four fields matches under its own rule. For the
         * strings, TextUtils.isEmpty treats null and "" alike, so null against "" counts as a
         * match, and otherwise the strings must be equal. For the KVModel fields, both null counts
         * as a match, and otherwise KVModel.equals decides, tried from both sides. For example, if
         * both previews hold a winRatio whose title is empty, neither side's KVModel.equals
         * returns true, so the previews are not equal even though the pairs look the same.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PreviewModel)) {
                return false;
            }
            PreviewModel model = (PreviewModel) o;
            return (TextUtils.isEmpty(this.hometeam_logo) && TextUtils.isEmpty(model.hometeam_logo) ||
                    (!TextUtils.isEmpty(this.hometeam_logo) && this.hometeam_logo.equals(model.hometeam_logo)) ||
                    (!TextUtils.isEmpty(model.hometeam_logo) && model.hometeam_logo.equals(this.hometeam_logo)))
                    && (TextUtils.isEmpty(this.tv_source) && TextUtils.isEmpty(model.tv_source) ||
                    (!TextUtils.isEmpty(this.tv_source) && this.tv_source.equals(model.tv_source)) ||
                    (!TextUtils.isEmpty(model.tv_source) && model.tv_source.equals(this.tv_source)))
                    && (this.winRatio == null && model.winRatio == null || (this.winRatio != null && this.winRatio.equals(model.winRatio)) || (model.winRatio != null && model.winRatio.equals(this.winRatio)))
                    && (this.rank_agg == null && model.rank_agg == null || (this.rank_agg != null && this.rank_agg.equals(model.rank_agg)) || (model.rank_agg != null && model.rank_agg.equals(this.rank_agg)));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(this.hometeam_logo);
            dest.writeString(this.tv_source);
            dest.writeParcelable(this.winRatio, 0);
            dest.writeParcelable(this.rank_agg, 0);
        }

        public PreviewModel() {
        }

        public PreviewModel(@NonNull Parcel in) {
            this.hometeam_logo = in.readString();
            this.tv_source = in.readString();
            this.winRatio = in.readParcelable(KVModel.class.getClassLoader());
            this.rank_agg = in.readParcelable(KVModel.class.getClassLoader());
        }

        public static final Creator<PreviewModel> CREATOR = new Creator<PreviewModel>() {
            @NonNull
            @Override
            public PreviewModel createFromParcel(@NonNull Parcel source) {
                return new PreviewModel(source);
            }

            @NonNull
            @Override
            public PreviewModel[] newArray(int size) {
                return new PreviewModel[size];
            }
        };
    }

    /**
     * Plain title and value string pair.
     */
    @Keep
    public static class KVModel implements Parcelable {
        public String title;
        public String value;

        /**
         * Equal only when title and value are non-empty on both sides and both match. For example,
         * ("Rank", "3") equals ("Rank", "3"), but two pairs that both have a null value are not
         * equal, so a pair with any empty field equals nothing, not even itself.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof KVModel)) {
                return false;
            }
            KVModel model = (KVModel) o;
            return !TextUtils.isEmpty(this.title) && !TextUtils.isEmpty(this.value) && !TextUtils.isEmpty(model.title) && !TextUtils.isEmpty(model.value)
                    && this.title.equals(model.title) && this.value.equals(model.value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.value);
        }

        public KVModel() {
        }

        public KVModel(@NonNull Parcel in) {
            this.title = in.readString();
            this.value = in.readString();
        }

        public static final Creator<KVModel> CREATOR = new Creator<KVModel>() {
            @NonNull
            @Override
            public KVModel createFromParcel(@NonNull Parcel source) {
                return new KVModel(source);
            }

            @NonNull
            @Override
            public KVModel[] newArray(int size) {
                return new KVModel[size];
            }
        };
    }

    /**
     * Match entry that extends MatchEntity with a news title, a user count string, redirect
     * entries, a preview box and a home flag.
     */
    @Keep
    public static class NewsMatchEntity extends MatchEntity {
        public String newsTitle;
        public String userCount;
        public List<RedirectModel> ext_info;
        public PreviewModel preview_box;
        public boolean isHome;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The superclass writes its fields first, then the five added fields follow; the
         * NewsMatchEntity(Parcel) constructor must keep this exact sequence after super(in).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.newsTitle);
            dest.writeString(this.userCount);
            dest.writeTypedList(this.ext_info);
            dest.writeParcelable(this.preview_box, flags);
            // Parcel has no boolean write used here, so isHome is stored as a byte: 1 for true, 0
            // for false.
            dest.writeByte(this.isHome ? (byte) 1 : (byte) 0);
        }

        public NewsMatchEntity() {
        }

        /**
         * super(in) reads MatchEntity's part first, then the added fields are read in write order;
         * isHome is true for any non-zero byte.
         */
        public NewsMatchEntity(Parcel in) {
            super(in);
            this.newsTitle = in.readString();
            this.userCount = in.readString();
            this.ext_info = in.createTypedArrayList(RedirectModel.CREATOR);
            this.preview_box = in.readParcelable(PreviewModel.class.getClassLoader());
            this.isHome = in.readByte() != 0;
        }

        /**
         * Because writeParcelable stores the runtime class name, an ExposedMatchModel whose
         * match_info holds this subclass is rebuilt through this CREATOR and not MatchEntity's.
         */
        public static final Creator<NewsMatchEntity> CREATOR = new Creator<NewsMatchEntity>() {
            @Override
            public NewsMatchEntity createFromParcel(Parcel source) {
                return new NewsMatchEntity(source);
            }

            @Override
            public NewsMatchEntity[] newArray(int size) {
                return new NewsMatchEntity[size];
            }
        };
    }

    /**
     * Header text holder: a left text, an optional right text and a scheme string paired with the
     * right text.
     */
    @Keep
    public static class TitleModel implements Parcelable {
        public String left;
        public String right;
        public String rightScheme;

        /**
         * Only left is set; right and rightScheme stay null and are written to a Parcel as null
         * strings.
         */
        public TitleModel(String left) {
            this.left = left;
        }

        /**
         * Sets all three texts; any of them may be null, since writeString accepts null.
         */
        public TitleModel(String left, String right, String rightScheme) {
            this.left = left;
            this.right = right;
            this.rightScheme = rightScheme;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(this.left);
            dest.writeString(this.right);
            dest.writeString(this.rightScheme);
        }

        /**
         * No-arg constructor that leaves all three strings null.
         */
        public TitleModel() {
        }

        /**
         * Reads the three strings in the order writeToParcel wrote them; a null written there
         * comes back as null.
         */
        public TitleModel(@NonNull Parcel in) {
            this.left = in.readString();
            this.right = in.readString();
            this.rightScheme = in.readString();
        }

        public static final Creator<TitleModel> CREATOR = new Creator<TitleModel>() {
            @NonNull
            @Override
            public TitleModel createFromParcel(@NonNull Parcel source) {
                return new TitleModel(source);
            }

            @NonNull
            @Override
            public TitleModel[] newArray(int size) {
                return new TitleModel[size];
            }
        };
    }
}
