/*
 * Wraps a single list of TextLiveGoalModel entries in its data field.
 */
package com.quaderel.news.entity.model;

import java.util.List;

/**
 * 直播文字信息。 包含进球信息
 */
public class TextLiveGoalListModel {
    public List<TextLiveGoalModel> data;
}
