/*
 * Shows one match row of a rounds list: team names and logos, a time column and a score column.
 * Tapping a name opens that team, and tapping the row opens the match detail. The two-argument
 * constructor sizes the columns from the item width. bind then fills the row from a RoundsUIModel,
 * choosing between a regular match (matchType 0) and a totals row, and sets the background colour
 * from matchColorType.
 */
package app.ui.football;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.route.MatchDetail;

import com.quaderel.news.listener.TeamOnTouchListener;
import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.AppConstants;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MatchViewHolder extends RecyclerView.ViewHolder {

    public TextView timeText;

    public TextView teamANameText;
    public UnifyImageView teamAIcon;
    public LocaleTextView scoreText;
    public UnifyImageView teamBIcon;
    public TextView teamBNameText;


    public LinearLayout backLayout;
    public View rootView;

    public MatchViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        timeText = (TextView) itemView.findViewById(R.id.time);
        teamANameText = (TextView) itemView.findViewById(R.id.fs_a_name);
        teamAIcon = (UnifyImageView) itemView.findViewById(R.id.fs_a_ico);
        scoreText = (LocaleTextView) itemView.findViewById(R.id.fs);


        teamBIcon = (UnifyImageView) itemView.findViewById(R.id.fs_b_ico);
        teamBNameText = (TextView) itemView.findViewById(R.id.fs_b_name);
        backLayout = (LinearLayout) itemView.findViewById(R.id.back);
    }

    public void applyWidths(int itemWidth) {
        // Each width is a fixed fraction of itemWidth, and the time column takes the rest.
        // Example, itemWidth 380: each name is 380*10/38 = 100, the score and both icons are
        // 380/12 = 31 each, and time is 380-100-100-31-31-31 = 87.
        int aTeamWidth = itemWidth * 10 / 38;

        teamANameText.setLayoutParams(new LinearLayout.LayoutParams(aTeamWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        teamBNameText.setLayoutParams(new LinearLayout.LayoutParams(aTeamWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        int siteWidth = itemWidth / 12;

        scoreText.setLayoutParams(new LinearLayout.LayoutParams(siteWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The icons share the score column's width; their height comes from
        // AppConstants.configValue.
        teamAIcon.setLayoutParams(new LinearLayout.LayoutParams(siteWidth, AppConstants.configValue));
        teamBIcon.setLayoutParams(new LinearLayout.LayoutParams(siteWidth, AppConstants.configValue));

        int timeWidth = itemWidth - aTeamWidth - aTeamWidth - siteWidth - siteWidth - siteWidth;
        timeText.setLayoutParams(new LinearLayout.LayoutParams(timeWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Each branch sets both the time and the score text, and the background and listeners are set
     * on every call, so a recycled holder does not show the previous match's values.
     */
    public void bind(final Context context, final RoundsUIModel model) {
        final DataModel data = model.mDataModel;

        teamANameText.setText(data.getTeam_A_name());
        teamBNameText.setText(data.getTeam_B_name());

        teamAIcon.setImageURI(AppUtils.parseUri(data.getTeam_A_logo()));
        teamBIcon.setImageURI(AppUtils.parseUri(data.getTeam_B_logo()));

        // matchType 0 is a regular match. Any other value is a summary row that shows the total
        // label in the time column and always writes both stored scores.
        if (model.matchType == 0) {


            // The time and score are filled only when a start time is present. Otherwise the time
            // and score texts are cleared.
            if (data.getStart_play() != null && !data.getStart_play().equals("")) {
                String timeStr = data.getSuretime();

                // A suretime of "0" makes the row show date_utc instead of start_play. Both are
                // formatted with the user's time format.
                if ("0".equals(timeStr)) {
                    timeStr = DateTimeUtils.formatLocalizedDate(data.getDate_utc(), false, true, AppUtils.getTimeFormat(context), false);

                } else {
                    timeStr = DateTimeUtils.formatLocalizedDate(data.getStart_play(), false, true, AppUtils.getTimeFormat(context), false);
                }
                timeText.setText(timeStr);
                String fs_A = data.getFs_A();
                String fs_B = data.getFs_B();
                if (!TextUtils.isEmpty(fs_A) && !TextUtils.isEmpty(fs_B)) {
                    // When numbers are localized the two scores swap sides: fs_A 2 and fs_B 1 show
                    // as "1:2" instead of "2:1".
                    if (LanguageUtils.shouldLocalizeNumbers(context)) {
                        scoreText.setText(fs_B + ":" + fs_A);
                    } else {
                        scoreText.setText(fs_A + ":" + fs_B);
                    }
                } else {
                    // Unless both scores are present, the row shows the vs string instead.
                    scoreText.setText(context.getString(R.string.vs));
                }
            } else {
                timeText.setText("");
                scoreText.setText("");
            }
        } else {
            timeText.setText(context.getString(R.string.ranking_total));
            if (LanguageUtils.shouldLocalizeNumbers(context)) {
                scoreText.setText(data.getFs_B() + ":" + data.getFs_A());
            } else {
                scoreText.setText(data.getFs_A() + ":" + data.getFs_B());
            }
        }

        // matchColorType 1 selects one background colour; any other value selects the other.
        if (model.matchColorType == 1) {
            backLayout.setBackgroundColor(context.getResources().getColor(R.color.lib_color_bg8));
        } else {
            backLayout.setBackgroundColor(context.getResources().getColor(R.color.lib_color_bg5));
        }

        teamANameText.setText(data.getTeam_A_name());
        // Each name opens its own team by id through TeamOnTouchListener.
        teamANameText.setOnTouchListener(new TeamOnTouchListener(data.team_A_id, context));

        teamBNameText.setText(data.getTeam_B_name());
        teamBNameText.setOnTouchListener(new TeamOnTouchListener(data.team_B_id, context));


        rootView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Type 4 is passed to the match detail route. A null intent from the builder is
                // skipped rather than started.
                Intent intent = new MatchDetail
                        .MatchDetailBuilder()
                        .setId(data.match_id)
                        .setType(4)
                        .build()
                        .createIntent(context);
                if (intent != null) {
                    context.startActivity(intent);
                }
                // The click is tracked on every tap, whether or not an intent was started.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Builds the views and applies the column widths in one step.
     */
    public MatchViewHolder(View itemView, int itemWidth) {
        this(itemView);
        applyWidths(itemWidth);
    }
}
