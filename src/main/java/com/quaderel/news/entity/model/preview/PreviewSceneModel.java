/*
 * Section wrapper whose data is a PreviewSceneDataModel.
 */
package com.quaderel.news.entity.model.preview;

public class PreviewSceneModel {
    public String title;//标题
    public String template;//模板
    public PreviewSceneDataModel data;
}
