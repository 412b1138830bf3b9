/*
 * Describes one section of a search screen: an int type, a title, an optional suggestion, a "more"
 * string and a list of search hits, parcelled as one object. The setters replace fields in place.
 * The overloaded setItems builds a one-element list from a single hit.
 */
package com.quaderel.news.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel implements Parcelable {
    public List<SearchResponseModel.ItemsModel> items;
    public String title;
    public SearchSugModel sugModel;
    public String more;
    public int type;

    public void setItems(List<SearchResponseModel.ItemsModel> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSugModel(SearchSugModel sugModel) {
        this.sugModel = sugModel;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only type is set, so items stays null until a setter runs. writeToParcel then writes items
     * as a null typed list.
     */
    public SearchViewModel(int type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Items go through writeTypedList, so the Parcel constructor must rebuild them with
        // ItemsModel.CREATOR. A null list reads back as null.
        dest.writeTypedList(this.items);
        dest.writeString(this.title);
        dest.writeParcelable(this.sugModel, flags);
        dest.writeString(this.more);
        dest.writeInt(this.type);
    }

    // Replaces the list with a new one holding only the given item
    public void setItems(SearchResponseModel.ItemsModel item) {
        // A new list is made on each call, so a list passed earlier through the other setItems is
        // not changed.
        this.items = new ArrayList<>();
        this.items.add(item);
    }

    public SearchViewModel(Parcel in) {
        this.items = in.createTypedArrayList(SearchResponseModel.ItemsModel.CREATOR);
        this.title = in.readString();
        this.sugModel = in.readParcelable(SearchSugModel.class.getClassLoader());
        this.more = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<SearchViewModel> CREATOR = new Parcelable.Creator<SearchViewModel>() {
        @Override
        public SearchViewModel createFromParcel(Parcel source) {
            return new SearchViewModel(source);
        }

        @Override
        public SearchViewModel[] newArray(int size) {
            return new SearchViewModel[size];
        }
    };
}
