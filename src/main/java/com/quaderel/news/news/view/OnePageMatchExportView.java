/*
 * Binds the exposed match of a one-page feed item to an inflated card. The constructor inflates
 * the layout and looks up the child views once. setupView fills them from
 * item.exposed_match.match_info, or hides the whole view when either is missing. It also sets the
 * tap and close handlers on each call, so a reused view acts on the item it was last given.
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

import com.alnodor.news.core.model.OnePageModel;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.UnifyImageView;

/**
 * The match an item of the one-page feed points at: its title, both teams and the score; a tap
 * opens the item's scheme, the close button goes to the given listener.
 */
public class OnePageMatchExportView extends LinearLayout {

    private TextView mTitle;
    private UnifyImageView mTeamAIcon;
    private TextView mTeamAName;
    private TextView mScore;
    private UnifyImageView mTeamBIcon;
    private TextView mTeamBName;
    /**
     * The close button; its click goes to whichever listener setupView was last handed.
     */
    private View mClose;

    public OnePageMatchExportView(Context context) {
        this(context, null);
    }

    public OnePageMatchExportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_one_page_match_export_content, this, true);
        mTitle = findViewById(R.id.export_title);
        mTeamAIcon = findViewById(R.id.export_team_a_icon);
        mTeamAName = findViewById(R.id.export_team_a_name);
        mScore = findViewById(R.id.export_score);
        mTeamBIcon = findViewById(R.id.export_team_b_icon);
        mTeamBName = findViewById(R.id.export_team_b_name);
        mClose = findViewById(R.id.export_close);
    }

    /** Shows item's match; trackPage, trackSource and position say where it is listed. */
    public void setupView(final OnePageModel item, OnClickListener closeListener, String trackPage,
                          String trackSource, int position) {
        NewsMatchListModel.DataModel.ExposedMatchModel exposed = item.exposed_match;
        // With no exposed match or no match info there is nothing to draw, so the view collapses
        // and returns before touching its children.
        if (exposed == null || exposed.match_info == null) {
            setVisibility(GONE);
            return;
        }
        // Set back to VISIBLE because an earlier bind may have hidden this view.
        setVisibility(VISIBLE);
        NewsMatchListModel.NewsMatchEntity match = exposed.match_info;
        mTitle.setText(exposed.title);
        mTeamAIcon.setImageURI(match.team_A_logo);
        mTeamAName.setText(match.team_A_name);
        mTeamBIcon.setImageURI(match.team_B_logo);
        mTeamBName.setText(match.team_B_name);
        // Only a status exactly equal to "Fixture" shows "VS"; any other status joins the two fs
        // values, e.g. fs_A 2 and fs_B 1 give "2 - 1".
        mScore.setText("Fixture".equals(match.status) ? "VS" : match.fs_A + " - " + match.fs_B);
        mClose.setOnClickListener(closeListener);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is the item's scheme, not the match's; when SchemeHelper returns null
                // the tap does nothing.
                Intent intent = SchemeHelper.createIntentFromScheme(getContext(), item.scheme);
                if (intent != null) {
                    getContext().startActivity(intent);
                }
            }
        });
    }
}
