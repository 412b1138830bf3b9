/*
 * Hosts one follow-list fragment for the signed-in user in a container built in code, choosing the
 * followers list for type 1 and the followed list for any other type, including a missing extra.
 */
package com.quaderel.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.fragment.PersonalFollowedFragment;
import com.quaderel.news.fragment.PersonalFollowerFragment;

/**
 * The signed-in user's followed users (type 0) or followers (type 1); unread is the count of new
 * followers the caller showed.
 */
public class UserFollowActivity extends BaseFragmentActivity {
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_UNREAD = "unread";

    public static Intent getIntent(Context context, int type, int unread) {
        return new Intent(context, UserFollowActivity.class).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_UNREAD, unread);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs an id so the fragment transaction, and a restore after recreation,
        // can find it.
        container.setId(R.id.user_follow_container);
        setContentView(container);
        UserEntity user = UserDao.getUser(getApplicationContext());
        // With no user nothing is added; on recreation the fragment manager brings back the
        // earlier fragment, so adding another would stack a second one.
        if (user == null || savedInstanceState != null) {
            return;
        }
        String id = String.valueOf(user.getId());
        getSupportFragmentManager().beginTransaction().add(R.id.user_follow_container,
                getIntent().getIntExtra(EXTRA_TYPE, 0) == 1 ? PersonalFollowerFragment.newInstance(id)
                        : PersonalFollowedFragment.newInstance(id)).commit();
    }
}
