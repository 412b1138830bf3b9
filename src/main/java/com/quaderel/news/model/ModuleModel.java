/*
 * Holds one configurable entry (id, name, image, scheme, url, type) that can be parcelled and
 * sorted by its sort field. writeToParcel and the Parcel constructor share one field order.
 * compareTo gives ascending sort order for Collections.sort.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModuleModel implements Parcelable,Comparable {
    public int id;
    public String name;
    public int sort;
    public int firstTip;
    public String image;
    public String scheme;
    public String url;
    public String type;

    public ModuleModel() {
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setFirstTip(int firstTip) {
        this.firstTip = firstTip;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, sort, firstTip, image, scheme,
     * url, type.
     */
    public ModuleModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sort = in.readInt();
        firstTip = in.readInt();
        image = in.readString();
        scheme = in.readString();
        url = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(sort);
        dest.writeInt(firstTip);
        dest.writeString(image);
        dest.writeString(scheme);
        dest.writeString(url);
        dest.writeString(type);
    }

    public static final Creator<ModuleModel> CREATOR = new Creator<ModuleModel>() {
        @Override
        public ModuleModel createFromParcel(Parcel in) {
            return new ModuleModel(in);
        }

        @Override
        public ModuleModel[] newArray(int size) {
            return new ModuleModel[size];
        }
    };

    /**
     * Orders by sort ascending and returns only -1, 0 or 1, so no subtraction can overflow near
     * Integer limits. For example, sort 2 against 5 gives -1, so 2 comes first. A null or
     * non-ModuleModel argument compares as equal (0).
     */
    @Override
    public int compareTo(Object o) {
        if (o == null || !(o instanceof ModuleModel))  return 0;
        ModuleModel model = (ModuleModel) o;
        if (sort == model.sort) return 0;
        return sort > model.sort ? 1 : -1;
    }
}
