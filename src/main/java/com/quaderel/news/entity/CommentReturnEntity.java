/*
 * Carries the server's reply to a comment action: an id, up and down values as strings, an int
 * error code and message number, and a nested error object whose message is also an int.
 */
package com.quaderel.news.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CommentReturnEntity {
    private String id;
    private String up;
    private int errCode;
    private String down;
    private int message;
    private ErrorModel error;

    public String getId() {
        return id;
    }

    public String getUp() {
        return up;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getDown() {
        return down;
    }

    public int getMessage() {
        return message;
    }

    public ErrorModel getError() {
        return error;
    }

    public static class ErrorModel {
        private int message;

        public int getMessage() {
            return message;
        }
    }
}
