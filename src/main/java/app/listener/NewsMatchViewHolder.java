/*
 * Binds one match row in a RecyclerView list. bind fills the headline, team logos, names and
 * scores from a NewsMatchEntity, wires team clicks to a team screen, calls the subclass hook
 * onBindExtra, then rebuilds the per-team event timelines and the two redirect labels. The
 * lastEntity field keeps the entity from the previous bind between calls, so bind can skip setting
 * text or images whose value has not changed. bindEvents splits the entity's events by team and
 * hands each group to addEvents, which inflates one row per event. Every click handler here
 * records the click with the analytics helper, including when it opens nothing.
 */
package app.listener;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.intent.SchemeHelper;
import app.route.TeamRoute;

import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.model.RedirectModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract only for onBindExtra. The constructor needs an item view whose layout has the looked-up
 * ids; scoreA and scoreB are null-checked in bind, so a layout may leave them out, while the other
 * views are used without a check.
 */
public abstract class NewsMatchViewHolder extends RecyclerView.ViewHolder {
    public TextView newsMatchTop;
    public TextView matchTime;
    public UnifyImageView teamALogo;
    public UnifyImageView teamBLogo;
    public TextView teamNameA;
    public TextView teamNameB;
    public TextView scoreA;
    public TextView scoreCenter;
    public TextView scoreB;
    /**
     * Entity from the previous bind, null before the first one; bind compares the new entity
     * against it to skip redundant setText and setImageURI calls, then replaces it.
     */
    public NewsMatchListModel.NewsMatchEntity lastEntity;
    public final LinearLayout eventALayout;
    public final LinearLayout eventBLayout;
    public ViewGroup extInfoLayout;
    public final TextView middleText;
    public final TextView topRightText;

    public NewsMatchViewHolder(@NonNull View itemView) {
        super(itemView);
        extInfoLayout = itemView.findViewById(R.id.ext_info_layout);
        newsMatchTop = itemView.findViewById(R.id.news_match_top);
        matchTime = itemView.findViewById(R.id.match_time);
        teamALogo = itemView.findViewById(R.id.match_team_a);
        scoreA = itemView.findViewById(R.id.match_score_a);
        scoreCenter = itemView.findViewById(R.id.match_score_center);
        scoreB = itemView.findViewById(R.id.match_score_b);
        teamBLogo = itemView.findViewById(R.id.match_team_b);
        teamNameA = itemView.findViewById(R.id.match_team_name_a);
        teamNameB = itemView.findViewById(R.id.match_team_name_b);
        eventALayout = itemView.findViewById(R.id.event_a_layout);
        eventBLayout = itemView.findViewById(R.id.event_b_layout);
        middleText = itemView.findViewById(R.id.middle);
        topRightText = itemView.findViewById(R.id.top_right);
    }

    /**
     * Appends rows without clearing parent first, so callers must clear it; bindEvents removes all
     * views before calling. Team A rows put the name before the time and team B rows reverse it,
     * e.g. name "X" and time "45'" give "X 45'" on side A and "45' X" on side B.
     */
    public final void addEvents(LinearLayout parent, boolean isTeamA, List<MatchEntity.MatchEventsModel> events) {
        int index = 0;
        for (MatchEntity.MatchEventsModel event : events) {
            if(event == null) {
                continue;
            }
            // Inflated with attachToRoot false so the parent's layout params apply, and the row is
            // attached explicitly by addView below.
            View view = LayoutInflater.from(parent.getContext()).inflate(isTeamA ? R.layout.item_news_match_a_event : R.layout.item_news_match_b_event, parent, false);
            TextView title = view.findViewById(R.id.title);
            UnifyImageView eventIcon = view.findViewById(R.id.event_icon);
            View topLine = view.findViewById(R.id.top_line);
            View bottomLine = view.findViewById(R.id.bottom_line);
            if(!TextUtils.isEmpty(event.playing_show_time)) {
                if (isTeamA) {
                    title.setText(event.person_name + " " + event.playing_show_time);
                } else {
                    title.setText(event.playing_show_time + " " + event.person_name);
                }
            } else {
                title.setText(event.person_name);
            }
            eventIcon.setImageURI(event.logo);
            // index counts rows actually added. With three events the row at index 0 hides its top
            // line and the row at index 2 hides its bottom line, so the connecting line does not
            // run past the ends while the middle row keeps both.
            if (index == 0) {
                topLine.setVisibility(View.INVISIBLE);
            }
            if (index == events.size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            }
            parent.addView(view);
            index++;
        }
    }

