/*
 * Carries one company's odds entry for a match (image and its size, home/draw/away values with
 * their texts, a scheme and an ad label) and moves it through Android Parcels. writeToParcel and
 * the Parcel constructor must touch fields in exactly the same order, because a Parcel stores
 * values one after another with no field names.
 */
package com.quaderel.news.model

import android.os.Parcel
import android.os.Parcelable

class MatchExtraOddsModel() : Parcelable {

    var company_id: String? = null
    var company_img: String? = null
    var company_img_hight: Int? = null
    var company_img_width: Int? = null
    var match_id: Long? = null
    var scheme: String? = null
    var spot_away: String? = null
    var spot_away_text: String? = null
    var spot_draw: String? = null
    var spot_draw_text: String? = null
    var spot_home: String? = null
    var spot_home_text: String? = null
    var extra_text: String? = null
    var b_name: String? = null
    var ad_label: String? = null
    var ad_label_color: String? = null

    /**
     * Reads fields in the same sequence writeToParcel writes them; adding, removing or reordering
     * a field on only one side shifts every later read onto the wrong value.
     */
    constructor(parcel: Parcel) : this() {
        company_id = parcel.readString()
        company_img = parcel.readString()
        // readValue gives back the boxed value that was written, null included, and as? yields
        // null instead of throwing if the stored value is not an Int.
        company_img_hight = parcel.readValue(Int::class.java.classLoader) as? Int
        company_img_width = parcel.readValue(Int::class.java.classLoader) as? Int
        match_id = parcel.readValue(Long::class.java.classLoader) as? Long
        scheme = parcel.readString()
        spot_away = parcel.readString()
        spot_away_text = parcel.readString()
        spot_draw = parcel.readString()
        spot_draw_text = parcel.readString()
        spot_home = parcel.readString()
        spot_home_text = parcel.readString()
        extra_text = parcel.readString()
        b_name = parcel.readString()
        ad_label = parcel.readString()
        ad_label_color = parcel.readString()
    }

    /**
     * The nullable Ints and the Long go through writeValue, which stores a type tag so null
     * survives the trip; writeString also accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(company_id)
        parcel.writeString(company_img)
        parcel.writeValue(company_img_hight)
        parcel.writeValue(company_img_width)
        parcel.writeValue(match_id)
        parcel.writeString(scheme)
        parcel.writeString(spot_away)
        parcel.writeString(spot_away_text)
        parcel.writeString(spot_draw)
        parcel.writeString(spot_draw_text)
        parcel.writeString(spot_home)
        parcel.writeString(spot_home_text)
        parcel.writeString(extra_text)
        parcel.writeString(b_name)
        parcel.writeString(ad_label)
        parcel.writeString(ad_label_color)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android reads this CREATOR field to rebuild instances, for example when one is passed inside
     * an Intent or Bundle.
     */
    companion object CREATOR : Parcelable.Creator<MatchExtraOddsModel> {
        override fun createFromParcel(parcel: Parcel): MatchExtraOddsModel {
            return MatchExtraOddsModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null for the platform to fill.
         */
        override fun newArray(size: Int): Array<MatchExtraOddsModel?> {
            return arrayOfNulls(size)
        }
    }

}
