/*
 * Holds one vote option with its percentage, counts and whether it was chosen, offers the
 * percentage as a truncated Int or a text with a percent sign, and copies all fields through an
 * Android Parcel.
 */
package com.quaderel.news.model

import android.os.Parcel
import android.os.Parcelable

class VoteOptionsModel() : Parcelable {

    var id: String? = null
    var title: String? = null
    var name: String? = null
    var stat: Float = 0.toFloat()
    var total: Int = 0
    var score: Int = 0
    /**
     * Truncates toward zero: a stat of 66.7 gives 66.
     */
    val statInt: Int
        get() = stat.toInt()

    /**
     * Uses Float's own formatting, so 50f becomes "50.0%" and 66.7f becomes "66.7%".
     */
    val statStr: String
        get() = stat.toString() + "%"

    var voted: Boolean = false


    /**
     * Accepts a null Parcel; the strings then stay null and stat, total and score fall back to
     * zero through the elvis defaults.
     */
    constructor(parcel: Parcel?) : this() {
        id = parcel?.readString()
        title = parcel?.readString()
        name = parcel?.readString()
        stat = parcel?.readFloat() ?: 0.toFloat()
        total = parcel?.readInt() ?: 0
        score = parcel?.readInt() ?: 0
        // Any nonzero byte reads back as true.
        voted = parcel?.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(name)
        dest.writeFloat(stat)
        dest.writeInt(total)
        dest.writeInt(score)
        // The Boolean goes out as one byte, 1 or 0, to match the readByte in the constructor.
        dest.writeByte((if (voted) 1 else 0).toByte())
    }

    companion object CREATOR : Parcelable.Creator<VoteOptionsModel> {
        override fun createFromParcel(parcel: Parcel): VoteOptionsModel {
            return VoteOptionsModel(parcel)
        }

        override fun newArray(size: Int): Array<VoteOptionsModel?> {
            return arrayOfNulls(size)
        }
    }

}
