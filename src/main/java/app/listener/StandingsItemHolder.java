/*
 * Binds one row of a league standings table: either the column header row, or a team's rank, logo,
 * name, match counts, goals and points. setColumnWidths derives column widths from the container
 * width and keeps them in static fields, so all holders share the last computed set. Each holder
 * remembers in lastWidth the width it last applied to its own views. bind fills either the header
 * texts or the team values, and colours team rows by their level type.
 */
package app.listener;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.listener.TeamOnTouchListener;
import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppConstants;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;

public class StandingsItemHolder extends RecyclerView.ViewHolder {
    /**
     * Shared by all instances and overwritten by whichever holder last ran setColumnWidths with a
     * new width.
     */
    public static int numberWidth, teamWidth, logoWidth, roundWidth, winWidth, drawWidth, loseWidth, goalConcededWidth, pointWidth;
    public View itemView;
    public LocaleTextView numberView, roundView, winView, drawView, loseView, goalConcededView, pointView;
    public TextView teamView;
    public UnifyImageView logoView;
    public LinearLayout lineLayout;
    public View greenLine, greyLine;
    /**
     * Starts at 0, so a first call with width 0 returns without laying anything out.
     */
    public int lastWidth;

    public StandingsItemHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        numberView = (LocaleTextView) itemView.findViewById(R.id.standings_item_number);
        logoView = (UnifyImageView) itemView.findViewById(R.id.standings_item_ico);
        teamView = (TextView) itemView.findViewById(R.id.standings_item_team);
        roundView = (LocaleTextView) itemView.findViewById(R.id.standings_item_round);
        winView = (LocaleTextView) itemView.findViewById(R.id.standings_item_win);
        drawView = (LocaleTextView) itemView.findViewById(R.id.standings_item_draw);
        loseView = (LocaleTextView) itemView.findViewById(R.id.standings_item_lose);
        goalConcededView = (LocaleTextView) itemView.findViewById(R.id.standings_item_goal_conceded);
        pointView = (LocaleTextView) itemView.findViewById(R.id.standings_item_point);
        lineLayout = (LinearLayout) itemView.findViewById(R.id.line);
        greenLine = itemView.findViewById(R.id.greenline_stand);
        greyLine = itemView.findViewById(R.id.greyline_stand);
    }

    /**
     * Each numeric column gets a fixed fraction of the width, and the team name takes what is
     * left, including all rounding remainders. For 1080 px, number and logo get 90 each; round,
     * win, draw, lose and points get 77 each; goals get 154. That leaves 361 for the team, about a
     * third of the row.
     */
    public void setColumnWidths(int viewWidth) {
        // Skipping an unchanged width avoids replacing layout params on every bind.
        if(lastWidth == viewWidth) return;
        lastWidth = viewWidth;
        // container width
        int remaining = viewWidth;
        // number
        numberWidth = viewWidth / 12;
        remaining -= numberWidth;
        // logo
        logoWidth = viewWidth / 12;
        remaining -= logoWidth;
        // round
        roundWidth = viewWidth / 14;
        remaining -= roundWidth;
        // win
        winWidth = viewWidth / 14;
        remaining -= winWidth;
        // draw
        drawWidth = viewWidth / 14;
        remaining -= drawWidth;
        // lose
        loseWidth = viewWidth / 14;
        remaining -= loseWidth;
        // goal conceded
        goalConcededWidth = viewWidth / 7;
        remaining -= goalConcededWidth;
        // points
        pointWidth = viewWidth / 14;
        remaining -= pointWidth;
        // team
        teamWidth = remaining;
        // New LinearLayout.LayoutParams replace any params from the layout file, so these views
        // must sit directly inside LinearLayouts.
        numberView.setLayoutParams(new LinearLayout.LayoutParams(numberWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        roundView.setLayoutParams(new LinearLayout.LayoutParams(roundWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        teamView.setLayoutParams(new LinearLayout.LayoutParams(teamWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        winView.setLayoutParams(new LinearLayout.LayoutParams(winWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        drawView.setLayoutParams(new LinearLayout.LayoutParams(drawWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        loseView.setLayoutParams(new LinearLayout.LayoutParams(loseWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        goalConcededView.setLayoutParams(new LinearLayout.LayoutParams(goalConcededWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        pointView.setLayoutParams(new LinearLayout.LayoutParams(pointWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        logoView.setLayoutParams(new LinearLayout.LayoutParams(logoWidth,AppConstants.configValue));
    }

    public void bind(Context context, RoundsUIModel item) {
        // type 4 is the column header row
        if (item.type == 4) {
            String[] title;
            // A header with fewer than 7 entries falls back to the resource array. Seven titles
            // are used, from team through points, and the number column gets none.
            if(item.header == null || item.header.length < 7) {
                title = context.getResources().getStringArray(R.array.data_params_title);
            } else {
                title = item.header;
            }
            teamView.setText(title[0]);
            roundView.setText(title[1]);
            winView.setText(title[2]);
            drawView.setText(title[3]);
            loseView.setText(title[4]);
            goalConcededView.setText(title[5]);
            pointView.setText(title[6]);
            // INVISIBLE rather than GONE keeps the logo's width, so the header columns stay
            // aligned with the team rows.
            logoView.setVisibility(View.INVISIBLE);
            lineLayout.setBackgroundColor(0xffe5e7ed);
            lineLayout.setPadding(0,0,0,0);
        } else {
            DataModel table = item.mDataModel;
            // Level -1 gets the green divider and its own background. Level 1 and every other
            // level get the grey divider, with different backgrounds.
            if (item.matchLevelType == -1) {
                lineLayout.setBackgroundColor(0xffbfe2c8);
                greenLine.setVisibility(View.VISIBLE);
                greyLine.setVisibility(View.GONE);
            } else if (item.matchLevelType == 1) {
                lineLayout.setBackgroundColor(0xffe5e7ed);
                greenLine.setVisibility(View.GONE);
                greyLine.setVisibility(View.VISIBLE);
            } else {
                lineLayout.setBackgroundColor(0xffffffff);
                greenLine.setVisibility(View.GONE);
                greyLine.setVisibility(View.VISIBLE);
            }
            // This runs after the level colour, so a team-name match overrides it. getTeam_name
            // must return non-null here.
            if(table.getTeam_name().equals("Barcelona")) {
                lineLayout.setBackgroundColor(0xff16a13b);
            }
            numberView.setText(table.getRank());
            teamView.setText(table.getTeam_name());
            // A new touch listener bound to this team id replaces the previous one on every bind.
            lineLayout.setOnTouchListener(new TeamOnTouchListener(table.getTeam_id(), context));
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageURI(AppUtils.formatImageUrl(table.getTeam_logo()));
            roundView.setText(table.getMatches_total());
            loseView.setText(table.getMatches_lost());
            drawView.setText(table.getMatches_draw());
            winView.setText(table.getMatches_won());
            pointView.setText(table.getPoints());
            String goalproduct = table.getGoals_pro();
            String goalagaist = table.getGoals_against();
            // Goals for and against are joined with a slash, so 45 and 20 show as 45/20.
            String goalconceded = goalproduct + "/" + goalagaist;
            goalConcededView.setText(goalconceded);
        }
    }
}
