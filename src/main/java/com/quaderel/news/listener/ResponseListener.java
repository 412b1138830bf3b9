package com.quaderel.news.listener;

import com.quaderel.news.model.VoteInfoModel;

/** The result of a vote: the poll as it stands after it, or the text of the failure. */
public interface ResponseListener {
    void onResponse(VoteInfoModel model);

    void onErrorResponse(String error);
}
