package com.quaderel.news.user;

import static app.launch.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.quaderel.news.R;
import com.quaderel.news.user.activity.FeedBackActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestServer;

/** Feedback from the app's own link: the replies are read and a message is sent to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void startServer() {
        TestServer.base();
    }

    @Test
    public void feedbackLinkShowsTheRepliesAndSendsAMessage() throws Exception {
        Activity feedback = Start.link("examplenews://feedback");
        assertEquals(FeedBackActivity.class, feedback.getClass());
        assertTrue(texts(feedback), Start.until(() -> texts(feedback).contains("Welcome! Tell us what you think of the app.")));

        EditText input = feedback.findViewById(R.id.edit_feed);
        input.setText("Please add a dark theme");
        feedback.findViewById(R.id.btn_send).performClick();
        // The input is emptied when the stand-in has taken the message; the list then shows it.
        assertTrue(Start.until(() -> input.getText().length() == 0));
        assertTrue(texts(feedback), texts(feedback).contains("Please add a dark theme"));
    }

    @Test
    public void eachNetworkCheckShowsItsOwnReportOnce() throws Exception {
        Activity feedback = Start.link("examplenews://feedback");
        assertTrue(texts(feedback), Start.until(() -> texts(feedback).contains("Welcome! Tell us what you think of the app.")));

        // The check's report is sent as a system entry (type 3) and shown as a row of its own.
        feedback.findViewById(R.id.btn_net_check).performClick();
        assertTrue(texts(feedback), Start.until(() -> reports(feedback) == 1));
        feedback.findViewById(R.id.btn_net_check).performClick();
        assertTrue(texts(feedback), Start.until(() -> reports(feedback) >= 2));
        assertEquals(texts(feedback), 2, reports(feedback));
    }

    private static int reports(Activity feedback) {
        return texts(feedback).split("网络连接", -1).length - 1;
    }
}
