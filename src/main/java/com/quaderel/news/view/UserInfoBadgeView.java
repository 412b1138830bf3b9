package com.quaderel.news.view;

import android.content.Context;
import android.view.View;

/**
 * The count badge of the user's message tabs: a {@link BadgeView} at the target's top right.
 */
public class UserInfoBadgeView extends BadgeView {

    public UserInfoBadgeView(Context context, View target) {
        super(context, target);
        setBadgePosition(POSITION_TOP_RIGHT);
    }
}
