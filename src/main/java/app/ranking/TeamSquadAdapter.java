/*
 * Shows a team's squad in a RecyclerView whose row layout comes from each entry's itemType. Types
 * 0 and 3 are player rows with three or four statistic columns, types 2 and 4 are the matching
 * column-title rows, and type 1 places two players side by side. Column widths are worked out once
 * from the screen width in the constructor and handed to the view holders when they are created,
 * while binding only fills text, images and click listeners. Player taps go to a
 * SchemeClickListener, which turns the entry's scheme into an Intent.
 */
package app.ranking;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.intent.SchemeHelper;

import com.quaderel.news.model.TeamMemberInfoEntity;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TeamSquadAdapter extends RecyclerView.Adapter {

    public Context context;
    public int screenWidth;
    public int halfWidth;
    public int sixthWidth;
    public List<TeamMemberInfoEntity> items;

    public TeamSquadAdapter(Context context, List<TeamMemberInfoEntity> items) {
        this.context = context;
        this.items = items;
        screenWidth = AppUtils.getScreenWidth(this.context);
        // Integer arithmetic: for a 1080 px screen halfWidth is 3240 / 6 = 540 and sixthWidth is
        // 180, so the name block plus three stat columns of types 0 and 2 fill 540 + 3 × 180 =
        // 1080 px. On widths not divisible by 6 the sum can fall a few pixels short.
        halfWidth = screenWidth * 3 / 6;
        sixthWidth = screenWidth / 6;
    }

    /**
     * Returns null for out-of-range positions instead of throwing, which lets onBindViewHolder
     * skip such rows.
     */
    public TeamMemberInfoEntity getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Used for both halves of a type 1 row. The description joins age, type and nationality with
     * the stats_dot separator, without the placeholder that member rows use for empty values.
     */
    public final void bindPlayer(PlayerViewHolder holder, TeamMemberInfoEntity data) {
        holder.nameView.setText(data.person_name);
        holder.descView.setText(data.age + context.getResources().getString(R.string.stats_dot) + data.type + context.getResources().getString(R.string.stats_dot) + data
                .nationality_name);
        holder.headImage.setImageURI(data.person_logo);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null entries both map to type 0, the plain member row.
        if (position < 0 || position >= items.size()) {
            return 0;
        }
        TeamMemberInfoEntity item = items.get(position);
        if (item == null) {
            return 0;
        }
        return item.itemType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // When no entry exists, the holder is left untouched and keeps whatever it showed before.
        TeamMemberInfoEntity item = getItem(position);
        if (item == null) {
            return;
        }
        int type = getItemViewType(position);
        switch (type) {
            // player rows with statistics
            case 0:
            case 3:
                MemberViewHolder memberViewHolder = (MemberViewHolder) viewHolder;
                memberViewHolder.iconView.setImageURI(item.person_logo);
                memberViewHolder.nameView.setText(item.person_name);
                // Builds the description from the player_number label and shirt number, then the
                // unit_age label with age, then nationality. Each empty value is replaced by the
                // stats_wave string, and the parts are joined by stats_dot.
                String descStr = "";
                descStr += context.getResources().getString(R.string.player_number);
                descStr += TextUtils.isEmpty(item.shirtnumber) ? context.getResources().getString(R.string.stats_wave) : item.shirtnumber;
                descStr += context.getResources().getString(R.string.stats_dot) + context.getString(R.string.unit_age)
                        + (TextUtils.isEmpty(item.age) ? context.getResources().getString(R.string.stats_wave) : item.age);
                descStr += context.getResources().getString(R.string.stats_dot) + (TextUtils.isEmpty(item
                        .nationality_name) ? context.getResources().getString(R.string.stats_wave) : item.nationality_name);
                memberViewHolder.descView.setText(descStr);

                // All statistic cells are cleared first, so a recycled holder never shows the
                // previous player's numbers when this entry has fewer values. weeklyView is looked
                // up only by the constructor used for type 3, which is why it is touched only for
                // that type.
                memberViewHolder.appearanceView.setText("");
                memberViewHolder.goalView.setText("");
                memberViewHolder.assistsView.setText("");
                if (type == 3) {
                    memberViewHolder.weeklyView.setText("");
                }
                // statistic_v1 is read by position: index 0 fills appearanceView, 1 goalView, 2
                // assistsView and, for type 3 only, 3 weeklyView. An entry with two values leaves
                // the assists cell blank.
                if (item.statistic_v1.size() > 0 && !TextUtils.isEmpty(item.statistic_v1.get(0))) {
                    memberViewHolder.appearanceView.setText(item.statistic_v1.get(0));
                }
                if (item.statistic_v1.size() > 1 && !TextUtils.isEmpty(item.statistic_v1.get(1))) {
                    memberViewHolder.goalView.setText(item.statistic_v1.get(1));
                }
                if (item.statistic_v1.size() > 2 && !TextUtils.isEmpty(item.statistic_v1.get(2))) {
                    memberViewHolder.assistsView.setText(item.statistic_v1.get(2));
                }
                if (type == 3 && item.statistic_v1.size() > 3 && !TextUtils.isEmpty(item.statistic_v1.get(3))) {
                    memberViewHolder.weeklyView.setText(item.statistic_v1.get(3));
                }
                // A fresh listener is attached on each bind, replacing the one from the row's
                // previous entry.
                memberViewHolder.itemView.setOnClickListener(new SchemeClickListener(context, item.scheme));
                break;
            // statistics title rows
            case 2:
            case 4:
                TeamDataViewHolder teamDataViewHolder = (TeamDataViewHolder) viewHolder;
                teamDataViewHolder.titleView.setText(item.title);
                // When statistic_v1 is null, only the title is set; the cells are not cleared and
                // keep the texts from the holder's last use.
                if (item.statistic_v1 != null) {
                    teamDataViewHolder.appearanceView.setText("");
                    teamDataViewHolder.goalView.setText("");
                    teamDataViewHolder.assistsView.setText("");
                    if (item.statistic_v1.size() > 0 && !TextUtils.isEmpty(item.statistic_v1.get(0))) {
                        teamDataViewHolder.appearanceView.setText(item.statistic_v1.get(0));
                    }
                    if (item.statistic_v1.size() > 1 && !TextUtils.isEmpty(item.statistic_v1.get(1))) {
                        teamDataViewHolder.goalView.setText(item.statistic_v1.get(1));
                    }
                    if (item.statistic_v1.size() > 2 && !TextUtils.isEmpty(item.statistic_v1.get(2))) {
                        teamDataViewHolder.assistsView.setText(item.statistic_v1.get(2));
                    }
                    // weeklyView is looked up only by the two-argument TeamDataViewHolder
                    // constructor used for type 4, so type 2 rows must not reach it.
                    if (type == 4) {
                        teamDataViewHolder.weeklyView.setText("");
                        if (item.statistic_v1.size() > 3 && !TextUtils.isEmpty(item.statistic_v1.get(3))) {
                            teamDataViewHolder.weeklyView.setText(item.statistic_v1.get(3));
                        }
                    }
                }
                break;
            // a left and a right player side by side
            case 1:
                TeamPlayViewHolder teamPlayViewHolder = (TeamPlayViewHolder) viewHolder;
                // Each side is set VISIBLE or INVISIBLE on every bind, so a recycled row resets.
                // INVISIBLE keeps the empty half's space, so a lone left player stays in the left
                // half.
                if (item.left != null) {
                    teamPlayViewHolder.leftLayout.setVisibility(View.VISIBLE);
                    bindPlayer(teamPlayViewHolder.leftHolder, item.left);
                    teamPlayViewHolder.leftLayout.setOnClickListener(new SchemeClickListener(context, item.left.scheme));
                } else {
                    teamPlayViewHolder.leftLayout.setVisibility(View.INVISIBLE);
                }
                if (item.right != null) {
                    bindPlayer(teamPlayViewHolder.rightHolder, item.right);
                    teamPlayViewHolder.rightLayout.setOnClickListener(new SchemeClickListener(context, item.right.scheme));
                    teamPlayViewHolder.rightLayout.setVisibility(View.VISIBLE);
                } else {
                    teamPlayViewHolder.rightLayout.setVisibility(View.INVISIBLE);
                }
                break;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 0, 1 and 2 inflate without a parent, so the root layout params from their XML are
        // not applied. Types 3 and 4 inflate against the RecyclerView without attaching.
        switch (viewType) {
            case 2:
                View data = LayoutInflater.from(context).inflate(R.layout.item_team_data_title, null);
                return new TeamDataViewHolder(data, halfWidth, sixthWidth);
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.item_teammember_nomal, null);
                return new MemberViewHolder(view, halfWidth, sixthWidth);
            case 3:
                View assistView = LayoutInflater.from(context).inflate(R.layout.item_teammember_4_nomal, viewGroup, false);
                // For type 3, only the name is sized: half the screen minus 65 dp converted by
                // AppUtils.dpToPx, e.g. 540 px minus that value on a 1080 px screen. The four stat
                // columns keep their XML widths.
                return new MemberViewHolder(assistView, screenWidth * 1 / 2 - AppUtils.dpToPx(context, 65.0F));
            case 4:
                View assistseasonView = LayoutInflater.from(context).inflate(R.layout.item_team_data_4_title, viewGroup, false);
                // The type 4 title width is half the screen with no deduction, unlike the type 3
                // name width above.
                return new TeamDataViewHolder(assistseasonView, screenWidth * 1 / 2);
            case 1:
                View playView = LayoutInflater.from(context).inflate(R.layout.item_team_play_layout, null);
                return new TeamPlayViewHolder(playView);
        }
        return null;
    }


    /**
     * Replaces the list reference only. The caller must notify the adapter, and widths stay as
     * computed in the constructor.
     */
    public void setData(List<TeamMemberInfoEntity> data) {
        items = data;
    }


    /**
     * Not registered with the RecyclerView itself; it only groups the image, name and description
     * views found inside one half of a type 1 row.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        public UnifyImageView headImage;
        public TextView nameView;
        public LocaleTextView descView;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.head_img);
            nameView = itemView.findViewById(R.id.name);
            descView = itemView.findViewById(R.id.desc);
        }
    }

    public static class TeamPlayViewHolder extends RecyclerView.ViewHolder {
        public PlayerViewHolder leftHolder;
        public PlayerViewHolder rightHolder;
        public RelativeLayout leftLayout;
        public RelativeLayout rightLayout;


        public TeamPlayViewHolder(View itemView) {
            super(itemView);
            // Both halves carry the same child ids, so each PlayerViewHolder searches within its
            // own layout to get distinct views.
            rightLayout = itemView.findViewById(R.id.team_play_right);
            leftLayout = itemView.findViewById(R.id.team_play_left);
            leftHolder = new PlayerViewHolder(leftLayout);
            rightHolder = new PlayerViewHolder(rightLayout);
        }
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        public UnifyImageView iconView;
        public TextView nameView;
        public TextView descView;
        public LocaleTextView appearanceView;
        public LocaleTextView goalView;
        public LocaleTextView assistsView;
        public LocaleTextView weeklyView;
        public LinearLayout typeLayout;

        public MemberViewHolder(View itemView, int typeWidth, int columnWidth) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            descView = itemView.findViewById(R.id.desc);
            appearanceView = itemView.findViewById(R.id.appearance);
            goalView = itemView.findViewById(R.id.goal);
            assistsView = itemView.findViewById(R.id.assists);
            typeLayout = itemView.findViewById(R.id.type_layout);

            // New LinearLayout params replace the XML ones for the type block and each stat
            // column, fixing their widths to the sizes passed in (halfWidth and sixthWidth from
            // onCreateViewHolder). weeklyView is not looked up here.
            typeLayout.setLayoutParams(new LinearLayout.LayoutParams(typeWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            appearanceView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            goalView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            assistsView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        public MemberViewHolder(View itemView, int nameWidth) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            descView = itemView.findViewById(R.id.desc);
            appearanceView = itemView.findViewById(R.id.appearance);
            goalView = itemView.findViewById(R.id.goal);
            assistsView = itemView.findViewById(R.id.assists);
            weeklyView = itemView.findViewById(R.id.weekly);
            typeLayout = itemView.findViewById(R.id.type_layout);

            // Only the width field of the existing params is changed, so the XML height, margins
            // and weights stay in force.
            nameView.getLayoutParams().width = nameWidth;
        }
    }


    public static class TeamDataViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LocaleTextView appearanceView;
        public LocaleTextView goalView;
        public LocaleTextView assistsView;
        public LocaleTextView weeklyView;

        public TeamDataViewHolder(View itemView, int appearWidth) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            appearanceView = itemView.findViewById(R.id.appearance);
            goalView = itemView.findViewById(R.id.goal);
            assistsView = itemView.findViewById(R.id.assists);
            weeklyView = itemView.findViewById(R.id.weekly);

            // Changes the existing params in place, so only the title width differs from the XML.
            titleView.getLayoutParams().width = appearWidth;
        }

        public TeamDataViewHolder(View itemView, int appearWidth, int gaWidth) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            appearanceView = itemView.findViewById(R.id.appearance);
            goalView = itemView.findViewById(R.id.goal);
            assistsView = itemView.findViewById(R.id.assists);

            // Uses the same widths as the three-argument MemberViewHolder, so title cells line up
            // with the type 0 player columns.
            titleView.setLayoutParams(new LinearLayout.LayoutParams(appearWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            appearanceView.setLayoutParams(new LinearLayout.LayoutParams(gaWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            goalView.setLayoutParams(new LinearLayout.LayoutParams(gaWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            assistsView.setLayoutParams(new LinearLayout.LayoutParams(gaWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public class SchemeClickListener implements View.OnClickListener {
        public String url;
        public Context context;

        public SchemeClickListener(Context context, String scheme) {
            this.url = scheme;
            this.context = context;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // An empty or null scheme only records the click. Otherwise SchemeHelper builds the
            // intent, and a null result means no screen opens, but the click is still recorded on
            // every path.
            if (TextUtils.isEmpty(url)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = SchemeHelper.createIntentFromQuaderelScheme(this.context, url, null, false);
            if (intent != null) {
                this.context.startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
