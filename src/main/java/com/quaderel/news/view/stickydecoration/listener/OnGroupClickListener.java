package com.quaderel.news.view.stickydecoration.listener;

/**
 * 悬停View的点击事件
 */

public interface OnGroupClickListener {
    /**
     * 点击事件
     *
     * @param position 当前是属于第几组, 从0开始
     */
    void onClick(int position, int id);


}
