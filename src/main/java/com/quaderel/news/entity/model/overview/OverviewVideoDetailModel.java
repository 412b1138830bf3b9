/*
 * Holds one video entry's title, url, bg_img, scheme and youtube_id strings.
 */
package com.quaderel.news.entity.model.overview;

public class OverviewVideoDetailModel {
    public String title;
    public String url;
    public String bg_img;
    public String scheme;
    public String youtube_id;
}
