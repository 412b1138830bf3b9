/*
 * Each method builds a Gson TypeToken through an anonymous subclass, which keeps the generic
 * element type that List.class alone would lose; callers pass the resulting Type to Gson to read a
 * JSON array into a typed list.
 */
package com.quaderel.news.util;

import com.google.gson.reflect.TypeToken;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.model.AvatartModel;
import com.quaderel.news.model.DoyenModel;
import com.quaderel.news.model.PlayerMatchDataModel;
import com.quaderel.news.model.gson.RankingGsonModel;

import java.lang.reflect.Type;
import java.util.List;

/** The list types the requests read their answers into. */
public class GsonTypeHelper {

    /**
     * A new token and Type are built on every call; nothing is cached.
     */
    public static Type getAvatarListType() {
        return new TypeToken<List<AvatartModel>>() { }.getType();
    }

    public static Type matchListType() {
        return new TypeToken<List<MatchEntity>>() { }.getType();
    }

    /**
     * Gives the same type as matchListType by calling it.
     */
    public static Type getMatchEntityListType() {
        return matchListType();
    }

    public static Type getPlayerMatchDataListType() {
        return new TypeToken<List<PlayerMatchDataModel>>() { }.getType();
    }

    public static Type getRankingListType() {
        return new TypeToken<List<RankingGsonModel>>() { }.getType();
    }

    public static Type getDoyenListType() {
        return new TypeToken<List<DoyenModel>>() { }.getType();
    }
}
