/*
 * Holds the data for a share request as public mutable fields, with no serialization hooks. It
 * also holds a nested set of platform name strings. shareNow starts true, and every other field
 * starts at its Java default.
 */
package com.quaderel.news.model;

public class AFH5ShareModel {
    public String title;
    public String description;

    public String url;
    public String picture;
    public boolean screenShot;
    public String pictureBase64;
    public boolean shareNow = true; //立刻分享
    public String platform;
    public int isInvite;

    /**
     * The constants are plain strings, so nothing in this type limits the platform field to them.
     */
    public interface SharePlatform {
        String TWITTER = "twitter";
        String WECHAT = "wechat";

        String LINE = "line";
        String WHATSAPP = "whatsapp";
        String TELEGRAM = "telegram";
        String FACEBOOK = "facebook";
        String GOOGLE = "google";
        String SYSTEM = "system";
    }
}
