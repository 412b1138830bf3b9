package com.quaderel.news.view.stickydecoration.cache;

/**
 * 缓存
 *
 */

public interface CacheInterface<T> {

    /**
     * 获取指定position的value
     */
    T get(int position);

    /**
     * 有i时就更新, 没有时就添加
     */
    void put(int position, T value);

    /**
     * 清空缓存
     */
    void clean();

    /**
     * 删除指定的一个缓存
     */
    void remove(int position);
}
