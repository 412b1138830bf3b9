package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class H5ImageModel {
    private String src;

    public String getSrc() {
        return src;
    }
}
