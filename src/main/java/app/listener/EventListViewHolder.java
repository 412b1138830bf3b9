/*
 * Shows a horizontal list of match events inside one row. The constructor sets up the nested
 * RecyclerView once. bindMatchEvent installs a new EventTimelineAdapter only when the incoming
 * event list differs from the last bound one. The shared click listener reads the matchEvent field
 * at click time, so it always acts on the most recently bound event and opens its schema.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.intent.SchemeHelper;

public class EventListViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public MatchEventModel matchEvent;
    public EventListViewHolder(@NonNull View itemView) {
        super(itemView);

        recyclerView = itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new BaseLinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // The decoration is added in the constructor because each addItemDecoration call adds
        // another decoration, so adding it per bind would stack them.
        recyclerView.addItemDecoration(new HorizontalSpaceDecoration(recyclerView.getContext(), 0));
    }

    public void bindMatchEvent(MatchEventModel matchEvent) {
        // Null or empty input returns early and leaves the previous adapter and matchEvent
        // untouched.
        if (matchEvent == null || matchEvent.list == null || matchEvent.list.isEmpty()) {
            return;
        }
        // A new adapter is built when there was no previous list, the sizes differ, or the new
        // list has an item the old one lacks. For example, old [a,b,c] and new [c,a,b] have the
        // same size and containsAll holds, so the old adapter is kept.
        if (this.matchEvent == null || this.matchEvent.list == null || this.matchEvent.list.size() != matchEvent.list.size() || !this.matchEvent.list.containsAll(matchEvent.list)) {
            EventTimelineAdapter adapter = new EventTimelineAdapter(recyclerView.getContext(), schemaClickListener, matchEvent.list, matchEvent.playingTime, matchEvent.startTime);
            recyclerView.setAdapter(adapter);
        }
        // Stored even when the adapter is reused, so schemaClickListener uses the latest schema.
        this.matchEvent = matchEvent;
    }

    public final View.OnClickListener schemaClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (matchEvent == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // With no schema there is nothing to open, but the click is still tracked before
            // returning.
            if (TextUtils.isEmpty(matchEvent.schema)){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = SchemeHelper.createIntentFromScheme(v.getContext(), matchEvent.schema);
            // createIntentFromScheme can return null, in which case no activity is started.
            if (intent != null) {
                v.getContext().startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

}
