/*
 * Holds a related-article link (id, scheme, icon, title) and copies its four strings through an
 * Android Parcel in one fixed order.
 */
package com.quaderel.news.model

import android.os.Parcel
import android.os.Parcelable

class RelateArticleModel() : Parcelable {

    var id: String? = null
    var scheme: String? = null
    var icon: String? = null
    var title: String? = null
    var is_a = false

    /**
     * Reads the strings in the exact order writeToParcel writes them: id, scheme, icon, then
     * title.
     */
    constructor(`in`: Parcel) : this() {
        id = `in`.readString()
        scheme = `in`.readString()
        icon = `in`.readString()
        title = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(scheme)
        dest.writeString(icon)
        dest.writeString(title)
    }

    /**
     * CREATOR lets the platform rebuild instances from a Parcel; newArray returns an all-null
     * array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<RelateArticleModel> {
        override fun createFromParcel(parcel: Parcel): RelateArticleModel {
            return RelateArticleModel(parcel)
        }

        override fun newArray(size: Int): Array<RelateArticleModel?> {
            return arrayOfNulls(size)
        }
    }

}
