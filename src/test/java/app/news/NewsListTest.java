/*
 * A Robolectric test of the main screen's headlines list: it checks the first page from the test
 * server, then one more page loaded on demand. The helper headlines finds that list's fragment,
 * which sits among the child fragments of the first tab, found by its tag "tab0".
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.quaderel.news.MainActivity;
import com.quaderel.news.R;
import com.quaderel.news.adapter.LatestNewsAdapter;
import com.quaderel.news.fragment.NewsLatestFragment;
import com.quaderel.news.view.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.HeaderViewListAdapter;

import app.launch.StartApp;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @BeforeClass
    public static void server() {
        // Before the first application loads its hosts.
        TestServer.base();
    }

    /** The main screen's first tab shows the headlines of the configuration's first news tab, and pages on. */
    @Test
    public void headlinesTabLoadsAndPages() throws Exception {
        // Builds the main screen with no intent; the longer settle covers its first loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle(3000);
        NewsLatestFragment page = headlines(main);
        XListView list = page.getView().findViewById(R.id.latest_news_listdata);
        // The list view wraps its adapter with header and footer rows, so the news adapter is
        // unwrapped to count and read its own items.
        LatestNewsAdapter adapter = (LatestNewsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The first row is the match card; the news follow, newest first.
        assertEquals("Late winner settles the derby", adapter.getItem(1).title);
        // 21 items: the match card at index 0 followed by 20 news rows.
        assertEquals(21, adapter.getCount());

        page.onLoadMore();
        StartApp.settle(1500);
        // The next page adds exactly one item, which lands at the last index, 21.
        assertEquals(22, adapter.getCount());
        assertEquals("Season ticket prices frozen", adapter.getItem(21).title);
    }

    /**
     * Returns the first NewsLatestFragment among the first tab's child fragments whose "extra"
     * argument is "Headlines". If there is none, it fails the test with an AssertionError instead
     * of returning null.
     */
    static NewsLatestFragment headlines(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab0");
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof NewsLatestFragment && "Headlines".equals(f.getArguments().getString("extra"))) {
                return (NewsLatestFragment) f;
            }
        }
        throw new AssertionError("no headlines page");
    }
}
