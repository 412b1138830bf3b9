package com.quaderel.news.news.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class HotCmtCoinsDataModel {
    public Success_textModel success_text;

    public static class Success_textModel {
        public String title;
    }
}
