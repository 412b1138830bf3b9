/*
 * Binds one row of a ranking table inside a RecyclerView, either a header row of column titles or
 * a data row for a person or a team. The constructor looks up the row's views. computeWidths
 * splits a total pixel width into the rank, icon, player, team and count columns and stores those
 * widths in fields. bind reads the UI model's type and either writes the header titles itself or
 * delegates to bindRow, which fills the row from the StatisticDataModel and attaches touch
 * listeners built from its ids. bindRow's team branch reuses teamIconWidth, so computeWidths must
 * run first; the four-argument constructor does this.
 */
package feed.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.feed.R;
import com.quaderel.news.listener.PlayerClick;
import com.quaderel.news.listener.TeamOnTouchListener;
import com.quaderel.news.model.data.StatisticDataModel;
import com.quaderel.news.model.data.StatisticUIModel;
import com.quaderel.news.util.AppConstants;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;

import image.ImageLoader2;

public class AssistRankViewHolder extends RecyclerView.ViewHolder {
    /**
     * Column widths in pixels, all set together by computeWidths; until it runs they stay 0, which
     * would give the team-row icon in bindRow zero width.
     */
    public int teamIconWidth;
    public int playerWidth;
    public int numberWidth;
    public int teamWidth;
    public int countWidth;
    public View rowLayout;
    public View greyLine;
    public View greenLine;
    public LocaleTextView rankText;
    public UnifyImageView teamIcon;
    public TextView teamText;
    public TextView playerText;
    public LocaleTextView countText;

    public AssistRankViewHolder(View itemView) {
        super(itemView);
        rankText = (LocaleTextView) itemView.findViewById(R.id.assistrank_item_number);
        teamText = (TextView) itemView.findViewById(R.id.assistrank_item_team);
        playerText = (TextView) itemView.findViewById(R.id.assistrank_item_player);
        countText = (LocaleTextView) itemView.findViewById(R.id.assistrank_item_count);
        teamIcon = (UnifyImageView) itemView.findViewById(R.id.assistrank_item_team_ico);
        greenLine = itemView.findViewById(R.id.greenline_playerassist);
        greyLine = itemView.findViewById(R.id.greyline_playerassist);
        rowLayout = itemView.findViewById(R.id.layout);
    }

