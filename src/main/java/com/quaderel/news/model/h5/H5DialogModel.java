package com.quaderel.news.model.h5;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class H5DialogModel {
    public List<H5DialogButtonModel> button;
    public String content;
    public String title;
}
