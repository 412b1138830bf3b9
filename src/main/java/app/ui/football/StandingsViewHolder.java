/*
 * Lays out and fills one standings row, either as a header or as a team line. setColumnWidths
 * works out nine column widths from the row width, stores them in static fields shared by all
 * holders, and skips the work when this holder last saw the same width. bind shows the labels for
 * type 4 and returns; for other types it picks the background and divider line from
 * matchLevelType, then fills rank, team, match counts, goals and points and attaches a team touch
 * listener.
 */
package app.ui.football;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.listener.TeamOnTouchListener;
import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.AppConstants;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;

public class StandingsViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout rowLayout;
    public UnifyImageView teamIcon;
    public LocaleTextView numberView;
    public TextView teamNameView;
    public LocaleTextView roundView;

    public LocaleTextView loseView;
    public LocaleTextView drawView;
    public LocaleTextView winView;
    public LocaleTextView pointView;
    public LocaleTextView goalsConcededView;
    public View greenLineView;
    public View greyLineView;
    public View rootView;

    /**
     * This is per holder and starts at 0. A first call with totalWidth 0 therefore does nothing.
     */
    public int cachedWidth;

    /**
     * These fields are static, so every holder reads and overwrites the same values. The last
     * setColumnWidths call wins, which is harmless while all rows share one width.
     */
    public static int drawWidth;
    public static int iconWidth;
    public static int loseWidth;
    public static int teamWidth;
    public static int pointWidth;
    public static int goalsConcededWidth;
    public static int numberWidth;
    public static int roundWidth;
    public static int winWidth;

    public StandingsViewHolder(View view) {
        super(view);
        rootView = view;
        numberView = view.findViewById(R.id.standings_item_number);
        teamIcon = view.findViewById(R.id.standings_item_ico);
        teamNameView = view.findViewById(R.id.standings_item_team);
        roundView = view.findViewById(R.id.standings_item_round);
        winView = view.findViewById(R.id.standings_item_win);
        drawView = view.findViewById(R.id.standings_item_draw);
        loseView = view.findViewById(R.id.standings_item_lose);
        goalsConcededView = view.findViewById(R.id.standings_item_goal_conceded);
        pointView = view.findViewById(R.id.standings_item_point);
        rowLayout = view.findViewById(R.id.line);
        greenLineView = view.findViewById(R.id.greenline_stand);
        greyLineView = view.findViewById(R.id.greyline_stand);
    }

    public void setColumnWidths(int totalWidth) {
        if (cachedWidth == totalWidth) return;
        cachedWidth = totalWidth;
        //设置每项的宽度
        numberWidth = totalWidth / 12;//编号
        iconWidth = totalWidth / 12;//图标
        roundWidth = totalWidth / 14;//比赛场次宽度
        winWidth = totalWidth / 14;//比赛赢得宽度
        drawWidth = totalWidth / 14;//比赛平局宽度
        loseWidth = totalWidth / 14;//比赛输掉宽度
        goalsConcededWidth = totalWidth / 7;//进球失球
        //积分
        pointWidth = totalWidth / 14;
        // The team column takes the remainder, so the integer division losses end up here and the
        // columns fill the whole row.
        teamWidth = totalWidth - numberWidth - iconWidth - roundWidth - winWidth - drawWidth - loseWidth - goalsConcededWidth - pointWidth;
        //重设宽度
        numberView.setLayoutParams(new LinearLayout.LayoutParams(numberWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        roundView.setLayoutParams(new LinearLayout.LayoutParams(roundWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        teamNameView.setLayoutParams(new LinearLayout.LayoutParams(teamWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        winView.setLayoutParams(new LinearLayout.LayoutParams(winWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        drawView.setLayoutParams(new LinearLayout.LayoutParams(drawWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        loseView.setLayoutParams(new LinearLayout.LayoutParams(loseWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        goalsConcededView.setLayoutParams(new LinearLayout.LayoutParams(goalsConcededWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        pointView.setLayoutParams(new LinearLayout.LayoutParams(pointWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        teamIcon.setLayoutParams(new LinearLayout.LayoutParams(iconWidth,
                AppConstants.configValue));
    }

    public void bind(Context context, RoundsUIModel model) {
        if (model.type == 4) {
            String[] header = model.header;
            // When the model has no header, or fewer than seven labels, the labels come from the
            // data_params_title string array. Indices 0 to 6 are read either way.
            if (null == header || header.length < 7) {
                header = context.getResources().getStringArray(R.array.data_params_title);
            }
            teamNameView.setText(header[0]);
            roundView.setText(header[1]);
            winView.setText(header[2]);
            drawView.setText(header[3]);
            loseView.setText(header[4]);
            goalsConcededView.setText(header[5]);
            pointView.setText(header[6]);
            //保持标题和子项排版一致
            teamIcon.setVisibility(View.INVISIBLE);
            rowLayout.setBackgroundResource(R.color.lib_color_bg6);
            rowLayout.setPadding(0, 0, 0, 0);
            return;
        }
        DataModel mDataModel = model.mDataModel;
        // matchLevelType −1 shows the item1 background with the green line. 1 shows item2 and any
        // other value item3, both with the grey line. Both lines are set on every path, so a
        // recycled row shows exactly one.
        if (model.matchLevelType == -1) {
            rowLayout.setBackgroundResource(R.drawable.lib_selector_item1_bg);
            greenLineView.setVisibility(View.VISIBLE);
            greyLineView.setVisibility(View.GONE);
        } else if (model.matchLevelType == 1) {
            rowLayout.setBackgroundResource(R.drawable.lib_selector_item2_bg);
            greenLineView.setVisibility(View.GONE);
            greyLineView.setVisibility(View.VISIBLE);
        } else {
            rowLayout.setBackgroundResource(R.drawable.lib_selector_item3_bg);
            greenLineView.setVisibility(View.GONE);
            greyLineView.setVisibility(View.VISIBLE);
        }
        numberView.setText(mDataModel.getRank());
        teamNameView.setText(mDataModel.getTeam_name());
        // The touch listener goes on rowLayout, not on itemView.
        rowLayout.setOnTouchListener(new TeamOnTouchListener(mDataModel.getTeam_id(), context));
        teamIcon.setImageURI(AppUtils.toImageUri(mDataModel.getTeam_logo()));
        roundView.setText(mDataModel.getMatches_total());
        loseView.setText(mDataModel.getMatches_lost());
        drawView.setText(mDataModel.getMatches_draw());
        winView.setText(mDataModel.getMatches_won());
        pointView.setText(mDataModel.getPoints());
        //进球
        String goals_pro = mDataModel.getGoals_pro();
        //失球
        String goals_against = mDataModel.getGoals_against();
        // Goals for and against share one column, for example "12/5".
        goalsConcededView.setText(goals_pro+"/"+goals_against);
    }

}
