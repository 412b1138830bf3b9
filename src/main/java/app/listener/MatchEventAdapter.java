/*
 * Lays out a match's events as a horizontal strip framed by two fixed cells. Position 0 shows the
 * current playing time, the last position shows the start time, and each position in between is
 * one event bound into a MatchEventHolder. The largest event_list size across all entries is
 * passed to every event cell. The header's blinking-dot animator is kept in the header view's tag
 * under R.id.point, so bind, attach and detach all find, restart and stop the same animator.
 */
package app.listener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;

import java.util.List;

public class MatchEventAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final String startTime;
    public final String playingTime;
    /**
     * Starts at 1 and only grows, so cells get a positive maximum even when every event_list is
     * null or empty.
     */
    public int maxEventCount = 1;
    public final View.OnClickListener clickListener;
    public final List<NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel.EventListModel> eventList;

    public MatchEventAdapter(Context context, View.OnClickListener listener, List<NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel.EventListModel> list, String playingTime, String startTime) {
        this.context = context;
        this.clickListener = listener;
        this.eventList = list;
        // The loop dereferences list, so the constructor needs a non-null list even though
        // getItemCount tolerates null.
        for (NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel.EventListModel eventListModel : list) {
            if (eventListModel == null) {
                continue;
            }
            if (eventListModel.event_list != null) {
                if (eventListModel.event_list.size() > this.maxEventCount) {
                    this.maxEventCount = eventListModel.event_list.size();
                }
            }
        }
        this.playingTime = playingTime;
        this.startTime = startTime;
    }

    @Override
    public int getItemCount() {
        // Two extra cells frame the events, so 3 events give 5 items at positions 0 to 4.
        return eventList == null ? 0 : eventList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return 1;
        }
        // With 3 events, position 4 is the start cell. For an empty list, position 1 is the start
        // cell, leaving just the two framing cells.
        if(position == eventList.size() + 1) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(i == 0) {
            TextView pointView = (TextView) viewHolder.itemView.findViewById(R.id.point);
            TextView timeView = (TextView) viewHolder.itemView.findViewById(R.id.time);
            // Cancelling the animator left by an earlier bind keeps two animators from driving the
            // same dot after the holder is rebound.
            Object previous = viewHolder.itemView.getTag(R.id.point);
            if (previous instanceof ValueAnimator) {
                ((ValueAnimator) previous).cancel();
                viewHolder.itemView.setTag(R.id.point, null);
            }
            if (TextUtils.isEmpty(playingTime)) {
                pointView.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                // Values without a trailing apostrophe are shown as they are, with no dot. A value
                // like 67' shows as 67 with the dot.
                if (!playingTime.endsWith("'")) {
                    timeView.setText(playingTime);
                    pointView.setVisibility(View.GONE);
                } else {
                    pointView.setVisibility(View.VISIBLE);
                    timeView.setText(playingTime.substring(0, playingTime.length() - 1));
                    // blinking dot while the match is running
                    ObjectAnimator anim = ObjectAnimator.ofFloat(pointView, "alpha", 0f, 1f);
                    anim.setDuration(1500);
                    // This step interpolation keeps the dot hidden for the first 750 ms of each
                    // 1500 ms cycle, then fully visible for the rest.
                    anim.setInterpolator(new Interpolator() {

                        @Override
                        public float getInterpolation(float v) {
                            if (v < 0.5f) {
                                return 0f;
                            } else {
                                return 1.0f;
                            }
                        }
                    });
                    // Repeats until stopped. A bind of position 0 replaces the previous animator.
                    anim.setRepeatCount(ValueAnimator.INFINITE);
                    anim.start();
                    viewHolder.itemView.setTag(R.id.point, anim);
                }
            }
        } else if(i == eventList.size() + 1) {
            TextView timeView = (TextView) viewHolder.itemView.findViewById(R.id.time);
            if (TextUtils.isEmpty(startTime)) {
                timeView.setText("");
            } else {
                // The start time is reduced to a time of day, using the format option AppUtils
                // returns for this context.
                timeView.setText(DateTimeUtils.formatTimeOnly(startTime, AppUtils.getTimeFormatOption(context)));
            }
        }
        else {
            // Position i maps to event i - 1 because position 0 is the header.
            NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel.EventListModel model = eventList.get(i - 1);
            // 1 marks the first event, 2 the last one
            int pos = 0;
            // With a single event, position 1 is both first and last. It gets 1 because that check
            // comes first.
            if(i == 1) {
                pos = 1;
            } else if(i == eventList.size()) {
                pos = 2;
            }
            ((MatchEventHolder)viewHolder).bind(model, pos, maxEventCount);
            viewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A cancelled animator reports not started, so a header scrolled back into view restarts
        // its blink here.
        Object anim = holder.itemView.getTag(R.id.point);
        if (anim instanceof ValueAnimator && !((ValueAnimator) anim).isStarted()) {
            ((ValueAnimator) anim).start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Object anim = holder.itemView.getTag(R.id.point);
        // The blink stops while the header is off-screen. The animator stays in the tag for the
        // next attach.
        if (anim instanceof ValueAnimator) {
            ((ValueAnimator) anim).cancel();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 and type 2 cells need no fields of their own. They use empty anonymous holders
        // because RecyclerView.ViewHolder is abstract.
        if(viewType == 1) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_match_export_event_time, parent, false)) {
            };
        } else if( viewType == 2) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_match_export_event_start, parent, false)) {
            };
        }
        return new MatchEventHolder(LayoutInflater.from(context).inflate(R.layout.item_news_match_export_event, parent, false));
    }
}
