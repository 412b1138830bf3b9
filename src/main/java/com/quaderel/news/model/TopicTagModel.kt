/*
 * Holds a topic tag's text, topic id, scheme and two integer type codes, and copies them through
 * an Android Parcel in one fixed order.
 */
package com.quaderel.news.model

import android.os.Parcel
import android.os.Parcelable

class TopicTagModel() : Parcelable {
    var content: String? = null
    var topic_id: String? = null
    var scheme: String? = null
    var subType: Int = 0
    var tag_type: Int = 0


    /**
     * Three strings then two ints, matching writeToParcel; the ints are never null, so plain
     * readInt is enough without the type tag that writeValue would add.
     */
    constructor(`in`: Parcel) : this() {
        content = `in`.readString()
        topic_id = `in`.readString()
        scheme = `in`.readString()
        subType = `in`.readInt()
        tag_type = `in`.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(topic_id)
        dest.writeString(scheme)
        dest.writeInt(subType)
        dest.writeInt(tag_type)
    }

    /**
     * CREATOR lets the platform rebuild tags from a Parcel; newArray returns an all-null array of
     * the given size.
     */
    companion object CREATOR : Parcelable.Creator<TopicTagModel> {
        override fun createFromParcel(parcel: Parcel): TopicTagModel {
            return TopicTagModel(parcel)
        }

        override fun newArray(size: Int): Array<TopicTagModel?> {
            return arrayOfNulls(size)
        }
    }

}
