package com.quaderel.news.entity;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CollectMatch {
    public String message_id;
    public List<TeamScheduleEntity> matches;
}
