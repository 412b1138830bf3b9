/*
 * Shows a titled, horizontal event strip for one match and opens that match's scheme when any
 * event cell is tapped. bind stores the latest model in currentModel on every call, while the
 * MatchEventAdapter is only rebuilt when the event list changes. The shared click listener always
 * reads currentModel, so taps follow the most recent bind.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.intent.SchemeHelper;

public class MatchEventGroupHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public RecyclerView recyclerView;

    public NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel currentModel;

    public MatchEventGroupHolder(@NonNull View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        // The list is horizontal and non-focusable, and this setup runs once per holder, not on
        // every bind.
        recyclerView.setLayoutManager(new BaseLinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(new HorizontalSpaceDecoration(recyclerView.getContext(), 0));
    }

    public void bind(NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel matchEventModel) {
        // An empty or missing event list leaves the previous title, strip and currentModel
        // unchanged.
        if(matchEventModel == null || matchEventModel.list == null || matchEventModel.list.isEmpty()) {
            return;
        }
        titleView.setText(matchEventModel.title);
        // only rebuild the adapter when the event list has changed
        if(currentModel == null || currentModel.list == null || currentModel.list.size() != matchEventModel.list.size() || !currentModel.list.containsAll(matchEventModel.list)) {
            // playingTime and startTime are only read when an adapter is built. If they change
            // while the list stays the same, the strip keeps the earlier values.
            MatchEventAdapter adapter = new MatchEventAdapter(recyclerView.getContext(), clickListener, matchEventModel.list, matchEventModel.playingTime, matchEventModel.startTime);
            recyclerView.setAdapter(adapter);
        }
        currentModel = matchEventModel;
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before any bind
     * hands it to an adapter. Every event cell shares it.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if(currentModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // With no model or an empty scheme, the tap is only tracked.
            if(TextUtils.isEmpty(currentModel.schema)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = SchemeHelper.createIntentFromScheme(v.getContext(), currentModel.schema);
            // createIntentFromScheme may return null. In that case nothing is opened, but the
            // click is still tracked.
            if(intent != null) {
                v.getContext().startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
