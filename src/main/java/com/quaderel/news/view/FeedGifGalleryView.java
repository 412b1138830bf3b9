/*
 * Shows one feed entry as a title, a label row and a horizontal gallery of GIF items. setData
 * fills the shared `list` from the model's `sub_items` and hands it to the adapter. The title
 * click listener later reads the first entry of that same list to open it and mark it read.
 * Because of this, the title only opens something after setData has put at least one item with an
 * id into the list.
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

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.NewsGifModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.alnodor.news.core.scheme.NewsSchemer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import adapter.GifGalleryAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedGifGalleryView extends LinearLayout {
    private final Context mContext;
    private RecyclerView mRecyclerView;
    public NewsLableView mNewsLableView;
    private TextView mNewsItemTitle;
    private NewsGsonModel mModel;
    /**
     * Gallery items in display order, rebuilt by each setData call; the title click only ever uses
     * index 0.
     */
    private List<NewsGifModel.ArchivesEntity> list;
    private GifGalleryAdapter adapter;

    public FeedGifGalleryView(Context context) {
        this(context, null);
    }

    public FeedGifGalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedGifGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Inflates before any findViewById so the child views exist, then sets up a horizontal list
     * with one adapter that lives as long as the view.
     */
    private void init() {
        inflate(mContext, R.layout.item_news_gif_gallery_view, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mNewsItemTitle = (TextView) findViewById(R.id.tv_title);
        mNewsItemTitle.setOnClickListener(mOnTitleClickListener);
        mNewsLableView = findViewById(R.id.news_lable_layout);
        LinearLayoutManager manager = new BaseLinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new GifGalleryAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Acts only when the first item exists and has a non-empty id. It records that id as read and
     * greys its description if the row is on screen, then opens it. Analytics tracking runs on
     * every click, including ignored ones.
     */
    private final OnClickListener mOnTitleClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!list.isEmpty() && list.get(0) != null && !TextUtils.isEmpty(list.get(0).id)) {
                NewsReadIdHelper.getInstance().addReadId(mContext, list.get(0).id);
                // Mark the first item as read
                View view = mRecyclerView.getLayoutManager().findViewByPosition(0);
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv_describe);
                    if (textView != null) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.isread));
                    }
                }
                Intent intent = new NewsSchemer.Builder().setId(list.get(0).id).build().toIntent(mContext);
                mContext.startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Clears the list first so items from a previous model never carry over. A null model yields
     * an empty gallery, but the title and labels keep their previous content.
     */
    public void setData(NewsGsonModel model) {
        this.mModel = model;
        list.clear();
        if (mModel == null) {
            adapter.setData(list, null, 0L, 0);
            return;
        }
        mNewsLableView.setData(mModel, 3);
        if (TextUtils.isEmpty(mModel.title)) {
            mNewsItemTitle.setVisibility(View.GONE);
        } else {
            mNewsItemTitle.setText(TextUtils.isEmpty(mModel.title) ? "" : mModel.title);
            mNewsItemTitle.setVisibility(View.VISIBLE);
        }
        // Archives come first and the chatroom, if present, is appended last and flagged isLast.
        // For example, 3 archives plus a chatroom give 4 items with the chatroom at index 3.
        if (mModel.sub_items != null) {
            if (mModel.sub_items.archives != null && !mModel.sub_items.archives.isEmpty()) {
                for (int i = 0; i < mModel.sub_items.archives.size(); i++) {
                    list.add(mModel.sub_items.archives.get(i));
                }
            }
            if (mModel.sub_items.chatroom != null) {
                mModel.sub_items.chatroom.isLast = true;
                list.add(mModel.sub_items.chatroom);
            }
        }
        adapter.setData(list, null, 0L, 0);
        // Resets the scroll so every bind starts at the first item.
        mRecyclerView.scrollToPosition(0);
    }
}
