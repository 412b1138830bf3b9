/*
 * Holds a code string and a share_url string as plain public fields, with no logic of its own.
 */
package com.quaderel.news.model;

public class ShareCodeDataModel {
    public String code;
    public String share_url;
}
