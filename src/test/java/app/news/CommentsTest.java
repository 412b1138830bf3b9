/*
 * Robolectric tests of the comment flow against the local test server. The article screen leads to
 * the comment list, and the list leads to the write screen; each hop is checked through the intent
 * Robolectric records, then built by hand from it. Between steps, StartApp.settle gives the
 * asynchronous server answers time to arrive, and texts reads what a screen shows. The last test
 * skips the screens and drives the comment list presenter through a stub view.
 */
package app.news;

import static app.launch.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaderel.news.BaseCommentActivity;
import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentListEntity;
import com.quaderel.news.ui.base.create.article.CreateCommentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;

import app.launch.StartApp;
import news.contract.CommentView;
import news.presenter.CommentListPresenter;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * Runs once before any test, so the test server's base address is in place before the first
     * screen sends a request.
     */
    @BeforeClass
    public static void server() {
        TestServer.base();
    }

    /** From an article to its comments; a comment written there is posted and listed first; a vote counts. */
    @Test
    public void readAndPostComments() throws Exception {
        // The article is opened by its id and by the server address of its article page, the same
        // way the app builds this intent.
        Intent open = NewsDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "1004", TestServer.base() + "/api/article/1004");
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        StartApp.settle(1500);
        article.findViewById(R.id.comment_layout).performClick();
        // Robolectric does not start the next screen on a click; it only records the intent, which
        // the test checks and then builds itself.
        Intent toComments = shadowOf(article).getNextStartedActivity();
        assertEquals(BaseCommentActivity.class.getName(), toComments.getComponent().getClassName());
        ActivityController<BaseCommentActivity> comments = Robolectric.buildActivity(BaseCommentActivity.class, toComments).setup();
        StartApp.settle(1500);
        assertTrue(texts(comments.get()), texts(comments.get()).contains("A hard draw, but winnable."));

        comments.get().findViewById(R.id.news_detail_edit_comment).performClick();
        Intent toWrite = shadowOf(comments.get()).getNextStartedActivity();
        assertEquals(CreateCommentActivity.class.getName(), toWrite.getComponent().getClassName());
        CreateCommentActivity write = Robolectric.buildActivity(CreateCommentActivity.class, toWrite).setup().get();
        ((EditText) write.findViewById(R.id.comment_content)).setText("Deserved it");
        write.create();
        StartApp.settle(1500);
        assertTrue(write.isFinishing());
        // Hands the write screen's result code and data back to the comment list, as the framework
        // would when the write screen closes. This is how the list learns of the new comment.
        shadowOf(comments.get()).receiveResult(toWrite, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        StartApp.settle(1500);
        String after = texts(comments.get());
        // Both parts must hold: the new comment is present (index at least 0) and sits before the
        // seeded comment, so it is listed first.
        assertTrue(after, after.indexOf("Deserved it") >= 0 && after.indexOf("Deserved it") < after.indexOf("A hard draw, but winnable."));

        // A vote for the seeded comment (one up so far) is counted by the server and shown.
        ViewGroup list = comments.get().findViewById(R.id.comment_listdata);
        // Finds the seeded comment's row by its text. If no row matches, row stays null and the
        // lookup below fails with a NullPointerException instead of an assertion.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            StartApp.collectTexts(list.getChildAt(i), sb);
            if (sb.toString().contains("A hard draw, but winnable.")) row = list.getChildAt(i);
        }
        TextView upCount = row.findViewById(R.id.agree_num);
        assertEquals("1", upCount.getText().toString());
        row.findViewById(R.id.agree_layout).performClick();
        StartApp.settle(1000);
        // Called only to lay the screen out, so the bound vote count is current before it is read
        // again.
        texts(comments.get());
        // The same TextView object is read again, so the bound count went from 1 to 2.
        assertEquals("2", upCount.getText().toString());
    }

    /** A pull to refresh after the first page lists the comments posted since. */
    @Test
    public void refreshListsNewComments() throws Exception {
        // Opens the comment list directly, with the news id passed as a long under the extra key
        // the screen reads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BaseCommentActivity.class).putExtra("NEWS_ID_KEY", 1004L);
        BaseCommentActivity comments = Robolectric.buildActivity(BaseCommentActivity.class, open).setup().get();
        StartApp.settle(1500);
        assertTrue(texts(comments), texts(comments).contains("A hard draw, but winnable."));
        comments.findViewById(R.id.news_detail_edit_comment).performClick();
        // The write screen is built from the intent recorded by the click, without checking its
        // target.
        CreateCommentActivity write = Robolectric.buildActivity(CreateCommentActivity.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.comment_content)).setText("Fair result in the end");
        write.create();
        StartApp.settle(1500);
        // Stands in for the pull gesture. The new comment must come from this reload, because no
        // result is passed back here.
        comments.onRefresh();
        StartApp.settle(1500);
        assertTrue(texts(comments), texts(comments).contains("Fair result in the end"));
    }

    /** A further page that brings no comment list keeps the rows already shown. */
    @Test
    public void furtherPageWithoutCommentsKeepsRows() {
        // Tests the presenter alone, with no screen.
        CommentListPresenter presenter = new CommentListPresenter("comments");
        // A dynamic proxy serves as the view. Methods returning int get 1, methods returning
        // boolean get false, and all others get null, so any call the presenter makes on the view
        // returns without failing.
        presenter.attachView((CommentView) Proxy.newProxyInstance(CommentView.class.getClassLoader(), new Class<?>[]{CommentView.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? false : null));
        presenter.comments.add(new CommentEntity());
        // A freshly built list entity that carries no comment list. The row added above must
        // survive it.
        presenter.applyCommentList(new CommentListEntity(), 0, false);
        assertEquals(1, presenter.comments.size());
    }
}
