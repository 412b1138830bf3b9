/*
 * Gathers the parts of one match's detail screen into one object that can be passed through an
 * Android Parcel: the basic match record, the MatchSK, odds, formation and analysis models,
 * live-stream entries, chat room state, tips, tabs and several URL strings. writeToParcel and the
 * Parcel constructor walk the same fourteen fields in the same order. CREATOR is the entry point
 * the framework calls to rebuild the object. Each nested model is written with writeParcelable, so
 * the receiving side needs that model's class on the class loader named in the matching read call.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnodor.news.core.model.MatchAnalysisModel;
import com.alnodor.news.core.model.MatchModel;
import com.alnodor.news.core.model.MatchOddsModel;
import com.alnodor.news.core.model.MatchSKModel;

import java.util.List;

public class MatchDetailModel implements Parcelable {
    /**
     * matchSample and sample share the MatchModel type, and matchLiving and living share the
     * live-entry list type. Both members of each pair are stored and parcelled separately, so
     * filling one leaves the other unchanged.
     */
    public MatchModel matchSample;
    public MatchSKModel matchSK;
    public MatchOddsModel matchOdds;
    public MatchFormationModel matchFormation;
    public MatchAnalysisModel matchAnalysis;
    public List<MatchLiveModel> matchLiving;
    public String lottery_url;
    public String coverage;
    public MatchModel sample;
    public String soc_url;
    public List<MatchLiveModel> living;
    public ChatRoomStateModel room;
    /**
     * tabs is the only private field and is reached just through getTabs and setTabs; the other
     * fields are public and may also be assigned directly.
     */
    private MatchTabsModel tabs;

    public MatchTipsModel tips;

    /**
     * Leaves every field null, which writeToParcel accepts: writeParcelable and writeString store
     * nulls, and writeTypedList marks a null list so it is read back as null.
     */
    public MatchDetailModel() {

    }

    public MatchAnalysisModel getMatchAnalysis() {
        return matchAnalysis;
    }

    public MatchFormationModel getMatchFormation() {
        return matchFormation;
    }

    public List<MatchLiveModel> getMatchLiving() {
        return matchLiving;
    }

    public MatchOddsModel getMatchOdds() {
        return matchOdds;
    }

    public MatchSKModel getMatchSK() {
        return matchSK;
    }

    public MatchModel getMatchSample() {
        return matchSample;
    }

    public MatchTabsModel getTabs() {
        return tabs;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public void setMatchAnalysis(MatchAnalysisModel matchAnalysis) {
        this.matchAnalysis = matchAnalysis;
    }

    public void setMatchFormation(MatchFormationModel matchFormation) {
        this.matchFormation = matchFormation;
    }

    public void setMatchLiving(List<MatchLiveModel> matchLiving) {
        this.matchLiving = matchLiving;
    }

    public void setMatchOdds(MatchOddsModel matchOdds) {
        this.matchOdds = matchOdds;
    }

    public void setMatchSK(MatchSKModel matchSK) {
        this.matchSK = matchSK;
    }

    public void setMatchSample(MatchModel matchSample) {
        this.matchSample = matchSample;
    }

    public void setTabs(MatchTabsModel tabs) {
        this.tabs = tabs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.matchSample, flags);
        dest.writeParcelable(this.matchSK, flags);
        dest.writeParcelable(this.matchOdds, flags);
        dest.writeParcelable(this.matchFormation, flags);
        dest.writeParcelable(this.matchAnalysis, flags);
        dest.writeString(this.lottery_url);
        dest.writeString(this.soc_url);
        dest.writeTypedList(matchLiving);
        dest.writeParcelable(this.sample, flags);
        dest.writeTypedList(living);
        dest.writeString(this.coverage);
        dest.writeParcelable(this.room,flags);
        dest.writeParcelable(this.tips,flags);
        dest.writeParcelable(this.tabs,flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each readParcelable passes
     * the class loader of the expected model type so the nested object can be rebuilt.
     */
    public MatchDetailModel(Parcel in) {
        this.matchSample = in.readParcelable(MatchModel.class.getClassLoader());
        this.matchSK = in.readParcelable(MatchSKModel.class.getClassLoader());
        this.matchOdds = in.readParcelable(MatchOddsModel.class.getClassLoader());
        this.matchFormation = in.readParcelable(MatchFormationModel.class.getClassLoader());
        this.matchAnalysis = in.readParcelable(MatchAnalysisModel.class.getClassLoader());
        this.lottery_url = in.readString();
        this.soc_url = in.readString();
        this.matchLiving = in.createTypedArrayList(MatchLiveModel.CREATOR);
        this.sample = in.readParcelable(MatchModel.class.getClassLoader());
        this.living = in.createTypedArrayList(MatchLiveModel.CREATOR);
        this.coverage = in.readString();
        this.room = in.readParcelable(ChatRoomStateModel.class.getClassLoader());
        this.tips = in.readParcelable(MatchTipsModel.class.getClassLoader());
        this.tabs = in.readParcelable(MatchTabsModel.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR to recreate the class from a Parcel
     * and to allocate arrays of it.
     */
    public static final Parcelable.Creator<MatchDetailModel> CREATOR = new Parcelable.Creator<MatchDetailModel>() {
        @Override
        public MatchDetailModel createFromParcel(Parcel source) {
            return new MatchDetailModel(source);
        }

        @Override
        public MatchDetailModel[] newArray(int size) {
            return new MatchDetailModel[size];
        }
    };
}
