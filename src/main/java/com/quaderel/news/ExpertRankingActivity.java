package com.quaderel.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The experts ranking of a group, opened from the doyen row of its thread list. Only its start is
 * known from the callers: it takes the group id, and shows the ranking's title bar.
 */
public class ExpertRankingActivity extends BaseActivity {

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, ExpertRankingActivity.class);
        intent.putExtra(ThreadListActivity.EXTRA_THREAD_LIST_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_ranking);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTitleView.setTitle(getString(R.string.expert_ranking));
    }
}
