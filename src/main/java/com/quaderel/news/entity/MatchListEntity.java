/*
 * Holds one page of match listing data as a Serializable. It carries prev and next strings with
 * their date strings and has_ flags, ad entries, two separate MatchEntity lists and a finish flag.
 * Only matchList and finishFlag have accessors. Serializing it needs AdModel, MatchEntity and the
 * runtime List classes to be Serializable.
 */
package com.quaderel.news.entity;

import com.quaderel.news.model.AdModel;

import java.io.Serializable;
import java.util.List;

public class MatchListEntity implements Serializable {

    public String next;
    public String nextDate;
    public String prev;
    public String prevDate;
    public boolean has_next;
    public boolean has_prev;
    public List<AdModel> ad;
    public List<MatchEntity> matchList;
    public List<MatchEntity> list;
    public boolean finishFlag;

    public List<MatchEntity> getMatchList() {
        return matchList;
    }

    public boolean isFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(boolean finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setMatchList(List<MatchEntity> matchList) {
        this.matchList = matchList;
    }
}
