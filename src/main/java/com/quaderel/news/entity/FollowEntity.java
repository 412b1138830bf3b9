package com.quaderel.news.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FollowEntity {
    private ErrorModel error;
    private boolean unfollow;
    private boolean follow;

    public ErrorModel getError() {
        return error;
    }

    public boolean isUnfollow() {
        return unfollow;
    }

    public boolean isFollow() {
        return follow;
    }

    public static class ErrorModel {
        private int errCode;

        public int getErrCode() {
            return errCode;
        }
    }
}
