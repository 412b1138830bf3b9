package com.quaderel.news.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TextLiveDataModel {
    private List<TextLivePhraseModel> phrase;
    private String coverage;

    public List<TextLivePhraseModel> getPhrase() {
        return phrase;
    }

    public String getCoverage() {
        return coverage;
    }
}
