/*
 * Pairs a template string with a content string and copies both through a Parcel, template first
 * and content second. The Parcel constructor reads them back in that order. TemplateEnum keeps
 * named template string constants next to the model.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DataTemplateModel implements Parcelable {
    public String template;
    public String content;

    public DataTemplateModel() {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTemplate(String template) {
        this.template = template;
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

    public DataTemplateModel(Parcel in) {
        this.template = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<DataTemplateModel> CREATOR = new Parcelable.Creator<DataTemplateModel>() {
        @Override
        public DataTemplateModel createFromParcel(Parcel source) {
            return new DataTemplateModel(source);
        }

        @Override
        public DataTemplateModel[] newArray(int size) {
            return new DataTemplateModel[size];
        }
    };

    /**
     * Interface fields are implicitly public static final, so these are compile-time String
     * constants. Compare a template against them with equals rather than ==, since == compares
     * references.
     */
    public interface TemplateEnum {
        String FIFA_TEAM = "fifa_team";
        String RANKING_TYPE = "ranking_types";
        String EURO_SCORE = "euro_score";
        String SCHEDULE = "schedule";
        String TEAM_PERSON_RANKING = "person_ranking";
        String TEAM_POINT_RANKING = "team_point_ranking";
        String TEAM_POINT_STATISTIC_RANKING = "team_statistic_ranking";
    }

}
