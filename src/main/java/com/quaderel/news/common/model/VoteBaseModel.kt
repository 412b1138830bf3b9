/*
 * Wraps one optional VoteInfoModel so it can pass through an Android Parcel. writeToParcel stores
 * only data, and the Parcel constructor, reached through CREATOR, reads it back in the same order.
 */
package com.quaderel.news.common.model

import android.os.Parcel
import android.os.Parcelable
import com.quaderel.news.model.BaseModel
import com.quaderel.news.model.VoteInfoModel

class VoteBaseModel() : BaseModel(), Parcelable {
    var data: VoteInfoModel? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<VoteBaseModel> {
        override fun createFromParcel(parcel: Parcel): VoteBaseModel {
            return VoteBaseModel(parcel)
        }

        override fun newArray(size: Int): Array<VoteBaseModel?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        // Reads the single value that writeToParcel wrote, using VoteInfoModel's class loader. If
        // null was written, data comes back as null.
        data = parcel.readParcelable(VoteInfoModel::class.java.classLoader)
    }
}
