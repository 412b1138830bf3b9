package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PluginModel {
    public String name;
    private String packagename;
    private String version;

    public String getPackagename() {
        return packagename;
    }

    public String getVersion() {
        return version;
    }
}
