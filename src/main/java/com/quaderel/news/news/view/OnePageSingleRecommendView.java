/*
 * Binds the first account from an item's authors or channels to an inflated horizontal card. The
 * constructor inflates the layout and finds the avatar, name and text views once. setupView picks
 * the account, or hides the view when there is none. Otherwise it fills the views and sets a click
 * listener that opens that account's scheme.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.intent.SchemeHelper;
import app.listener.OnePageListener;

import com.alnodor.news.core.model.OnePageModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.UnifyImageView;

/**
 * One recommended account in the one-page feed: the first of the item's authors (mode 0) or
 * channels (mode 1), its avatar, name and the item's text; a tap opens the account's page.
 */
public class OnePageSingleRecommendView extends LinearLayout {

    private UnifyImageView mAvatar;
    private TextView mName;
    private TextView mText;

    public OnePageSingleRecommendView(Context context) {
        this(context, null);
    }

    public OnePageSingleRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_one_page_single_recommend_content, this, true);
        mAvatar = findViewById(R.id.recommend_avatar);
        mName = findViewById(R.id.recommend_name);
        mText = findViewById(R.id.recommend_text);
    }

    public void setupView(OnePageListener callback, OnePageModel item, int mode) {
        OnePageModel.AuthorModel account = null;
        // Only index 0 is read; a null or empty list, or a mode other than 0 or 1, leaves account
        // null.
        if (mode == 0 && item.authors != null && !item.authors.isEmpty()) {
            account = item.authors.get(0);
        } else if (mode == 1 && item.channels != null && !item.channels.isEmpty()) {
            account = item.channels.get(0);
        }
        if (account == null) {
            setVisibility(GONE);
            return;
        }
        // Needed because an earlier bind with no account may have hidden this view.
        setVisibility(VISIBLE);
        mAvatar.setImageURI(account.avatar);
        mName.setText(account.name);
        // The text is the item's own, not the account's.
        mText.setText(item.text);
        // Copied out for the listener; when SchemeHelper returns null for it, a tap does nothing.
        final String scheme = account.scheme;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = SchemeHelper.createIntentFromScheme(getContext(), scheme);
                if (intent != null) {
                    getContext().startActivity(intent);
                }
            }
        });
    }
}
