/*
 * Binds one match row in a list of rounds. applyWidths divides a pixel width among two team-name
 * columns, two logos, the score and the time column; the two-argument constructor runs it once at
 * creation. bind fills in the names and logos, chooses the time and score text by matchType, picks
 * the background by matchColorType, and attaches team touch listeners plus a whole-row click that
 * builds a MatchDetail intent with type 4.
 */
package feed.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.route.MatchDetail;

public class RoundViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public LinearLayout backLayout;
    public TextView timeText;
    public TextView teamANameText;
    public UnifyImageView teamALogo;
    public LocaleTextView scoreText;
    public UnifyImageView teamBLogo;
    public TextView teamBNameText;

    public RoundViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        timeText = (TextView) rootView.findViewById(R.id.time);
        teamANameText = (TextView) rootView.findViewById(R.id.fs_a_name);
        teamALogo = (UnifyImageView) rootView.findViewById(R.id.fs_a_ico);
        scoreText = (LocaleTextView) rootView.findViewById(R.id.fs);
        teamBLogo = (UnifyImageView) rootView.findViewById(R.id.fs_b_ico);
        teamBNameText = (TextView) rootView.findViewById(R.id.fs_b_name);
        backLayout = (LinearLayout) rootView.findViewById(R.id.back);
    }

    /**
     * Example with width 760: each name column gets 760*10/38=200, each narrow column 760/12=63,
     * and the time column the remaining 760-400-189=171. The score uses the same narrow width as
     * the logos.
     */
    public void applyWidths(int width) {
        int itempw = width * 10 / 38;//队伍名字控件宽;
        int icw = width / 12;//ico控件宽;
        int stw = width - itempw - itempw - icw - icw - icw;//time控件宽;
        teamANameText.setLayoutParams(new LinearLayout.LayoutParams(itempw, LinearLayout.LayoutParams.WRAP_CONTENT));
        teamBNameText.setLayoutParams(new LinearLayout.LayoutParams(itempw, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams fw = new LinearLayout.LayoutParams(icw, LinearLayout.LayoutParams.WRAP_CONTENT);//分数
        scoreText.setLayoutParams(fw);
        teamALogo.setLayoutParams(new LinearLayout.LayoutParams(icw, AppConstants.configValue));//ico
        teamBLogo.setLayoutParams(new LinearLayout.LayoutParams(icw, AppConstants.configValue));
        LinearLayout.LayoutParams stw_time = new LinearLayout.LayoutParams(stw, LinearLayout.LayoutParams.WRAP_CONTENT);
        timeText.setLayoutParams(stw_time);
    }

    /**
     * Texts and listeners are set on every call, because a recycled holder would otherwise keep
     * the previous match's values.
     */
    public void bind(Context mContext, RoundsUIModel roundsUIModel) {
        DataModel item = roundsUIModel.mDataModel;

        teamANameText.setText(item.getTeam_A_name());
        teamBNameText.setText(item.getTeam_B_name());
        teamALogo.setImageURI(AppUtils.toLogoUri(item.getTeam_A_logo()));
        teamBLogo.setImageURI(AppUtils.toLogoUri(item.getTeam_B_logo()));

        // matchType 0 is a single scheduled match. Any other value shows the ranking_total label
        // and the score without checking for empty values, so a missing score prints as an empty
        // side of ":".
        if (roundsUIModel.matchType == 0) {
            if (item.getStart_play() != null && !item.getStart_play().equals("")) {
                // When suretime is "0", the time comes from date_utc; otherwise it comes from
                // start_play.
                timeText.setText("0".equals(item.getSuretime()) ? DateTimeUtils.formatLocalizedDate(item.getDate_utc(), false, true, AppUtils.isDateFormatLocal(mContext), false) : DateTimeUtils.formatLocalizedDate(item.getStart_play(), false,
                        true, AppUtils.isDateFormatLocal(mContext), false));
                // Both scores must be present to show a score, otherwise the vs string is shown.
                // When numbers are localized, the order flips to B:A, so fs_A "3" and fs_B "1"
                // display as "1:3".
                if (!TextUtils.isEmpty(item.getFs_A()) && !TextUtils.isEmpty(item.getFs_B())) {
                    if (LanguageUtils.shouldLocalizeNumbers(mContext)) {
                        scoreText.setText(item.getFs_B() + ":" + item.getFs_A());
                    } else {
                        scoreText.setText(item.getFs_A() + ":" + item.getFs_B());
                    }
                } else {
                    scoreText.setText(mContext.getString(R.string.vs));
                }
            } else {
                // With no start time, both the time and the score are cleared rather than left
                // with stale text.
                timeText.setText("");
                scoreText.setText("");
            }
        } else {
            timeText.setText(mContext.getString(R.string.ranking_total));
            if (LanguageUtils.shouldLocalizeNumbers(mContext)) {
                scoreText.setText(item.getFs_B() + ":" + item.getFs_A());
            } else {
                scoreText.setText(item.getFs_A() + ":" + item.getFs_B());
            }
        }
        if (roundsUIModel.matchColorType == 1) {
            backLayout.setBackgroundColor(mContext.getResources().getColor(R.color.lib_color_bg8));
        } else {
            backLayout.setBackgroundColor(mContext.getResources().getColor(R.color.lib_color_bg5));
        }
        teamANameText.setText(item.getTeam_A_name());
        // The touch listeners take the raw team ids straight from the model, with no empty check
        // here.
        teamANameText.setOnTouchListener(new TeamOnTouchListener(item.team_A_id, mContext));
        teamBNameText.setText(item.getTeam_B_name());
        teamBNameText.setOnTouchListener(new TeamOnTouchListener(item.team_B_id, mContext));

        // A new click listener is attached on every bind and captures this call's item, so the row
        // always opens the match it currently shows.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MatchDetail.MatchDetailBuilder detailBuilder = new MatchDetail.MatchDetailBuilder();
                MatchDetail matchDetail = detailBuilder.setId(item.match_id).setType(4).build();
                Intent intent = matchDetail.createIntent(mContext);
                if (intent != null) {
                    mContext.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Column widths are computed once, when the holder is created, so bind only fills in content.
     */
    public RoundViewHolder(View itemView, int width) {
        this(itemView);
        applyWidths(width);
    }
}
