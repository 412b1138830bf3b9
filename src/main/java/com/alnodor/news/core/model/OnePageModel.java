/*
 * Holds one feed item, with nested author, channel, media, photo, video, label and comment-list
 * types, and carries it between Android components as a Parcelable. Each class writes its fields
 * in writeToParcel and reads them back in its protected Parcel constructor in exactly the same
 * order, because a Parcel stores values by position, not by name. Each CREATOR calls that
 * constructor. Nested types declared here go through writeParcelable or writeTypedList, while
 * types from other packages (exposed_match, adsModel, score, vote) go through writeValue and
 * readValue. An item can nest a second item in quoted_status.
 */
package com.alnodor.news.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class OnePageModel implements Parcelable {
    /**
     * entities, extend, author and label go through writeParcelable, which stores the class name
     * before the data. Each may be null; a null is written as a null name and read back as null.
     */
    public EntitiesModel entities;
    public String type;
    /**
     * Same type as the enclosing item, so writing it recurses into its own writeToParcel. A chain
     * of quoted items is written depth-first and ends at the first null quoted_status.
     */
    public OnePageModel quoted_status;
    public String scheme;
    public String text;
    public ExtendModel extend;
    public int id;
    public AuthorModel author;
    public long timestamp;
    public int comment_count;
    public int has_local_time;
    public String close_status;
    public String share_url;
    public String via;
    /**
     * Stored in the Parcel as one byte: true is written as 1 and read back through 1 != 0, so any
     * nonzero byte reads as true.
     */
    public boolean favorited;
    public int favorite_count;
    public LabelModel label;
    public int author_id;
    /**
     * Both lists use writeTypedList and createTypedArrayList. A null list is written as size -1
     * and read back as null; an empty list is written as 0 and read back as an empty ArrayList.
     */
    public List<AuthorModel> authors;
    /**
     * Each entry is a ChannelModel, which writes the eight AuthorModel fields first and then type
     * and channel_id. Entries are read back with ChannelModel.CREATOR.
     */
    public List<ChannelModel> channels;
    /**
     * Declared in another package, so it is written with writeValue, which puts a tag for the
     * value's kind before the data. readValue uses that tag and the given class loader, and the
     * cast expects an ExposedMatchModel or null at this position.
     */
    public com.quaderel.news.model.NewsMatchListModel.DataModel.ExposedMatchModel exposed_match;
    public long sort_timestamp;
    public long updated_timestamp;
    public int tab_id;
    public long comment_cached_timestamp;
    /**
     * Like exposed_match, written with writeValue and restored with readValue and a cast. It sits
     * just before action, the last value in the stream.
     */
    public com.ralvador.ads.sdk.model.AdsModel adsModel;
    public String action;

    /**
     * Leaves every field at its Java default (null, 0 or false) until callers or the setters fill
     * it in.
     */
    public OnePageModel() {
    }

    /**
     * Reads the 27 values in the order writeToParcel wrote them. Moving, adding or removing one
     * here without the same change there shifts every later read onto the wrong value.
     */
    protected OnePageModel(Parcel in) {
        // The class loader of the field's own class lets readParcelable resolve the stored class
        // name and find that class's CREATOR.
        this.entities = in.readParcelable(EntitiesModel.class.getClassLoader());
        this.type = in.readString();
        // A quoted item is rebuilt through OnePageModel.CREATOR by this same constructor,
        // mirroring the recursion in writeToParcel.
        this.quoted_status = in.readParcelable(OnePageModel.class.getClassLoader());
        this.scheme = in.readString();
        this.text = in.readString();
        this.extend = in.readParcelable(ExtendModel.class.getClassLoader());
        this.id = in.readInt();
        this.author = in.readParcelable(AuthorModel.class.getClassLoader());
        this.timestamp = in.readLong();
        this.comment_count = in.readInt();
        this.has_local_time = in.readInt();
        this.close_status = in.readString();
        this.share_url = in.readString();
        this.via = in.readString();
        this.favorited = in.readByte() != 0;
        this.favorite_count = in.readInt();
        this.label = in.readParcelable(LabelModel.class.getClassLoader());
        this.author_id = in.readInt();
        // authors is read with AuthorModel.CREATOR and channels with ChannelModel.CREATOR,
        // matching the element class each list is declared with.
        this.authors = in.createTypedArrayList(AuthorModel.CREATOR);
        this.channels = in.createTypedArrayList(ChannelModel.CREATOR);
        // readValue returns whatever kind the tag names, so this cast throws ClassCastException if
        // the value at this position is neither an ExposedMatchModel nor null.
        this.exposed_match = (com.quaderel.news.model.NewsMatchListModel.DataModel.ExposedMatchModel) in.readValue(com.quaderel.news.model.NewsMatchListModel.DataModel.ExposedMatchModel.class.getClassLoader());
        this.sort_timestamp = in.readLong();
        this.updated_timestamp = in.readLong();
        this.tab_id = in.readInt();
        this.comment_cached_timestamp = in.readLong();
        this.adsModel = (com.ralvador.ads.sdk.model.AdsModel) in.readValue(com.ralvador.ads.sdk.model.AdsModel.class.getClassLoader());
        // action is the last value. A field appended to the end of writeToParcel must be read
        // after this line.
        this.action = in.readString();
    }

    /**
     * 0 declares no file descriptors among the flattened contents. Every nested class here returns
     * 0 as well.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the read order of the Parcel constructor. The flags are passed on
        // unchanged to the nested writeParcelable calls.
        dest.writeParcelable(this.entities, flags);
        dest.writeString(this.type);
        dest.writeParcelable(this.quoted_status, flags);
        dest.writeString(this.scheme);
        dest.writeString(this.text);
        dest.writeParcelable(this.extend, flags);
        dest.writeInt(this.id);
        dest.writeParcelable(this.author, flags);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.comment_count);
        dest.writeInt(this.has_local_time);
        dest.writeString(this.close_status);
        dest.writeString(this.share_url);
        dest.writeString(this.via);
        dest.writeByte(this.favorited ? (byte) 1 : (byte) 0);
        dest.writeInt(this.favorite_count);
        dest.writeParcelable(this.label, flags);
        dest.writeInt(this.author_id);
        // Writes the list size and then each element through its own writeToParcel, so
        // ChannelModel entries in channels add their two extra fields.
        dest.writeTypedList(this.authors);
        dest.writeTypedList(this.channels);
        dest.writeValue(this.exposed_match);
        dest.writeLong(this.sort_timestamp);
        dest.writeLong(this.updated_timestamp);
        dest.writeInt(this.tab_id);
        dest.writeLong(this.comment_cached_timestamp);
        dest.writeValue(this.adsModel);
        dest.writeString(this.action);
    }

    /**
     * Android finds this static field by name when it rebuilds an OnePageModel, including a
     * quoted_status nested in another item. newArray lets Parcel build typed arrays.
     */
    public static final Creator<OnePageModel> CREATOR = new Creator<OnePageModel>() {
        @Override
        public OnePageModel createFromParcel(Parcel source) {
            return new OnePageModel(source);
        }

        @Override
        public OnePageModel[] newArray(int size) {
            return new OnePageModel[size];
        }
    };

    /**
     * Three fields have setters: sort_timestamp, tab_id and author_id. They can also be assigned
     * directly like the rest.
     */
    public void setSort_timestamp(long sort_timestamp) {
        this.sort_timestamp = sort_timestamp;
    }

    public void setTab_id(int tab_id) {
        this.tab_id = tab_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    /**
     * Author of an item and the base class of ChannelModel. Its eight fields are written in
     * declaration order, and ChannelModel appends its own fields after these.
     */
    public static class AuthorModel implements Parcelable {
        public int id;
        public String follow_status;
        public String avatar;
        public String name;
        public String screen_name;
        public String scheme;
        /**
         * Each pendant is written as width, height and icon. A null list round-trips as null.
         */
        public List<OnePageModel.PendantsModel> pendants;
        public String block_status;

        public AuthorModel() {
        }

        /**
         * Protected so ChannelModel can call it through super(in) and continue reading where the
         * author fields end.
         */
        protected AuthorModel(Parcel in) {
            this.id = in.readInt();
            this.follow_status = in.readString();
            this.avatar = in.readString();
            this.name = in.readString();
            this.screen_name = in.readString();
            this.scheme = in.readString();
            // PendantsModel.CREATOR builds each entry with PendantsModel's Parcel constructor,
            // reading width, height and icon.
            this.pendants = in.createTypedArrayList(OnePageModel.PendantsModel.CREATOR);
            this.block_status = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * ChannelModel overrides this and calls it first, so a field appended here also changes
         * the layout of every channel entry. Reads stay in step because ChannelModel's constructor
         * also calls super first.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.follow_status);
            dest.writeString(this.avatar);
            dest.writeString(this.name);
            dest.writeString(this.screen_name);
            dest.writeString(this.scheme);
            dest.writeTypedList(this.pendants);
            dest.writeString(this.block_status);
        }

        /**
         * ChannelModel declares its own CREATOR, which hides this static field. A list is rebuilt
         * with whichever CREATOR the reader passes.
         */
        public static final Creator<AuthorModel> CREATOR = new Creator<AuthorModel>() {
            @Override
            public AuthorModel createFromParcel(Parcel source) {
                return new AuthorModel(source);
            }

            @Override
            public AuthorModel[] newArray(int size) {
                return new AuthorModel[size];
            }
        };
    }

    /**
     * Holds the item's media, two NewsVoteModel values, a CommentEntity list, a MirrorModel and a
     * list of pattern/scheme pairs, written in that order.
     */
    public static class EntitiesModel implements Parcelable {
        public MediaModel media;
        public com.quaderel.news.model.gson.NewsVoteModel score;
        public com.quaderel.news.model.gson.NewsVoteModel vote;
        public List<com.quaderel.news.entity.CommentEntity> topic_comment;
        public MirrorModel mirror;
        public List<OnePageModel.schemeModel> schemes;

        public EntitiesModel() {
        }

        protected EntitiesModel(Parcel in) {
            this.media = in.readParcelable(MediaModel.class.getClassLoader());
            // NewsVoteModel comes from another package and is written with writeValue, so score
            // and vote each carry a type tag. readValue with that class's loader restores them,
            // and the cast expects NewsVoteModel or null.
            this.score = (com.quaderel.news.model.gson.NewsVoteModel) in.readValue(com.quaderel.news.model.gson.NewsVoteModel.class.getClassLoader());
            this.vote = (com.quaderel.news.model.gson.NewsVoteModel) in.readValue(com.quaderel.news.model.gson.NewsVoteModel.class.getClassLoader());
            // createTypedArrayList takes CommentEntity.CREATOR, so CommentEntity must be a
            // Parcelable with that field. The same holds for exposure_comment in ExtendModel.
            this.topic_comment = in.createTypedArrayList(com.quaderel.news.entity.CommentEntity.CREATOR);
            this.mirror = in.readParcelable(MirrorModel.class.getClassLoader());
            this.schemes = in.createTypedArrayList(OnePageModel.schemeModel.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.media, flags);
            dest.writeValue(this.score);
            dest.writeValue(this.vote);
            dest.writeTypedList(this.topic_comment);
            dest.writeParcelable(this.mirror, flags);
            dest.writeTypedList(this.schemes);
        }

        public static final Creator<EntitiesModel> CREATOR = new Creator<EntitiesModel>() {
            @Override
            public EntitiesModel createFromParcel(Parcel source) {
                return new EntitiesModel(source);
            }

            @Override
            public EntitiesModel[] newArray(int size) {
                return new EntitiesModel[size];
            }
        };

        /**
         * A photo list followed by one video. A null list or a null video each round-trips as
         * null.
         */
        public static class MediaModel implements Parcelable {
            public List<OnePageModel.EntitiesModel.MediaModel.PhotoModel> photo;
            public VideoModel video;

            public MediaModel() {
            }

            protected MediaModel(Parcel in) {
                // photo is read with PhotoModel.CREATOR and video by class name, in the same order
                // writeToParcel writes them.
                this.photo = in.createTypedArrayList(OnePageModel.EntitiesModel.MediaModel.PhotoModel.CREATOR);
                this.video = in.readParcelable(VideoModel.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeTypedList(this.photo);
                dest.writeParcelable(this.video, flags);
            }

            public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
                @Override
                public MediaModel createFromParcel(Parcel source) {
                    return new MediaModel(source);
                }

                @Override
                public MediaModel[] newArray(int size) {
                    return new MediaModel[size];
                }
            };

            /**
             * Four renditions of one photo, each a PhotoDetailModel or null, written as original,
             * medium, small and large.
             */
            public static class PhotoModel implements Parcelable {
                public PhotoDetailModel original;
                public OnePageModel.EntitiesModel.MediaModel.PhotoModel.PhotoDetailModel medium;
                public OnePageModel.EntitiesModel.MediaModel.PhotoModel.PhotoDetailModel small;
                public OnePageModel.EntitiesModel.MediaModel.PhotoModel.PhotoDetailModel large;

                public PhotoModel() {
                }

                protected PhotoModel(Parcel in) {
                    // original names PhotoDetailModel by its short name and the other three by the
                    // full nested path. Both resolve to the same nested class and class loader.
                    this.original = in.readParcelable(PhotoDetailModel.class.getClassLoader());
                    this.medium = in.readParcelable(OnePageModel.EntitiesModel.MediaModel.PhotoModel.PhotoDetailModel.class.getClassLoader());
                    this.small = in.readParcelable(OnePageModel.EntitiesModel.MediaModel.PhotoModel.PhotoDetailModel.class.getClassLoader());
                    this.large = in.readParcelable(OnePageModel.EntitiesModel.MediaModel.PhotoModel.PhotoDetailModel.class.getClassLoader());
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeParcelable(this.original, flags);
                    dest.writeParcelable(this.medium, flags);
                    dest.writeParcelable(this.small, flags);
                    dest.writeParcelable(this.large, flags);
                }

                public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
                    @Override
                    public PhotoModel createFromParcel(Parcel source) {
                        return new PhotoModel(source);
                    }

                    @Override
                    public PhotoModel[] newArray(int size) {
                        return new PhotoModel[size];
                    }
                };

                /**
                 * One rendition holding url, w, h and mime, written in that order as string, int,
                 * int, string.
                 */
                public static class PhotoDetailModel implements Parcelable {
                    public String url;
                    public int w;
                    public int h;
                    public String mime;

                    public PhotoDetailModel() {
                    }

                    protected PhotoDetailModel(Parcel in) {
                        this.url = in.readString();
                        this.w = in.readInt();
                        this.h = in.readInt();
                        this.mime = in.readString();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.url);
                        dest.writeInt(this.w);
                        dest.writeInt(this.h);
                        dest.writeString(this.mime);
                    }

                    public static final Creator<PhotoDetailModel> CREATOR = new Creator<PhotoDetailModel>() {
                        @Override
                        public PhotoDetailModel createFromParcel(Parcel source) {
                            return new PhotoDetailModel(source);
                        }

                        @Override
                        public PhotoDetailModel[] newArray(int size) {
                            return new PhotoDetailModel[size];
                        }
                    };
                }
            }

            /**
             * size and duration are strings, while duration_sec is an int. No code here converts
             * between duration and duration_sec.
             */
            public static class VideoModel implements Parcelable {
                public int w;
                public int h;
                public String cover;
                public String size;
                public String duration;
                public String android_mode;
                public String scheme;
                public String url;
                public int duration_sec;

                public VideoModel() {
                }

                /**
                 * Reads the nine fields in writeToParcel's order: two ints, six strings, then one
                 * int.
                 */
                protected VideoModel(Parcel in) {
                    this.w = in.readInt();
                    this.h = in.readInt();
                    this.cover = in.readString();
                    this.size = in.readString();
                    this.duration = in.readString();
                    this.android_mode = in.readString();
                    this.scheme = in.readString();
                    this.url = in.readString();
                    this.duration_sec = in.readInt();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.w);
                    dest.writeInt(this.h);
                    dest.writeString(this.cover);
                    dest.writeString(this.size);
                    dest.writeString(this.duration);
                    dest.writeString(this.android_mode);
                    dest.writeString(this.scheme);
                    dest.writeString(this.url);
                    dest.writeInt(this.duration_sec);
                }

                public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
                    @Override
                    public VideoModel createFromParcel(Parcel source) {
                        return new VideoModel(source);
                    }

                    @Override
                    public VideoModel[] newArray(int size) {
                        return new VideoModel[size];
                    }
                };
            }
        }

        /**
         * A text and a scheme, both plain strings, so a null in either is written and read back as
         * null.
         */
        public static class MirrorModel implements Parcelable {
            public String text;
            public String scheme;

            public MirrorModel() {
            }

            protected MirrorModel(Parcel in) {
                this.text = in.readString();
                this.scheme = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.text);
                dest.writeString(this.scheme);
            }

            public static final Creator<MirrorModel> CREATOR = new Creator<MirrorModel>() {
                @Override
                public MirrorModel createFromParcel(Parcel source) {
                    return new MirrorModel(source);
                }

                @Override
                public MirrorModel[] newArray(int size) {
                    return new MirrorModel[size];
                }
            };
        }
    }

    /**
     * An entry of AuthorModel.pendants with width, height and icon, written in that order.
     */
    public static class PendantsModel implements Parcelable {
        public int width;
        public int height;
        public String icon;

        public PendantsModel() {
        }

        protected PendantsModel(Parcel in) {
            this.width = in.readInt();
            this.height = in.readInt();
            this.icon = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.icon);
        }

        public static final Creator<PendantsModel> CREATOR = new Creator<PendantsModel>() {
            @Override
            public PendantsModel createFromParcel(Parcel source) {
                return new PendantsModel(source);
            }

            @Override
            public PendantsModel[] newArray(int size) {
                return new PendantsModel[size];
            }
        };
    }

    /**
     * A pattern and the scheme paired with it, listed in EntitiesModel.schemes. The class name
     * starts with a lowercase letter and is used that way in that field's type and CREATOR call.
     */
    public static class schemeModel implements Parcelable {
        public String pattern;
        public String scheme;

        public schemeModel() {
        }

        protected schemeModel(Parcel in) {
            this.pattern = in.readString();
            this.scheme = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pattern);
            dest.writeString(this.scheme);
        }

        public static final Creator<schemeModel> CREATOR = new Creator<schemeModel>() {
            @Override
            public schemeModel createFromParcel(Parcel source) {
                return new schemeModel(source);
            }

            @Override
            public schemeModel[] newArray(int size) {
                return new schemeModel[size];
            }
        };
    }

    /**
     * Extends AuthorModel, so each channel also carries the eight author fields. Its Parcel layout
     * is those fields followed by type and channel_id.
     */
    public static class ChannelModel extends AuthorModel implements Parcelable {
        public String type;
        public int channel_id;

        public ChannelModel() {
        }

        /**
         * super(in) must come first because writeToParcel writes the author fields before type and
         * channel_id. Reading in any other order would misplace every value.
         */
        protected ChannelModel(Parcel in) {
            super(in);
            this.type = in.readString();
            this.channel_id = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay first, in step with super(in) in the constructor.
            super.writeToParcel(dest, flags);
            dest.writeString(this.type);
            dest.writeInt(this.channel_id);
        }

        /**
         * Hides AuthorModel.CREATOR. OnePageModel.channels is read with this one, so each entry is
         * rebuilt as a ChannelModel.
         */
        public static final Creator<ChannelModel> CREATOR = new Creator<ChannelModel>() {
            @Override
            public ChannelModel createFromParcel(Parcel source) {
                return new ChannelModel(source);
            }

            @Override
            public ChannelModel[] newArray(int size) {
                return new ChannelModel[size];
            }
        };
    }

    /**
     * Holds exposure_comment, a CommentEntity list written with writeTypedList. A null list
     * round-trips as null and an empty list as empty.
     */
    public static class ExtendModel implements Parcelable {
        public List<com.quaderel.news.entity.CommentEntity> exposure_comment;

        public ExtendModel() {
        }

        protected ExtendModel(Parcel in) {
            this.exposure_comment = in.createTypedArrayList(com.quaderel.news.entity.CommentEntity.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.exposure_comment);
        }

        public static final Creator<ExtendModel> CREATOR = new Creator<ExtendModel>() {
            @Override
            public ExtendModel createFromParcel(Parcel source) {
                return new ExtendModel(source);
            }

            @Override
            public ExtendModel[] newArray(int size) {
                return new ExtendModel[size];
            }
        };
    }

    /**
     * A text and a color, both stored as strings and written in that order.
     */
    public static class LabelModel implements Parcelable {
        public String text;
        public String color;

        public LabelModel() {
        }

        protected LabelModel(Parcel in) {
            this.text = in.readString();
            this.color = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.color);
        }

        public static final Creator<LabelModel> CREATOR = new Creator<LabelModel>() {
            @Override
            public LabelModel createFromParcel(Parcel source) {
                return new LabelModel(source);
            }

            @Override
            public LabelModel[] newArray(int size) {
                return new LabelModel[size];
            }
        };
    }
}
