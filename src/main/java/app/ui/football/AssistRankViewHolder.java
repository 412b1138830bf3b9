/*
 * Lays out and fills one row of a player or team ranking list. The four-argument constructor
 * builds the views and calls applyColumnWidths once to split the row width among the columns.
 * bindUiModel is then called for each row. Header rows write column titles and flatten the row's
 * look. Data rows restore the look captured at construction, pick the green or grey bottom line,
 * and pass the record to bindPlayer. bindPlayer reads iconWidth for team rows, so widths must be
 * applied before binding.
 */
package app.ui.football;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.listener.PlayerClick;
import com.quaderel.news.listener.TeamOnTouchListener;
import com.quaderel.news.model.data.StatisticDataModel;
import com.quaderel.news.model.data.StatisticUIModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.AppConstants;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;

import image.ImageLoader2;

public class AssistRankViewHolder extends RecyclerView.ViewHolder {

    /**
     * Column widths in pixels, all written by applyColumnWidths; bindPlayer reads iconWidth again
     * when it sizes the icon for team rows.
     */
    public int numberWidth;
    public int teamWidth;
    public int nameWidth;
    public int countWidth;

    public int iconWidth;

    public LocaleTextView numberText;
    public TextView teamText;
    public TextView playerText;
    public LocaleTextView countText;
    public UnifyImageView teamIcon;

    //有绿色的，就不会有灰色的，这个是保证底部的线
    public View greenLine;
    public View greyLine;
    public View rowLayout;

    // 数据行原始背景与内边距，复用表头行时还原
    private Drawable rowBackground;
    private int[] rowPadding;

    public AssistRankViewHolder(View itemView) {
        super(itemView);
        numberText = (LocaleTextView) itemView.findViewById(R.id.assistrank_item_number);
        teamText = (TextView) itemView.findViewById(R.id.assistrank_item_team);
        playerText = (TextView) itemView.findViewById(R.id.assistrank_item_player);
        countText = (LocaleTextView) itemView.findViewById(R.id.assistrank_item_count);
        teamIcon = (UnifyImageView) itemView.findViewById(R.id.assistrank_item_team_ico);

        greenLine = itemView.findViewById(R.id.greenline_playerassist);
        greyLine = itemView.findViewById(R.id.greyline_playerassist);
        rowLayout = itemView.findViewById(R.id.layout);
        // Captured here, before any bind changes them, so bindUiModel can put a data row back
        // after a recycled holder has shown a header row.
        rowBackground = rowLayout.getBackground();
        rowPadding = new int[]{rowLayout.getPaddingLeft(), rowLayout.getPaddingTop(),
                rowLayout.getPaddingRight(), rowLayout.getPaddingBottom()};
    }

