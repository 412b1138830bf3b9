package com.quaderel.news.entity;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FavouritesListEntity {
    private List<FavouriteEntity> data;
    private int last_page;
    private int current_page;

    public List<FavouriteEntity> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getCurrent_page() {
        return current_page;
    }
}
