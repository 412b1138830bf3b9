/*
 * Lays out and fills one row of a statistics ranking: rank, icon, player, team and count columns.
 * resetLayoutParams divides the given width among the columns, taking out in turn the rank,
 * player, icon and team widths, and gives what is left to the count column.
 * setupView(StatisticUIModel) either writes header labels from getHeader, for type 1, or styles a
 * data row and calls setupView(StatisticDataModel, int). The latter chooses between player and
 * team content by attributeType, while the layout choice in resetLayoutParams depends on the
 * adapter's type, which is a separate value.
 */
package com.quaderel.news.stats.holder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.listener.PlayerClick;
import com.quaderel.news.listener.TeamOnTouchListener;
import com.quaderel.news.model.data.StatisticDataModel;
import com.quaderel.news.model.data.StatisticUIModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.IconConfig;
import com.quaderel.news.view.LocaleTextView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class DataStatisticViewHolder extends RecyclerView.ViewHolder {
    public View layout;
    public LocaleTextView mNumber;
    public TextView mTeam;
    public TextView mPlayer;
    public LocaleTextView mAssists;
    public SimpleDraweeView ico;
    public View greenline;
    public View greyline;

    // 模板适配
    public int countWidth;
    public int numberWidth;
    public int icoWidth;
    public int teamWidth;
    public int playerWidth;

    public DataStatisticViewHolder(View view) {
        super(view);
        mNumber = (LocaleTextView) view.findViewById(R.id.assistrank_item_number);
        mTeam = (TextView) view.findViewById(R.id.assistrank_item_team);
        mPlayer = (TextView) view.findViewById(R.id.assistrank_item_player);
        mAssists = (LocaleTextView) view.findViewById(R.id.assistrank_item_count);
        ico = (SimpleDraweeView) view.findViewById(R.id.assistrank_item_team_ico);
        greenline = view.findViewById(R.id.greenline_playerassist);
        greyline = view.findViewById(R.id.greyline_playerassist);
        layout = view.findViewById(R.id.layout);
    }


    public DataStatisticViewHolder(View view, int width, boolean hasSidebar, int type) {
        this(view);
        resetLayoutParams(width, hasSidebar, type);
    }

    public void resetLayoutParams(int width, boolean hasSidebar, int type) {
        countWidth = width;
        // 各参数设置
        numberWidth = countWidth / (hasSidebar ? 10 : 12);
        countWidth -= numberWidth;
        playerWidth = countWidth * 3 / 10;
        countWidth -= playerWidth;
        icoWidth = countWidth / (hasSidebar ? 9 : 10);
        countWidth -= icoWidth;
        teamWidth = countWidth * 3 / 10;
        countWidth -= teamWidth;


        // 设置lp
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(numberWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mNumber.setLayoutParams(lp);
        GenericDraweeHierarchy hierarchy = ico.getHierarchy();
        // Type 7 is a team ranking: the team column gets zero width, and its share goes to the
        // name column.
        if (type == 7) {
            // 球队，mTeam不展示
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            mTeam.setLayoutParams(lp1);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(playerWidth + teamWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            mPlayer.setLayoutParams(lp2);
            hierarchy.setPlaceholderImage(R.drawable.team_icon_null);
        } else {
            // 球员
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(teamWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            mTeam.setLayoutParams(lp1);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(playerWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            mPlayer.setLayoutParams(lp2);
            hierarchy.setPlaceholderImage(R.drawable.player_default_head);
        }
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(countWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mAssists.setLayoutParams(lp3);
        // The icon height is fixed at IconConfig.iconLimitHeight whatever the width.
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(icoWidth, IconConfig.iconLimitHeight);
        ico.setLayoutParams(lp4);
    }

    public void setupView(Context context, StatisticUIModel mData) {
        if (mData.type == 1) {
            // 自定义模板
            String[] attrs = mData.getHeader();
            // attributeType 2 needs at least three labels (name, team, count) and 3 needs at least
            // two (name, count); a shorter or null header leaves the texts as they were.
            if (mData.attributeType == 2) {
                // 有球队的
                if (attrs != null && attrs.length >= 3) {
                    mPlayer.setText(attrs[0]);
                    mTeam.setText(attrs[1]);
                    mAssists.setText(attrs[2]);
                }
            } else if (mData.attributeType == 3) {
                if (attrs != null && attrs.length >= 2) {
                    mPlayer.setText(attrs[0]);
                    mAssists.setText(attrs[1]);

                }
            }
            // 设置布局统一
            ico.setVisibility(View.INVISIBLE);
            // 未布局的默认样式也要调整
            layout.setBackgroundResource(R.color.lib_color_bg6);
            layout.setPadding(0, 0, 0, 0);
        } else {
            // levelType 1 shows the green marker line with the item1 background; every other level
            // shows the grey line with the item3 background.
            if (mData.levelType == 1) {
                itemView.setBackgroundResource(R.drawable.lib_selector_item1_bg);
                greenline.setVisibility(View.VISIBLE);
                greyline.setVisibility(View.INVISIBLE);
            } else {
                itemView.setBackgroundResource(R.drawable.lib_selector_item3_bg);
                greyline.setVisibility(View.VISIBLE);
                greenline.setVisibility(View.INVISIBLE);
            }
            setupView(context, mData.personModel, mData.attributeType);
        }
    }



    public void setupView(Context context, final StatisticDataModel model, int type) {
        // type here is the row's attributeType: 2 is a player row with a team column, and anything
        // else is a team row whose name column shows the team name.
        if (type == 2) {
            // 需要展示球队
            mNumber.setText(model.rank);
            mPlayer.setText(model.person_name);
            // One PlayerClick is shared by the name and the icon, so both open the same player.
            PlayerClick pclick = new PlayerClick(model.getPerson_id(), context);
            mPlayer.setOnTouchListener(pclick);
            ico.setOnTouchListener(pclick);
            ico.setImageURI(AppUtils.getImageUri(model.getPerson_logo()));
            String team_name = model.getTeam_name();
            mTeam.setText(team_name);
            // The team name gets its own touch listener with the team id, apart from the player's.
            mTeam.setOnTouchListener(new TeamOnTouchListener(model.getTeam_id(), context));
            mAssists.setText(model.getCount());
        } else {
            // 不用展示球队
            mNumber.setText(model.rank);
            mPlayer.setText(model.team_name);
            mPlayer.setOnTouchListener(new TeamOnTouchListener(model.getTeam_id(), context));
            ico.setOnTouchListener(new TeamOnTouchListener(model.getTeam_id(), context));
            ico.setImageURI(AppUtils.getImageUri(model.getTeam_logo()));
            // Team logos are not cropped to a circle; the player branch leaves the hierarchy's
            // rounding as it is.
            RoundingParams params = ico.getHierarchy().getRoundingParams();
            params.setRoundAsCircle(false);
            ico.getHierarchy().setRoundingParams(params);
            mAssists.setText(model.getCount());
        }

    }
}
