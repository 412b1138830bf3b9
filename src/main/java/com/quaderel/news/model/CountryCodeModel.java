package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CountryCodeModel {
    public CodeModel code;
    private String sortLetters;
    private String country;

    public String getSortLetters() {
        return sortLetters;
    }

    public String getCountry() {
        return country;
    }

    public static class CodeModel {
    }
}
