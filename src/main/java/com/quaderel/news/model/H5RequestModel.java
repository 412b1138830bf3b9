package com.quaderel.news.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class H5RequestModel {
    private String method;
    private String url;
    private List<H5ParamModel> param;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setParam(List<H5ParamModel> param) {
        this.param = param;
    }

    public String getUrl() {
        return url;
    }

    public List<H5ParamModel> getParam() {
        return param;
    }
}