    /**
     * Example on a phone with width 1200: number 1200/12=100, icon 1200/10=120, player and team
     * 1200*3/10=360 each, count 1200-100-120-360-360=260; on a tablet the number column is
     * 1200/10=120 and the icon 1200/9=133, which leaves 227 for the count column.
     */
    public void computeWidths(int width, boolean isTablet, int type) {
        numberWidth = width / (isTablet ? 10 : 12);
        teamIconWidth = width / (isTablet ? 9 : 10);
        playerWidth = width * 3 / 10;
        teamWidth = playerWidth;
        // The count column takes whatever is left, so the five widths always add up to exactly
        // width despite the rounding of the integer divisions.
        countWidth = width - numberWidth - teamIconWidth - teamWidth - playerWidth;
        LinearLayout.LayoutParams numberlp = new LinearLayout.LayoutParams(numberWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rankText.setLayoutParams(numberlp);
        // For type 7 the team column collapses to zero and the player column absorbs its width, so
        // the row's total width is unchanged.
        if (type == 7) {
            teamText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
            playerText.setLayoutParams(new LinearLayout.LayoutParams(playerWidth+teamWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            teamText.setLayoutParams(new LinearLayout.LayoutParams(teamWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            playerText.setLayoutParams(new LinearLayout.LayoutParams(playerWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        countText.setLayoutParams(new LinearLayout.LayoutParams(countWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(teamIconWidth, AppConstants.configValue);
        teamIcon.setLayoutParams(ivlp);
    }

    public void bindRow(Context context, StatisticDataModel dm, int attributeType) {
        // attributeType 2 fills a person row (person name, logo and team); any other value fills a
        // team row, with the team name in the player column.
        if (attributeType == 2) {
            // Replaces the icon params set by computeWidths with a square of configValue on each
            // side and a 5dp right margin.
            LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(AppConstants.configValue, AppConstants.configValue);
            ivlp.setMargins(0, 0, AppUtils.dpToPx(context, 5.0f), 0);
            teamIcon.setLayoutParams(ivlp);
            rankText.setText(dm.rank);
            playerText.setText(dm.person_name);
            // The same PlayerClick instance serves both the name text and the icon, so a touch on
            // either one acts on the same person id.
            PlayerClick playerClick = new PlayerClick(dm.getPerson_id(), context);
            playerText.setOnTouchListener(playerClick);
            teamIcon.setOnTouchListener(playerClick);
            ImageLoader2.getInstance().displayImage(context, AppUtils.toLogoUri(dm.getPerson_logo()), 0, R.drawable.player_default_head, teamIcon, true, 0.0f, 0, false);
            String teamName;
            teamName = dm.getTeam_name();
            teamText.setText(teamName);
            teamText.setOnTouchListener(new TeamOnTouchListener(dm.getTeam_id(), context));
            countText.setText(dm.getCount());
        } else {
            // A team row keeps the computed icon column width and adds the same 5dp right margin
            // as the person row.
            LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(teamIconWidth, AppConstants.configValue);
            ivlp.setMargins(0, 0, AppUtils.dpToPx(context, 5.0f), 0);
            teamIcon.setLayoutParams(ivlp);
            rankText.setText(dm.rank);
            playerText.setText(dm.team_name);
            playerText.setOnTouchListener(new TeamOnTouchListener(dm.getTeam_id(), context));//球队icon跳转球队页
            teamIcon.setOnTouchListener(new TeamOnTouchListener(dm.getTeam_id(), context));
            ImageLoader2.getInstance().displayImage(context, AppUtils.toLogoUri(dm.getTeam_logo()), 0, R.drawable.team_icon_null, teamIcon, false, 0.0f, 0, false);
            countText.setText(dm.getCount());
        }
    }

    public void bind(Context context, StatisticUIModel mUiModel) {
        // Type 1 is a header row; every other type is a data row. Because holders are recycled,
        // each branch resets whatever state the other branch may have left on the views.
        if (mUiModel.type == 1) {
            String[] headTitles = mUiModel.getHeader();
            if (mUiModel.attributeType == 2) {
                if (headTitles != null) {
                    // With fewer than three titles, or a null array, the previous texts stay on
                    // screen. attributeType 3 needs only two titles, and any other attributeType
                    // sets no titles at all.
                    if (headTitles.length >= 3) {
                        playerText.setText(headTitles[0]);
                        teamText.setText(headTitles[1]);
                        countText.setText(headTitles[2]);
                    }
                }
            } else if(mUiModel.attributeType == 3
                    ){
                if (headTitles != null) {
                    if (headTitles.length >= 2) {
                        playerText.setText(headTitles[0]);
                        countText.setText(headTitles[1]);
                    }
                }
            }
            rankText.setText("");
            // Removing the listeners stops a holder recycled from a data row from reacting to
            // touches on the header.
            playerText.setOnTouchListener(null);
            teamText.setOnTouchListener(null);
            teamIcon.setOnTouchListener(null);
            // INVISIBLE rather than GONE keeps the icon's space, so the header's columns stay
            // aligned with the data rows.
            teamIcon.setVisibility(View.INVISIBLE);
            itemView.setBackgroundResource(R.color.all_bg_color);
            rowLayout.setPadding(0, 0, 0, 0);
        } else {
            // levelType 1 gets the selector background and the green divider; every other level
            // gets a white background and the grey divider.
            if (mUiModel.levelType == 1) {
                itemView.setBackgroundResource(R.drawable.lib_selector_item1_bg);
                greenLine.setVisibility(View.VISIBLE);
                greyLine.setVisibility(View.INVISIBLE);
            } else {
                itemView.setBackgroundResource(R.color.white);
                greyLine.setVisibility(View.VISIBLE);
                greenLine.setVisibility(View.INVISIBLE);
            }
            // Made visible again because this holder may last have shown a header, which hides the
            // icon.
            teamIcon.setVisibility(View.VISIBLE);
            bindRow(context, mUiModel.personModel, mUiModel.attributeType);
            // Data rows get 9dp of vertical padding; header rows reset it to 0.
            rowLayout.setPadding(0, AppUtils.dpToPx(rowLayout.getContext(), 9.0f), 0, AppUtils.dpToPx(rowLayout.getContext(), 9.0f));
        }
    }

    /**
     * Computes the column widths once, when the holder is created, so later binds only fill in
     * content.
     */
    public AssistRankViewHolder(View itemView, int width, boolean isTablet, int type) {
        this(itemView);
        computeWidths(width, isTablet, type);
    }
}
