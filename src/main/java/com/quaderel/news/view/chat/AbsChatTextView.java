package com.quaderel.news.view.chat;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the chat rooms' text rows; the rows of the quiz room (RaceAbsChatTextView) work the
 * same, so this is that class under the name the chat rooms use.
 */
public abstract class AbsChatTextView extends RaceAbsChatTextView {

    public AbsChatTextView(Context context) {
        super(context);
    }

    public AbsChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
