/*
 * Extends MatchBaseHolder to show a match's events split into two team columns, plus a status line
 * with a blinking live marker. bindMatchDetail rebuilds both event columns from scratch on each
 * call. bindMatchInfo chooses the status display and recreates the blink animator only when the
 * live clock text differs from the previously bound entity. An attach-state listener cancels the
 * animator when the row leaves the window and restarts it on return if the marker is visible.
 * flickerAnimator and boundEntity are shared between these paths.
 */
package app.listener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaderel.news.entity.MatchEntity.MatchEventsModel;
import com.quaderel.news.model.NewsMatchListModel.NewsMatchEntity;
import com.quaderel.news.news.R;
import com.quaderel.news.view.UnifyImageView;

public class MatchStatusViewHolder extends MatchBaseHolder {
    public TextView flickerView;
    /** The running blink animator of the live clock, if any. */
    private ObjectAnimator flickerAnimator;
    /** The match of the last bindMatchInfo, to tell whether the live clock changed. */
    public NewsMatchEntity boundEntity;
    public MatchStatusViewHolder(@NonNull View itemView) {
        super(itemView);
        flickerView = itemView.findViewById(R.id.flicker_view);
        // Registered once per holder in the constructor, so one listener serves the holder across
        // all rebinds.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The isStarted check avoids restarting a running animator. An animator cancelled
                // on detach starts again from the beginning.
                if (flickerAnimator != null && flickerView.getVisibility() == View.VISIBLE && !flickerAnimator.isStarted()) {
                    flickerAnimator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling on detach keeps an infinite animator from running while the row is
                // off screen.
                if (flickerAnimator != null) {
                    flickerAnimator.cancel();
                }
            }
        });
    }

    @Override
    public void bindMatchDetail(Context context, NewsMatchEntity boundEntity) {
        // With no events, both columns are hidden and the method returns without removing their
        // old children.
        if (boundEntity.events == null || boundEntity.events.isEmpty()) {
            teamAEventsLayout.setVisibility(View.GONE);
            teamBEventsLayout.setVisibility(View.GONE);
            return;
        }
        // Both columns are cleared first, so each call shows only the events passed in.
        teamAEventsLayout.removeAllViews();
        teamBEventsLayout.removeAllViews();
        teamAEventsLayout.setVisibility(View.VISIBLE);
        teamBEventsLayout.setVisibility(View.VISIBLE);
        boolean isFirstTeamAEvent = true;
        boolean isFirstTeamBEvent = true;
        View lastTeamAEvent = null;
        View lastTeamBEvent = null;
        // An event goes to column A when its team_id equals team_A_id as a string, so team_A_id 12
        // matches "12". Every other id, including null, goes to column B.
        for (MatchEventsModel event : boundEntity.events) {
            if (event == null) {
                continue;
            }
            View view;
            if (String.valueOf(boundEntity.team_A_id).equals(event.team_id)) {
                view = LayoutInflater.from(context).inflate(R.layout.item_match_event_left, teamAEventsLayout, false);
                teamAEventsLayout.addView(view);
                // The first view of each column hides its left_line, and after the loop the last
                // view hides its right_line, so a column with one event hides both.
                if (isFirstTeamAEvent) {
                    view.findViewById(com.quaderel.news.res.R.id.left_line).setVisibility(View.INVISIBLE);
                }
                isFirstTeamAEvent = false;
                lastTeamAEvent = view;
            } else {
                view = LayoutInflater.from(context).inflate(com.quaderel.news.res.R.layout.item_match_event_right, teamBEventsLayout, false);
                teamBEventsLayout.addView(view);
                if (isFirstTeamBEvent) {
                    view.findViewById(com.quaderel.news.res.R.id.left_line).setVisibility(View.INVISIBLE);
                }
                isFirstTeamBEvent = false;
                lastTeamBEvent = view;
            }
            UnifyImageView eventIcon = view.findViewById(com.quaderel.news.res.R.id.event_icon);
            eventIcon.setImageURI(event.logo);
            TextView eventTimeView = view.findViewById(com.quaderel.news.res.R.id.event_time);
            // A minute of 67 is shown as 67'.
            eventTimeView.setText(event.minute + "'");
            TextView eventPersonView = view.findViewById(com.quaderel.news.res.R.id.event_player_name);
            eventPersonView.setText(event.person_name);
        }
        if (lastTeamAEvent != null) {
            lastTeamAEvent.findViewById(com.quaderel.news.res.R.id.right_line).setVisibility(View.INVISIBLE);
        }
        if (lastTeamBEvent != null) {
            lastTeamBEvent.findViewById(com.quaderel.news.res.R.id.right_line).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bindMatchInfo(Context context, NewsMatchEntity boundEntity) {
        // Fixture and Played both hide the marker and cancel its animator. Any other status is
        // handled as live.
        if ("Fixture".equals(boundEntity.status)) {
            timeView.setVisibility(View.GONE);
            if (flickerAnimator != null) {
                flickerAnimator.cancel();
            }
            flickerView.setVisibility(View.GONE);
        } else if ("Played".equals(boundEntity.status)) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText("END");
            timeView.setTextColor(Color.parseColor("#8C9399"));
            if (flickerAnimator != null) {
                flickerAnimator.cancel();
            }
            flickerView.setVisibility(View.GONE);
        } else {
            // Redraws when nothing was bound before, the previous clock was empty, or it differs
            // from the new one. Old "45'" and new "45'" skip this block and keep the running
            // animator.
            if (this.boundEntity == null || TextUtils.isEmpty(this.boundEntity.playing_show_time) || (!TextUtils.isEmpty(this.boundEntity.playing_show_time) && !this.boundEntity.playing_show_time.equals(boundEntity.playing_show_time))) {
                if (flickerAnimator != null) {
                    flickerAnimator.cancel();
                }
                // A trailing apostrophe means a running clock: "67'" shows 67 with the blinking
                // marker.
                if (!TextUtils.isEmpty(boundEntity.playing_show_time) && boundEntity.playing_show_time.endsWith("'")) {
                    timeView.setText(boundEntity.playing_show_time.substring(0, boundEntity.playing_show_time.length() - 1));
                    timeView.setVisibility(View.VISIBLE);
                    flickerView.setVisibility(View.VISIBLE);
                    timeView.setTextColor(Color.parseColor("#16B13A"));
                    ObjectAnimator flicker = ObjectAnimator.ofFloat(flickerView, "alpha", 0, 1);
                    // With 1500 ms and the step curve below, each cycle keeps the marker hidden
                    // for 750 ms and then shown for 750 ms.
                    flicker.setDuration(1500);
                    // step curve: hidden for the first half of each cycle, shown for the second
                    flicker.setInterpolator(new Interpolator() {
                        @Override
                        public float getInterpolation(float fraction) {
                            if (fraction < 0.5) {
                                return 0f;
                            } else {
                                return 1f;
                            }
                        }
                    });
                    flicker.setRepeatCount(ValueAnimator.INFINITE);
                    // Stored before start so the attach listener and later binds can cancel it.
                    flickerAnimator = flicker;
                    flicker.start();
                } else {
                    // Clock text without a trailing apostrophe, including empty text, is shown
                    // unchanged with no marker. Any previous animator was already cancelled above.
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(boundEntity.playing_show_time);
                    flickerView.setVisibility(View.GONE);
                    timeView.setTextColor(Color.parseColor("#16B13A"));
                }
            }
        }
        // Saved for every status, so the next live bind compares its clock against this entity.
        this.boundEntity = boundEntity;
    }
}
