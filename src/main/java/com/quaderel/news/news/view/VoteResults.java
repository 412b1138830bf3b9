package com.quaderel.news.news.view;

import com.quaderel.news.model.gson.NewsVoteModel;

import java.util.List;

/**
 * The share of the votes each option of a vote has, in whole percent.
 */
final class VoteResults {

    private VoteResults() {
    }

    /** option's share of all options' counts, 0 to 100 (0 when nobody voted). */
    static int percent(List<NewsVoteModel.NewsVoteOptionModel> options, NewsVoteModel.NewsVoteOptionModel option) {
        long total = 0;
        for (NewsVoteModel.NewsVoteOptionModel o : options) {
            total += o.count;
        }
        return total == 0 ? 0 : (int) (option.count * 100 / total);
    }
}
