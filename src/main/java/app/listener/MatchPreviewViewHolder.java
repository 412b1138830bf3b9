/*
 * A match list row that adds a preview strip under the base row bound by NewsMatchViewHolder. The
 * strip holds a team logo, a broadcast source and win-ratio and ranking figures, and an optional
 * ad follows it. bind lets the superclass bind first, remembering the entity shown before. It then
 * hides the strip, leaves it untouched when the preview box is unchanged, or fills it and rewires
 * constraints for whichever figures exist. The constraints captured in the constructor are
 * reapplied before any rewiring, so edits made for one item don't carry over to the next.
 */
package app.listener;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.view.BetAdsView;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MatchPreviewViewHolder extends NewsMatchViewHolder {

    public Group previewGroup;
    public UnifyImageView logoView;
    public TextView sourceView;
    public TextView chanceLabelView, positionLabelView, chanceValueView, positionValueView;
    public final View dividerView;
    public final ConstraintLayout rootLayout;
    /**
     * A snapshot of the row's constraints as inflated, used to undo per-item edits.
     */
    public final ConstraintSet constraintSet;
    public BetAdsView adsView;

    public MatchPreviewViewHolder(@NonNull View itemView) {
        super(itemView);
        logoView = itemView.findViewById(R.id.match_preview);
        previewGroup = itemView.findViewById(R.id.preview_group);
        sourceView = itemView.findViewById(R.id.tv_source);
        chanceLabelView = itemView.findViewById(R.id.preview_chance);
        positionLabelView = itemView.findViewById(R.id.preview_position);
        chanceValueView = itemView.findViewById(R.id.preview_chance_value);
        positionValueView = itemView.findViewById(R.id.preview_position_value);
        // consumes clicks on the preview background
        itemView.findViewById(R.id.preview_bg1).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dividerView = itemView.findViewById(R.id.line);
        rootLayout = (ConstraintLayout) itemView;
        constraintSet = new ConstraintSet();
        // Cloning must happen here, before any bind alters the constraints, or the snapshot would
        // hold another item's layout.
        constraintSet.clone(rootLayout);
    }

    @Override
    public void onBindExtra(NewsMatchListModel.NewsMatchEntity entity) {
        // The time text is rewritten unless the previous entity had a non-empty start_play equal
        // to this one's. An empty competition name gives just the formatted time, and a set name
        // gives the name, a space, then the time.
        if (lastEntity == null || TextUtils.isEmpty(lastEntity.start_play) || (!TextUtils.isEmpty(lastEntity.start_play) && !lastEntity.start_play.equals(entity.start_play))) {
            matchTime.setText(
                (TextUtils.isEmpty(entity.competition_name) ? "" : (entity.competition_name + " "))
                + DateTimeUtils.formatNewsTime(matchTime.getContext(), entity.start_play, AppUtils.getTimeFormat(matchTime.getContext()), false)
            );
        }
    }

    @Override
    public void bind(NewsMatchListModel.NewsMatchEntity entity, String tabId, String refId, int position) {
        // super.bind replaces lastEntity, so the one already shown is kept first.
        NewsMatchListModel.NewsMatchEntity shown = lastEntity;
        super.bind(entity, tabId, refId, position);
        // With no preview data at all, the strip is hidden and only the ad is bound.
        if(entity.preview_box == null || (entity.preview_box.winRatio == null && entity.preview_box.rank_agg == null)) {
            previewGroup.setVisibility(View.GONE);
            bindAds(entity, tabId, refId, position);
            return;
        }
        previewGroup.setVisibility(View.VISIBLE);
        // If preview_box equals the one already shown, the preview views are kept as they are and
        // only the ad is bound. This relies on preview_box's equals.
        if(shown != null && shown.preview_box != null && shown.preview_box.equals(entity.preview_box)) {
            bindAds(entity, tabId, refId, position);
            return;
        }

        logoView.setImageURI(entity.preview_box.hometeam_logo);
        if(!TextUtils.isEmpty(entity.preview_box.tv_source)) {
            sourceView.setText(entity.preview_box.tv_source);
            // A translucent white divider shows when there is a source text, and a transparent one
            // when there is none.
            dividerView.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
        } else {
            sourceView.setText("");
            dividerView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        ConstraintSet previewSet = new ConstraintSet();
        // restore the layout's original constraints
        this.constraintSet.applyTo(rootLayout);
        // With both figures present, the original constraints restored above are kept unchanged.
        if (entity.preview_box.winRatio != null && entity.preview_box.rank_agg != null) {
            chanceLabelView.setText(entity.preview_box.winRatio.title);
            chanceValueView.setText(entity.preview_box.winRatio.value);
            positionLabelView.setText(entity.preview_box.rank_agg.title);
            positionValueView.setText(entity.preview_box.rank_agg.value);
        } else if (entity.preview_box.winRatio != null) {
            // The clone is taken after the restore, so these edits start from the original
            // constraints.
            previewSet.clone(rootLayout);
            chanceLabelView.setText(entity.preview_box.winRatio.title);
            chanceValueView.setText(entity.preview_box.winRatio.value);
            positionLabelView.setText("");
            positionValueView.setText("");
            // Both labels are pinned to the top and bottom of preview_bg, which centres them
            // vertically. Only the chance label also has its top margin set to 0.
            previewSet.connect(R.id.preview_chance, ConstraintSet.TOP, R.id.preview_bg, ConstraintSet.TOP, 0);
            previewSet.connect(R.id.preview_chance, ConstraintSet.BOTTOM, R.id.preview_bg, ConstraintSet.BOTTOM);
            previewSet.connect(R.id.preview_position, ConstraintSet.TOP, R.id.preview_bg, ConstraintSet.TOP);
            previewSet.connect(R.id.preview_position, ConstraintSet.BOTTOM, R.id.preview_bg, ConstraintSet.BOTTOM);
            previewSet.applyTo(rootLayout);
        } else if (entity.preview_box.rank_agg != null) {
            previewSet.clone(rootLayout);
            chanceLabelView.setText("");
            chanceValueView.setText("");
            positionLabelView.setText(entity.preview_box.rank_agg.title);
            positionValueView.setText(entity.preview_box.rank_agg.value);
            previewSet.connect(R.id.preview_chance, ConstraintSet.TOP, R.id.preview_bg, ConstraintSet.TOP);
            previewSet.connect(R.id.preview_chance, ConstraintSet.BOTTOM, R.id.preview_bg, ConstraintSet.BOTTOM);
            // Mirrors the branch above, but the position label is the one whose top margin is
            // reset to 0.
            previewSet.connect(R.id.preview_position, ConstraintSet.TOP, R.id.preview_bg, ConstraintSet.TOP, 0);
            previewSet.connect(R.id.preview_position, ConstraintSet.BOTTOM, R.id.preview_bg, ConstraintSet.BOTTOM);
            previewSet.applyTo(rootLayout);
        } else {
            previewGroup.setVisibility(View.GONE);
        }
        // The ad is bound in every path, whether or not the preview views were refreshed.
        bindAds(entity, tabId, refId, position);

    }

    private void bindAds(NewsMatchListModel.NewsMatchEntity entity, String tabId, String refId, int position) {
        if(entity.isSupportAds()) {
            if(adsView == null) {
                // A ViewStub can be inflated only once, so the resulting view is kept in adsView
                // and reused by later binds.
                ViewStub viewStub = itemView.findViewById(R.id.ads_layout);
                View view = viewStub.inflate();
                adsView = (BetAdsView) view;
                // Padding is 10 on the left, top and right, and 0 on the bottom.
                adsView.setPadding(AppUtils.dpToPx(itemView.getContext(), 10), AppUtils.dpToPx(itemView.getContext(), 10), AppUtils.dpToPx(itemView.getContext(), 10), 0);
            }
            adsView.setVisibility(View.VISIBLE);
            // Only the first ad is shown. The tab id is appended to "6.2.", so tab "3" gives
            // "6.2.3".
            adsView.setupView(entity.ads.get(0), "6.2." + tabId, refId, position, 1);
        } else {
            if(adsView != null) {
                // The ad is hidden rather than removed, so a later item that supports ads can show
                // it again.
                adsView.setVisibility(View.GONE);
            }
        }
    }
}
