package com.quaderel.news.model.h5;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class H5DialogButtonModel {
    public String func;
    public String text;
    public String color;
}
