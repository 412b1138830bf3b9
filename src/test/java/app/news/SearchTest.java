/*
 * Drives the search screen under Robolectric in two ways. One test opens it through its route,
 * types a query, lays out the window and checks which news titles show, then checks that tapping
 * one starts the detail screen. The other test binds adapter rows by hand, rebinds them with rows
 * that have no link and checks that no screen starts. The rows helper builds one row for each view
 * type 1, 4 and 5, all with the same name and the given link.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.news.activity.SearchActivity;
import com.quaderel.news.news.model.SearchResponseModel;
import com.quaderel.news.news.model.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launch.StartApp;
import app.news.adapter.SearchAdapter;
import app.route.StaffRoute;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void server() {
        // Only the call's side effect is wanted; the returned base is discarded, and it runs once
        // before any test of the class.
        TestServer.base();
    }

    /** The search screen, opened by its route, lists the news whose title holds the typed words; a result opens its article. */
    @Test
    public void searchListsMatchingNews() throws Exception {
        Intent intent = new StaffRoute.Builder().build().buildIntent(RuntimeEnvironment.getApplication());
        // Resolving the route's intent through the package manager shows it reaches the search
        // screen before that screen is built from it.
        assertEquals(SearchActivity.class.getName(), intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = search.findViewById(R.id.edit);
        box.setText("derby");
        // The keyboard's search action, not a button, starts the query here, and settle is then
        // given 3000 as its wait before any view is read.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.settle(3000);
        View root = search.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at 1080 by 1920, since a RecyclerView
        // creates and binds its rows only during layout; collectTexts then gathers what those rows
        // show.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(root, texts);
        assertTrue(texts.toString(), texts.toString().contains("Late winner settles the derby"));
        assertTrue(texts.toString(), texts.toString().contains("Derby tickets sold out in an hour"));
        // The negative check shows the list is filtered by the query rather than filled with every
        // news item.
        assertTrue(texts.toString(), !texts.toString().contains("Keeper signs"));

        View row = StartApp.find(root, "Late winner settles the derby");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.resolveActivity(search.getPackageManager()).getClassName());
        // Only the id 1001 in the data string is checked, so the scheme and host of the detail
        // link may vary.
        assertTrue(opened.getDataString(), opened.getDataString().contains("/1001"));
    }

    /** A team, people or news row rebound with an item that has no link opens nothing, not the item bound before. */
    @Test
    public void reboundRowWithoutLinkOpensNothing() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class, new StaffRoute.Builder().build().buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        SearchAdapter adapter = (SearchAdapter) list.getAdapter();
        adapter.setData(rows("examplenews://author/501"));
        // Each holder is created and bound once to a row with a link, then bound again to a row
        // without one; a click that still started something would show the holder kept the first
        // binding's link.
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[3];
        for (int i = 0; i < 3; i++) {
            holders[i] = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holders[i], i);
        }
        adapter.setData(rows(""));
        for (int i = 0; i < 3; i++) {
            adapter.onBindViewHolder(holders[i], i);
        }
        holders[0].itemView.performClick();
        ((SearchAdapter.SearchPeoplesHolder) holders[1]).backgroundView1.performClick();
        holders[2].itemView.performClick();
        // One null check covers all three clicks, because any started activity would still be
        // waiting in the shadow's queue.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    /**
     * Builds three rows of view types 1, 4 and 5 in that order, so adapter positions 0 to 2 get
     * one of each; name and title share one string, and scheme carries the link under test.
     */
    private static List<SearchViewModel> rows(String scheme) {
        List<SearchViewModel> rows = new ArrayList<>();
        for (int type : new int[]{1, 4, 5}) {
            SearchResponseModel.ItemsModel item = new SearchResponseModel.ItemsModel();
            item.name = item.title = "Harbour City";
            item.scheme = scheme;
            SearchViewModel row = new SearchViewModel(type);
            row.setItems(item);
            rows.add(row);
        }
        return rows;
    }
}
