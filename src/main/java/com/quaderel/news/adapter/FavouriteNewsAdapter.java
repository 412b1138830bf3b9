/*
 * Shows favourites in one shared row layout, binding each FavouriteEntity either as a saved thread
 * (channelType 5) or as a saved article (any other channel). Thumbnails and avatars load through
 * Fresco's SimpleDraweeView, while the Universal Image Loader draws the default avatar for threads
 * and is paused while the list is dragged. The delete button's visibility follows
 * FavouriteListActivity.delFlag, and a click on it calls the subclass's requestDeleteFavourite
 * with the article or topic id and the row position.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.FavouriteListActivity;
import com.quaderel.news.R;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.entity.FavouriteEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public abstract class FavouriteNewsAdapter extends BaseAdapter {
    Context context;
    List<FavouriteEntity> objs;
    boolean special;
    private ImageLoader mImageLoader;
    private DisplayImageOptions options;
    int channelType;
    private Resources resources;
    boolean deleteFlag = false;

    public FavouriteNewsAdapter(Context context, List<FavouriteEntity> objs, int channelType, boolean special) {
        this.context = context;
        this.resources = context.getResources();
        this.objs = objs;
        this.special = special;
        this.channelType = channelType;
        mImageLoader = BaseApplication.getImageLoader(context);
        // Thread favourites (channel 5) fall back to the user head picture, and other channels
        // fall back to the thumbnail background. Both use RGB_565 and cache in memory and on disk.
        if (channelType == 5) {
            options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.color
                    .common_head_default).showImageForEmptyUri(R.drawable.comment_user_head).showImageOnFail(R.drawable
                    .comment_user_head).cacheInMemory(true)
                    .cacheOnDisk(true).build();
        } else {
            options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.icon_item_thumbnails_src_bg).showImageForEmptyUri(R.drawable
                    .icon_item_thumbnails_src_bg).showImageOnFail(R.drawable.icon_item_thumbnails_src_bg).cacheInMemory(true)
                    .cacheOnDisk(true).build();
        }
    }

    /**
     * Stores the flag and redraws every row, so each delete button is checked again against
     * FavouriteListActivity.delFlag.
     */
    public void setDeleteFalg(boolean deleteFalg){

        this.deleteFlag = deleteFalg;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying; the caller must call notifyDataSetChanged afterwards.
     */
    public void setObjs(List<FavouriteEntity> objs) {
        this.objs = objs;
    }

    /**
     * Drops only the image loader's in-memory cache; the disk cache stays.
     */
    public void cleanMemory() {
        if (mImageLoader != null) {
            mImageLoader.clearMemoryCache();
        }
    }

    private final class ItemViewHolder {
        private SimpleDraweeView thumbnailView;
        private TextView titleView;
        private ImageView videoThumbnailView;
        private TextView timeView;
        private ImageView deleteButton;
        private RelativeLayout containerLayout;
    }

    /**
     * Captures the id and position at bind time, so each bind creates a new instance holding that
     * row's values.
     */
    class DelClick implements View.OnClickListener {
        String id;
        int position;

        public DelClick(String id, int position) {
            this.id = id;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            requestDeleteFavourite(id, position);
        }

    }

    /**
     * Called by the delete button with the article or topic id and the row position; the subclass
     * carries out the removal.
     */
    public abstract void requestDeleteFavourite(String id, int position);


    private void setupChildViews(View convertView, final ItemViewHolder holderView) {
        holderView.thumbnailView = (SimpleDraweeView) convertView.findViewById(R.id.news_item_thumbnails);
        holderView.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
        holderView.videoThumbnailView = (ImageView) convertView.findViewById(R.id.video_item_video_thumbnails);
        holderView.timeView = (TextView) convertView.findViewById(R.id.favourite_time);
        holderView.deleteButton = (ImageView) convertView.findViewById(R.id.del_faourite);
        holderView.containerLayout = (RelativeLayout)convertView.findViewById(R.id.view_relativelayout);
    }

    private void setChildViewData(ItemViewHolder holderView, int position, FavouriteEntity item) {
        String thumb = item.getArticle().getThumb();
        // A relative thumb path gets the API base URL in front, so /img/a.jpg becomes BASE_URL
        // followed by /img/a.jpg. Anything starting with http is left as it is.
        if (thumb != null && !thumb.startsWith("http")) {
            thumb = ApiConfig.BASE_URL + thumb;
        }
        holderView.thumbnailView.setImageURI(Uri.parse("" + thumb));
        // Channel 3 shows the video overlay icon. Other channels hide it, which also clears the
        // icon on reused rows.
        if (channelType == 3) {
            holderView.videoThumbnailView.setVisibility(View.VISIBLE);
        } else {
            holderView.videoThumbnailView.setVisibility(View.GONE);
        }
        holderView.timeView.setVisibility(View.VISIBLE);
        holderView.timeView.setText(DateUtil.formatTime(item.getCreated_at()));
        holderView.titleView.setText(item.getArticle().getTitle());
        // Visibility follows the activity-wide flag, and the id passed on is the article's.
        if(FavouriteListActivity.delFlag){
            holderView.deleteButton.setVisibility(View.VISIBLE);
            holderView.deleteButton.setOnClickListener(new DelClick(getItem(position).getArticle().getId(), position));
        }else {
            holderView.deleteButton.setVisibility(View.GONE);
        }
    }

    private void setThreadChildViewData(ItemViewHolder holderView, int position, FavouriteEntity item) {
        // A non-empty author avatar is loaded by Fresco. Otherwise the default head drawable goes
        // through the image loader with the options built for channel 5.
        if(item.getTopic()!=null&&item.getTopic().getAuthor()!=null&&item.getTopic().getAuthor().getAvatar()!=null&&!item.getTopic().getAuthor().getAvatar().equals("")) {
            holderView.thumbnailView.setImageURI(Uri.parse(item.getTopic().getAuthor().getAvatar()));
        }else {
            mImageLoader.displayImage("drawable://" + R.drawable.comment_user_head, holderView.thumbnailView, options);
        }
        // The thumbnail is forced to a 48 dp square on every bind, replacing the layout params it
        // had from the inflated layout.
        int dp48 = AppUtils.dip2px(context, 48);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(dp48, dp48);
        holderView.thumbnailView.setLayoutParams(param);
        if (item.getTopic() != null &&item.getTopic() != null && item.getTopic().getContent() != null) {
            holderView.titleView.setText(item.getTopic().getContent());
        } else {
            holderView.titleView.setText("");
        }
        // The time reads as the fav_to label, a full-width colon and the formatted date. With no
        // created_at, the text is left unchanged.
        if(item.getCreated_at() != null){
            holderView.timeView.setText(context.getString(R.string.fav_to)+"："+DateUtil.formatTime(item.getCreated_at()));
        }
        holderView.videoThumbnailView.setVisibility(View.GONE);
        holderView.timeView.setVisibility(View.VISIBLE);
        // A topic must be present here because its id is what gets deleted.
        if(FavouriteListActivity.delFlag && item.getTopic() != null){
            holderView.deleteButton.setVisibility(View.VISIBLE);
            holderView.deleteButton.setOnClickListener(new DelClick(getItem(position).getTopic().getId(), position));
        }else {
            holderView.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return objs.size();
    }

    @Override
    public FavouriteEntity getItem(int position) {
        return objs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holderView;
        // A single layout serves both kinds of row, so any scrap view can be rebound through its
        // tagged holder.
        if (null == convertView) {
            holderView = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_common_layout, null);
            setupChildViews(convertView, holderView);
            convertView.setTag(holderView);
        } else {
            holderView = (ItemViewHolder) convertView.getTag();
        }
        Object item = objs.get(position);
        if (item instanceof FavouriteEntity) {
            // Channel 5 binds each row as a thread; every other channel binds it as an article.
            if (channelType == 5) {
                setThreadChildViewData(holderView, position, (FavouriteEntity) item);
            } else {
                setChildViewData(holderView, position, (FavouriteEntity) item);
            }
        }
        return convertView;
    }

    /**
     * Pauses the image loader while the user drags the list and resumes it once scrolling stops. A
     * fling leaves the loader in whatever state it was in.
     */
    public AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    mImageLoader.resume();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    mImageLoader.pause();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };
}
