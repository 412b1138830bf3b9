/*
 * Lays out and fills one player ranking row with five columns: rank, nation icon, player, team and
 * goals. setColumnWidths sizes the rank, player, icon and team columns as fractions of the row
 * width, gives the goals column the remainder, and keeps the results in public fields. bind reads
 * FifaUIModel.getModel() and sets the texts, the icon URI and the same team touch listener on
 * three views.
 */
package app.ui.football;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.listener.TeamOnTouchListener;
import com.quaderel.news.model.data.FifaModel;
import com.quaderel.news.model.data.FifaUIModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.AppConstants;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;

public class PlayerRankViewHolder extends RecyclerView.ViewHolder {

    public final UnifyImageView nationIcon;

    public final LocaleTextView rankView;

    public final TextView playerView;

    public final LocaleTextView teamView;

    public final LocaleTextView goalsView;

    public final View layout;


    /**
     * These hold the pixel widths from the last setColumnWidths call. They stay 0 until that
     * method runs.
     */
    public int rankWidth;
    public int iconWidth;
    public int playerWidth;
    public int teamWidth;
    public int goalsWidth;

    public PlayerRankViewHolder(View itemView) {
        super(itemView);
        rankView = itemView.findViewById(R.id.playerrank_item_number);
        teamView = itemView.findViewById(R.id.playerrank_item_team);
        playerView = itemView.findViewById(R.id.playerrank_item_player);
        goalsView = itemView.findViewById(R.id.playerrank_item_goals);
        nationIcon = itemView.findViewById(R.id.icon_nation);
        // The icon is made visible once, when the holder is created.
        nationIcon.setVisibility(View.VISIBLE);
        layout = itemView.findViewById(R.id.layout);
    }

    /**
     * 设置列宽
     *
     * @param totalWidth 总宽度
     * @return 当前对象
     */
    public PlayerRankViewHolder setColumnWidths(int totalWidth) {
        // With totalWidth 1200: rank 100, player 360, icon 100 and team 300, which leaves 1200 −
        // 860 = 340 for goals. Multiplying before dividing keeps the player and team widths from
        // losing precision.
        rankWidth = totalWidth / 12;
        // 球员宽度为总宽度的百分之30
        playerWidth = totalWidth * 3 / 10;
        iconWidth = rankWidth;
        teamWidth = totalWidth * 3 / 12;

        // 最后一列使用编号、球员、图标和球队以外剩余的宽度
        goalsWidth = totalWidth - rankWidth - playerWidth - iconWidth - teamWidth;

        // Each column gets fresh LinearLayout params with the computed width and a wrap-content
        // height. Any margins or weights set in the layout XML are replaced.
        playerView.setLayoutParams(new LinearLayout.LayoutParams(playerWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        rankView.setLayoutParams(new LinearLayout.LayoutParams(rankWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        teamView.setLayoutParams(new LinearLayout.LayoutParams(teamWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        goalsView.setLayoutParams(new LinearLayout.LayoutParams(goalsWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The icon's height comes from AppConstants.configValue, not from wrap-content.
        nationIcon.setLayoutParams(new LinearLayout.LayoutParams(iconWidth,
                AppConstants.configValue));
        return this;
    }

    /**
     * 数据绑定
     *
     * @param context 上下文对象
     * @param model 数据
     * @return 当前对象
     */
    public PlayerRankViewHolder bind(Context context, FifaUIModel model) {
        // The player column shows team_name, with null turned into "". The team and goals columns
        // show current_data and previous_data unchanged.
        FifaModel dataModel = model.getModel();
        rankView.setText(dataModel.rank);
        nationIcon.setImageURI(AppUtils.toImageUri(dataModel.team_logo));
        String res = TextUtils.isEmpty(dataModel.team_name) ? "" : dataModel.team_name;
        playerView.setText(res);
        teamView.setText(dataModel.current_data);
        goalsView.setText(dataModel.previous_data);

        // The row, the name and the icon each get their own listener with the same team_id, so a
        // touch on any of them is handled the same way.
        itemView.setOnTouchListener(new TeamOnTouchListener(dataModel.team_id, context));
        playerView.setOnTouchListener(new TeamOnTouchListener(dataModel.team_id, context));
        nationIcon.setOnTouchListener(new TeamOnTouchListener(dataModel.team_id, context));
        return this;
    }
}
