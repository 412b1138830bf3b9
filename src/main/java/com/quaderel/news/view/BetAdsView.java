package com.quaderel.news.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.intent.SchemeHelper;

import com.quaderel.news.model.BetAdsModel;

/**
 * A match's odds offer under a match row: its source and one cell per odds (title over value);
 * a click opens the offer's scheme.
 */
public class BetAdsView extends LinearLayout implements View.OnClickListener {

    private BetAdsModel mModel;

    public BetAdsView(Context context) {
        this(context, null);
    }

    public BetAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(this);
    }

    /**
     * Shows model. pageId, refId, position and type say where it is shown (the page's id, the
     * tab or row, the row's position and the list kind); the offer looks the same everywhere.
     */
    public void setupView(BetAdsModel model, String pageId, String refId, int position, int type) {
        mModel = model;
        removeAllViews();
        TextView source = new TextView(getContext());
        source.setText(model.source);
        source.setTextColor(0xFF757575);
        source.setTextSize(11);
        addView(source, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (model.odds == null) {
            return;
        }
        for (BetAdsModel.OddsModel odds : model.odds) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(12);
            cell.setTextColor(0xFF212121);
            cell.setText(odds.title + "\n" + odds.data);
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void onClick(View v) {
        if (mModel == null) {
            return;
        }
        Intent intent = SchemeHelper.createIntentFromScheme(getContext(), mModel.scheme);
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }
}
