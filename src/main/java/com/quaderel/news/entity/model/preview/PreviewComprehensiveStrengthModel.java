/*
 * Section wrapper whose data is a ComprehensiveStrengthDataModel.
 */
package com.quaderel.news.entity.model.preview;

public class PreviewComprehensiveStrengthModel {
    public String title;
    public String template;
    public ComprehensiveStrengthDataModel data;
}
