package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CountryCodeModel {
    public String code;
    private String sortLetters;
    private String country;

    public String getSortLetters() {
        return sortLetters;
    }

    public String getCountry() {
        return country;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
