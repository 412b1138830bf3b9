package com.quaderel.news.model;

/**
 * What every API answer carries besides its data: a status (0 is success) and a message.
 */
public class BaseModel {
    public int code;
    public int errno;
    public String message;
}
