/*
 * Wraps an event cell whose root view is itself a NewsMatchEventView. Each event is passed
 * straight to that view along with its first/last marker and the strip-wide maximum event count.
 */
package app.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.view.NewsMatchEventView;

public class MatchEventHolder extends RecyclerView.ViewHolder {
    public final NewsMatchEventView eventView;

    public MatchEventHolder(@NonNull View itemView) {
        super(itemView);
        // The cast requires the inflated layout's root to be a NewsMatchEventView.
        eventView = (NewsMatchEventView) itemView;
    }

    public void bind(NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel.EventListModel model, int pos, int max) {
        eventView.setupView(model, pos, max);
    }
}
