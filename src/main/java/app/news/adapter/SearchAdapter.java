/*
 * Lists search results, search history and suggestions in a RecyclerView, followed by one extra
 * footer row whose look depends on mode. Each SearchViewModel's type picks a holder in
 * onCreateViewHolder and the same type picks the bind in onBindViewHolder, while the footer is
 * type -2. Subclasses decide what happens when the footer asks for more results, when history is
 * cleared and when a history entry is tapped, and the inner holders call those through the outer
 * instance. setItems, setData and addData redraw every row, while removeItem announces a ranged
 * removal.
 */
package app.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.news.R;
import com.quaderel.news.news.model.SearchResponseModel;
import com.quaderel.news.news.model.SearchSugModel;
import com.quaderel.news.news.model.SearchViewModel;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.databinding.ProgressTextBaseBinding;
import app.intent.SchemeHelper;
import app.listener.OnePageListener;
import app.listener.OnePageViewHolder;
import app.route.StaffRoute;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class SearchAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final OnePageListener searchListener;
    public final View.OnClickListener itemClickListener;
    /**
     * Null until data is given. setItems keeps the caller's list itself rather than a copy, so
     * addData, removeItem and clearResults change that same list.
     */
    public List<SearchViewModel> results;
    /**
     * Only read when the footer is bound in mode 0: true shows the loading footer and asks the
     * subclass for more.
     */
    public boolean loadingMore = false;
    /**
     * Set when the adapter is created and never moved here, so news dates are judged as this year
     * or not against the year the adapter was created in.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Used for news from the same year as calendar; YearDayFormat below adds the year for other
     * items. Both use the locale LanguageUtils returns for the application.
     */
    public final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", LanguageUtils.getLocale(BaseApplication.currentApplication()));
    public final SimpleDateFormat YearDayFormat = new SimpleDateFormat("yyyy-MM-dd", LanguageUtils.getLocale(BaseApplication.currentApplication()));
    /**
     * Set by setItems: 0 gives a footer showing loading or no more data, 1 gives a footer that
     * clears history, and any other value hides the footer.
     */
    public int mode = 0;

    public SearchAdapter(Context context, OnePageListener searchListener, View.OnClickListener itemClickListener) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.searchListener = searchListener;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Appends after any existing results, creating the list on first use, then redraws every row.
     */
    public void addData(List<SearchViewModel> list) {
        if (results == null) {
            results = new ArrayList<>();
        }
        results.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Notifies only when something was removed, so clearing a null or already empty list triggers
     * no redraw.
     */
    public void clearResults() {
        if (results != null && !results.isEmpty()) {
            results.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // One footer row follows the results, and an empty or null list gives no rows at all, not
        // even the footer. For example 3 results give 4 rows, with the footer at position 3.
        return results != null && !results.isEmpty() ? results.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The extra last row is the footer
        if (position == getItemCount() - 1){
            return -2;
        }
        // The footer check above has to come first, since for the footer position this index would
        // equal results.size() and be out of range.
        return results.get(position).type;
    }

    /**
     * Returns null for the footer position and any other out-of-range index, so callers can pass
     * adapter positions straight in.
     */
    public SearchViewModel getItem(int position) {
        if (results != null && position >= 0 && position < results.size()) {
            return results.get(position);
        }
        return null;
    }

    public void removeItem(int position) {
        // Out-of-range positions, the footer's included, are ignored. With one result the count
        // drops from 2 to 0, so two rows go from position 0; with three results only one row goes
        // and the footer moves up.
        if (results != null && position >= 0 && position < results.size()) {
            results.remove(position);
            // The footer row goes with the last result.
            notifyItemRangeRemoved(position, results.isEmpty() ? 2 : 1);
        }
    }

    /**
     * Shorthand for a result list shown in mode 0.
     */
    public void setData(List<SearchViewModel> data) {
        setItems(data, 0);
    }

    /**
     * flag becomes mode and so decides the footer; the list replaces the old one outright, and a
     * null list leaves the adapter with no rows.
     */
    public void setItems(List<SearchViewModel> list, int flag) {
        mode = flag;
        this.results = list;
        notifyDataSetChanged();
    }

    /**
     * No redraw here; the new value shows the next time the footer is bound.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Every position before the footer takes the model at the same index in results, because the
     * footer is the only row added after them.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == -2) {
            // The binding is taken from the footer view on every bind, which needs item_load_more
            // to be a data-binding layout for ProgressTextBaseBinding.
            ProgressTextBaseBinding binding = (ProgressTextBaseBinding) DataBindingUtil.bind(holder.itemView);
            // Mode 0 while loading shows the spinner and loading text, and onLoadMoreClick is
            // called from the bind itself, so scrolling the footer into view starts loading; the
            // footer takes no taps meanwhile.
            if (mode == 0 && loadingMore) {
                binding.progressView.setVisibility(View.VISIBLE);
                binding.textView.setText(R.string.xlistview_header_hint_loading);
                binding.textView.setTextColor(Color.parseColor("#666666"));
                onLoadMoreClick();
                binding.rootLayout.setOnClickListener(null);
                binding.rootLayout.setVisibility(View.VISIBLE);
            } else if (mode == 0) {
                binding.textView.setText(R.string.xlistview_footer_hint_notdata);
                binding.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                binding.textView.setTextColor(Color.parseColor("#8C9399"));
                binding.rootLayout.setOnClickListener(null);
                binding.rootLayout.setVisibility(View.VISIBLE);
                binding.progressView.setVisibility(View.GONE);
            } else if (mode == 1) {
                binding.textView.setText("Clear search history");
                binding.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                binding.textView.setTextColor(Color.parseColor("#8C9399"));
                binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onClearHistoryClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                binding.rootLayout.setVisibility(View.VISIBLE);
                binding.progressView.setVisibility(View.GONE);
            } else {
                binding.rootLayout.setVisibility(View.GONE);
            }
        } else {
            SearchViewModel model = results.get(position);
            // Types 1 to 3 share one holder and differ only in the layout chosen in
            // onCreateViewHolder; a type outside -1 to 6 is left unbound.
            switch (viewType) {
                case -1:
                    ((SearchHistoryHolder)holder).bind(model.sugModel);
                    break;
                case 0:
                    ((SearchTitleHolder)holder).bind(model);
                    break;
                case 1:
                case 2:
                case 3:
                    ((SearchTeamHolder)holder).bind(model);
                    break;
                case 4:
                    ((SearchPeoplesHolder)holder).bind(model);
                    break;
                case 5:
                    ((SearchNewsHolder)holder).bind(model);
                    break;
                case 6:
                    // The model is set as the tag before the shared itemClickListener is attached,
                    // so that listener can tell which model was tapped; the first item's disp_data
                    // and the position go to the one-page holder.
                    holder.itemView.setTag(model);
                    holder.itemView.setOnClickListener(itemClickListener);
                    ((OnePageViewHolder) holder).bind(searchListener, model.items.get(0).disp_data, position);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type maps to one layout, and the holder's findViewById calls expect the ids that
        // layout has; types 1 to 3 all use SearchTeamHolder over the team, player and people
        // layouts.
        switch (viewType) {
            case -2:
                // RecyclerView.ViewHolder is abstract, so the footer uses an anonymous subclass
                // that adds nothing.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_load_more, parent, false)) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };

            case -1:
                return new SearchHistoryHolder(inflater.inflate(R.layout.item_search_history, parent, false));
            case 0:
                return new SearchTitleHolder(inflater.inflate(R.layout.item_search_title, parent, false));
            case 1:
                return new SearchTeamHolder(inflater.inflate(R.layout.item_search_team, parent, false));
            case 2:
                return new SearchTeamHolder(inflater.inflate(R.layout.item_search_player, parent, false));
            case 3:
                return new SearchTeamHolder(inflater.inflate(R.layout.item_search_people, parent, false));
            case 4:
                return new SearchPeoplesHolder(inflater.inflate(R.layout.item_search_peoples, parent, false));
            case 5:
                return new SearchNewsHolder(inflater.inflate(R.layout.item_search_news, parent, false));
            case 6:
                return new OnePageViewHolder(inflater.inflate(R.layout.item_news_one_page, parent, false));
        }
        return null;
    }

    /**
     * Called from the footer bind in mode 0 while loadingMore is true, and again each time the
     * footer is rebound in that state.
     */
    public abstract void onLoadMoreClick();

    /**
     * Called when the mode-1 footer is tapped.
     */
    public abstract void onClearHistoryClick();

    /**
     * Called with the query of the tapped history entry.
     */
    public abstract void onSearchQuery(String query);

    /**
     * Section heading with an optional More link that opens model.more as a StaffRoute titled with
     * the section title.
     */
    public class SearchTitleHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView moreView;

        public SearchTitleHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            moreView = itemView.findViewById(R.id.more);

        }

        public void bind(SearchViewModel model) {
            titleView.setText(model.title);
            // An empty more hides the link; a listener from an earlier bind may stay on it, but a
            // GONE view takes no taps.
            if (TextUtils.isEmpty(model.more)) {
                moreView.setVisibility(View.GONE);
            } else {
                moreView.setVisibility(View.VISIBLE);
                moreView.setText("More >");
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        StaffRoute route = new StaffRoute.Builder()
                                .setUrl(model.more)
                                .setTitle(model.title)
                                .build();
                        Intent intent = route.buildIntent(v.getContext());
                        // A route that builds no intent is only tracked.
                        if (intent == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        v.getContext().startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * Binds one team, player or person row from the model's first item: name, optional
     * description, logo and optional pendant image.
     */
    public class SearchTeamHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView contentView;
        public final TextView followView;
        public final UnifyImageView iconView;
        public final UnifyImageView pendantView;
        public final View backgroundView;

        public SearchTeamHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
            followView = itemView.findViewById(R.id.follow);
            iconView = itemView.findViewById(R.id.icon);
            pendantView = itemView.findViewById(R.id.pendant);
            backgroundView = itemView.findViewById(R.id.bg);

        }

        public void bind(SearchViewModel model) {
            // A model without a first item hides the whole row; the next line restores visibility
            // when the recycled row later gets a valid item.
            if (model == null || model.items == null || model.items.isEmpty() || model.items.get(0) == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            if (itemView.getVisibility() != View.VISIBLE) {
                itemView.setVisibility(View.VISIBLE);
            }
            final SearchResponseModel.ItemsModel item = model.items.get(0);
            // The name is parsed as HTML, so markup in it shows as styled text rather than as
            // tags.
            titleView.setText(Html.fromHtml(item.name));
            if (TextUtils.isEmpty(item.description)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(item.description);
            }
            iconView.setImageURI(item.logo);
            if (!TextUtils.isEmpty(item.pendant)) {
                pendantView.setImageURI(item.pendant);
                pendantView.setVisibility(View.VISIBLE);
            } else {
                pendantView.setVisibility(View.GONE);
            }
            // The row opens the item's scheme. The listener of an earlier bind is cleared, so a row
            // whose item has no scheme opens nothing.
            itemView.setOnClickListener(null);
            if (!TextUtils.isEmpty(item.scheme)) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A scheme that yields no intent is only tracked.
                        Intent intent = SchemeHelper.createIntentFromScheme(v.getContext(), item.scheme);
                        if (intent == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        v.getContext().startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * Lays out up to four people in four fixed slots, each with its own title, icon and tappable
     * background.
     */
    public class SearchPeoplesHolder extends RecyclerView.ViewHolder {
        public final TextView titleView1;
        public final UnifyImageView iconView1;
        public final View backgroundView1;
        public final TextView titleView2;
        public final UnifyImageView iconView2;
        public final View backgroundView2;
        public final TextView titleView3;
        public final UnifyImageView iconView3;
        public final View backgroundView3;
        public final TextView titleView4;
        public final UnifyImageView iconView4;
        public final View backgroundView4;

        public SearchPeoplesHolder(@NonNull View itemView) {
            super(itemView);
            titleView1 = itemView.findViewById(R.id.title1);
            iconView1 = itemView.findViewById(R.id.icon1);
            backgroundView1 = itemView.findViewById(R.id.bg1);
            titleView2 = itemView.findViewById(R.id.title2);
            iconView2 = itemView.findViewById(R.id.icon2);
            backgroundView2 = itemView.findViewById(R.id.bg2);
            titleView3 = itemView.findViewById(R.id.title3);
            iconView3 = itemView.findViewById(R.id.icon3);
            backgroundView3 = itemView.findViewById(R.id.bg3);
            titleView4 = itemView.findViewById(R.id.title4);
            iconView4 = itemView.findViewById(R.id.icon4);
            backgroundView4 = itemView.findViewById(R.id.bg4);
        }

        /**
         * A null item makes the title and icon INVISIBLE rather than GONE, so empty slots keep
         * their space and the filled slots stay where they are.
         */
        public final void bindItem(SearchResponseModel.ItemsModel item, TextView titleView, UnifyImageView iconView, View backgroundView) {
            // The listener of an earlier bind is cleared, so an empty slot or an item without a
            // scheme opens nothing.
            backgroundView.setOnClickListener(null);
            if (item == null) {
                titleView.setVisibility(View.INVISIBLE);
                iconView.setVisibility(View.INVISIBLE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
                titleView.setText(Html.fromHtml(item.name));
                iconView.setImageURI(item.logo);
                if (!TextUtils.isEmpty(item.scheme)) {
                    backgroundView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Intent intent = SchemeHelper.createIntentFromScheme(v.getContext(), item.scheme);
                            if (intent == null) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            v.getContext().startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }

        /**
         * Slot n takes item n-1 when it exists. For example two items fill slots 1 and 2 and leave
         * 3 and 4 invisible; items past the fourth are not shown.
         */
        public void bind(SearchViewModel model) {
            bindItem(model != null && model.items != null && model.items.size() > 0 ? model.items.get(0) : null, titleView1, iconView1, backgroundView1);
            bindItem(model != null && model.items != null && model.items.size() > 1 ? model.items.get(1) : null, titleView2, iconView2, backgroundView2);
            bindItem(model != null && model.items != null && model.items.size() > 2 ? model.items.get(2) : null, titleView3, iconView3, backgroundView3);
            bindItem(model != null && model.items != null && model.items.size() > 3 ? model.items.get(3) : null, titleView4, iconView4, backgroundView4);
        }
    }

    /**
     * Binds a news row from the model's first item: thumbnail, HTML title, an optional date and a
     * tap that opens the item's scheme.
     */
    public class SearchNewsHolder extends RecyclerView.ViewHolder {
        public final UnifyImageView iconView;
        public final TextView contentView;
        public final TextView timeView;

        public SearchNewsHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            contentView = itemView.findViewById(R.id.content);
            timeView = itemView.findViewById(R.id.time);
        }

        public void bind(SearchViewModel model) {
            // A model without a first item hides the row, and a later valid bind makes it visible
            // again.
            if (model == null || model.items == null || model.items.isEmpty() || model.items.get(0) == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            if (itemView.getVisibility() != View.VISIBLE) {
                itemView.setVisibility(View.VISIBLE);
            }

            final SearchResponseModel.ItemsModel item = model.items.get(0);
            iconView.setImageURI(item.thumb);
            contentView.setText(Html.fromHtml(item.title));

            // A timestamp of zero or less hides the date. Otherwise it is taken as seconds and
            // multiplied by 1000 for milliseconds; it shows as MM-dd when its year equals the
            // adapter calendar's year and as yyyy-MM-dd otherwise.
            if (item.timestamp > 0) {
                Logger.debug("SearchAdapter", item.timestamp + "");
                // A fresh Calendar holds the item's time, so the shared calendar keeps the
                // adapter's year for every row.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(item.timestamp * 1000);
                if (getCalendar(SearchAdapter.this).get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                    timeView.setText(getMonthDayFormat(SearchAdapter.this).format(new Date(item.timestamp * 1000)));
                } else {
                    timeView.setText(getYearDayFormat(SearchAdapter.this).format(new Date(item.timestamp * 1000)));
                }
                timeView.setVisibility(View.VISIBLE);
            } else {
                timeView.setVisibility(View.GONE);
            }
            // The listener of an earlier bind is cleared, so an item without a scheme opens nothing.
            itemView.setOnClickListener(null);
            if (!TextUtils.isEmpty(item.scheme)) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = SchemeHelper.createIntentFromScheme(v.getContext(), item.scheme);
                        if (intent == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        v.getContext().startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

        }
    }

    /**
     * Static accessors through which the inner holders read the adapter's calendar and date
     * formats.
     */
    public static Calendar getCalendar(SearchAdapter adapter) {
        return adapter.calendar;
    }

    public static SimpleDateFormat getMonthDayFormat(SearchAdapter adapter) {
        return adapter.monthDayFormat;
    }

    public static SimpleDateFormat getYearDayFormat(SearchAdapter adapter) {
        return adapter.YearDayFormat;
    }

    /**
     * One history or suggestion row: shows disp as HTML and starts a search for its query when
     * tapped.
     */
    public class SearchHistoryHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public SearchHistoryHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }

        public void bind(final SearchSugModel sugModel) {
            // A null suggestion returns before any view is touched, so a recycled row keeps the
            // text and listener of its previous bind.
            if (sugModel == null) return;

            titleView.setText(Html.fromHtml(sugModel.disp));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The raw query, not the HTML display text, is what goes to the subclass.
                    onSearchQuery(sugModel.query);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


}