    /**
     * Both event layouts are cleared first because a recycled holder still holds the rows of the
     * item it showed before.
     */
    public void bindEvents(NewsMatchListModel.NewsMatchEntity entity) {
        eventALayout.removeAllViews();
        eventBLayout.removeAllViews();
        if(entity.events != null && !entity.events.isEmpty()) {
            List<MatchEntity.MatchEventsModel> eventTeamA = new ArrayList<>();
            List<MatchEntity.MatchEventsModel> eventTeamB = new ArrayList<>();
            // team_A_id is turned into a String to match event.team_id. Any event that does not
            // match, including one whose team_id is null, goes to team B.
            String teamIdA = String.valueOf(entity.team_A_id);
            for (MatchEntity.MatchEventsModel event : entity.events) {
                if(event == null) {
                    continue;
                }
                if(teamIdA.equals(event.team_id)) {
                    eventTeamA.add(event);
                } else {
                    eventTeamB.add(event);
                }
            }
            // An empty side is GONE, not INVISIBLE, so it takes no space in the row.
            if(eventTeamA.isEmpty()) {
                eventALayout.setVisibility(View.GONE);
            } else {
                eventALayout.setVisibility(View.VISIBLE);
                addEvents(eventALayout, true, eventTeamA);
            }
            if(eventTeamB.isEmpty()) {
                eventBLayout.setVisibility(View.GONE);
            } else {
                eventBLayout.setVisibility(View.VISIBLE);
                addEvents(eventBLayout, false, eventTeamB);
            }
        } else {
            eventALayout.setVisibility(View.GONE);
            eventBLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each label is shown only when its redirect, its text and a non-empty title all exist, and is
     * GONE otherwise. Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse.
     */
    public void bindRedirects(final MatchEntity match) {
        if(match.redirect_middle != null && match.redirect_middle.text != null && !TextUtils.isEmpty(match.redirect_middle.text.title)) {
            RedirectModel.TextModel text = match.redirect_middle.text;
            middleText.setText(text.title);
            if(!TextUtils.isEmpty(text.normal_color)) {
                middleText.setTextColor(Color.parseColor(text.normal_color));
            }
            if(!TextUtils.isEmpty(match.redirect_middle.scheme)) {
                middleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The scheme is read at click time from the match captured at bind. A null
                        // intent opens nothing, but the click is still tracked.
                        Intent intent = SchemeHelper.createIntentFromScheme(itemView.getContext(), match.redirect_middle.scheme);
                        if(intent != null) {
                            itemView.getContext().startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                // Clearing the listener stops a recycled label from opening the scheme of the item
                // it showed before.
                middleText.setOnClickListener(null);
            }
            middleText.setVisibility(View.VISIBLE);
        } else {
            middleText.setVisibility(View.GONE);
        }

        if(match.redirect_top_right != null && match.redirect_top_right.text != null && !TextUtils.isEmpty(match.redirect_top_right.text.title)) {
            RedirectModel.TextModel text = match.redirect_top_right.text;
            topRightText.setText(text.title);
            if(!TextUtils.isEmpty(text.normal_color)) {
                topRightText.setTextColor(Color.parseColor(text.normal_color));
            }
            if(!TextUtils.isEmpty(match.redirect_top_right.scheme)) {
                topRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = SchemeHelper.createIntentFromScheme(itemView.getContext(), match.redirect_top_right.scheme);
                        if(intent != null) {
                            itemView.getContext().startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                topRightText.setOnClickListener(null);
            }
            topRightText.setVisibility(View.VISIBLE);
        } else {
            topRightText.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: onBindExtra runs before lastEntity is replaced, and bindEvents and
     * bindRedirects run after, on the new entity.
     */
    public void bind(final NewsMatchListModel.NewsMatchEntity entity, String matchTimeColor, String matchScoreColor, int itemWidth) {
        // A value is rebound when the previous one was empty or differs from the new one
        if(lastEntity != null) {
            // Example: previous title "A" and new "A" skip the call; previous "A" and new "B" set
            // it; an empty previous value always sets it. The skip relies on the views still
            // showing lastEntity's values.
            if (TextUtils.isEmpty(lastEntity.newsTitle) || (!TextUtils.isEmpty(lastEntity.newsTitle) && !lastEntity.newsTitle.equals(entity.newsTitle))) {
                newsMatchTop.setText(entity.newsTitle);
            }
            if(TextUtils.isEmpty(lastEntity.team_A_logo) || (!TextUtils.isEmpty(lastEntity.team_A_logo) && !lastEntity.team_A_logo.equals(entity.team_A_logo))) {
                teamALogo.setImageURI(entity.team_A_logo);
            }
            if(TextUtils.isEmpty(lastEntity.team_B_logo) || (!TextUtils.isEmpty(lastEntity.team_B_logo) && !lastEntity.team_B_logo.equals(entity.team_B_logo))) {
                teamBLogo.setImageURI(entity.team_B_logo);
            }
            if(TextUtils.isEmpty(lastEntity.team_A_name) || (!TextUtils.isEmpty(lastEntity.team_A_name) && !lastEntity.team_A_name.equals(entity.team_A_name))) {
                teamNameA.setText(entity.team_A_name);
            }
            if(TextUtils.isEmpty(lastEntity.team_B_name) || (!TextUtils.isEmpty(lastEntity.team_B_name) && !lastEntity.team_B_name.equals(entity.team_B_name))) {
                teamNameB.setText(entity.team_B_name);
            }
            if(TextUtils.isEmpty(lastEntity.team_B_logo) || (!TextUtils.isEmpty(lastEntity.team_B_logo) && !lastEntity.team_B_logo.equals(entity.team_B_logo))) {
                teamBLogo.setImageURI(entity.team_B_logo);
            }
            // Scores also need the view to exist, since the layout may lack score views.
            if(scoreA != null && (TextUtils.isEmpty(lastEntity.fs_A) || (!TextUtils.isEmpty(lastEntity.fs_A) && !lastEntity.fs_A.equals(entity.fs_A)))) {
                scoreA.setText(entity.fs_A);
            }
            if(scoreB != null && (TextUtils.isEmpty(lastEntity.fs_B) || (!TextUtils.isEmpty(lastEntity.fs_B) && !lastEntity.fs_B.equals(entity.fs_B)))) {
                scoreB.setText(entity.fs_B);
            }
        } else {
            // First bind of this holder, so every value is set with no comparison.
            newsMatchTop.setText(entity.newsTitle);
            teamALogo.setImageURI(entity.team_A_logo);
            teamBLogo.setImageURI(entity.team_B_logo);
            teamNameA.setText(entity.team_A_name);
            teamNameB.setText(entity.team_B_name);
            teamBLogo.setImageURI(entity.team_B_logo);
            if(scoreA != null) {
                scoreA.setText(entity.fs_A);
            }
            if(scoreB != null) {
                scoreB.setText(entity.fs_B);
            }
        }
        // Listeners are recreated on every bind so they capture the current entity's team ids; a
        // side's name and logo open the same team screen.
        teamNameA.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A null intent from the route opens nothing; the click is still tracked.
                Intent intent = new TeamRoute.TeamBuilder().setTeamIdFromLong(entity.team_A_id).build().createIntent(itemView.getContext());
                if(intent != null) {
                    itemView.getContext().startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        teamNameB.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new TeamRoute.TeamBuilder().setTeamIdFromLong(entity.team_B_id).build().createIntent(itemView.getContext());
                if(intent != null) {
                    itemView.getContext().startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        teamALogo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new TeamRoute.TeamBuilder().setTeamIdFromLong(entity.team_A_id).build().createIntent(itemView.getContext());
                if(intent != null) {
                    itemView.getContext().startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        teamBLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new TeamRoute.TeamBuilder().setTeamIdFromLong(entity.team_B_id).build().createIntent(itemView.getContext());
                if(intent != null) {
                    itemView.getContext().startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Subclasses get the new entity as the argument while lastEntity still holds the previous
        // one.
        onBindExtra(entity);


        lastEntity = entity;
        // Event rows and redirect labels are rebuilt on every bind, whatever lastEntity holds.
        bindEvents(entity);
        bindRedirects(lastEntity);
    }
    /**
     * Hook for subclass-specific views, called once per bind.
     */
    public abstract void onBindExtra(NewsMatchListModel.NewsMatchEntity entity);
}
