package com.quaderel.news.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class EmojiCategoryModel implements Comparable<EmojiCategoryModel> {
    public List<EmojiModel> data;
    public String icon;
    public String name;
    public int pkgId;
    public int scenario;
    public int type;
    public int sort;

    public void setData(List<EmojiModel> data) {
        this.data = data;
    }

    public void setPkgId(int pkgId) {
        this.pkgId = pkgId;
    }

    public void setScenario(int scenario) {
        this.scenario = scenario;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** Categories are ordered by their sort value. */
    @Override
    public int compareTo(EmojiCategoryModel o) {
        return Integer.compare(sort, o.sort);
    }
}
