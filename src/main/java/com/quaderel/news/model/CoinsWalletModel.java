/*
 * Plain holder for a coin total, next_daytime, intro_schema and a list of CoinsRecordListModel
 * records, with private fields reached only through getters and setters. Unlike the other models
 * it does not implement Parcelable, so it cannot be put into a Parcel directly.
 */
package com.quaderel.news.model;

import java.util.List;

@SuppressWarnings("unused")
public class CoinsWalletModel {

    private int total;
    private String next_daytime;
    private String intro_schema;
    private List<CoinsRecordListModel> records;

    public String getIntro_schema() {
        return intro_schema;
    }

    public String getNext_daytime() {
        return next_daytime;
    }

    public List<CoinsRecordListModel> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setIntro_schema(String intro_schema) {
        this.intro_schema = intro_schema;
    }

    public void setNext_daytime(String next_daytime) {
        this.next_daytime = next_daytime;
    }

    public void setRecords(List<CoinsRecordListModel> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
