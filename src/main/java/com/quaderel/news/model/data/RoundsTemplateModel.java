/*
 * Holds a description and a list of RoundsModel entries, each a template string with its content
 * string, and copies both levels through a Parcel. writeTypedList calls each entry's
 * writeToParcel, and the Parcel constructor rebuilds the entries with RoundsModel.CREATOR, so the
 * nested class's field order matters for the whole structure. TemplateEnum collects five template
 * string constants.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoundsTemplateModel implements Parcelable {
    public String description;
    public List<RoundsModel> rounds;

    public RoundsTemplateModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeTypedList(this.rounds);
    }

    public RoundsTemplateModel(Parcel in) {
        this.description = in.readString();
        this.rounds = in.createTypedArrayList(RoundsModel.CREATOR);
    }

    public static final Parcelable.Creator<RoundsTemplateModel> CREATOR = new Parcelable.Creator<RoundsTemplateModel>() {
        @Override
        public RoundsTemplateModel createFromParcel(Parcel source) {
            return new RoundsTemplateModel(source);
        }

        @Override
        public RoundsTemplateModel[] newArray(int size) {
            return new RoundsTemplateModel[size];
        }
    };

    /**
     * Static, so an entry holds no reference to an outer RoundsTemplateModel and can be created
     * and parcelled on its own. It has the same template and content layout as DataTemplateModel,
     * but it is a separate type whose CREATOR builds only RoundsModel objects.
     */
    public static class RoundsModel implements Parcelable {
        public String template;
        public String content;

        public RoundsModel() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.template);
            dest.writeString(this.content);
        }

        public RoundsModel(Parcel in) {
            this.template = in.readString();
            this.content = in.readString();
        }

        public static final Parcelable.Creator<RoundsModel> CREATOR = new Parcelable.Creator<RoundsModel>() {
            @Override
            public RoundsModel createFromParcel(Parcel source) {
                return new RoundsModel(source);
            }

            @Override
            public RoundsModel[] newArray(int size) {
                return new RoundsModel[size];
            }
        };
    }

    /**
     * All five constants share the prefix team_point_ranking_ and differ only in their suffix. As
     * interface fields they are implicitly public static final Strings.
     */
    public interface TemplateEnum {
        String ROUNDS_GROUP = "team_point_ranking_group";
        String ROUNDS_KNOCKOUT = "team_point_ranking_knockout";
        String ROUNDS_REGULAR = "team_point_ranking_regular";
        String ROUNDS_AGGREGATE = "team_point_ranking_aggregate";
        String ROUNDS_MATCH = "team_point_ranking_match";
    }
}
