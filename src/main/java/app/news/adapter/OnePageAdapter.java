/*
 * Feeds a RecyclerView with a mixed news list plus one trailing load-more footer row.
 * getItemViewType maps each OnePageModel to a numeric type, onCreateViewHolder builds the matching
 * view for that number, and onBindViewHolder binds it, so these three switches must stay in step.
 * The items list is shared state that addData or replaceData creates on first use; while it is
 * null the adapter reports no rows at all. Subclasses supply paging, attach/detach tracking and
 * time-mark handling through the abstract hooks. Close and footer clicks go to the OnePageListener
 * through internalClickListener.
 */
package app.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.news.R;
import com.quaderel.news.news.view.OnePageMatchExportView;
import com.quaderel.news.news.view.OnePageRecommendView;
import com.quaderel.news.news.view.OnePageSingleRecommendView;
import com.quaderel.news.util.AppUtils;
import com.alnodor.news.core.model.OnePageModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;
import com.ralvador.ads.sdk.ui.AdsOnePagePictureView;
import com.ralvador.ads.sdk.ui.AdsOnePageVideoView;

import app.listener.LoadingViewHolder;
import app.listener.OnePageListener;
import app.listener.OnePageViewHolder;
import app.listener.OnePageViewHolder2;

import java.util.ArrayList;
import java.util.List;

public abstract class OnePageAdapter extends RecyclerView.Adapter {
    public final String tag = OnePageAdapter.class.getSimpleName();
    public final Context context;
    /**
     * Stays null until the first addData or replaceData call; getItem, removeItem and the bind
     * path index it directly, so data must be loaded before they run.
     */
    public List<OnePageModel> items;
    public final View.OnClickListener itemClickListener;
    public final OnePageListener callback;
    public final String trackPage;
    public final String trackSource;

    public OnePageAdapter(Context context, OnePageListener callback, View.OnClickListener listener, String trackPage, String trackSource) {
        this.context = context;
        this.itemClickListener = listener;
        this.callback = callback;
        this.trackPage = trackPage;
        this.trackSource = trackSource;
    }

    /**
     * Null or empty input is ignored: items stays as it was and no change is notified.
     */
    public void addData(List<OnePageModel> data) {
        if (data == null || data.isEmpty()) return;
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the existing list rather than replacing it, so a reference obtained
     * earlier from getData sees the new contents.
     */
    public void replaceData(List<OnePageModel> data) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null for any position outside the data, including the footer position, which equals
     * items.size().
     */
    public OnePageModel getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Returns the live list, so changes made through it are not notified to the RecyclerView.
     */
    public List<OnePageModel> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer. For example, 3 items give 4 rows and an empty list gives 1
        // row (footer only), while a null list gives 0.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the extra last position is the load-more footer
        if (position == getItemCount() - 1) return 1;
        // The checks run in order and the first match wins. A model with both video and image ad
        // sources becomes type 10, and a model carrying an ad is never classified by its type
        // string.
        OnePageModel model = items.get(position);
        if (model.adsModel != null && model.adsModel.ad_source != null && model.adsModel.ad_source.video != null && !model.adsModel.ad_source.video.isEmpty()) {
            return 10;
        }
        if (model.adsModel != null && model.adsModel.ad_source != null && model.adsModel.ad_source.image != null && !model.adsModel.ad_source.image.isEmpty()) {
            return 9;
        }
        // A model with id 0 and no type string is treated as a time mark row.
        if (model.id == 0 && TextUtils.isEmpty(model.type)) {
            return 3;
        }
        if ("match".equals(model.type)) {
            return 2;
        }
        // For "recommend", one author gives 4 and two or more give 5. For "recommend_channel", one
        // channel gives 7 and more give 8. Null or empty lists fall through to the default type.
        if ("recommend".equals(model.type)
                && model.authors != null && model.authors.size() == 1) {
            return 4;
        }
        if ("recommend".equals(model.type)
                && model.authors != null && model.authors.size() > 1) {
            return 5;
        }
        if ("comment".equals(model.type)) {
            return 6;
        }
        if ("recommend_channel".equals(model.type)
                && model.channels != null && model.channels.size() == 1) {
            return 7;
        }
        if ("recommend_channel".equals(model.type)
                && model.channels != null && model.channels.size() > 1) {
            return 8;
        }

        // RecyclerView.Adapter returns 0 here, which onCreateViewHolder and onBindViewHolder treat
        // as the regular news item.
        return super.getItemViewType(position);
    }

