package com.quaderel.news.db;

import android.content.Context;
import android.database.Cursor;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.RankingGsonModel;

import java.util.Collections;
import java.util.List;

import app.config3.AppState;

/**
 * The signed-in user's local data as the screens use it: the single user row, the language, the
 * followed teams/players/matches and the cached tabs. Every call goes through DatabaseHelper and so
 * through AppContentProvider; AppState.currentUser is kept in step with the user row.
 */
public class UserDao {

    /**
     * Stores the user as the single user row and makes it the current user.
     */
    public static void saveUser(Context ctx, UserEntity user) {
        if (user == null) {
            return;
        }
        DatabaseHelper.insertUser(ctx, user);
        AppState.currentUser = user;
    }

    /**
     * Rewrites the stored user's profile fields; the stored token stays.
     */
    public static void updateUser(Context ctx, UserEntity user) {
        if (user == null) {
            return;
        }
        DatabaseHelper.updateUser(ctx, user);
        AppState.currentUser = DatabaseHelper.getUser(ctx);
    }

    /**
     * The current user, read from the user row on first use and then kept in AppState.
     */
    public static UserEntity getCurrentUser(Context ctx) {
        return DatabaseHelper.getLocalUser(ctx);
    }

    /**
     * The user row as stored now, or null when nobody is signed in.
     */
    public static UserEntity getUser(Context ctx) {
        return DatabaseHelper.getUser(ctx);
    }

    /**
     * Reads the user row again into AppState.currentUser.
     */
    public static void refreshCurrentUser(Context ctx) {
        AppState.currentUser = DatabaseHelper.getUser(ctx);
    }

    public static void saveEmail(Context ctx, String email) {
        DatabaseHelper.updateUserEmail(ctx, email);
        refreshCurrentUser(ctx);
    }

    public static void setFollowingTotal(Context ctx, int total) {
        DatabaseHelper.updateUserFollowingTotal(ctx, total);
        refreshCurrentUser(ctx);
    }

    /**
     * Removes the user row (sign-out or a cancelled account).
     */
    public static void clearUser(Context ctx) {
        DatabaseHelper.deleteUser(ctx);
    }

    /**
     * Forgets the in-memory user and the followed items stored for that account.
     */
    public static void clearUserCache(Context ctx) {
        AppState.currentUser = null;
        DatabaseHelper.deleteAllFavourite(ctx);
        BaseApplication.followedIds.clear();
    }

    public static int getLanguage(Context ctx) {
        return DatabaseHelper.queryLanguage(ctx);
    }

    public static void setLanguage(Context ctx, int language) {
        DatabaseHelper.insertLanguage(ctx, language);
    }

    public static void insertFav(Context ctx, FavModel model) {
        DatabaseHelper.insertFavourite(ctx, model);
        keepFollowed(Collections.singletonList(model), true);
    }

    public static void deleteFav(Context ctx, long id) {
        DatabaseHelper.deleteFavourite(ctx, id);
        BaseApplication.followedIds.remove(id);
    }

    public static void insertFavorites(Context ctx, List<FavModel> list) {
        DatabaseHelper.insertFavourites(ctx, list);
        keepFollowed(list, true);
    }

    public static void deleteFavorites(Context ctx, List<FavModel> list) {
        DatabaseHelper.deleteFavourite(ctx, list);
        keepFollowed(list, false);
    }

    /**
     * Reads the stored favourites into BaseApplication.followedIds (at start).
     */
    public static void loadFavs(Context ctx) {
        List<FavModel> list = DatabaseHelper.queryFavouriteList(ctx);
        if (list != null) {
            keepFollowed(list, true);
        }
    }

    /** Keeps BaseApplication.followedIds in step with the favourites written here. */
    private static void keepFollowed(List<FavModel> list, boolean followed) {
        for (FavModel model : list) {
            if (model == null) {
                continue;
            }
            if (followed) {
                BaseApplication.followedIds.add(Long.valueOf(model.id));
            } else {
                BaseApplication.followedIds.remove(Long.valueOf(model.id));
            }
        }
    }

    public static void saveFavorites(Context ctx, List<FavModel> list) {
        insertFavorites(ctx, list);
    }

    public static void saveFavs(Context ctx, List<FavModel> list) {
        insertFavorites(ctx, list);
    }

    public static void removeFavs(Context ctx, List<FavModel> list) {
        deleteFavorites(ctx, list);
    }

    public static void insertFavList(Context ctx, List<FavModel> list) {
        insertFavorites(ctx, list);
    }

    public static void deleteFavList(Context ctx, List<FavModel> list) {
        deleteFavorites(ctx, list);
    }

    public static List<RankingGsonModel> getRankingTabs(Context ctx) {
        return DatabaseHelper.queryRankings(ctx);
    }

    public static List<TabsDbModel> getTournamentTabs(Context ctx) {
        return DatabaseHelper.queryMatchTabs(ctx);
    }

    /**
     * True while a ranking tab still carries its first-visit tip.
     */
    public static boolean isRedPointShown(Context ctx) {
        return DatabaseHelper.hasFirstTips(ctx);
    }

    /**
     * One stored article from a cursor over the news table.
     */
    public static NewsGsonModel parseNews(Cursor cursor) {
        return DatabaseHelper.getNewsGsonModel(cursor);
    }

    /**
     * Empties the stored articles and banners (the offline copies).
     */
    public static void deleteOfflineNews(Context ctx) {
        DatabaseHelper.deleteNewsAndBanners(ctx);
    }
}
