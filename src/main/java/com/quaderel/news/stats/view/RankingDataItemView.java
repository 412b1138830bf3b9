/*
 * Shows ranking categories as tappable tags in a wrapping flexbox, each with an optional logo, a
 * label and a notification dot. setUpView rebuilds everything from the given list. For the dot, it
 * compares each model's last_modify with the value stored for that id in AppSharePreferences and
 * writes the new value back when the two differ. Tapping a tag posts a StandingsSelectEvent that
 * carries the model's index on the default EventBus.
 */
package com.quaderel.news.stats.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaderel.news.model.gson.RankingGsonModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.fragment.BaseStandingsFragment;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class RankingDataItemView extends LinearLayout {
    public RankingDataItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public RankingDataItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public RankingDataItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setUpView(List<RankingGsonModel> list) {
        // The view is cleared first so that repeated calls replace the tags. A null list leaves
        // the view empty.
        removeAllViews();
        if (list == null) {
            return;
        }

        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.standings_tag_item_parent, null);
        FlexboxLayout flexboxLayout = (FlexboxLayout) relativeLayout.findViewById(R.id.flexbox_layout);
        for (final RankingGsonModel model : list) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.standings_tag_item, null);
            LinearLayout layout = (LinearLayout) item.findViewById(R.id.label_layout);
            TextView text = (TextView) item.findViewById(R.id.text_item);
            ImageView iv = (ImageView) item.findViewById(R.id.iv_custom_tag_notify);
            UnifyImageView logo = (UnifyImageView) item.findViewById(R.id.logo);
            // A model with no logo hides the image with GONE, so the label is not pushed aside by
            // an empty slot.
            if (TextUtils.isEmpty(model.logo)) {
                logo.setVisibility(GONE);
            } else {
                logo.setImageURI(AppUtils.getLogoUri(model.logo));
                logo.setVisibility(VISIBLE);
            }
            text.setText(model.label);
            // Only models with first_tip equal to 1 go through the dot check. Any other value
            // hides the dot.
            if (model.first_tip == 1) {
                boolean needUpdate = false;
                Map<Long, String> data = AppSharePreferences.getRankDataTips(getContext());
                // The dot is shown, and the stored value is overwritten, in four cases: there is
                // no stored map, there is no entry for this id, the model has no last_modify, or
                // the values differ. For example, stored "A" against model "B" shows the dot and
                // stores "B". Stored "B" against model "B" hides it.
                if (data == null) {
                    needUpdate = true;
                    iv.setVisibility(VISIBLE);
                } else {
                    String last_modify = data.get(model.id);
                    if (last_modify == null) {
                        iv.setVisibility(VISIBLE);
                        needUpdate = true;
                    } else {
                        if (model.last_modify == null) {
                            iv.setVisibility(VISIBLE);
                            needUpdate = true;
                        } else {
                            if (model.last_modify != null && !last_modify.equals(model.last_modify)) {
                                iv.setVisibility(VISIBLE);
                                needUpdate = true;
                            } else {
                                // INVISIBLE, unlike GONE, keeps the dot's space, so tags with and
                                // without a dot take up the same room.
                                iv.setVisibility(INVISIBLE);
                            }
                        }
                    }
                }
                if (needUpdate) {
                    AppSharePreferences.putRankDataTip(getContext(), model.id, model.last_modify);
                }
            } else {
                iv.setVisibility(INVISIBLE);
            }
            // model is final so this listener can capture it, and each tag's click sends that
            // tag's own index.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    EventBus.getDefault().post(new BaseStandingsFragment.StandingsSelectEvent(model.getIndex()));
                       SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            flexboxLayout.addView(item);
        }
        addView(relativeLayout);

    }
}
