package com.quaderel.news.listener;

/**
 * Told when a comment list should scroll back to a comment (its position in the list).
 */
public interface CommentListener {
    void reposition(int position);
}
