/*
 * Holds a list of archive entries plus one separate chatroom entry, all of type ArchivesEntity,
 * and parcels them. The outer model writes chatroom before archives and reads them back in that
 * order. ArchivesEntity has its own fixed field order and defines equality by id and comment
 * count.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class NewsGifModel implements Parcelable {
    public List<ArchivesEntity> archives;
    public ArchivesEntity chatroom;


    public NewsGifModel(Parcel in) {
        chatroom = in.readParcelable(ArchivesEntity.class.getClassLoader());
        archives = in.createTypedArrayList(ArchivesEntity.CREATOR);
    }

    public NewsGifModel() {
    }

    public static final Creator<NewsGifModel> CREATOR = new Creator<NewsGifModel>() {
        @Override
        public NewsGifModel createFromParcel(Parcel in) {
            return new NewsGifModel(in);
        }

        @Override
        public NewsGifModel[] newArray(int size) {
            return new NewsGifModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(chatroom, flags);
        dest.writeTypedList(archives);
    }

    public static  class ArchivesEntity implements Parcelable {
        public String id;
        public String title;
        public String thumb;
        public String url;
        public int time;
        public int total;
        public String score;
        public String event_img;
        public int comments_total;

        public boolean isLast;
        /**
         * Reads the ten fields in writeToParcel's order, which is not declaration order:
         * comments_total comes third.
         */
        public ArchivesEntity(Parcel in) {
            id = in.readString();
            title = in.readString();
            comments_total = in.readInt();
            thumb = in.readString();
            url = in.readString();
            time = in.readInt();
            total = in.readInt();
            // isLast travels as one byte, 1 for true and 0 for false. Any nonzero byte reads back
            // as true.
            isLast = in.readByte() != 0;
            score = in.readString();
            event_img = in.readString();
        }

        public static final Creator<ArchivesEntity> CREATOR = new Creator<ArchivesEntity>() {
            @Override
            public ArchivesEntity createFromParcel(Parcel in) {
                return new ArchivesEntity(in);
            }

            @Override
            public ArchivesEntity[] newArray(int size) {
                return new ArchivesEntity[size];
            }
        };

        public ArchivesEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeInt(comments_total);
            dest.writeString(thumb);
            dest.writeString(url);
            dest.writeInt(time);
            dest.writeInt(total);
            dest.writeByte((byte) (isLast ? 1 : 0));
            dest.writeString(score);
            dest.writeString(event_img);
        }


        /**
         * Entries match only when both have the same non-empty id and the same comments_total. The
         * isEmpty check also keeps id.equals from running on null. For example, id "7" with 3
         * comments and id "7" with 4 comments differ.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof  ArchivesEntity)) return false;

            ArchivesEntity entity = (ArchivesEntity) obj;
            return !TextUtils.isEmpty(id) && id.equals(entity.id) && (comments_total == entity.comments_total);
        }

        /**
         * Combines the same two fields that equals uses, so equal entries share a hash. For
         * example, id "7" (hash 55) with 3 comments gives 31*55+3 = 1708. A null id contributes 0.
         */
        @Override
        public int hashCode() {
            return 31 * (id == null ? 0 : id.hashCode()) + comments_total;
        }
    }
}
