/*
 * A news-list item that shows a title, a label row and a horizontal strip of entries built from
 * one NewsGsonModel. setData flattens the model's archive entries, plus an optional chatroom
 * entry, into one list, passes it to GifGalleryAdapter and scrolls back to the start. It also
 * keeps the tab id and position. Clicking the title opens the first entry by id through
 * NewsSchemer, records it as read and recolours its description if that row is on screen. The
 * click then sends an "af_article_stat" event built from the tab id, position and statistics type
 * kept by setData.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.GifGalleryAdapter;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.NewsGifModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.alnodor.news.core.scheme.NewsSchemer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NewsGifGalleryView extends LinearLayout {
    private final Context mContext;
    private RecyclerView mRecyclerView;
    public NewsLableView mNewsLableView;
    private TextView mNewsItemTitle;
    private NewsGsonModel mModel;
    private GifGalleryAdapter adapter;
    /**
     * The same list instance is cleared and refilled on every setData call and handed to the
     * adapter. The title click reads its first element.
     */
    private List<NewsGifModel.ArchivesEntity> list;
    /**
     * mPosition and mTabId are used only when building the title-click statistics event.
     */
    private int mPosition;
    private long mTabId;
    public NewsGifGalleryView(Context context) {
        this(context,null);
    }

    public NewsGifGalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsGifGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        View.inflate(mContext, R.layout.item_news_gif_gallery_view, this);
        mRecyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        mNewsItemTitle =findViewById(R.id.tv_title);
        mNewsItemTitle.setOnClickListener(mOnTitleClickListener);
        mNewsLableView=(NewsLableView)findViewById(R.id.news_lable_layout);
        // The horizontal orientation makes the entries scroll sideways within a single row.
        LinearLayoutManager layoutManager=new BaseLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusable(false);
        list=new ArrayList<>();
         adapter=new GifGalleryAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets the data for a list that knows no tab id or position (both go as 0).
     */
    public void setData(NewsGsonModel model) {
        setData(model, 0L, 0);
    }

    /**
     * 数据设置
     * */
    public void setData(NewsGsonModel model,long tabId,int position){
        mModel=model;
        // The list is cleared before the null check, so a null model leaves an empty strip. Tab
        // id, position, title and label then keep their earlier values.
        list.clear();
        if (null==mModel){
            adapter.setData(list, null, 0L, 0);
            return;
        }
        mTabId=tabId;
        mPosition=position;
        mNewsLableView.setData(model,3);

        AppUtils.setText(mNewsItemTitle, model.title);
        if (null!= mModel.sub_items){
            if (null!= mModel.sub_items.archives
                    && !mModel.sub_items.archives.isEmpty()){
                // Entries are copied in order, so list index equals adapter position. The title
                // click relies on index 0 being the first archive.
                for (int i=0;i<mModel.sub_items.archives.size();i++){
                    list.add(mModel.sub_items.archives.get(i));
                }
            }
            if (null!= mModel.sub_items.chatroom){
                // The chatroom entry is always appended after the archives and flagged isLast. For
                // example, 3 archives plus a chatroom give 4 items, with the chatroom at index 3.
                mModel.sub_items.chatroom.isLast=true;
                list.add(mModel.sub_items.chatroom);
            }
        }
        adapter.setData(list,model.statistics_type,tabId,position);
        // Resets the horizontal scroll so new data is shown from its first entry.
        mRecyclerView.scrollToPosition(0);
    }
    private final View.OnClickListener mOnTitleClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // If the list is empty or the first entry has no id, nothing opens. The click is still
            // reported to the analytics helper below.
            if (!list.isEmpty() && list.get(0) != null && !TextUtils.isEmpty(list.get(0).id)) {
                NewsGifModel.ArchivesEntity item = list.get(0);
                NewsReadIdHelper.getInstance().addReadId(mContext, item.id);
                // findViewByPosition returns null when item 0 is not laid out, for example after
                // scrolling. The recolour is then skipped, but the read id is already stored.
                View mItemView= mRecyclerView. getLayoutManager().findViewByPosition(0);
                if(mItemView!=null){
                    TextView mTitle = mItemView.findViewById(R.id.tv_describe);
                    if (null!=mTitle){
                        mTitle.setTextColor(mContext.getResources().getColor(R.color.isread));
                    }
                }
                Intent intent = new NewsSchemer.Builder()
                        .setId(item.id)
                        .build().toIntent(mContext);
                mContext.startActivity(intent);
                // mModel is non-null here, because the list is only filled after setData receives
                // a non-null model.
                SensorStatUtils.SensorEventBuilder sensorEventBuilder = new SensorStatUtils.SensorEventBuilder()
                        .put("tab_id", String.valueOf(mTabId))
                        .put("position", String.valueOf(mPosition))
                        .put("statistics_type", mModel.statistics_type)
                        .put("article_id", item.id)
                        .setEventName("af_article_stat");
                sensorEventBuilder.commit(BaseApplication.currentApplication());
            }
            // This runs on every title click, whether or not an entry was opened.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };



}
