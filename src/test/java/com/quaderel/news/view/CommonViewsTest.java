package com.quaderel.news.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quaderel.news.R;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.model.LabelsModel;
import com.quaderel.news.model.MessageModel;
import com.quaderel.news.model.ThumbModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.TabsModel;
import com.quaderel.news.view.chat.RaceAbsChatTextView;
import com.quaderel.news.view.tablayout.TeamIndicatorItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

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

    /** A team page's tab: its title (no icon), the line under it only while selected, and a badge only from an http link. */
    @Test
    public void teamTabShowsItsLineOnlyWhileSelected() {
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

    /** A label whose colour the feed gives in short form ("#F00") still shows, in the default colour. */
    @Test
    public void newsLabelWithAShortColour() {
        LabelsModel label = new LabelsModel();
        label.label = "Transfer";
        label.color = "#F00";
        NewsGsonModel model = new NewsGsonModel();
        model.labels = Arrays.asList(label);
        NewsLableView labelView = LayoutInflater.from(activity).inflate(R.layout.item_news_twitter, null).findViewById(R.id.label);
        labelView.setData(model, 0);
        assertEquals(activity.getString(R.string.dot) + "Transfer\n", texts(labelView.findViewById(R.id.label_layout)));
    }

    /** A double-match card bound to a finished match, then to a playing one, shows the playing time. */
    @Test
    public void doubleMatchCardShowsThePlayingTimeAfterAFinishedMatch() {
        MatchEntity first = new MatchEntity(), second = new MatchEntity();
        first.relate_id = 1;
        second.relate_id = 2;
        first.status = "Played";
        NewsDoubleMatchItemView card = new NewsDoubleMatchItemView(activity);
        card.setData(Arrays.asList(first, second), null, 0L, "news");
        first.status = "Playing";
        first.playing_time = "45'";
        card.setData(Arrays.asList(first, second), null, 0L, "news");
        TextView status = card.findViewById(R.id.status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("45'", status.getText().toString());
    }

    /** Read-more on a photo ad popup with no pictures and no link closes the popup. */
    @Test
    public void adPopupReadMoreWithNothingToOpenCloses() {
        NewsGsonModel ad = new NewsGsonModel();
        ad.cell_style = "photo";
        ad.button_text = "Read more";
        MainArticalAdDialog dialog = new MainArticalAdDialog(activity, ad, null, MainArticalAdDialog.ShowType.MAIN);
        dialog.show();
        dialog.findViewById(R.id.btn_read_more).performClick();
        assertFalse(dialog.isShowing());
    }

    /** A search bar made in code shows the hint it is given. */
    @Test
    public void searchBarMadeInCodeShowsItsHint() {
        SearchView search = new SearchView(activity);
        search.setSearchFeedHint("Find a team");
        assertEquals("Find a team\n", texts(search));
    }

    /** Setting no pictures on the picked-picture strip empties what it shows. */
    @Test
    public void pictureStripSetToNoPicturesShowsNone() {
        PictureHorizontalRecyclerView strip = new PictureHorizontalRecyclerView(activity);
        activity.setContentView(strip);
        strip.addDataWithNotify(new ThumbModel());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, strip.getChildCount());
        strip.setDataWithNotify(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, strip.getChildCount());
    }

    /** A chat row rebound to another sender with the same words shows him; a host without a name shows too. */
    @Test
    public void chatRowShowsTheNewSenderAndAHostWithoutName() {
        RaceAbsChatTextView row = (RaceAbsChatTextView) LayoutInflater.from(activity).inflate(R.layout.race_item_chat_receive_normal, null);
        for (String name : new String[]{"Ann", "Bob"}) {
            MessageModel message = new MessageModel();
            message.role_type = "2";
            message.userName = name;
            message.message = "Hi";
            row.setupView(message);
        }
        assertEquals("Bob : Hi", row.getContentView().getText().toString());
        MessageModel host = new MessageModel();
        host.role_type = "1";
        host.message = "Kick-off";
        row.setupView(host);
        assertTrue(row.getContentView().getText().toString().endsWith("Kick-off"));
    }
}
