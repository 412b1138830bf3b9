/*
 * Supplies fastjson TypeReference objects for lists of avatar, odds and ranking models, so parsers
 * keep the element type.
 */
package com.quaderel.news.util;

import com.alibaba.fastjson.TypeReference;
import com.quaderel.news.model.AvatartModel;
import com.quaderel.news.model.gson.RankingGsonModel;
import com.quaderel.news.model.match_odds.OddsDataModel;

import java.util.List;

public class TypeReferences {

    /**
     * Each call creates a new anonymous subclass, whose generic superclass lets fastjson read
     * List<AvatartModel> at runtime despite erasure.
     */
    public static TypeReference<List<AvatartModel>> avatarListType() {
        return new TypeReference<List<AvatartModel>>() {};
    }

    public static TypeReference<List<OddsDataModel>> oddsListType() {
        return new TypeReference<List<OddsDataModel>>() {};
    }

    public static TypeReference<List<RankingGsonModel>> rankingListType() {
        return new TypeReference<List<RankingGsonModel>>() {};
    }
}
