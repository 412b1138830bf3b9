package com.quaderel.news.model.data;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FifaTemplateModel {
    public FifaModel header;
    public List<FifaModel> data;
}
