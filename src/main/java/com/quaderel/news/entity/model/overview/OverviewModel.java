/*
 * Holds the ordered list of overview sections together with a TeamModel.
 */
package com.quaderel.news.entity.model.overview;

import com.quaderel.news.entity.model.preview.TeamModel;

import java.util.List;

public class OverviewModel {
    public List<OverviewDataModel> data;
    public TeamModel team;//球队基本信息
}
