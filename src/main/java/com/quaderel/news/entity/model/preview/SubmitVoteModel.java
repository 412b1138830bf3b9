/*
 * Vote submission reply: a boolean rs and an int errCode.
 */
package com.quaderel.news.entity.model.preview;

public class SubmitVoteModel {
    public boolean rs;
    public int errCode;
}
