package com.quaderel.news.model.gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A province with its cities, as the region table and the cached region list hold them.
 */
public class RegionGsonModel {
    private String province;
    private List<RegionCityGsonModel> data = new ArrayList<>();

    public void setProvince(String province) {
        this.province = province;
    }

    /** Adds a city of this province. */
    public void addData(RegionCityGsonModel city) {
        data.add(city);
    }
}
