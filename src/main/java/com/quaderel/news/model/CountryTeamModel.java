/*
 * Describes one team by id, icon, channel id, name and a theme-image model, and parcels those five
 * values in one fixed order. getTitleBg picks a title background from this team's own theme images
 * or, as a fallback, from the theme of a MajorTeamGsonModel passed in.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.alnodor.news.core.model.TeamThemeModel;

public class CountryTeamModel implements Parcelable {
    public String team_id;
    public String team_icon;
    public String channel_id;
    public String team_name;
    public TeamThemeModel images;


    public CountryTeamModel(Parcel in) {
        team_id = in.readString();
        team_icon = in.readString();
        channel_id = in.readString();
        team_name = in.readString();
        images = in.readParcelable(TeamThemeModel.class.getClassLoader());
    }

    public CountryTeamModel() {
    }

    public static final Creator<CountryTeamModel> CREATOR = new Creator<CountryTeamModel>() {
        @Override
        public CountryTeamModel createFromParcel(Parcel in) {
            return new CountryTeamModel(in);
        }

        @Override
        public CountryTeamModel[] newArray(int size) {
            return new CountryTeamModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * If follow is true and team_icon is non-empty, returns images.team, or "" if images is null.
     * If follow is true with an empty team_icon, or follow is false, returns bean.team_theme.team
     * when bean, its theme and that value are all present. Every other case returns null, so
     * callers must handle both null and "". Example: follow=false with bean null gives null;
     * follow=true, team_icon "x" and images null gives "".
     */
    public String getTitleBg(boolean follow, MajorTeamGsonModel bean) {
        if (follow) {
            if (!TextUtils.isEmpty(team_icon)) {
                return images != null ? images.team : "";
            } else {
                if (bean != null && bean.team_theme != null && !TextUtils.isEmpty(bean.team_theme.team)) {
                    return bean.team_theme.team;
                }
            }
        } else {
            if (bean != null && bean.team_theme != null && !TextUtils.isEmpty(bean.team_theme.team)) {
                return bean.team_theme.team;
            }
        }
        return null;
    }

    /**
     * Writes the four strings and then images in the order the Parcel constructor reads them. A
     * null images comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(team_id);
        dest.writeString(team_icon);
        dest.writeString(channel_id);
        dest.writeString(team_name);
        dest.writeParcelable(images, flags);
    }
}
