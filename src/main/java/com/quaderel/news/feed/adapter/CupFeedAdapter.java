/*
 * Drives a RecyclerView of cup page sections from a list of CupUiModel, where each model's
 * itemType picks both the layout built in onCreateViewHolder and the bind step in
 * onBindViewHolder. Types 10, 13, 12 and 11 (title, news, activity, daily match) get the shared
 * click listener on their root view, and type 14 opens the team picker from its own view. The
 * statistics types 1, 2, 4, 5 and 15 pass their data to holder classes from the feed.holder
 * package. The list is read in place, so setData refills it and then redraws every row.
 */
package com.quaderel.news.feed.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.feed.R;
import com.quaderel.news.feed.activity.SelectCupTeamActivity;
import com.quaderel.news.feed.model.CupUiModel;
import com.quaderel.news.feed.view.CupActivityView;
import com.quaderel.news.feed.view.CupDailyMatchView;
import com.quaderel.news.model.CountryTeamModel;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import feed.holder.AssistRankViewHolder;
import feed.holder.MatchTreeViewHolder;
import feed.holder.RoundViewHolder;
import feed.holder.StandingsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CupFeedAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating, resources, screen width, preference reads and starting the team picker,
     * so it must be a live Activity.
     */
    public Activity activity;
    public View.OnClickListener clickListener;
    /**
     * Either the caller's list from the constructor or one created by setData; null means no rows.
     */
    public List<CupUiModel> items;


    public CupFeedAdapter(Activity activity, View.OnClickListener clickListener, List<CupUiModel> items) {
        super();
        this.activity = activity;
        this.clickListener = clickListener;
        this.items = items;
    }

    /**
     * Returns null instead of throwing for a null list or a position outside 0..size-1; with 3
     * items, positions 3 and -1 both give null.
     */
    public CupUiModel getItem(int position) {
        if (items == null || items.size() - 1 < position || position < 0) {
            return null;
        }
        return items.get(position);
    }

    public final void bindTitle(TitleHolder titleHolder, CupUiModel item) {
        titleHolder.titleView.setText(item.title);
    }

    /**
     * Fills a news row, or blanks it when the model carries no news.
     */
    public final void bindNews(final NewsHolder newsHolder, final CupUiModel item) {
        if (item.news != null) {
            newsHolder.commentCount.setText(item.news.comments_total);
            newsHolder.title.setText(item.news.title);
            newsHolder.thumbnail.setImageURI(AppUtils.getImageUri(item.news.litpic));
            // Articles already recorded as read get the isread colour and others get
            // comments_text; both branches set a colour because holders are recycled and would
            // otherwise keep the previous row's colour.
            if (NewsReadIdHelper.getInstance().hasReadId(item.news.aid)) {
                Resources resources = activity.getResources();
                newsHolder.title.setTextColor(resources.getColor(R.color.isread));
            } else {
                Resources resources = activity.getResources();
                newsHolder.title.setTextColor(resources.getColor(R.color.comments_text));
            }
            newsHolder.videoBadge.setVisibility(item.news.is_video ? View.VISIBLE : View.GONE);
        } else {
            // Clears the text and image so a recycled holder does not show an earlier article.
            newsHolder.commentCount.setText("");
            newsHolder.title.setText("");
            newsHolder.thumbnail.setImageURI(AppUtils.getImageUri(""));
        }
        // The divider is hidden on every news row, whatever its content.
        newsHolder.divider.setVisibility(View.GONE);
    }

    public final void bindActivity(ActivityHolder holder, CupUiModel item) {
        holder.activityView.setData(item.activity);
    }

    public final void bindDailyMatch(DailyMatchHolder holder, CupUiModel item) {
        holder.dailyMatchView.setData(item.schedule);
    }

    /**
     * Titles a division row from stats, or blanks it when stats is missing; the subtitle stays
     * hidden in both cases.
     */
    public final void bindDivision(DivisionHolder holder, CupUiModel item) {
        if (item.stats != null) {
            if (item.stats.titleType == 0) {
                holder.itemView.setBackgroundResource(R.color.white);
            } else {
                holder.itemView.setBackgroundResource(R.color.white);
            }
            holder.titleView.setText(item.stats.title);
            holder.subtitleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setText("");
            holder.subtitleView.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A viewType with no matching case below leaves this null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 10: {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.cup_title_item, parent, false);
                // Title, news, activity and daily match rows share one listener set at creation,
                // so it is not set again when a holder is rebound to another row.
                itemView.setOnClickListener(clickListener);
                viewHolder = new TitleHolder(itemView);
            }
            break;
            case 13: {
                View item = LayoutInflater.from(activity).inflate(R.layout.cup_item_base_news, parent, false);
                item.setOnClickListener(clickListener);
                viewHolder = new NewsHolder(item);
            }
            break;
            case 12: {
                View item = LayoutInflater.from(activity).inflate(R.layout.cup_activity_item, parent, false);
                item.setOnClickListener(clickListener);
                viewHolder = new ActivityHolder(item);
            }
            break;
            case 11: {
                View item = LayoutInflater.from(activity).inflate(R.layout.cup_dailymatch_item, parent, false);
                item.setOnClickListener(clickListener);
                viewHolder = new DailyMatchHolder(item);
            }
            break;
            case 14: {
                View item = LayoutInflater.from(activity).inflate(R.layout.dailymatch_title, parent, false);
                viewHolder = new TeamHolder(item);
            }
            break;
            case 1: {
                View item = LayoutInflater.from(activity).inflate(R.layout.eliminated_item_per, parent, false);
                // The screen width is passed once at creation for the holder's own layout.
                viewHolder = new RoundViewHolder(item, AppUtils.getScreenWidth(activity));
            }
            break;
            // Types 2 and 4 share one layout and holder class.
            case 2:
            case 4: {
                View item = LayoutInflater.from(activity).inflate(R.layout.cup_standings_common_item_layout, parent, false);
                viewHolder = new StandingsViewHolder(item);
            }
            break;
            case 15: {
                View item = LayoutInflater.from(activity).inflate(R.layout.cup_assistrank_common_item_layout, null);
                viewHolder = new AssistRankViewHolder(item, AppUtils.getScreenWidth(activity), false, 2);
            }
            break;
            case 0: {
                View item = LayoutInflater.from(activity).inflate(R.layout.cup_view_division_title, parent, false);
                viewHolder = new DivisionHolder(item);
            }
            break;
            case 3: {
                View item = LayoutInflater.from(activity).inflate(R.layout.cup_view_data_ranking_description, parent, false);
                // Type 3 reuses DivisionHolder with a different layout; only titleView is bound
                // for it.
                viewHolder = new DivisionHolder(item);
            }
            break;
            case 5: {
                View item = LayoutInflater.from(activity).inflate(R.layout.cup_layout_tree_view_new, null, false);
                viewHolder = new MatchTreeViewHolder(item);
            }
            break;
            case 16: {
                View item = LayoutInflater.from(activity).inflate(R.layout.cup_feed_item_divider, parent, false);
                viewHolder = new DividerHolder(item);
                break;
            }
        }
        return viewHolder;
    }


    /**
     * A null element maps to RecyclerView's default type 0, the division layout, and
     * onBindViewHolder then skips it.
     */
    @Override
    public int getItemViewType(int position) {
        CupUiModel item = items.get(position);
        if (item == null) {
            return super.getItemViewType(position);
        }
        return item.itemType;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CupUiModel item = items.get(position);
        if (item == null) {
            return;
        }
        // Switches on the same type used to create the holder, so each cast below matches the
        // class built for that type.
        switch (getItemViewType(position)) {
            case 10:
                bindTitle((TitleHolder) holder, item);
                break;
            case 13: {
                bindNews((NewsHolder) holder, item);
            }
            break;
            case 12: {
                bindActivity((ActivityHolder) holder, item);
            }
            break;
            case 11: {
                bindDailyMatch((DailyMatchHolder) holder, item);
            }
            break;
            case 14: {
                // Reads the saved team on each bind, so the icon changes once the list is rebound
                // after a team is picked; with no saved team a placeholder drawable is shown.
                CountryTeamModel worldCupTeam = AppSharePreferences.getWorldCupTeam(activity);
                if (worldCupTeam != null) {
                    ((TeamHolder) holder).teamIcon.setImageURI(AppUtils.getImageUri(worldCupTeam.team_icon));
                } else {
                    ((TeamHolder) holder).teamIcon.setImageURI(R.drawable.cup_team_no);
                }
            }
            break;
            case 1:
                ((RoundViewHolder) holder).bind(activity, item.stats);
                break;
            case 2:
            case 4: {
                StandingsViewHolder standingsViewHolder = (StandingsViewHolder) holder;
                // Column widths are recomputed from the screen width on every bind, before the
                // stats are drawn.
                standingsViewHolder.updateColumnWidths(AppUtils.getScreenWidth(activity));
                standingsViewHolder.bind(activity, item.stats);
            }
            break;
            case 15: {
                ((AssistRankViewHolder) holder).bind(activity, item.goals);
            }
            break;
            case 0: {
                bindDivision((DivisionHolder) holder, item);
                break;
            }
            case 3: {
                // An empty or missing stats title clears the text so a recycled holder shows
                // nothing stale.
                if (item.stats != null && !TextUtils.isEmpty(item.stats.title)) {
                    ((DivisionHolder) holder).titleView.setText(item.stats.title);
                } else {
                    ((DivisionHolder) holder).titleView.setText("");
                }
                break;
            }
            // item.stats must be non-null for this type; control then falls into case 16, which
            // only breaks.
            case 5: {
                ((MatchTreeViewHolder) holder).bind(activity, item.stats.mTreeDataModel);
            }
            case 16: {
                break;
            }
        }
    }

    /**
     * A non-static inner class because its click handler needs the adapter's activity.
     */
    public class TeamHolder extends RecyclerView.ViewHolder {
        public UnifyImageView teamIcon;
        public TextView title;
        public View linearView;

        public TeamHolder(View itemView) {
            super(itemView);
            teamIcon = itemView.findViewById(R.id.team_icon);
            title = itemView.findViewById(R.id.title);
            linearView = itemView.findViewById(R.id.linear);
            // A click on the linear area opens SelectCupTeamActivity with the activity_up and
            // activity_no animations, then reports the click to Sensors Data tracking.
            linearView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SelectCupTeamActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(com.quaderel.news.businessbase.R.anim.activity_up,
                            com.quaderel.news.businessbase.R.anim.activity_no);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Used for both type 0 and type 3 rows; divider is looked up but never set by this adapter.
     */
    public class DivisionHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public View divider;

        public DivisionHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.view_division_title);
            subtitleView = view.findViewById(R.id.view_division_title2);
            divider = view.findViewById(R.id.divider);
        }
    }

    /**
     * Holds a fixed divider layout; nothing is bound to it.
     */
    public class DividerHolder extends RecyclerView.ViewHolder {

        public DividerHolder(View view) {
            super(view);
        }
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
        }
    }

    public static class NewsHolder extends RecyclerView.ViewHolder {
        public UnifyImageView thumbnail;
        public ImageView videoBadge;
        public TextView title;
        public LocaleTextView commentCount;
        public TextView author;
        public LinearLayout labelLayout;
        public View comment;
        public View divider;
        public ImageView commentIcon;
        public View rootView;

        public NewsHolder(View itemView) {
            super(itemView);
            thumbnail = (UnifyImageView) itemView.findViewById(R.id.news_item_thumbnails);
            videoBadge = (ImageView) itemView.findViewById(R.id.video_item_video_thumbnails);
            title = (TextView) itemView.findViewById(R.id.news_item_title);
            commentCount = (LocaleTextView) itemView.findViewById(R.id.comment_item_count);
            author = (TextView) itemView.findViewById(R.id.news_feed_author);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.label_layout);
            comment = itemView.findViewById(R.id.comment);
            commentIcon = (ImageView) itemView.findViewById(R.id.comment_icon);
            divider = itemView.findViewById(R.id.divider);
            rootView = itemView;
        }
    }

    public static class ActivityHolder extends RecyclerView.ViewHolder {
        public CupActivityView activityView;


        public ActivityHolder(View item) {
            super(item);

            activityView = item.findViewById(R.id.activity_view);
        }
    }

    public static class DailyMatchHolder extends RecyclerView.ViewHolder {
        public CupDailyMatchView dailyMatchView;

        public DailyMatchHolder(View item) {
            super(item);
            // The inflated root is itself the CupDailyMatchView, so the root of the layout must be
            // that view type.
            dailyMatchView = (CupDailyMatchView) item;
        }
    }


    /**
     * Refills the held list in place instead of replacing the reference, creating a list first
     * when none exists, then redraws all rows; items must be non-null.
     */
    public void setData(List<CupUiModel> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
