package com.quaderel.news.match.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.entity.MatchExpertLiveInfoEntity;
import com.quaderel.news.view.UnifyImageView;

/**
 * The head of the expert streaming a match live: avatar, name and tag (in its colour).
 */
public class LotteryStreamerHeadView extends LinearLayout {
    private final UnifyImageView avatar;
    private final TextView name;
    private final TextView tag;

    public LotteryStreamerHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        avatar = new UnifyImageView(context);
        addView(avatar, new LayoutParams(size, size));
        name = new TextView(context);
        addView(name);
        tag = new TextView(context);
        addView(tag);
    }

    public void setup(MatchExpertLiveInfoEntity info) {
        if (info == null) {
            return;
        }
        avatar.setImageURI(info.expert_avatar);
        name.setText(info.name);
        tag.setText(info.tag);
        if (!TextUtils.isEmpty(info.tag_color)) {
            try {
                tag.setTextColor(Color.parseColor(info.tag_color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
