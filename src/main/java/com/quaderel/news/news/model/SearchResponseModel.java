/*
 * Models a search response as nested Parcelables. An envelope with error fields wraps a DataModel,
 * which holds one ResultsModel and a list of EntityModel groups. Each of those lists ItemsModel
 * hits, and each hit may embed a OnePageModel. Lists here go through writeList and readList, which
 * record each element's class and need a class loader on read. Every class writes and reads its
 * fields in one fixed order, so changing one side alone corrupts every later field.
 */
package com.quaderel.news.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnodor.news.core.model.OnePageModel;

import java.util.ArrayList;
import java.util.List;

public class SearchResponseModel implements Parcelable {
    public int errno;
    public String errmsg;
    public DataModel data;

    public SearchResponseModel() {
    }


    public SearchResponseModel(Parcel in) {
        errno = in.readInt();
        errmsg = in.readString();
        // Passes DataModel's class loader so the nested class can be resolved when the parcel is
        // read.
        data = in.readParcelable(DataModel.class.getClassLoader());
    }

    public static final Creator<SearchResponseModel> CREATOR = new Creator<SearchResponseModel>() {
        @Override
        public SearchResponseModel createFromParcel(Parcel in) {
            return new SearchResponseModel(in);
        }

        @Override
        public SearchResponseModel[] newArray(int size) {
            return new SearchResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(errmsg);
        dest.writeParcelable(data, flags);
    }


    /**
     * Pairs a single results block with a list of entity blocks; both kinds hold a list of
     * ItemsModel hits.
     */
    public static class DataModel implements Parcelable {
        public ResultsModel results;
        public List<EntityModel> entity;

        public DataModel() {
        }

        public DataModel(Parcel in) {
            results = in.readParcelable(ResultsModel.class.getClassLoader());
            // readList appends into an existing list, so a fresh one is made first. A null list
            // written by writeList therefore comes back empty, not null.
            entity = new ArrayList<>();
            in.readList(entity, EntityModel.class.getClassLoader());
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
            dest.writeParcelable(results, flags);
            // writeList tags each element with its type, so every entry must be a type Parcel can
            // write, such as these Parcelable models.
            dest.writeList(entity);
        }
    }

    /**
     * Same fields and parcel order as EntityModel, except that the paging string is named
     * next_page rather than more_page.
     */
    public static class ResultsModel implements Parcelable {
        public String type;
        public String title;
        public int total;
        public int page_total;
        public double cost_time;
        public String next_page;
        public List<ItemsModel> items;

        public ResultsModel() {
        }

        public ResultsModel(Parcel in) {
            type = in.readString();
            title = in.readString();
            total = in.readInt();
            page_total = in.readInt();
            // cost_time is paired as writeDouble/readDouble; mismatching the width here would
            // shift every field after it.
            cost_time = in.readDouble();
            next_page = in.readString();
            // As in DataModel, readList fills a new list, so items is never null after
            // unparceling.
            items = new ArrayList<>();
            in.readList(items, ItemsModel.class.getClassLoader());
        }

        public static final Creator<ResultsModel> CREATOR = new Creator<ResultsModel>() {
            @Override
            public ResultsModel createFromParcel(Parcel in) {
                return new ResultsModel(in);
            }

            @Override
            public ResultsModel[] newArray(int size) {
                return new ResultsModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(title);
            dest.writeInt(total);
            dest.writeInt(page_total);
            dest.writeDouble(cost_time);
            dest.writeString(next_page);
            dest.writeList(items);
        }
    }

    /**
     * Mirrors ResultsModel field for field in type and parcel order; only more_page differs in
     * name.
     */
    public static class EntityModel implements Parcelable {
        public String type;
        public String title;
        public int total;
        public int page_total;
        public double cost_time;
        public String more_page;
        public List<ItemsModel> items;

        public EntityModel() {
        }

        public EntityModel(Parcel in) {
            type = in.readString();
            title = in.readString();
            total = in.readInt();
            page_total = in.readInt();
            cost_time = in.readDouble();
            more_page = in.readString();
            items = new ArrayList<>();
            in.readList(items, ItemsModel.class.getClassLoader());
        }

        public static final Creator<EntityModel> CREATOR = new Creator<EntityModel>() {
            @Override
            public EntityModel createFromParcel(Parcel in) {
                return new EntityModel(in);
            }

            @Override
            public EntityModel[] newArray(int size) {
                return new EntityModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(title);
            dest.writeInt(total);
            dest.writeInt(page_total);
            dest.writeDouble(cost_time);
            dest.writeString(more_page);
            dest.writeList(items);
        }
    }

    /**
     * A single search hit. The scalar and string fields are parcelled first, and the optional
     * disp_data OnePageModel comes last.
     */
    public static class ItemsModel implements Parcelable {
        public int id;
        public String scheme;
        public String title;
        public String name;
        public String type;
        /**
         * timestamp is a long and is paired with writeLong/readLong, while id, hot and channel_id
         * are ints.
         */
        public long timestamp;
        public String thumb;
        public String role;
        public String logo;
        public String pendant;
        public int hot;
        public int channel_id;
        public String description;
        public OnePageModel disp_data;

        public ItemsModel() {
        }

        public ItemsModel(Parcel in) {
            id = in.readInt();
            scheme = in.readString();
            title = in.readString();
            name = in.readString();
            type = in.readString();
            timestamp = in.readLong();
            thumb = in.readString();
            role = in.readString();
            logo = in.readString();
            pendant = in.readString();
            hot = in.readInt();
            channel_id = in.readInt();
            description = in.readString();
            // Returns null when disp_data was written as null.
            disp_data = in.readParcelable(OnePageModel.class.getClassLoader());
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
            dest.writeInt(id);
            dest.writeString(scheme);
            dest.writeString(title);
            dest.writeString(name);
            dest.writeString(type);
            dest.writeLong(timestamp);
            dest.writeString(thumb);
            dest.writeString(role);
            dest.writeString(logo);
            dest.writeString(pendant);
            dest.writeInt(hot);
            dest.writeInt(channel_id);
            dest.writeString(description);
            // Written last, matching the constructor, which reads it last.
            dest.writeParcelable(disp_data, flags);
        }
    }
}
