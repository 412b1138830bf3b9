package com.quaderel.news.model.data;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class StatisticTemplateModel {
    public String[] header;
    public String top;
    public List<StatisticDataModel> data;

    /**
     * Invalid without a header or without data rows.
     */
    public boolean isVilid() {
        return header != null && data != null && !data.isEmpty();
    }
}
