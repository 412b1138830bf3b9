/*
 * Holds a platform name, open id, access token, secret and expiry together with a display name and
 * head image. It is Serializable, so it can be put into an Intent or Bundle whole. Every field is
 * a string, including expires_in.
 */
package com.quaderel.news.entity;

import java.io.Serializable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class QQReturnEntity implements Serializable {
    private String access_token;
    private String platform;
    private String openid;
    private String secret;
    private String expires_in;
    private String name;
    private String head;

    public String getAccess_token() {
        return access_token;
    }

    public String getPlatform() {
        return platform;
    }

    public String getOpenid() {
        return openid;
    }

    public String getSecret() {
        return secret;
    }

    /**
     * expires_in has no setter, so it arrives only through deserialisation, and callers must parse
     * it before comparing times.
     */
    public String getExpires_in() {
        return expires_in;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }
}
