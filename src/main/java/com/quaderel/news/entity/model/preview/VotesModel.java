package com.quaderel.news.entity.model.preview;

/**
 * Reply of the match votes request.
 */
public class VotesModel {
    public VotesDataModel data;
}
