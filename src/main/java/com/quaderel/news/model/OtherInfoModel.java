package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class OtherInfoModel {
    private String name;
    private String info;
    private String en_name;
    private String page_title;
    private String avatar;
    private String nationality_img;

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getPage_title() {
        return page_title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNationality_img() {
        return nationality_img;
    }
}
