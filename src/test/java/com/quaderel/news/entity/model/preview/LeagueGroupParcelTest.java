/*
 * Round-trips a league group row, with its team set as a nested object, through a Parcel. It
 * checks that the row's own fields, the team's fields and the team's getWP result all come back.
 */
package com.quaderel.news.entity.model.preview;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeagueGroupParcelTest {

    @Test
    public void groupTeamKeepsItsStandingThroughAParcel() {
        LeagueGroupTeamInfoModel team = JSON.parseObject("{\"id\":\"101\",\"name\":\"Northbridge\","
                + "\"rank\":\"1\",\"matches_total\":\"3\",\"matches_won\":\"1\",\"points\":\"5\"}",
                LeagueGroupTeamInfoModel.class);

        // cur_team is parsed as a number, while rank and the team's fields are strings.
        LeagueGroupItemModel item = JSON.parseObject("{\"rank\":\"2\",\"cur_team\":1}", LeagueGroupItemModel.class);
        item.team = team;

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // The read position must go back to 0, or CREATOR would start reading after the written
        // data.
        parcel.setDataPosition(0);
        LeagueGroupItemModel gotItem = LeagueGroupItemModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        LeagueGroupTeamInfoModel got = gotItem.team;

        assertEquals("2", gotItem.rank);
        assertEquals(1, gotItem.cur_team);
        assertEquals("101", got.id);
        assertEquals("Northbridge", got.name);
        assertEquals("1", got.rank);
        assertEquals("5", got.points);
        // This passes only if getWP yields the same string from the parcelled fields as it does
        // from the parsed ones.
        assertEquals("34", got.getWP());
    }
}
