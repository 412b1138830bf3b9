/*
 * Overview section holding a list of video entries plus its own scheme, title and template.
 */
package com.quaderel.news.entity.model.overview;

import java.util.List;

public class OverviewVideoModel {
    public String title;
    public String template;
    public List<OverviewVideoDetailModel> data;
    public String scheme;
}
