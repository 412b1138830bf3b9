/*
 * Walks through an update download from the prompt to opening the file. A DownloadModel is put in
 * the intent that starts DownloadActivity, and the test checks that its description is shown.
 * Pressing confirm must finish the prompt and queue one DownloadManager request. The id the app
 * stored for it is then delivered to DownloadCompleteReceiver in a completion intent. The receiver
 * must start a VIEW intent with the package-archive MIME type.
 */
package com.quaderel.news.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.quaderel.news.DownloadActivity;
import com.quaderel.news.R;
import com.quaderel.news.model.DownloadModel;
import com.quaderel.news.util.AppSharePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launch.StartApp;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void confirmedDownloadIsQueuedAndItsCompletionOpensTheFile() throws Exception {
        String base = TestServer.base();
        DownloadModel model = new DownloadModel();
        model.setTitle("New version 3.9.2");
        model.setDesc("Faster match pages.");
        // The URL ends in .html while the file name ends in .apk. The type asserted at the end is
        // still the package-archive type.
        model.setUrl(base + "/ap-static/landing/scores.html");
        model.setNotificationTitle("New version 3.9.2");
        model.setFilename("news_410.apk");
        Activity prompt = Robolectric.buildActivity(DownloadActivity.class,
                new Intent().putExtra(DownloadActivity.PARAMS_DOWNLORD_MODEL, model)).setup().get();
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(prompt.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("Faster match pages."));
        prompt.findViewById(R.id.confirm).performClick();
        assertTrue(prompt.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow counts enqueued requests, so 1 means a single confirm queued exactly one
        // download.
        assertEquals(1, shadowOf(manager).getRequestCount());
        // get(0) reads the first id that AppSharePreferences holds after the confirm. That id is
        // sent back to the receiver.
        long id = AppSharePreferences.getDownloadIds(app).get(0);
        // The system hands the completion to the receiver the manifest declares.
        new DownloadCompleteReceiver().onReceive(app,
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The receiver's start is recorded on the application's shadow, because it was given the
        // application as its context.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.android.package-archive", open.getType());
    }
}
