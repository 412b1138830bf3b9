/*
 * Pairs a login flag with a UserEntity; nothing here requires user to be non-null when is_login is
 * true.
 */
package com.quaderel.news.entity;

public class UserCheckEntity {
    public boolean is_login;
    public UserEntity user;

    public UserEntity getUser() {
        return user;
    }

    public boolean isIs_login() {
        return is_login;
    }

    public void setIs_login(boolean is_login) {
        this.is_login = is_login;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
