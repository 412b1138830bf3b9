package com.quaderel.news.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaderel.news.R;
import com.quaderel.news.model.LabelsModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.TabsModel;
import com.quaderel.news.view.tablayout.TeamIndicatorItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        TestServer.base();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        app.launch.StartApp.collectTexts(view, sb);
        return sb.toString();
    }

    /** Loading hides the message; a failure offers a retry only when asked; empty offers none. */
    @Test
    public void emptyViewStates() {
        EmptyView empty = new EmptyView(activity);
        empty.show(true);
        assertEquals("", texts(empty));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.view_list_empty_progress).getVisibility());

        empty.showNetworkNotGoodStatus(true);
        assertEquals(View.GONE, empty.findViewById(R.id.view_list_empty_progress).getVisibility());
        assertEquals(activity.getString(R.string.network_not_good) + "\n" + activity.getString(R.string.refresh_retry) + "\n",
                texts(empty));

        empty.onEmpty();
        assertEquals(activity.getString(R.string.no_data) + "\n", texts(empty));
        empty.show(false);
        assertFalse(empty.isShowing());
    }

    /** A button with neither icon nor text is hidden; the download progress takes the right button's place. */
    @Test
    public void titleViewButtons() {
        TitleView title = new TitleView(activity);
        title.initTitleBar("Settings", R.drawable.no_network, 0);
        assertEquals(View.VISIBLE, title.findViewById(R.id.title_left_button).getVisibility());
        assertEquals(View.GONE, title.findViewById(R.id.title_right_button).getVisibility());
        title.setRightButtonForNews("12");
        assertEquals("Settings\n12\n", texts(title));
        title.setRightButtonWithProgressBar();
        assertEquals(View.GONE, title.findViewById(R.id.title_right_button).getVisibility());
        assertEquals(View.VISIBLE, title.findViewById(R.id.title_right_progress).getVisibility());
    }

    /** Scrolling to the end loads the next page once, until it ends; nothing more stops loading. */
    @Test
    public void xListViewLoadsMoreAtItsEnd() {
        XListView list = new XListView(activity);
        list.setFooterReady(true);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        activity.setContentView(list);
        final int[] loads = {0};
        list.setXListViewListener(new XListView.OnXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        // The pull header row, the two items and the load-more footer.
        assertEquals(4, list.getCount());
        list.layout(0, 0, 400, 2000);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
        assertEquals(activity.getString(R.string.xlistview_footer_hint_loading) + "\n", texts(list.getFooterView()));
        list.stopLoadMore();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
        list.setPullLoadEnable(XListViewFooter.STATE_NO_MORE);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
    }

    /** One tab a page, titled by the pager; the page shown and a tapped tab select each other. */
    @Test
    public void tabRowsFollowTheirPages() {
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "Page " + position;
            }
        });
        TabPageIndicator indicator = new TabPageIndicator(activity);
        indicator.setViewPager(pager);
        assertEquals("Page 0\nPage 1\nPage 2\n", texts(indicator));
        indicator.getTabView(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(indicator.getTabView(1).isSelected());
        assertFalse(indicator.getTabView(2).isSelected());

        TabItemLayout row = new TabItemLayout(activity);
        final int[] picked = {-1};
        row.setTabItemLayoutListener(index -> picked[0] = index);
        row.setupData(Arrays.asList("Info", "Squad"), 0);
        row.getTabItem(1).performClick();
        assertEquals(1, picked[0]);
        assertTrue(row.getTabItem(1).isSelected());
        assertFalse(row.getTabItem(0).isSelected());

        // A team page's tab: its title (no icon), the line under it only while selected, and a
        // badge only from an http link.
        TabsModel tabModel = new TabsModel();
        tabModel.title = "Squad";
        tabModel.badge = "new";
        TeamIndicatorItemView tab = new TeamIndicatorItemView(activity);
        tab.render(tabModel, 0);
        tab.setItemSelected(true);
        assertEquals("Squad\n", texts(tab));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tab_line).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tab_badge).getVisibility());
        tab.setItemSelected(false);
        assertEquals(View.GONE, tab.findViewById(R.id.tab_line).getVisibility());
    }

    /** The confirm dialog tells which button was pressed; a single-button dialog hides cancel. */
    @Test
    public void confirmDialogButtons() {
        final List<String> pressed = new ArrayList<>();
        NewConfirmDialog dialog = new NewConfirmDialog(activity, new NewConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                pressed.add("confirm");
            }

            @Override
            public void onCancel(View view) {
                pressed.add("cancel");
            }
        });
        dialog.setTitle("");
        dialog.setContent("Delete?");
        dialog.setCancleAndConfirmBtnStyle("No", "Yes", 0, 0);
        dialog.show();
        assertEquals("Delete?\nNo\nYes\n", texts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.confirm_dialog_confirm).performClick();
        dialog.findViewById(R.id.confirm_dialog_cancel).performClick();
        assertEquals(Arrays.asList("confirm", "cancel"), pressed);
        dialog.setSingleButtonStyle("OK");
        assertEquals("Delete?\nOK\n", texts(dialog.getWindow().getDecorView()));
    }

    /** In a right-to-left language the pages run from the last to the first. */
    @Test
    @Config(qualifiers = "ar-ldrtl")
    public void rtlPagerAdapterReversesPages() {
        final List<Fragment> pages = Arrays.asList(new Fragment(), new Fragment(), new Fragment());
        RtlFragmentStatePagerAdapter adapter = new RtlFragmentStatePagerAdapter(activity,
                ((FragmentActivity) activity).getSupportFragmentManager()) {
            @Override
            public Fragment getRtlItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        };
        assertSame(pages.get(2), adapter.getItem(0));
        assertSame(pages.get(0), adapter.getItem(2));
    }

    /**
     * A row's label line shows its time, one fire icon per fire_num, its labels and the comment
     * count; a rebind drops what the new item lacks. The twitter row names it label, the album
     * row news_lable_layout.
     */
    @Test
    public void newsLabelLineInRows() {
        LabelsModel label = new LabelsModel();
        label.label = "Transfer";
        label.color = "#FF0000";
        NewsGsonModel model = new NewsGsonModel();
        model.time_show = "2h";
        model.comments_total = 5;
        model.labels = Arrays.asList(label);
        int[][] rows = {{R.layout.item_news_twitter, R.id.label}, {R.layout.item_album_news, R.id.news_lable_layout}};
        for (int[] row : rows) {
            View item = LayoutInflater.from(activity).inflate(row[0], null);
            NewsLableView labelView = item.findViewById(row[1]);
            model.fire_num = 3;
            model.show_comments = true;
            labelView.setData(model, 0);
            assertEquals(3, ((ViewGroup) labelView.findViewById(R.id.fire)).getChildCount());
            assertEquals("2h\n" + activity.getString(R.string.dot) + "Transfer\n"
                    + activity.getString(R.string.news_comment_count, 5) + "\n", texts(labelView));
            model.fire_num = 1;
            model.show_comments = false;
            labelView.setData(model, 0);
            assertEquals(1, ((ViewGroup) labelView.findViewById(R.id.fire)).getChildCount());
            assertEquals(View.GONE, labelView.findViewById(R.id.comment_icon).getVisibility());
            assertEquals("2h\n" + activity.getString(R.string.dot) + "Transfer\n", texts(labelView));
        }
    }
}
