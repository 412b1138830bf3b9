/*
 * Puts the competition name into the inherited matchTime view through the onBindExtra hook. The
 * text is rewritten only when the previous entity is missing, its name is empty, or the name
 * differs.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.quaderel.news.model.NewsMatchListModel;

public class MatchCompetitionHolder extends NewsMatchViewHolder{

    public MatchCompetitionHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindExtra(NewsMatchListModel.NewsMatchEntity model) {
        if(lastEntity == null || TextUtils.isEmpty(lastEntity.competition_name) ||
                TextUtils.isEmpty(lastEntity.competition_name) ||
                !lastEntity.competition_name.equals(model.competition_name)) {
            matchTime.setText(model.competition_name);
        }
    }
}
