package com.quaderel.news.db;

import android.content.Context;

import com.quaderel.news.entity.UserEntity;

/**
 * The user row of the app database, for the preference stores that fall back to it.
 */
public class UserDbHelper {

    public static UserEntity getUser(Context ctx) {
        return DatabaseHelper.getUser(ctx);
    }

    public static void clearUser(Context ctx) {
        DatabaseHelper.deleteUser(ctx);
    }
}
