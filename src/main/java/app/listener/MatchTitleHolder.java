/*
 * Binds a title row with left text and a clickable right text. The single listener is created with
 * the holder and reads whatever model was bound last. It turns that model's rightScheme into an
 * intent and passes the left text as a "title" extra. Every exit path reports the click to the
 * tracker.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.intent.SchemeHelper;

public class MatchTitleHolder extends RecyclerView.ViewHolder {
    public TextView leftView;
    public TextView rightView;
    public NewsMatchListModel.TitleModel model;

    public MatchTitleHolder(@NonNull View itemView) {
        super(itemView);
        leftView = (TextView) itemView.findViewById(R.id.title);
        rightView = (TextView) itemView.findViewById(R.id.title_right);
        // Field initializers run before the constructor body, so rightClickListener is already set
        // here.
        rightView.setOnClickListener(rightClickListener);
    }

    public final View.OnClickListener rightClickListener  = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Clicks before the first bind, with no scheme, or with no resolvable intent are only
            // tracked.
            if(model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if(TextUtils.isEmpty(model.rightScheme)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Intent intent = SchemeHelper.createIntentFromScheme(leftView.getContext(),model.rightScheme);
            if(intent == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            intent.putExtra("title",model.left);
            rightView.getContext().startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public void bind(NewsMatchListModel.TitleModel model) {
        // Each text is set only when it changed or the old value was empty.
        if(this.model == null || TextUtils.isEmpty(this.model.left)
                || !this.model.left.equals(model.left)) {
            leftView.setText(model.left);
        }
        if(this.model == null || TextUtils.isEmpty(this.model.right)
                || !this.model.right.equals(model.right)) {
            rightView.setText(model.right);
        }
        // Stored so that the shared click listener uses this model.
        this.model = model;
    }
}
