package com.quaderel.news.model;

import com.quaderel.news.entity.UserEntity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class UserModel {
    private UserEntity user;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
