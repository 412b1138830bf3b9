/*
 * Shows a round switcher with previous, current and next buttons. bind stores the round list and
 * the callback, finds the first round flagged current, puts its name in the center and hides an
 * edge button at either end. The shared click listener reads currentIndex, set by bind, to pick
 * the neighbouring round and pass its URL to the callback. The center button passes the whole list
 * instead.
 */
package app.ui.football;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.data.DataScheduleModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.view.LocaleTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ScheduleRoundsViewHolder extends RecyclerView.ViewHolder {

    /**
     * 向前按钮
     */
    public TextView leftTitleView;
    /**
     * 轮次
     */
    public LocaleTextView centerTitleView;
    /**
     * 向后按钮
     */
    public TextView rightTitleView;

    public ScheduleRoundsListener listener;

    public List<DataScheduleModel.ScheduleRoundsModel> rounds;

    /**
     * Every exit path calls SensorsDataAutoTrackHelper.trackViewOnClick, so each click is tracked
     * even when nothing else happens. The first guard stops clicks made before a usable bind, or
     * when currentIndex falls outside the list.
     */
    public final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (null == listener || null == rounds || rounds.isEmpty() || currentIndex >= rounds.size() || currentIndex < 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (v.getId() == R.id.schedule_rounds_title_left) {
                // At the first round there is no earlier one to load.
                if (currentIndex == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // With currentIndex 2 this reads rounds.get(1). A null entry or an empty URL ends
                // the click without calling the callback.
                DataScheduleModel.ScheduleRoundsModel roundsModel = rounds.get(currentIndex-1);
                if (null == roundsModel || TextUtils.isEmpty(roundsModel.url)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                listener.onUrlClick(v, roundsModel.url);
            } else if (v.getId() == R.id.schedule_rounds_title_center) {
                // The center button sends the whole list, not a single round.
                listener.onRoundsCenterClick(v, rounds);
            } else if (v.getId() == R.id.schedule_rounds_title_right) {
                // At the last round there is no later one. This check also covers a single-round
                // list, where the right button stays visible.
                if (currentIndex == rounds.size()-1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                DataScheduleModel.ScheduleRoundsModel roundsModel = rounds.get(currentIndex+1);
                if (null == roundsModel || TextUtils.isEmpty(roundsModel.url)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                listener.onUrlClick(v, roundsModel.url);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * The default is 0. It changes only when bind finds a round flagged current, so otherwise it
     * keeps its earlier value.
     */
    public int currentIndex;

    public ScheduleRoundsViewHolder(View itemView) {
        super(itemView);
        leftTitleView = itemView.findViewById(R.id.schedule_rounds_title_left);
        leftTitleView.setOnClickListener(mClickListener);
        centerTitleView = itemView.findViewById(R.id.schedule_rounds_title_center);
        centerTitleView.setOnClickListener(mClickListener);
        rightTitleView = itemView.findViewById(R.id.schedule_rounds_title_right);
        rightTitleView.setOnClickListener(mClickListener);
    }

    /**
     * 数据绑定
     *
     * @param model 数据
     * @param l 点击回调
     */
    public void bind(List<DataScheduleModel.ScheduleRoundsModel> model, ScheduleRoundsListener l) {
        // The listener and list are stored before the empty check. A click after an empty bind
        // then stops at the guard in mClickListener.
        listener = l;
        rounds = model;
        if (null == model || model.isEmpty()) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Only the first round with current set is used, because of the break. If no round is
        // flagged, the row's visibility and texts are left as they were.
        int count = model.size();
        for (int i = 0; i < count; i++) {
            DataScheduleModel.ScheduleRoundsModel roundsModel = model.get(i);
            if (null == roundsModel) {
                continue;
            }
            if (roundsModel.current) {
                currentIndex = i;
                centerTitleView.setText(roundsModel.name);
                itemView.setVisibility(View.VISIBLE);
                leftTitleView.setVisibility(View.VISIBLE);
                rightTitleView.setVisibility(View.VISIBLE);
                // 判断当前位置，帮忙隐藏前一个、后一个按钮
                if (i == 0) {
                    leftTitleView.setVisibility(View.INVISIBLE);
                } else if (i == count -1) {
                    rightTitleView.setVisibility(View.INVISIBLE);
                }
                break;
            }
        }
    }

    /**
     * onUrlClick receives the URL of the previous or next round. onRoundsCenterClick receives the
     * full list.
     */
    public interface ScheduleRoundsListener {
        void onUrlClick(View view, String url);
        void onRoundsCenterClick(View view, List<DataScheduleModel.ScheduleRoundsModel> rounds);
    }
}
