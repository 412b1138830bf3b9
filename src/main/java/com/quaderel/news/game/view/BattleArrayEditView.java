package com.quaderel.news.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.game.model.TeamAndPlayerListModel;

/**
 * The board of the battle-array editor: eleven places on a pitch (4-4-2 with the keeper). A tap
 * selects a place (the current element); a player put there shows with his picture and name.
 */
public class BattleArrayEditView extends FrameLayout {

    /** Rows of places from the forwards down to the keeper. */
    private static final int[] ROWS = {2, 4, 4, 1};

    private final Element[] mElements = new Element[11];
    private Element mCurrent;
    private boolean mLocked;

    /** One place: its picture, name and the player put there. */
    private class Element extends LinearLayout {
        final ImageView head;
        final TextView name;
        TeamAndPlayerListModel.PlayersEntity player;

        Element(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            head = new ImageView(context);
            head.setBackgroundColor(Color.WHITE);
            addView(head, new LayoutParams(size, size));
            name = new TextView(context);
            name.setTextColor(Color.WHITE);
            name.setSingleLine(true);
            addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> {
                if (mLocked) {
                    return;
                }
                select(Element.this);
            });
        }
    }

    public BattleArrayEditView(Context context) {
        this(context, null);
    }

    public BattleArrayEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(46, 125, 50));
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int index = 0;
        for (int count : ROWS) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            for (int i = 0; i < count; i++) {
                Element element = new Element(context);
                mElements[index++] = element;
                row.addView(element, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    private void select(Element element) {
        if (mCurrent != null) {
            mCurrent.setBackgroundColor(Color.TRANSPARENT);
        }
        mCurrent = element;
        mCurrent.setBackgroundColor(Color.argb(80, 255, 255, 255));
    }

    /** Whether a place is selected. */
    public boolean isCheckElement() {
        return mCurrent != null;
    }

    /** The selected place (where a flying icon lands), or null. */
    public View getCurrentElement() {
        return mCurrent;
    }

    /** The player on the selected place, or null. */
    public TeamAndPlayerListModel.PlayersEntity getCurrentElementPlayerEntity() {
        return mCurrent == null ? null : mCurrent.player;
    }

    /** While locked, taps do not move the selection (an icon is flying to it). */
    public void lockCurrentElement(boolean lock) {
        mLocked = lock;
    }

    /** Puts a player with his picture and name on the selected place. */
    public void setPlayerHeadImageAndName(Bitmap head, String name, TeamAndPlayerListModel.PlayersEntity player) {
        if (mCurrent == null) {
            return;
        }
        if (head != null) {
            mCurrent.head.setImageBitmap(Bitmap.createBitmap(head));
        }
        mCurrent.name.setText(name);
        mCurrent.player = player;
    }

    /** Drops the selection mark, so a snapshot of the board shows the players only. */
    public void clearCheckedState() {
        if (mCurrent != null) {
            mCurrent.setBackgroundColor(Color.TRANSPARENT);
        }
        mCurrent = null;
    }
}
