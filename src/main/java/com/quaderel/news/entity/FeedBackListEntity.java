/*
 * Represents one feedback entry with its status, message text, type, creation time string and
 * thumbnail. Every field except id has a setter, so callers can fill an entry locally. id keeps
 * its default of 0 unless parsing sets it.
 */
package com.quaderel.news.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FeedBackListEntity {
    private int status;
    private String message;
    private int type;
    private String simple_created_at;
    private String thumb;
    private int id;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSimple_created_at(String simple_created_at) {
        this.simple_created_at = simple_created_at;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getSimple_created_at() {
        return simple_created_at;
    }

    public String getMessage() {
        return message;
    }

    public String getThumb() {
        return thumb;
    }
}
