/*
 * Binds one match entity into a list row. bind compares text and images against the previous
 * entity (lastEntity) and redraws only what changed. It then styles the center score by status,
 * builds the league caption, and calls the two abstract hooks. After that it adds the middle link,
 * the ext_info link strip and an optional ad view that is created the first time it is needed.
 * Clicks on team logos, the middle text and ext links become intents started from the row's
 * context, and each click is reported to the Sensors analytics tracker.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.model.RedirectModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.view.BetAdsView;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.intent.SchemeHelper;
import app.route.TeamRoute;

public abstract class MatchBaseHolder extends RecyclerView.ViewHolder {
    public TextView timeView;
    public UnifyImageView teamAImage;
    public TextView scoreAView;
    public TextView scoreCenterView;
    public TextView scoreBView;
    public UnifyImageView teamBImage;
    public TextView teamANameView;
    public TextView teamBNameView;
    public TextView leagueView;
    public final TextView middleView;
    /**
     * Holds the entity from the previous bind. Logo, name and score views are redrawn only when
     * this is null, its old value is empty, or the value changed.
     */
    public NewsMatchListModel.NewsMatchEntity lastEntity;

    public LinearLayout extInfoLayout;
    public LinearLayout teamAEventsLayout;
    public LinearLayout teamBEventsLayout;
    /**
     * Created from the ads_layout stub the first time a bound entity supports ads; it stays null
     * until then.
     */
    public BetAdsView adsView;

    /**
     * Looks up, by id, the views that every match row shares; subclasses find their own extra
     * views.
     */
    public MatchBaseHolder(@NonNull View itemView) {
        super(itemView);
        timeView = (TextView) itemView.findViewById(R.id.match_time);
        teamAImage = (UnifyImageView) itemView.findViewById(R.id.match_team_a);
        scoreAView = (TextView) itemView.findViewById(R.id.match_score_a);
        scoreCenterView = (TextView) itemView.findViewById(R.id.match_score_center);
        scoreBView = (TextView) itemView.findViewById(R.id.match_score_b);
        teamBImage = (UnifyImageView) itemView.findViewById(R.id.match_team_b);
        teamANameView = (TextView) itemView.findViewById(R.id.match_team_name_a);
        teamBNameView = (TextView) itemView.findViewById(R.id.match_team_name_b);
        leagueView = (TextView) itemView.findViewById(R.id.match_league);
        extInfoLayout = (LinearLayout) itemView.findViewById(R.id.ext_info);
        teamAEventsLayout = (LinearLayout) itemView.findViewById(R.id.team_a_events_layout);
        teamBEventsLayout = (LinearLayout) itemView.findViewById(R.id.team_b_events_layout);
        middleView = (TextView) itemView.findViewById(R.id.middle);
    }

    /**
     * Both hooks are called from bind with the new model while lastEntity still holds the previous
     * one, so an implementation can compare the two.
     */
    public abstract void bindMatchInfo(final Context ctx,NewsMatchListModel.NewsMatchEntity model);
    public abstract void bindMatchDetail(final Context ctx,NewsMatchListModel.NewsMatchEntity model);

    /**
     * Rebuilds the ext_info strip on every call. Each entry that has a title becomes one
     * single-line, ellipsized text link. A '|' divider goes before each entry whose list index is
     * above 0, even if earlier entries were skipped.
     */
    public void bindExtInfo(final NewsMatchListModel.NewsMatchEntity model) {
        // Clearing first keeps a recycled row from stacking links left over from an earlier
        // entity.
        extInfoLayout.removeAllViews();
        if(model.ext_info == null || model.ext_info.isEmpty()) {
            extInfoLayout.setVisibility(View.GONE);
            return;
        }
        extInfoLayout.setVisibility(View.VISIBLE);
        // The same 10dp horizontal padding is used for dividers and links.
        int padding = AppUtils.dp2px(extInfoLayout.getContext(),10.0f);
        for(int i = 0,len = model.ext_info.size(); i < len; i ++) {
            final RedirectModel redirect = model.ext_info.get(i);
            if(redirect == null || redirect.text == null || TextUtils.isEmpty(redirect.text.title)) {
                continue;
            }
            if(i > 0) {
                TextView splitView = new TextView(extInfoLayout.getContext());
                splitView.setTextColor(Color.parseColor("#EFF1F4"));
                splitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                splitView.setText("|");
                splitView.setPadding(padding,0,padding,0);
                extInfoLayout.addView(splitView);
            }
            TextView textView = new TextView(extInfoLayout.getContext());
            if(!TextUtils.isEmpty(redirect.text.normal_color)) {
                // A missing pressed color falls back to the normal color; this writes into the
                // model's own text object.
                if(TextUtils.isEmpty(redirect.text.press_color)) {
                    redirect.text.press_color = redirect.text.normal_color;
                }

                try {
                    // The colors are in the same order as the state sets below. ColorStateList
                    // uses the first state set that matches, so pressed-and-enabled wins over
                    // plain enabled.
                    int[] colors = new int[] {Color.parseColor(redirect.text.press_color),Color.parseColor(redirect.text.normal_color)};
                    int[][] states = new int[2][];
                    states[0] = new int[]{ android.R.attr.state_pressed,android.R.attr.state_enabled};
                    states[1] = new int[]{ android.R.attr.state_enabled};

                    ColorStateList list = new ColorStateList(states,colors);
                    textView.setTextColor(list);
                } catch (IllegalArgumentException e) {
                    textView.setTextColor(Color.parseColor("#16B13A"));
                }
            } else {
                textView.setTextColor(Color.parseColor("#16B13A"));
            }
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setText(redirect.text.title);
            textView.setPadding(padding,0,padding,0);
            textView.setBackgroundResource(R.drawable.bg_news_top_text);
            // Links without a scheme are shown but are not clickable.
            if(!TextUtils.isEmpty(redirect.scheme)) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The scheme is turned into an intent. If the result is null nothing
                        // starts, but the click is still tracked.
                        Intent intent = SchemeHelper.createIntentFromScheme(extInfoLayout.getContext(),redirect.scheme);
                        if(intent != null) {
                            extInfoLayout.getContext().startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            extInfoLayout.addView(textView);
        }
    }

    /**
     * Shows middleView whenever redirect_middle exists, with its text cleared if there is no
     * title; otherwise the view is hidden.
     */
    public void bindMiddle(final NewsMatchListModel.NewsMatchEntity model) {
        if(model.redirect_middle != null) {
            if(model.redirect_middle.text != null
                    && !TextUtils.isEmpty(model.redirect_middle.text.title)) {
                middleView.setText(model.redirect_middle.text.title);
                // Any failure while building the color list, such as a missing or unparsable
                // color, is only logged, and the view keeps its previous text color.
                try {
                    if(TextUtils.isEmpty(model.redirect_middle.text.press_color)
                            && !TextUtils.isEmpty(model.redirect_middle.text.normal_color)) {
                        model.redirect_middle.text.press_color = model.redirect_middle.text.normal_color;
                    }
                    int[] colors = new int[] {Color.parseColor(model.redirect_middle.text.press_color),Color.parseColor(model.redirect_middle.text.normal_color)};
                    int[][] states = new int[2][];
                    states[0] = new int[]{ android.R.attr.state_pressed,android.R.attr.state_enabled};
                    states[1] = new int[]{ android.R.attr.state_enabled};

                    ColorStateList list = new ColorStateList(states,colors);
                    middleView.setTextColor(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                middleView.setText("");
            }

            middleView.setVisibility(View.VISIBLE);
            // The listener reads model.redirect_middle.scheme at click time, from the model
            // captured for this bind.
            middleView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if(TextUtils.isEmpty(model.redirect_middle.scheme)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Intent intent = SchemeHelper.createIntentFromScheme(view.getContext(), model.redirect_middle.scheme);
                    if(intent != null) {
                        view.getContext().startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            middleView.setVisibility(View.GONE);
        }
    }

    /**
     * pageId, position and pos are used only for the ad view; pageId is passed with a fixed
     * prefix.
     */
    public void bind(final NewsMatchListModel.NewsMatchEntity model, String pageId, String position, int pos) {

        // The image load is skipped when the previous logo is the same non-empty string: old
        // "a.png" and new "a.png" skip, while an old empty value always reloads.
        if(lastEntity == null || TextUtils.isEmpty(lastEntity.team_A_logo) ||
                (!TextUtils.isEmpty(lastEntity.team_A_logo)
                        && !lastEntity.team_A_logo.equals(model.team_A_logo))) {
            teamAImage.setImageURI(model.team_A_logo);
        }
        if(lastEntity == null || TextUtils.isEmpty(lastEntity.team_B_logo) ||
                (!TextUtils.isEmpty(lastEntity.team_B_logo) &&
                        !lastEntity.team_B_logo.equals(model.team_B_logo))) {
            teamBImage.setImageURI(model.team_B_logo);
        }
        if(lastEntity == null || TextUtils.isEmpty(lastEntity.team_A_name) ||
                (!TextUtils.isEmpty(lastEntity.team_A_name) &&
                        !lastEntity.team_A_name.equals(model.team_A_name))) {
            teamANameView.setText(model.team_A_name);
        }
        if(lastEntity == null || TextUtils.isEmpty(lastEntity.team_B_name) ||
                (!TextUtils.isEmpty(lastEntity.team_B_name) &&
                        !lastEntity.team_B_name.equals(model.team_B_name))) {
            teamBNameView.setText(model.team_B_name);
        }
        if(lastEntity == null || TextUtils.isEmpty(lastEntity.team_B_logo) ||
                (!TextUtils.isEmpty(lastEntity.team_B_logo) &&
                        !lastEntity.team_B_logo.equals(model.team_B_logo))) {
            teamBImage.setImageURI(model.team_B_logo);
        }
        // Scores follow the same compare-before-set rule, and only when the score views exist.
        if(scoreAView != null &&(lastEntity == null || TextUtils.isEmpty(lastEntity.fs_A) ||
                (!TextUtils.isEmpty(lastEntity.fs_A) &&
                        !lastEntity.fs_A.equals(model.fs_A)))) {
            scoreAView.setText(model.fs_A);
        }
        if(scoreBView != null && (lastEntity == null || TextUtils.isEmpty(lastEntity.fs_B) ||
                (!TextUtils.isEmpty(lastEntity.fs_B) &&
                        !lastEntity.fs_B.equals(model.fs_B)))) {
            scoreBView.setText(model.fs_B);
        }

        // Listeners are reattached on every bind so that they capture the current model's team
        // ids.
        teamAImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new TeamRoute.TeamBuilder().setTeamIdFromLong(model.team_A_id).build().createIntent(itemView.getContext());
                if (intent != null) {
                    itemView.getContext().startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        teamBImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new TeamRoute.TeamBuilder().setTeamIdFromLong(model.team_B_id).build().createIntent(itemView.getContext());
                if (intent != null) {
                    itemView.getContext().startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // desc starts as the competition caption. Fixture and Played rows add the formatted start
        // time when getSuretime() is "true" and start_play is set.
        String desc = AppUtils.getCompetitionDesc(model.competition_name,
                model.round_name,model.gameweek);
        // Fixture shows "VS" in a wrap-width center with the side scores hidden. Played and
        // Playing show both scores around a 30dp "-" and differ only in text color. Any other
        // status keeps the center styling from the previous bind.
        if("Fixture".equals(model.status)) {
            scoreCenterView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            scoreCenterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            scoreCenterView.setTextColor(Color.parseColor("#2D2F32"));
            scoreCenterView.setText("VS");
            scoreAView.setVisibility(View.GONE);
            scoreBView.setVisibility(View.GONE);
            if("true".equals(model.getSuretime()) && !TextUtils.isEmpty(model.start_play)) {
                desc += " "+DateTimeUtils.formatTimeInZone(itemView.getContext(),model.start_play,AppUtils.getTimeZone(itemView.getContext()));
            }
        } else if("Played".equals(model.status)){
            scoreAView.setVisibility(View.VISIBLE);
            scoreBView.setVisibility(View.VISIBLE);
            scoreCenterView.getLayoutParams().width = AppUtils.dp2px(scoreCenterView.getContext(),30);
            scoreCenterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            scoreCenterView.setTextColor(Color.parseColor("#2D2F32"));
            scoreCenterView.setText("-");
            scoreAView.setTextColor(Color.parseColor("#2D2F32"));
            scoreBView.setTextColor(Color.parseColor("#2D2F32"));
            if("true".equals(model.getSuretime()) && !TextUtils.isEmpty(model.start_play)) {
                desc += " "+DateTimeUtils.formatTimeInZone(itemView.getContext(),model.start_play,AppUtils.getTimeZone(itemView.getContext()));
            }
        } else if("Playing".equals(model.status)) {
            scoreAView.setVisibility(View.VISIBLE);
            scoreBView.setVisibility(View.VISIBLE);
            scoreCenterView.getLayoutParams().width = AppUtils.dp2px(scoreCenterView.getContext(),30);
            scoreCenterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            scoreCenterView.setTextColor(Color.parseColor("#16B13A"));
            scoreCenterView.setText("-");
            scoreAView.setTextColor(Color.parseColor("#16B13A"));
            scoreBView.setTextColor(Color.parseColor("#16B13A"));
        }
        // An empty caption hides the league line.
        if(TextUtils.isEmpty(desc)) {
            leagueView.setText("");
            leagueView.setVisibility(View.GONE);
        } else {
            leagueView.setText(desc);
            leagueView.setVisibility(View.VISIBLE);
        }
        bindMatchInfo(itemView.getContext(),model);
        bindMatchDetail(itemView.getContext(),model);
        // From here on lastEntity is the current model, so the next bind compares against it.
        lastEntity = model;
        bindMiddle(model);
        bindExtInfo(lastEntity);
        // Only the first entry of lastEntity.ads is shown. After the first inflation the ad view
        // is only shown or hidden.
        if(lastEntity.isSupportAds()) {
            if(adsView == null) {
                // A ViewStub can be inflated only once, which is why the result is kept in
                // adsView.
                ViewStub stub = (ViewStub) itemView.findViewById(R.id.ads_layout);
                adsView = (BetAdsView) stub.inflate();
                adsView.setPadding(AppUtils.dp2px(itemView.getContext(),12.0f),
                        AppUtils.dp2px(itemView.getContext(),10.0f),
                        AppUtils.dp2px(itemView.getContext(),12.0f),0);
            }
            adsView.setVisibility(View.VISIBLE);
            adsView.setupView(lastEntity.ads.get(0),"6.2."+pageId,position,pos,0);
        } else if(adsView != null){
            adsView.setVisibility(View.GONE);
        }
    }
}
