/*
 * Holds the comparison rows, one PreviewSceneDetailModel each.
 */
package com.quaderel.news.entity.model.preview;

import java.util.List;

public class PreviewSceneDataModel {
    public List<PreviewSceneDetailModel> details;
}
