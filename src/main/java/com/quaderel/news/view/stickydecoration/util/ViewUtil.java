/*
 * Collects the descendant views of a ViewGroup that carry an ID, walking the tree breadth-first
 * with a queue of containers still to visit. A null or non-group argument gives an empty list.
 */
package com.quaderel.news.view.stickydecoration.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * view工具类
 *
 */
@SuppressWarnings("WeakerAccess")
public class ViewUtil {
    

    /**
     * 获取布局下的所有带有ID的子View, 广度优先遍历
     */
    public static List<View> getChildViewWithId(View view) {
        List<View> list = new ArrayList<>();
        // The root itself is never added, even if it has an ID; only its descendants are examined.
        if (view != null && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // 存放层级的队列
            LinkedList<ViewGroup> linkedList = new LinkedList<>();
            linkedList.add(group);
            while (!linkedList.isEmpty()) {
                ViewGroup container = linkedList.removeFirst();
                int childCount = container.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View v = container.getChildAt(i);
                    if (v instanceof ViewGroup) {
                        // Nested groups go to the tail of the queue so one whole level is read
                        // before the next. They are also checked for an ID below, so containers
                        // can appear in the result.
                        linkedList.addLast((ViewGroup) container.getChildAt(i));
                    }
                    // The result is ordered level by level: for root children A (a group with an
                    // ID) and B (with an ID), where A holds C (with an ID), the list is A, B, C.
                    if (v.getId() != View.NO_ID) {
                        list.add(v);
                    }
                }
            }
        }
        return list;
    }

}