    // 按比例分配各列宽度，类型 7 时球队列并入球员列
    public void applyColumnWidths(int width, boolean hasScore, int sport) {
        // countWidth starts at the full width, and each other column is subtracted from it, so the
        // count column gets whatever is left. Example with width 1000 and hasScore: number 100,
        // name 300, icon 111, team 300, count 1000-100-300-111-300 = 189. Without a score: number
        // 83, icon 100, count 217.
        countWidth = width;
        numberWidth = width / (hasScore ? 10 : 12);
        countWidth = countWidth - numberWidth;

        nameWidth = width * 3 / 10;
        countWidth = countWidth - nameWidth;

        iconWidth = width / (hasScore ? 9 : 10);
        countWidth = countWidth - iconWidth;

        //排行榜界面
        teamWidth = nameWidth;
        // The team column is given the same width as the name column.
        countWidth = countWidth - teamWidth;

        numberText.setLayoutParams(new LinearLayout.LayoutParams(numberWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // For sport 7 the team column is set to zero width and its share goes to the player
        // column, which is 600 px in the example above, so the row total does not change.
        if (sport == 7) {
            teamText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
            playerText.setLayoutParams(new LinearLayout.LayoutParams(nameWidth + teamWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            teamText.setLayoutParams(new LinearLayout.LayoutParams(teamWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            playerText.setLayoutParams(new LinearLayout.LayoutParams(nameWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        countText.setLayoutParams(new LinearLayout.LayoutParams(countWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The icon height comes from AppConstants.configValue, not from the computed widths.
        teamIcon.setLayoutParams(new LinearLayout.LayoutParams(iconWidth,
                AppConstants.configValue));
    }

    /**
     * attribute_type 2 binds a player row: square icon, player photo, a player name that opens the
     * player, and a team name that opens the team. Any other value binds a team row, where the
     * player column shows the team name and both that text and the icon open the team. Layout
     * params for the icon are rebuilt on every call, replacing the ones set by applyColumnWidths.
     */
    public void bindPlayer(Context context, StatisticDataModel model, int attribute_type) {
        if (attribute_type == 2) {
            LinearLayout.LayoutParams playerIconLayout =
                    new LinearLayout.LayoutParams(AppConstants.configValue, AppConstants.configValue);

            // A 5 dp right margin, converted to pixels, separates the icon from the next column.
            playerIconLayout.setMargins(0, 0, AppUtils.dip2px(context, 5.0f), 0);

            teamIcon.setLayoutParams(playerIconLayout);

            numberText.setText(model.rank);
            playerText.setText(model.person_name);
            // One listener instance serves both the name and the photo.
            PlayerClick playerClick = new PlayerClick(model.getPerson_id(), context);

            playerText.setOnTouchListener(playerClick);
            teamIcon.setOnTouchListener(playerClick);

            ImageLoader2.getInstance().loadImage(context, model.getPerson_logo(), 0, R.drawable.player_default_head,
                    teamIcon, true, 0.0f, 0, false);

            String name = model.getTeam_name();
            teamText.setText(name);
            teamText.setOnTouchListener(new TeamOnTouchListener(model.getTeam_id(), context));

            countText.setText(model.getCount());

        } else {

            LinearLayout.LayoutParams iconLayout =
                    new LinearLayout.LayoutParams(iconWidth, AppConstants.configValue);
            iconLayout.setMargins(0, 0, AppUtils.dip2px(context, 5.0f), 0);
            teamIcon.setLayoutParams(iconLayout);

            numberText.setText(model.rank);
            playerText.setText(model.team_name);
            playerText.setOnTouchListener(new TeamOnTouchListener(model.getTeam_id(), context));

            teamIcon.setOnTouchListener(new TeamOnTouchListener(model.getTeam_id(), context));

            ImageLoader2.getInstance().loadImage(context, model.getTeam_logo(), 0, R.drawable.team_icon_null,
                    teamIcon, false, 0.0f, 0, false);

            countText.setText(model.getCount());
        }
    }

    public void bindUiModel(Context context, StatisticUIModel uiModel) {
        // 表头行
        if (uiModel.type == 1) {
            String[] header = uiModel.getHeader();
            switch (uiModel.attributeType) {
                case 2:
                    // attributeType 2 fills three columns and 3 fills two. A header array that is
                    // null or too short is skipped, so the texts keep their previous contents.
                    // Other attribute types set no text.
                    if (header != null && header.length >= 3) {
                        playerText.setText(header[0]);
                        teamText.setText(header[1]);
                        countText.setText(header[2]);
                    }
                    break;
                case 3:
                    if (header != null && header.length >= 2) {
                        playerText.setText(header[0]);
                        countText.setText(header[1]);
                    }
                    break;
            }

            // INVISIBLE rather than GONE keeps the icon's width, so the header columns stay in the
            // same positions as in data rows.
            teamIcon.setVisibility(View.INVISIBLE);
            rowLayout.setBackgroundResource(R.color.lib_color_bg6);
            rowLayout.setPadding(0, 0, 0, 0);
        } else {
            // Holders are recycled between header and data rows, so every header change is undone
            // here before data is bound.
            teamIcon.setVisibility(View.VISIBLE);
            rowLayout.setBackground(rowBackground);
            rowLayout.setPadding(rowPadding[0], rowPadding[1], rowPadding[2], rowPadding[3]);
            //下面就是一些内容的处理，处理背景和绿色竖线以及灰色竖线的逻辑
            if (uiModel.levelType == 1) {
                itemView.setBackgroundResource(R.drawable.lib_selector_item1_bg);
                greenLine.setVisibility(View.VISIBLE);
                greyLine.setVisibility(View.INVISIBLE);
            } else {
                itemView.setBackgroundResource(R.drawable.lib_selector_item3_bg);
                greyLine.setVisibility(View.VISIBLE);
                greenLine.setVisibility(View.INVISIBLE);
            }
            bindPlayer(context, uiModel.personModel, uiModel.attributeType);
        }
    }

    /**
     * Builds the views, then sizes the columns in one step.
     */
    public AssistRankViewHolder(View itemView, int width, boolean hasScore, int sport) {
        this(itemView);
        applyColumnWidths(width, hasScore, sport);
    }

}
