/*
 * Checks two creation screens under Robolectric. A view intent carrying the app's post-comments
 * link, launched through StartApp, must end on the comment form and leave it open. The album grid,
 * built with a folder id, must show the local pictures label, and one built with no extras must
 * finish at once.
 */
package com.quaderel.news.create;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quaderel.news.ImageGalleryActivity;
import com.quaderel.news.ui.base.create.article.activity.CreateCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launch.StartApp;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class CreateScreensTest {

    /** The app's post-comments link opens the comment form of that news. */
    @Test
    public void postCommentsLinkOpensTheCommentForm() throws Exception {
        TestServer.base();
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://post_comments/1001")), 1000);
        assertTrue(screen.toString(), screen instanceof CreateCommentActivity);
        assertFalse(screen.isFinishing());
    }

    /** The album grid shows the pictures of the folder it is given, and without one it closes. */
    @Test
    public void albumGridNeedsItsFolder() throws Exception {
        TestServer.base();
        Intent folder = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class)
                .putExtra(ImageGalleryActivity.EXTRA_BUCKET_ID, "42");
        Activity grid = Robolectric.buildActivity(ImageGalleryActivity.class, folder).setup().get();
        StartApp.settle(500);
        assertFalse(grid.isFinishing());
        // The label is read from the app's string resources, so the check follows whatever text
        // local_pic holds.
        assertTrue(StartApp.texts(grid), StartApp.texts(grid).contains(grid.getString(com.quaderel.news.R.string.local_pic)));

        Activity none = Robolectric.buildActivity(ImageGalleryActivity.class).setup().get();
        // No bucket id in the intent is enough for the grid to be finishing right after setup.
        assertTrue(none.isFinishing());
    }
}
