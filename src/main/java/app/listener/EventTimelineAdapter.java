/*
 * Feeds a horizontal match timeline. Position 0 is a header showing the live playing time, with a
 * blinking dot when the clock is running. The last position is a footer showing the formatted
 * start time. The positions between map to events at index position - 1 and are bound through
 * MatchEventHolder. The constructor scans every event once to find the largest event_list size,
 * and each item receives this value at bind time. All items share the click listener passed in by
 * the owner.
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

import com.quaderel.news.model.NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel.EventListModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;

import java.util.List;

public class EventTimelineAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final View.OnClickListener clickListener;
    public final List<EventListModel> events;
    /**
     * Starts at 1, so it stays 1 when every event_list is null or has at most one entry. For
     * example, sizes 2, 5 and 3 give 5.
     */
    public int maxEventCount = 1;
    public final String playingTime;
    public final String startTime;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_TOP = 1;
    private static final int VIEW_TYPE_BOTTOM = 2;
    /**
     * Holds only the latest header animator, so the next header bind can cancel it.
     */
    private ObjectAnimator flickerAnimator;

    public EventTimelineAdapter(Context context, View.OnClickListener clickListener, List<EventListModel> events, String playingTime, String startTime) {
        this.context = context;
        this.clickListener = clickListener;
        this.events = events;
        // The list is iterated directly, so the constructor needs a non-null events list.
        for (EventListModel event : events) {
            if (event == null) {
                continue;
            }
            if (event.event_list != null && event.event_list.size() > maxEventCount) {
                maxEventCount = event.event_list.size();
            }
        }
        this.playingTime = playingTime;
        this.startTime = startTime;
    }

    @Override
    public int getItemCount() {
        // Two extra rows are counted for the header and footer, so an empty list still yields 2
        // rows.
        return events == null ? 0 : events.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 events there are 5 rows: 0 is the header, 4 is the footer, and 1 to 3 are events
        // 0 to 2.
        if (position == 0) {
            return VIEW_TYPE_TOP;
        } else if (position == events.size() + 1) {
            return VIEW_TYPE_BOTTOM;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            TextView point = holder.itemView.findViewById(R.id.point);
            TextView time = holder.itemView.findViewById(R.id.time);
            if (TextUtils.isEmpty(playingTime)) {
                point.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
            } else {
                time.setVisibility(View.VISIBLE);
                // A trailing apostrophe marks a running clock: "67'" shows 67 with a blinking dot.
                // Any other text is shown unchanged, with no dot.
                if (!playingTime.endsWith("'")) {
                    time.setText(playingTime);
                    point.setVisibility(View.GONE);
                } else {
                    point.setVisibility(View.VISIBLE);

                    time.setText(playingTime.substring(0, playingTime.length() - 1));

                    // Cancelled first so a rebind of the header does not leave an older infinite
                    // animator running on a previous dot view.
                    if (flickerAnimator != null) {
                        flickerAnimator.cancel();
                    }
                    ObjectAnimator flicker = ObjectAnimator.ofFloat(point, "alpha", 0, 1);
                    flickerAnimator = flicker;
                    // With 1500 ms and the step curve below, each cycle keeps the dot hidden for
                    // 750 ms and then shown for 750 ms.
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
                    // Runs until cancelled by the next header bind.
                    flicker.setRepeatCount(ValueAnimator.INFINITE);
                    flicker.start();
                }
            }
        } else if (position == events.size() + 1) {
            TextView time = holder.itemView.findViewById(R.id.time);
            // Cleared explicitly so a recycled footer view does not keep an old time.
            if (TextUtils.isEmpty(startTime)) {
                time.setText("");
            } else {
                // The clock style follows AppUtils.is24HourFormat for this context.
                time.setText(DateTimeUtils.formatTimeOnly(startTime, AppUtils.is24HourFormat(context)));
            }
        } else {
            EventListModel item = events.get(position - 1);
            // line type: 1 = first item, 2 = last item, 0 = in between
            int lineType;
            // With a single event, index 0 matches the first check, so it gets type 1 and never 2.
            if (position - 1 == 0) {
                lineType = 1;
            } else if (position - 1 == events.size() - 1) {
                lineType = 2;
            } else {
                lineType = 0;
            }
            ((MatchEventHolder) holder).bind(item, lineType, maxEventCount);
            // Set on every bind. The listener decides what to open, not this item.
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer use plain anonymous holders because their child views are looked up by
        // id in onBindViewHolder.
        if (viewType == VIEW_TYPE_TOP) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_match_one_page_export_event_time, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == VIEW_TYPE_BOTTOM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_match_one_page_export_event_start, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_match_one_page_export_event, parent, false);
            return new MatchEventHolder(view);
        }
    }
}
