package com.quaderel.news.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class DNSLookupModel {
    public String on_off;
    public List<DNSLookupModel.RecordsModel> records;

    public static class RecordsModel {
        public String domain;
        public String ip;
    }
}
