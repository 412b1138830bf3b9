/*
 * Carries a record made of code, ids, a home-team flag, logo, minute values, name, person, reason,
 * relate_id, team and timestamp, and parcels it for passing between Android components.
 * writeToParcel writes the twelve properties in primary-constructor order. The Parcel constructor
 * reads them positionally in that same order and feeds them straight into the primary constructor.
 */
package com.quaderel.news.entity.model.overview.heartrate

import android.os.Parcel
import android.os.Parcelable
import com.quaderel.news.entity.model.PersonModel
import com.quaderel.news.entity.model.preview.TeamModel

/**
 * Every property defaults to an empty string or null, so GoalModel() builds an instance with no
 * arguments.
 */
data class GoalModel(var code: String? = "",
                      var id: String? = "",
                      var is_home_team: String? = "",
                      var logo: String? = "",
                      var minute: String? = "",
                      var minute_extra: String? = "",
                      var name: String? = "",
                      var person: PersonModel? = null,
                      var reason: String? = "",
                      var relate_id: String? = "",
                      var team: TeamModel? = null,
                      var timestamp: String? = "") : Parcelable {
   /**
    * The arguments follow primary-constructor order. readString returns null for a string that was
    * written as null, so such a property comes back null instead of taking the empty-string
    * default.
    */
   constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(PersonModel::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(TeamModel::class.java.classLoader),
            parcel.readString()) {
   }

   override fun describeContents(): Int {
      return 0
   }

   /**
    * Must mirror the read order above exactly: person after name, and team after relate_id.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(code)
      parcel.writeString(id)
      parcel.writeString(is_home_team)
      parcel.writeString(logo)
      parcel.writeString(minute)
      parcel.writeString(minute_extra)
      parcel.writeString(name)
      parcel.writeParcelable(person, flags)
      parcel.writeString(reason)
      parcel.writeString(relate_id)
      parcel.writeParcelable(team, flags)
      parcel.writeString(timestamp)
   }

   /**
    * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
    * recreate it.
    */
   companion object CREATOR : Parcelable.Creator<GoalModel> {
      override fun createFromParcel(parcel: Parcel): GoalModel {
         return GoalModel(parcel)
      }

      override fun newArray(size: Int): Array<GoalModel?> {
         return arrayOfNulls(size)
      }
   }

}
