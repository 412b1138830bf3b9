package com.quaderel.news.match.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaderel.news.entity.MatchExpertLiveInfoEntity;

import java.util.List;

/**
 * The experts who talk about a match, a head each in a row.
 */
public class LotteryExpertListView extends LinearLayout {

    public LotteryExpertListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setup(List<MatchExpertLiveInfoEntity> experts) {
        removeAllViews();
        if (experts == null) {
            return;
        }
        for (MatchExpertLiveInfoEntity expert : experts) {
            LotteryStreamerHeadView head = new LotteryStreamerHeadView(getContext(), null);
            head.setup(expert);
            addView(head);
        }
    }
}
