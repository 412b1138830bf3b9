/*
 * Binds one fixture row of a standings schedule: team names and logos, a time or total label, the
 * score, and the click and touch targets. setColumnWidths divides a width unit among the row's
 * cells, and the two-argument constructor applies it at once. bind fills the row from the
 * RoundsUIModel's DataModel and uses matchType to choose between a kickoff-time mode and a totals
 * mode. It also sets a root click that opens the match detail screen for match_id.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.route.MatchDetail;

/**
 * 积分榜赛程中单个比赛的holder。
 */
public class RoundsMatchHolder extends RecyclerView.ViewHolder {
    public TextView timeView;
    public TextView teamAName;
    public UnifyImageView teamAIcon;
    public LocaleTextView scoreView;
    public UnifyImageView teamBIcon;
    public TextView teamBName;
    public LinearLayout scoreContainer;
    public View rootView;

    public RoundsMatchHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        timeView = itemView.findViewById(R.id.time);
        teamAName = itemView.findViewById(R.id.fs_a_name);
        teamAIcon = itemView.findViewById(R.id.fs_a_ico);
        scoreView = itemView.findViewById(R.id.fs);
        teamBIcon = itemView.findViewById(R.id.fs_b_ico);
        teamBName = itemView.findViewById(R.id.fs_b_name);
        scoreContainer = itemView.findViewById(R.id.back);
    }

    public RoundsMatchHolder(View itemView, int width) {
        this(itemView);
        setColumnWidths(width);
    }

    /**
     * Each name gets unit*10/38, the score and each icon get unit/12, and the time column takes
     * the rest. With unit 380, the names get 100 each, the others 31 each, and the time 380-200-93
     * = 87. Because the time takes the remainder, the cells always add up to exactly unit.
     */
    public void setColumnWidths(int unit) {
        int w2 = unit * 10 / 38;
        teamAName.setLayoutParams(new LinearLayout.LayoutParams(w2, LinearLayout.LayoutParams.WRAP_CONTENT));
        teamBName.setLayoutParams(new LinearLayout.LayoutParams(w2, LinearLayout.LayoutParams.WRAP_CONTENT));
        int w1 = unit / 12;
        scoreView.setLayoutParams(new LinearLayout.LayoutParams(w1, LinearLayout.LayoutParams.WRAP_CONTENT));
        teamAIcon.setLayoutParams(new LinearLayout.LayoutParams(w1, AppConstants.configValue));
        teamBIcon.setLayoutParams(new LinearLayout.LayoutParams(w1, AppConstants.configValue));
        int w0 = unit - w2 - w2 - w1 - w1 - w1;
        timeView.setLayoutParams(new LinearLayout.LayoutParams(w0, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void bind(final Context context, RoundsUIModel uimodel) {
        final DataModel model = uimodel.mDataModel;
        teamAName.setText(model.getTeam_A_name());
        teamBName.setText(model.getTeam_B_name());
        teamAIcon.setImageURI(AppUtils.formatImageUrl(model.getTeam_A_logo()));
        teamBIcon.setImageURI(AppUtils.formatImageUrl(model.getTeam_B_logo()));
        // matchType 0 formats the kickoff time. Any other value shows the ranking_total label and
        // always prints the score, without the empty checks below.
        if (uimodel.matchType == 0) {
            // An empty start_play blanks the time and the score view.
            if (model.getStart_play() != null && !model.getStart_play().equals("")) {
                String dateTime;
                // A suretime of "0" takes the time from date_utc instead of start_play. Both go
                // through the same localized formatter, which follows the device's 12/24-hour
                // setting.
                if ("0".equals(model.getSuretime())) {
                    dateTime = DateTimeUtils.formatLocalizedDate(model.getDate_utc(), false, true, AppUtils.is24HourFormat(context), false);
                } else {
                    dateTime = DateTimeUtils.formatLocalizedDate(model.getStart_play(), false, true, AppUtils.is24HourFormat(context), false);
                }
                timeView.setText(dateTime);

                // Both scores must be present; otherwise the vs string replaces the score.
                if (!TextUtils.isEmpty(model.getFs_A()) && !TextUtils.isEmpty(model.getFs_B())) {
                    String score;
                    // When numbers are localized the order flips to B:A, so Fs_A "2" and Fs_B "1"
                    // show "1:2" instead of "2:1".
                    if (LanguageUtils.shouldLocalizeNumbers(context)) {
                        score = model.getFs_B() + ":" + model.getFs_A();
                    } else {
                        score = model.getFs_A() + ":" + model.getFs_B();
                    }
                    scoreView.setText(score);
                } else {
                    scoreView.setText(context.getString(R.string.vs));
                }
            } else {
                timeView.setText("");
                scoreView.setText("");
            }
        } else {
            timeView.setText(context.getString(R.string.ranking_total));

            String score;
            if (LanguageUtils.shouldLocalizeNumbers(context)) {
                score = model.getFs_B() + ":" + model.getFs_A();
            } else {
                score = model.getFs_A() + ":" + model.getFs_B();
            }
            scoreView.setText(score);
        }

        if (uimodel.matchColorType == 1) {
            scoreContainer.setBackgroundColor(Color.WHITE);
        } else {
            scoreContainer.setBackgroundColor(Color.WHITE);
        }
        teamAName.setText(model.getTeam_A_name());
        // Each bind attaches new touch listeners carrying the team ids, replacing those from the
        // previous bind.
        teamAName.setOnTouchListener(new TeamOnTouchListener(model.team_A_id, context));

        teamBName.setText(model.getTeam_B_name());
        teamBName.setOnTouchListener(new TeamOnTouchListener(model.team_B_id, context));

        // The listener captures this bind's model and context. A null intent from the builder is
        // skipped, and the click is still reported to analytics.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new MatchDetail.MatchDetailBuilder().
                        setId(model.match_id).
                        setType(4).
                        build().createIntent(context);
                if (intent != null) {
                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