    public int indexOfItem(OnePageModel model) {
        if (items == null || items.isEmpty()) return -1;
        return items.indexOf(model);
    }

    public OnePageModel getLastItem() {
        if (items == null || items.isEmpty()) return null;
        return items.get(items.size() - 1);
    }

    /**
     * Uses notifyItemRemoved so only that row animates out; rows after it, including the footer,
     * shift up by one position.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case matches a number from getItemViewType. Only types 0 and 6 put
        // itemClickListener on their root view, and types 9 and 10 wire their close button to
        // internalClickListener.
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_news_one_page, parent, false);
                itemView.setOnClickListener(itemClickListener);
                OnePageViewHolder holder = new OnePageViewHolder(itemView);
                return holder;
            case 1:
                View loadMoreView = LayoutInflater.from(context).inflate(R.layout.item_load_more, parent, false);
                LoadingViewHolder loadingViewHolder = new LoadingViewHolder(loadMoreView);
                return loadingViewHolder;
            case 2:
                View matchExportView = LayoutInflater.from(context).inflate(R.layout.item_news_one_page_match_export, parent, false);
                // RecyclerView.ViewHolder is abstract, so an anonymous subclass is needed to wrap
                // a plain view. The toString override adds nothing beyond that.
                return new RecyclerView.ViewHolder(matchExportView) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            case 3:
                View timeMarkView = LayoutInflater.from(context).inflate(R.layout.item_one_page_time_mark, parent, false);
                return new RecyclerView.ViewHolder(timeMarkView) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            case 4:
                View singleRecommendView = LayoutInflater.from(context).inflate(R.layout.item_one_page_single_recommend, parent, false);
                return new RecyclerView.ViewHolder(singleRecommendView) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            case 5:
                // Types 5 and 8 build their view in code instead of inflating a layout.
                OnePageRecommendView recommendView = new OnePageRecommendView(context);
                return new RecyclerView.ViewHolder(recommendView) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            case 6:
                View commentView = LayoutInflater.from(context).inflate(R.layout.item_news_one_page_comment, parent, false);
                commentView.setOnClickListener(itemClickListener);
                OnePageViewHolder2 holder2 = new OnePageViewHolder2(commentView);
                return holder2;
            case 7:
                // Types 7 and 8 reuse the layout and view classes of types 4 and 5.
                // onBindViewHolder tells them apart by passing 1 instead of 0 to setupView.
                singleRecommendView = LayoutInflater.from(context).inflate(R.layout.item_one_page_single_recommend, parent, false);
                return new RecyclerView.ViewHolder(singleRecommendView) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            case 8:
                recommendView = new OnePageRecommendView(context);
                return new RecyclerView.ViewHolder(recommendView) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            case 9:
                View pictureView = LayoutInflater.from(context).inflate(R.layout.ads_one_page_picture_view, parent, false);
                pictureView.findViewById(R.id.mopub_close_btn)
                        .setOnClickListener(internalClickListener);
                return new RecyclerView.ViewHolder(pictureView) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            case 10:
                View videoView = LayoutInflater.from(context).inflate(R.layout.ads_one_page_video_view, parent, false);
                videoView.findViewById(R.id.mopub_close_btn)
                        .setOnClickListener(internalClickListener);
                return new RecyclerView.ViewHolder(videoView) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
        }
        return null;
    }

    /**
     * Read on every footer bind: it is passed to bindLoading, and when false, onLoadMore is not
     * called.
     */
    public boolean loadMoreEnabled = true;

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public AdsRequestModel adsRequest;

