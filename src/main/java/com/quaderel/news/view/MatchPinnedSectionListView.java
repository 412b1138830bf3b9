package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The match list: a {@link PinnedSectionListView} whose footer can show a message of its own.
 */
public class MatchPinnedSectionListView extends PinnedSectionListView {

    public MatchPinnedSectionListView(Context context) {
        super(context);
    }

    public MatchPinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows message in the footer. */
    public void setMessage(String message) {
        getFooterView().setMessage(message);
    }

    /** The section rows of the match list. */
    public interface MatchPinnedSectionListAdapter extends PinnedSectionListAdapter {
    }
}
