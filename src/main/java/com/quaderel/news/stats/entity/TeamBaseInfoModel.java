/*
 * Models a team's base details and a nested player detail record, both passed between Android
 * components as Parcels. TeamBaseInfoModel parcels its first ten fields (ints, strings and a
 * nested MatchTabsModel) and reads them back in the same order in its Parcel constructor.
 * PlayerDetailInfoModel nests a TeamBaseInfoModel, a PlayerInfoModel and three typed lists the
 * same way. Each CREATOR is the entry point Android uses to rebuild an instance, so write and read
 * sequences must stay matched field for field.
 */
package com.quaderel.news.stats.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.InjuryInfoModel;
import com.quaderel.news.model.MatchTabsModel;
import com.quaderel.news.model.TransferInfoModel;
import com.quaderel.news.model.TrophyInfoListModel;

import java.util.List;

public class TeamBaseInfoModel implements Parcelable {

    public int team_id;
    public String team_name;
    public String position;
    public String team_img;
    public String country_img;
    public int shirtnumber;
    public String team_en_name;
    public String channel_id;

    public String color;

    /**
     * Written with writeParcelable, which records the class name before the contents, so a null
     * tabs value round-trips as null.
     */
    public MatchTabsModel tabs;

    public TeamBaseInfoModel() {
        super();
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getCountry_img() {
        return country_img;
    }

    public void setCountry_img(String country_img) {
        this.country_img = country_img;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getShirtnumber() {
        return shirtnumber;
    }

    public void setShirtnumber(int shirtnumber) {
        this.shirtnumber = shirtnumber;
    }

    public MatchTabsModel getTabs() {
        return tabs;
    }

    public void setTabs(MatchTabsModel tabs) {
        this.tabs = tabs;
    }

    public String getTeam_en_name() {
        return team_en_name;
    }

    public void setTeam_en_name(String team_en_name) {
        this.team_en_name = team_en_name;
    }

    public int getTeam_id() {
        return team_id;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public String getTeam_img() {
        return team_img;
    }

    public void setTeam_img(String team_img) {
        this.team_img = team_img;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout, and the constructor below must read it
        // identically. Inserting a field on only one side shifts every later read and mixes ints
        // with strings.
        dest.writeInt(team_id);
        dest.writeString(team_name);
        dest.writeString(position);
        dest.writeString(team_img);
        dest.writeString(country_img);
        dest.writeInt(shirtnumber);
        dest.writeString(team_en_name);
        dest.writeString(channel_id);
        dest.writeString(color);
        // Passes the caller's flags on to the nested model.
        dest.writeParcelable(tabs,flags);
    }

    public TeamBaseInfoModel(Parcel in) {
        team_id = in.readInt();
        team_name = in.readString();
        position = in.readString();
        team_img = in.readString();
        country_img = in.readString();
        shirtnumber = in.readInt();
        team_en_name = in.readString();
        channel_id = in.readString();
        color = in.readString();
        // The MatchTabsModel class loader lets readParcelable find that class's CREATOR by the
        // name written in writeToParcel.
        tabs = in.readParcelable(MatchTabsModel.class.getClassLoader());
    }

    public static final Creator<TeamBaseInfoModel> CREATOR = new Creator<TeamBaseInfoModel>() {
        @Override
        public TeamBaseInfoModel createFromParcel(Parcel in) {
            return new TeamBaseInfoModel(in);
        }

        @Override
        public TeamBaseInfoModel[] newArray(int size) {
            return new TeamBaseInfoModel[size];
        }
    };

    /**
     * Bundles one player's team, personal base info and injury, transfer and trophy lists into a
     * single Parcelable.
     */
    public static class PlayerDetailInfoModel implements Parcelable{
        public TeamBaseInfoModel team_info;

        public PlayerInfoModel base_info;
        public List<InjuryInfoModel> injury_info;
        public List<TransferInfoModel> transfer_info;
        public List<TrophyInfoListModel> trophy_info;

        public TeamBaseInfoModel getTeam_info() {
            return team_info;
        }

        public void setTeam_info(TeamBaseInfoModel team_info) {
            this.team_info = team_info;
        }

        public PlayerInfoModel getBase_info() {
            return base_info;
        }

        public void setBase_info(PlayerInfoModel base_info) {
            this.base_info = base_info;
        }

        public List<InjuryInfoModel> getInjury_info() {
            return injury_info;
        }

        public void setInjury_info(List<InjuryInfoModel> injury_info) {
            this.injury_info = injury_info;
        }

        public List<TransferInfoModel> getTransfer_info() {
            return transfer_info;
        }

        public void setTransfer_info(List<TransferInfoModel> transfer_info) {
            this.transfer_info = transfer_info;
        }

        public List<TrophyInfoListModel> getTrophy_info() {
            return trophy_info;
        }

        public void setTrophy_info(List<TrophyInfoListModel> trophy_info) {
            this.trophy_info = trophy_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nested objects get flags 0 rather than the incoming flags. base_info is written
            // before team_info even though team_info is declared first, and the private
            // constructor reads in this same order.
            dest.writeParcelable(base_info,0);
            dest.writeParcelable(team_info,0);
            // writeTypedList stores the length, or -1 for a null list, before the elements.
            // createTypedArrayList turns -1 back into null, so a missing list stays null rather
            // than becoming empty.
            dest.writeTypedList(trophy_info);
            dest.writeTypedList(transfer_info);
            dest.writeTypedList(injury_info);
        }

        public PlayerDetailInfoModel() {
            super();
        }

        /**
         * Private, so outside code rebuilds instances from a Parcel only through CREATOR.
         */
        private PlayerDetailInfoModel(Parcel in) {
            base_info = in.readParcelable(PlayerInfoModel.class.getClassLoader());
            team_info = in.readParcelable(TeamBaseInfoModel.class.getClassLoader());
            trophy_info = in.createTypedArrayList(TrophyInfoListModel.CREATOR);
            transfer_info = in.createTypedArrayList(TransferInfoModel.CREATOR);
            injury_info = in.createTypedArrayList(InjuryInfoModel.CREATOR);
        }

        public static final Creator<PlayerDetailInfoModel> CREATOR = new Creator<PlayerDetailInfoModel>() {
            @Override
            public PlayerDetailInfoModel createFromParcel(Parcel in) {
                return new PlayerDetailInfoModel(in);
            }

            @Override
            public PlayerDetailInfoModel[] newArray(int size) {
                return new PlayerDetailInfoModel[size];
            }
        };

    }

    /**
     * This field and every one below it, through description, is not written by writeToParcel. An
     * instance rebuilt from a Parcel therefore has them all null.
     */
    public String team_logo_md5;

    public String venue_capacity;
    public String venue_name;
    public String founded;

    public String address;
    public String city;
    public String country;
    public String email;
    public String league_id;
    public String market_value;
    public String rank;
    public String telephone;

    public List<TeamDescriptionEntity> description;


}
