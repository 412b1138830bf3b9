/*
 * Models a response carrying a code, a message and a data block, where the data holds a flag and a
 * list of titled groups and each group holds a list of items. Each level parcels its own fields
 * and nests the next level, so writing the top object writes the whole tree. ItemsModel also
 * defines equality by type and id and converts itself into a FollowedChannelModel through parse.
 */
package com.quaderel.news.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaderel.news.model.FollowedChannelModel;

import java.util.ArrayList;
import java.util.List;

public class TeamGuideModel implements Parcelable {

    public int code;
    public DataModel data;
    public String message;

    public TeamGuideModel() {

    }

    /**
     * Reads code, then message, then data, the same order writeToParcel uses, which differs from
     * the field declaration order.
     */
    public TeamGuideModel(Parcel in) {
        code = in.readInt();
        message = in.readString();
        data = in.readParcelable(DataModel.class.getClassLoader());
    }

    public static final Creator<TeamGuideModel> CREATOR = new Creator<TeamGuideModel>() {
        @Override
        public TeamGuideModel createFromParcel(Parcel in) {
            return new TeamGuideModel(in);
        }

        @Override
        public TeamGuideModel[] newArray(int size) {
            return new TeamGuideModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Holds a flag and the list of groups; the list is parcelled with writeList, so each element
     * carries its own type tag.
     */
    public static class DataModel implements Parcelable {

        public boolean person_is_open;
        public List<ListModel> list;

        public DataModel() {

        }

        /**
         * A null list written out comes back as an empty list, since readList appends into the
         * fresh ArrayList and a null marker adds nothing.
         */
        public DataModel(Parcel in) {
            person_is_open = in.readByte() != 0;
            list = new ArrayList<ListModel>();
            in.readList(list, ListModel.class.getClassLoader());
        }

        public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
            @Override
            public DataModel createFromParcel(Parcel in) {
                return new DataModel(in);
            }

            @Override
            public DataModel[] newArray(int size) {
                return new DataModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (this.person_is_open ? 1 : 0));
            dest.writeList(this.list);
        }
    }

    public static class ListModel implements Parcelable {

        public String title;
        public List<ItemsModel> items;
        public int type;

        public ListModel() {

        }

        /**
         * As in DataModel, items is non-null after reading, and the int type must be read after
         * the list to match writeToParcel.
         */
        public ListModel(Parcel in) {
            title = in.readString();
            items = new ArrayList<ItemsModel>();
            in.readList(items, ItemsModel.class.getClassLoader());
            type = in.readInt();
        }

        public static final Creator<ListModel> CREATOR = new Creator<ListModel>() {
            @Override
            public ListModel createFromParcel(Parcel in) {
                return new ListModel(in);
            }

            @Override
            public ListModel[] newArray(int size) {
                return new ListModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeList(this.items);
            dest.writeInt(this.type);
        }
    }

    public static class ItemsModel implements Parcelable {

        public String id;
        public String sd_id;
        public String encode_sd_id;
        public String type;
        public String name;
        public String avatar;
        public int sort;
        public boolean selected;

        public ItemsModel() {
        }

        /**
         * Sets only id; because equals also needs a non-empty type, such an item matches nothing
         * until type is assigned.
         */
        public ItemsModel(String teamId) {
            id = teamId;
        }

        /**
         * The read order is id, sd_id, encode_sd_id, name, avatar, type, sort, selected; type
         * comes after avatar here, unlike in the declarations, and must stay matched with
         * writeToParcel.
         */
        public ItemsModel(Parcel in) {
            id = in.readString();
            sd_id = in.readString();
            encode_sd_id = in.readString();
            name = in.readString();
            avatar = in.readString();
            type = in.readString();
            sort = in.readInt();
            selected = in.readByte() != 0;
        }

        public static final Creator<ItemsModel> CREATOR = new Creator<ItemsModel>() {
            @Override
            public ItemsModel createFromParcel(Parcel in) {
                return new ItemsModel(in);
            }

            @Override
            public ItemsModel[] newArray(int size) {
                return new ItemsModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.sd_id);
            dest.writeString(this.encode_sd_id);
            dest.writeString(this.name);
            dest.writeString(this.avatar);
            dest.writeString(this.type);
            dest.writeInt(this.sort);
            dest.writeByte((byte) (this.selected ? 1 : 0));
        }

        /**
         * Equal only when this item's type and id are both non-empty and match the other item's
         * exactly, ignoring every other field. With type "x" and id "7" it equals any item holding
         * the same pair, while an item whose id is null or empty equals nothing, not even itself.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ItemsModel) {
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
                    ItemsModel itemsModel = (ItemsModel) obj;
                    if (type.equals(itemsModel.type) && id.equals(itemsModel.id)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Copies this item into a new FollowedChannelModel: id becomes the channel id and
         * encode_sd_id the model id, both parsed as decimal ints, and the sort argument, not this
         * item's sort field, sets the order.
         */
        public FollowedChannelModel parse(long sort) {
            FollowedChannelModel channelModel = new FollowedChannelModel();
            // A null or non-numeric id such as "abc" makes parseInt throw; the exception is
            // printed, setChannel_id is skipped, and the remaining fields are still copied.
            try {
                channelModel.setChannel_id(Integer.parseInt(id));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                channelModel.setId(Integer.parseInt(encode_sd_id));
            } catch (Exception e) {
                e.printStackTrace();
            }

            channelModel.setType(type);
            channelModel.setThumb(avatar);
            channelModel.name = name;
            channelModel.setSort(sort);
            return channelModel;
        }
    }
}