    /**
     * Built on the first ad bind and cached in adsRequest, so every picture and video ad row
     * shares the same request object.
     */
    public final AdsRequestModel getAdsRequest() {
        if (adsRequest == null) {
            adsRequest = new AdsRequestModel.Builder()
                    .type("tab")
                    .typeId("2")
                    .build();
        }
        return adsRequest;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int type = getItemViewType(position);
        // The footer is handled before items.get, because its position equals items.size() and
        // would be out of range.
        if (type == 1) {
            ((LoadingViewHolder) holder).bindLoading(loadMoreEnabled, true);
            // Runs each time the footer is bound, for example every time it scrolls back into
            // view. Subclasses can therefore get repeated calls until more data arrives or loading
            // is disabled.
            if (loadMoreEnabled) onLoadMore();
            return;
        }

        OnePageModel itemData = items.get(position);
        switch (getItemViewType(position)) {
            case 0:
                OnePageViewHolder holder1 = (OnePageViewHolder) holder;
                holder1.bind(callback, itemData, position);
                break;
            case 2:
                OnePageMatchExportView exportView = (OnePageMatchExportView) holder.itemView;
                exportView.setupView(itemData, internalClickListener, trackPage, trackSource, position);
                break;
            case 3:
                // Each bind sets a fresh listener that replaces the previous one, so a recycled
                // time-mark holder never keeps an old handler.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTimeMarkClick();
                    }
                });
                break;
            case 4:
                OnePageSingleRecommendView singleRecommendView = (OnePageSingleRecommendView) holder.itemView;
                singleRecommendView.setupView(callback, itemData, 0);
                break;
            case 5:
                OnePageRecommendView recommendView = (OnePageRecommendView) holder.itemView;
                recommendView.setupView(callback, itemData, 0);
                break;
            case 6:
                OnePageViewHolder2 holder2 = (OnePageViewHolder2) holder;
                holder2.bind(context, callback, itemData);
                break;
            case 7:
                singleRecommendView = (OnePageSingleRecommendView) holder.itemView;
                singleRecommendView.setupView(callback, itemData, 1);
                break;
            case 8:
                recommendView = (OnePageRecommendView) holder.itemView;
                recommendView.setupView(callback, itemData, 1);
                break;
            case 9:
                AdsOnePagePictureView pictureView = (AdsOnePagePictureView) holder.itemView;
                pictureView.setupView(itemData.adsModel, getAdsRequest());
                break;
            case 10:
                AdsOnePageVideoView videoView = (AdsOnePageVideoView) holder.itemView;
                // Autoplay is requested only when AppUtils.getAutoPlayState returns 0.
                videoView.setupView(itemData.adsModel, getAdsRequest(), AppUtils.getAutoPlayState(context) == 0);
                break;
        }


    }

    /**
     * Calls with a null or empty list or an out-of-range position are ignored. Only the list entry
     * changes and nothing is notified, so the row shows the new model at its next bind.
     */
    public void updateItem(OnePageModel model, int position) {
        if (items == null || items.isEmpty() || position < 0 || position >= items.size())
            return;
        this.items.set(position, model);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the holder's position
        // is not known, and that value is passed on unchanged to the subclass.
        onItemAttached(holder.getAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        onItemDetached(holder.getAdapterPosition());
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof OnePageViewHolder) {
            OnePageViewHolder holder1 = (OnePageViewHolder) holder;
            // Releases the player only while it is playing; a paused or stopped player is left
            // alone.
            if (holder1.binding.mediaLayout.getPlayer() != null && holder1.binding.mediaLayout.getPlayer().isPlaying())
                holder1.binding.mediaLayout.getPlayer().release();
        }
    }

    /**
     * Called from onBindViewHolder whenever the footer is bound while loadMoreEnabled is true.
     */
    public abstract void onLoadMore();

    public abstract void onItemDetached(int position);

    public abstract void onItemAttached(int position);

    /**
     * Called when a type 3 time-mark row is tapped; the listener is set in onBindViewHolder.
     */
    public abstract void onTimeMarkClick();

    /**
     * Declared after the methods that use it, but as a field initializer it is assigned before the
     * constructor body runs, so it is set before any view is created. It serves the ad close
     * buttons (types 9 and 10) and the match export view (type 2), and clicks are dropped when
     * callback is null.
     */
    public final View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback == null) return;
            callback.onFooterClick(v);
        }
    };
}
