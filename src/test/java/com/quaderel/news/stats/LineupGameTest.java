/*
 * Plays the lineup game opened from its app link. The test picks the first place on the board,
 * then picks "Dani Ruiz" from the hot-player list. After settling, the place must show his name.
 * The title's right button then leads, through StatsPages.follow, to the preview screen, whose
 * board view must hold a drawable.
 */
package com.quaderel.news.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.game.activity.BattleArrayMasterEditActivity;
import com.quaderel.news.game.view.BattleItemView;
import com.quaderel.news.ui.game.BattleArrayMasterPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;

@RunWith(RobolectricTestRunner.class)
public class LineupGameTest extends StatsPages {

    /** The lineup link opens the game: a place, a player put on it, then the preview of the board. */
    @Test
    public void lineupLinkPlacesPlayerAndPreviews() throws Exception {
        Activity edit = StatsPages.open("examplenews://line_up_manager");
        assertEquals(BattleArrayMasterEditActivity.class, edit.getClass());
        String texts = StartApp.texts(edit);
        // The most valued players first.
        assertTrue(texts, texts.contains("Dani Ruiz") && texts.contains("Max Keller"));

        ViewGroup board = edit.findViewById(R.id.battle_edit_view);
        // Takes the first child three times over to reach the first place view. This depends on
        // how the board's layout is nested.
        ViewGroup place = (ViewGroup) ((ViewGroup) ((ViewGroup) board.getChildAt(0)).getChildAt(0)).getChildAt(0);
        place.performClick();
        View player = StartApp.find(edit.findViewById(R.id.gv_list_hot), "Dani Ruiz");
        // The name is found on a child view, so the loop climbs parents until it reaches the
        // BattleItemView that takes the click.
        while (!(player instanceof BattleItemView)) {
            player = (View) player.getParent();
        }
        player.performClick();
        StartApp.settle(1500);
        // Child 1 of the place view is the label that shows the chosen player's name.
        assertEquals("Dani Ruiz", ((TextView) place.getChildAt(1)).getText().toString());

        edit.findViewById(R.id.title_right_button).performClick();
        Activity preview = StatsPages.follow(edit);
        assertEquals(BattleArrayMasterPreviewActivity.class, preview.getClass());
        // In the preview the same id is an ImageView. A non-null drawable means the board was
        // given an image.
        assertNotNull(((ImageView) preview.findViewById(R.id.battle_edit_view)).getDrawable());
    }
}
