/*
 * Writes a received news list into the database on the IntentService worker thread, handling
 * queued intents one at a time so that database writes stay off the main thread.
 */
package com.quaderel.news.service;

import android.app.IntentService;
import android.content.Intent;

import com.quaderel.news.db.DatabaseHelper;
import com.quaderel.news.model.gson.NewsListGsonModel;

/**
 * An {@link IntentService} subclass that saves news into the database
 * on a separate handler thread.
 */
public class DatabaseService extends IntentService {

    /**
     * Senders must use these exact action and extra keys; an intent with any other action is
     * ignored.
     */
    private static final String ACTION_NEWS = "com.quaderel.news.service.action.news";
    private static final String EXTRA_NEWS = "com.quaderel.news.service.extra.news";
    private static final String EXTRA_NEWS_DELETE = "com.quaderel.news.service.extra.news_delete";


    public DatabaseService() {
        super("DatabaseService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_NEWS.equals(action)) {
                // If the sender leaves out the delete flag, it defaults to false.
                final boolean isDelete = intent.getBooleanExtra(EXTRA_NEWS_DELETE,false);
                // The parcelable is cast to NewsListGsonModel, so the sender must put that type
                // under EXTRA_NEWS.
                saveNews((NewsListGsonModel) intent.getParcelableExtra(EXTRA_NEWS),isDelete);
            }
        }
    }



    private void saveNews(NewsListGsonModel newsListGsonModel, boolean isDelete) {
        // All storage work, including what the delete flag changes, happens in
        // DatabaseHelper.insertNewsAndBanners.
        DatabaseHelper.insertNewsAndBanners(this,newsListGsonModel,isDelete);
    }

}
