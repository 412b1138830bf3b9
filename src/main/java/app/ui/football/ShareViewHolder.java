/*
 * Holds the share row of the ranking list, whose text passes taps on to the adapter's
 * KnockOutListener.
 */
package app.ui.football;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ranking.RankingAdapter;

import com.quaderel.news.stats.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShareViewHolder extends RecyclerView.ViewHolder {


    public View rootView;

    public final TextView shareText;

    /**
     * The whole item view is kept as rootView; only the share text gets a click listener.
     */
    public ShareViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        shareText = (TextView) itemView.findViewById(R.id.tv_share);
    }

    /**
     * A tap calls onShareClick with 0 only when a listener was given; the tap is tracked either
     * way.
     */
    public void bindShare(final RankingAdapter.KnockOutListener listener) {
        shareText.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShareClick(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
