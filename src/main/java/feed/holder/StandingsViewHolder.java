/*
 * Holds one row of a league standings table in a RecyclerView, either a header row or a team row.
 * The constructor finds each cell. updateColumnWidths turns the usable width into column widths,
 * keeps them in static fields shared by every row, and writes them to the cells as layout params.
 * bind fills the cells from a RoundsUIModel. Because rows are recycled, bind sets the background,
 * icon visibility and touch listener in both branches, so nothing carries over from an earlier
 * row.
 */
package feed.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.feed.R;
import com.quaderel.news.listener.TeamOnTouchListener;
import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.util.AppConstants;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;

public class StandingsViewHolder extends RecyclerView.ViewHolder {
    public UnifyImageView icoImage;
    public TextView teamNameText;
    public LocaleTextView numberText,roundText,winText,drawText,loseText,goalsText,pointText;
    public LinearLayout lineLayout;
    public View rootView;
    public View greenLine,greyLine;

    //列宽，所有行共用
    public static int numberWidth = 0;
    public static int icoWidth = 0;
    public static int roundWidth = 0;
    public static int winWidth = 0;
    public static int drawWidth = 0;
    public static int loseWidth = 0;
    public static int pointWidth = 0;
    public static int teamWidth = 0;
    public static int goalsWidth = 0;

    /**
     * Set per holder, unlike the static widths: the width this holder last applied, starting at 0.
     */
    public int lastWidth;

    public StandingsViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        numberText = itemView.findViewById(R.id.standings_item_number);
        icoImage = itemView.findViewById(R.id.standings_item_ico);
        teamNameText = itemView.findViewById(R.id.standings_item_team);
        roundText = itemView.findViewById(R.id.standings_item_round);
        winText = itemView.findViewById(R.id.standings_item_win);
        drawText = itemView.findViewById(R.id.standings_item_draw);
        loseText = itemView.findViewById(R.id.standings_item_lose);
        goalsText = itemView.findViewById(R.id.standings_item_goal_conceded);
        pointText = itemView.findViewById(R.id.standings_item_point);
        lineLayout = itemView.findViewById(R.id.line);
        greenLine = itemView.findViewById(R.id.greenline_stand);
        greyLine = itemView.findViewById(R.id.greyline_stand);

    }

    /**
     * 根据视图能够使用的宽度计算列宽并锁定宽度
     * @param validWidth 有效宽度
     */
    public void updateColumnWidths(int validWidth){
        //如果是上次按此宽度到的分，则不再重新算宽度
        if (lastWidth == validWidth){
            // A width equal to this holder's last one means there is nothing to redo. A first call
            // with 0 equals the initial lastWidth, so it applies nothing.
            return;
        }
        lastWidth = validWidth;
        //重新锁定宽度
        numberWidth = validWidth / 12;
        icoWidth = numberWidth;
        roundWidth = validWidth / 14;
        winWidth = roundWidth;
        drawWidth = roundWidth;
        loseWidth = roundWidth;
        goalsWidth = validWidth / 7;
        pointWidth = roundWidth;
        teamWidth = validWidth - numberWidth - icoWidth - roundWidth - winWidth - drawWidth - loseWidth - goalsWidth - pointWidth;

        //同步到视图上
        numberText.setLayoutParams(new LinearLayout.LayoutParams(numberWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        roundText.setLayoutParams(new LinearLayout.LayoutParams(roundWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        teamNameText.setLayoutParams(new LinearLayout.LayoutParams(teamWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        winText.setLayoutParams(new LinearLayout.LayoutParams(winWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        drawText.setLayoutParams(new LinearLayout.LayoutParams(drawWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        loseText.setLayoutParams(new LinearLayout.LayoutParams(loseWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        goalsText.setLayoutParams(new LinearLayout.LayoutParams(goalsWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        pointText.setLayoutParams(new LinearLayout.LayoutParams(pointWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The icon's height comes from AppConstants.configValue, while the text cells wrap their
        // content.
        icoImage.setLayoutParams(new LinearLayout.LayoutParams(icoWidth, AppConstants.configValue));
    }

    public void bind(Context mContext,final RoundsUIModel data){
            // A type of 4 takes the header branch, which fills column titles instead of team data.
            if(data.type==4){
                String[] values = data.header;
                // Falls back to the data_params_title string array when the header is null or has
                // fewer than the seven entries read below.
                if(values==null||values.length < 7){
                    values = mContext.getResources().getStringArray(R.array.data_params_title);
                }
                teamNameText.setText(values[0]);
                roundText.setText(values[1]);
                winText.setText(values[2]);
                drawText.setText(values[3]);
                loseText.setText(values[4]);
                goalsText.setText(values[5]);
                pointText.setText(values[6]);
                // The number is blanked and the icon made INVISIBLE rather than GONE, so it still
                // takes up its width and the header columns stay aligned with team rows. The touch
                // listener is removed so a recycled team row does not keep the previous team's
                // listener.
                numberText.setText("");
                icoImage.setVisibility(View.INVISIBLE);
                lineLayout.setBackgroundResource(R.color.all_bg_color);
                lineLayout.setPadding(0,0,0,0);
                lineLayout.setOnTouchListener(null);
            }else{
                final DataModel mDataModel = data.mDataModel;
                int desc = data.matchLevelType;
                // matchLevelType picks the row style: -1 gives the cup_feed_stats_top background
                // with the green line, 1 gives the item selector background, and any other value
                // gives white. The last two cases show the grey line.
                if(desc == -1){
                    lineLayout.setBackgroundResource(R.color.cup_feed_stats_top);
                    greenLine.setVisibility(View.VISIBLE);
                    greyLine.setVisibility(View.GONE);
                }else if(desc == 1){
                    lineLayout.setBackgroundResource(R.drawable.lib_selector_item2_bg);
                    greenLine.setVisibility(View.GONE);
                    greyLine.setVisibility(View.VISIBLE);
                }else{
                    lineLayout.setBackgroundResource(R.color.white);
                    greenLine.setVisibility(View.GONE);
                    greyLine.setVisibility(View.VISIBLE);
                }
                numberText.setText(mDataModel.getRank());
                teamNameText.setText(mDataModel.getTeam_name());
                // A new listener is created on every bind, using this row's team id and the given
                // context.
                lineLayout.setOnTouchListener(new TeamOnTouchListener(mDataModel.getTeam_id(),mContext));
                icoImage.setVisibility(View.VISIBLE);
                icoImage.setImageURI(AppUtils.getLogoUri(mDataModel.getTeam_logo()));
                roundText.setText(mDataModel.getMatches_total());
                loseText.setText(mDataModel.getMatches_lost());
                drawText.setText(mDataModel.getMatches_draw());
                winText.setText(mDataModel.getMatches_won());
                pointText.setText(mDataModel.getPoints());
                String scored = mDataModel.getGoals_pro();
                String conced = mDataModel.getGoals_against();
                // Goals appear as scored/conceded; for example, 12 and 5 become 12/5.
                goalsText.setText(scored+"/"+conced);
            }
    }
}
