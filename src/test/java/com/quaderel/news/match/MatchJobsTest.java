/*
 * Runs the match screens under Robolectric against TestServer: the matches tab of MainActivity,
 * TournamentDetailActivity opened through SchemeHelper's match route with its tabs chosen by
 * label, and two holders and adapters built by hand. Screen results are read by flattening the
 * visible texts with StartApp.texts or collectTexts and matching substrings, so the expected
 * strings carry the newlines and spacing that flattening puts between views. Each click or gesture
 * is followed by StartApp.settle before any view is read, and Robolectric only records started
 * activities, so every screen is built explicitly.
 */
package com.quaderel.news.match;

import static app.launch.StartApp.texts;
import static app.launch.StartApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.MainActivity;
import com.quaderel.news.TournamentDetailActivity;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.entity.MatchExpertLiveInfoEntity;
import com.quaderel.news.entity.model.lineup.LineupHeatMapModel;
import com.quaderel.news.model.MessageModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.LineupAdapter;
import app.intent.SchemeHelper;
import app.launch.StartApp;
import match.holder.MatchItemHolder;
import testsupport.TestServer;

/** The matches part from the start: the matches tab, the match page and its chat room. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest {

    @BeforeClass
    public static void server() {
        // Before the application first loads its hosts.
        TestServer.base();
    }

    /** Opens match 1005 (being played) by the app's own route, as a link to it does. */
    private static Activity openMatch() throws Exception {
        return openMatch("1005");
    }

    private static Activity openMatch(String id) throws Exception {
        // The intent comes from the app's own scheme parser, and resolveActivity checks that the
        // manifest maps it to TournamentDetailActivity, so a broken route fails before the page is
        // built.
        Intent intent = SchemeHelper.createIntentFromScheme(RuntimeEnvironment.getApplication(), "examplenews://match/" + id);
        ComponentName target = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        assertEquals(TournamentDetailActivity.class.getName(), target.getClassName());
        Activity activity = Robolectric.buildActivity(TournamentDetailActivity.class, intent).setup().get();
        StartApp.settle(2000);
        return activity;
    }

    /**
     * Every child of the tab strip is cast to TextView and matched on its exact label; the first
     * match is clicked and settled, and a missing label fails with the label named.
     */
    private static void selectTab(Activity detail, String label) throws Exception {
        ViewGroup strip = detail.findViewById(R.id.match_detail_tabs);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (label.equals(((TextView) strip.getChildAt(i)).getText().toString())) {
                strip.getChildAt(i).performClick();
                StartApp.settle(1500);
                return;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    @Test
    public void matchesTabListsTheDayWithLiveStatus() throws Exception {
        // Launching with a MAIN intent must land on MainActivity; the assertion fails if something
        // else comes first.
        Activity main = StartApp.launch(new Intent(Intent.ACTION_MAIN), 2000);
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(com.quaderel.news.R.id.main_tab_matches).performClick();
        StartApp.settle(2500);
        String texts = texts(main);
        // The day with matches still to play: one being played (score and minute), one to come.
        assertTrue(texts, texts.contains("Northbridge FC\n1  -  0\nEastfield Athletic"));
        assertTrue(texts, texts.contains("62'"));
        assertTrue(texts, texts.contains("Riverside United"));

        // A pull down at the top of the list loads the day before the first one shown, above it.
        View list = main.findViewById(com.quaderel.news.R.id.new_tourname_list);
        // A synthetic drag: down at y 10, nine moves at y 60, 110 and so on up to 460, each
        // stamped y ms after the down, then up at 460, which is a 450 px pull down from the top of
        // the list.
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 100, 460, 0));
        StartApp.settle(2500);
        texts = texts(main);
        assertFalse(texts, texts.contains("Westgate Rovers\n-\nRiverside United"));
        // The rows drawn, each match under the header of its day in the stand-in's data.
        ViewGroup rows = (ViewGroup) list;
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView a = row.findViewById(com.quaderel.news.R.id.today_item_team_a);
            TextView b = row.findViewById(com.quaderel.news.R.id.today_item_team_b);
            // A row that is itself a TextView counts as a day header; a row holding
            // today_item_team_a counts as a match; any other row is skipped.
            if (row instanceof TextView) {
                days.append('\n').append(((TextView) row).getText()).append(':');
            } else if (a != null) {
                days.append(' ').append(a.getText()).append(" - ").append(b.getText()).append(',');
                // The two names keep a gap between them, with or without a score.
                assertTrue(days.toString(), a.getRight() - a.getPaddingRight() < b.getLeft() + b.getPaddingLeft());
            }
        }
        // Each header adds a newline, its text and a colon, and each match adds a space, both
        // names around " - " and a comma, giving this one string for two days.
        assertEquals("\nMonday, 14 12 2026: Riverside United - Eastfield Athletic, Westgate Rovers - Northbridge FC,"
                + " Southport Albion - Cliffside Wanderers, Bayview City - Harbour Town,"
                + "\nWednesday, 16 12 2026: Northbridge FC - Eastfield Athletic, Riverside United - Westgate Rovers,", days.toString());
    }

    @Test
    public void matchPageShowsOverviewLineupsWithPlayerOddsPreviewAndTextLive() throws Exception {
        Activity detail = openMatch();
        String texts = texts(detail);
        assertTrue(texts, texts.contains("Northbridge FC - Eastfield Athletic\n1 : 0\n62'"));
        assertTrue(texts, texts.contains("18'  goal  Jack Fenwick"));
        selectTab(detail, "Lineups");
        assertTrue(texts(detail), texts(detail).contains("Coach: Jonas Berg"));
        // A player of the lineups: his statistics and heat map.
        find(detail.getWindow().getDecorView(), "9  Jack Fenwick").performClick();
        StartApp.settle(1500);
        // The click opens a dialog, and getLatestDialog returns the most recently shown one.
        Dialog player = ShadowDialog.getLatestDialog();
        StringBuilder shown = new StringBuilder();
        StartApp.collectTexts(player.getWindow().getDecorView(), shown);
        // His name, then his goals (1) and cards (0) in this match.
        assertTrue(shown.toString(), shown.toString().contains("Jack Fenwick\n1\n0\n"));
        // His heat map is among the dialog's rows (below the fold here): the seven points he was at.
        RecyclerView rows = player.getWindow().getDecorView().findViewById(R.id.rc_statistics);
        int points = 0;
        for (Object row : ((LineupAdapter) rows.getAdapter()).getData()) {
            if (row instanceof LineupHeatMapModel) {
                points = ((LineupHeatMapModel) row).getHeatMap().size();
            }
        }
        assertEquals(7, points);
        player.dismiss();
        selectTab(detail, "Odds");
        assertTrue(texts(detail), texts(detail).contains("Bookmaker A  1.60  3.80  5.20"));
        selectTab(detail, "Preview");
        assertTrue(texts(detail), texts(detail).contains("League table"));
        // A match being played takes no vote.
        assertFalse(detail.findViewById(R.id.home_vote).hasOnClickListeners());
        selectTab(detail, "Text live");
        assertTrue(texts(detail), texts(detail).contains("55' yellow card: Yuto Sato"));
    }

    @Test
    public void voteOnAMatchToComeShowsTheShares() throws Exception {
        // Match 1006 is one still to come, so its preview takes a vote.
        Activity detail = openMatch("1006");
        selectTab(detail, "Preview");
        detail.findViewById(R.id.home_vote).performClick();
        StartApp.settle(1500);
        String texts = texts(detail);
        // After one vote the flattened text must show both the voted state and a 100 % share.
        assertTrue(texts, texts.contains("Voted") && texts.contains("100 %"));
    }

    @Test
    public void chatRoomSendsThroughTheRelayAndShowsWhatComesBack() throws Exception {
        Activity detail = openMatch();
        selectTab(detail, "Chat");
        StartApp.settle(1500);
        // The room's state and extras, asked for once joined.
        String texts = texts(detail);
        assertTrue(texts, texts.contains("Northbridge FC - Eastfield Athletic") && texts.contains("0 more matches live"));
        EditText input = detail.findViewById(R.id.match_chat_input);
        RecyclerView rows = detail.findViewById(R.id.match_chat_rows);
        // Three sends, one of them three spaces only: two rows more than before means each real
        // text adds one row and the blank adds none.
        int before = rows.getAdapter().getItemCount();
        for (String text : new String[]{"What a goal", "   ", "Second half now"}) {
            input.setText(text);
            detail.findViewById(R.id.match_chat_send).performClick();
            StartApp.settle(1500);
        }
        texts(detail);
        StringBuilder shown = new StringBuilder();
        StartApp.collectTexts(rows, shown);
        assertTrue(shown.toString(), shown.toString().contains("What a goal") && shown.toString().contains("Second half now"));
        // The blank one is not sent.
        assertEquals(before + 2, rows.getAdapter().getItemCount());
    }

    @Test
    public void aMatchRowReusedAfterAnExpertShowsTheVideoLiveIcon() {
        // A bare Activity is enough as context and the row is inflated with no parent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = LayoutInflater.from(activity).inflate(R.layout.item_match_list_row, null);
        MatchItemHolder holder = new MatchItemHolder(row, activity, null);
        MatchEntity expert = new MatchEntity();
        expert.match_expert_live_info = new MatchExpertLiveInfoEntity();
        expert.match_expert_live_info.expert_avatar = TestServer.base() + "/img/expert.png";
        // The same holder is bound twice, first with expert info and then with a web live flag, so
        // the second bind must not keep what the first set.
        holder.bind(activity, null, expert, false, 0);
        MatchEntity video = new MatchEntity();
        video.webLivingFlag = "true";
        holder.bind(activity, null, video, false, 0);
        assertEquals(View.VISIBLE, holder.scoreTag.getVisibility());
    }

    @Test
    public void chatMenuChoicesReachResendAndReport() {
        // A failed sent message offers resend and a received one report; the choice must reach the
        // adapter's handlers.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The holders' views are attached under this parent, which is the activity's content view.
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        MessageModel failed = new MessageModel();
        failed.type = MessageModel.TYPE_SEND;
        failed.message = "Lost";
        failed.sendStatus = MessageModel.SEND_STATUS_FAILED;
        MessageModel received = new MessageModel();
        received.type = MessageModel.TYPE_RECEIVE;
        received.message = "Rude";
        final List<String> done = new ArrayList<>();
        // The anonymous subclass records each resend and report call in done; onRefreshUnread is
        // left empty.
        app.news.adapter.ChatMessageAdapter adapter = new app.news.adapter.ChatMessageAdapter(activity,
                new ArrayList<>(Arrays.asList(failed, received)), app.news.adapter.ChatMessageAdapter.TYPE_MATCH) {
            @Override
            public void onResend(MessageModel m) {
                done.add("resend " + m.message);
            }

            @Override
            public void onRefreshUnread(long messageId, int position) {
            }

            @Override
            public void report(MessageModel m) {
                done.add("report " + m.message);
            }
        };
        // Position 0 is the failed sent message and 1 the received one; each is bound, its
        // message_content is clicked, and the first child of the latest popup is clicked.
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            parent.addView(holder.itemView);
            adapter.bindViewHolder(holder, i);
            holder.itemView.findViewById(R.id.message_content).performClick();
            PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        }
        // The order proves each menu reached its own handler: resend for the failed message, then
        // report for the received one.
        assertEquals(Arrays.asList("resend Lost", "report Rude"), done);
    }
}
