/*
 * Shows one ad inside a FrameLayout. When the model passed to setupView carries a non-empty list
 * of child ads, getNewsModel picks the next child by rotation, and dealAdsModel copies that
 * child's fields onto the parent, so the parent is what gets displayed. The container is then
 * cleared, and one ad view chosen by ad_type is inflated and added; its close callback hides just
 * that view. Rotation state lives in each child's shown flag and show time. getItemViewType and
 * addNewsAds map a news model to an item layout code and inflate the matching news row.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.util.Logger;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;
import com.ralvador.ads.sdk.ui.AdsBigPictureView;
import com.ralvador.ads.sdk.ui.AdsVideoView;
import com.ralvador.ads.sdk.ui.impl.AdsBannerSimpleView;

import holder.CoverNewsViewHolder;
import holder.TopCoverNewsViewHolder;
import listener.OnCloseClickListener;
import app.listener.NewsListHelper;

import java.util.List;

public class AdsContainerView extends FrameLayout {
    private String mTabId;
    /**
     * Holds the last model that had a child list. getNewsModel returns that same instance after
     * changing it, so this also refers to the ad being shown.
     */
    private AdsModel mAdsModelSource2;

    public AdsContainerView(@NonNull Context context) {
        super(context);
    }

    public AdsContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if ("DecorView".equals(getRootView().getClass().getSimpleName())) {
        }
    }

    public void setupView(AdsModel model, AdsRequestModel adsRequestModel) {
        Logger.debug("TAG", "WL ======&&&& === setupView ");


        // Only a model with a non-empty child list goes through rotation; any other model is shown
        // with its own fields.
        if (model.getData() != null && !model.getData().isEmpty()) {
            mAdsModelSource2 = model;
            model = getNewsModel(model);
        }
        // Clearing first keeps at most one ad view in the container, so repeated calls replace the
        // ad rather than stack it.
        removeAllViews();
        String type_name = model.ad_type;
        // An ad_type that matches none of the handled strings leaves the container empty.
        if ("af_big_picture_txt".equals(type_name)) {
            // With a null parent, the layout attributes on the layout root are not applied;
            // addView then gives the view the container's default layout params.
            final AdsBigPictureView view = (AdsBigPictureView) LayoutInflater.from(getContext())
                    .inflate(R.layout.ads_big_picture_view, null);
            // Closing hides only the inner ad view. A later setupView still replaces it.
            view.setupView(model, adsRequestModel, new OnCloseClickListener() {

                @Override
                public void onCloseClick() {
                    view.setVisibility(View.GONE);
                }
            });
            addView(view);
        } else if ("af_video".equals(type_name)) {
            final AdsVideoView view = (AdsVideoView) LayoutInflater.from(getContext())
                    .inflate(R.layout.ads_video_view, null);
            view.setData(model, adsRequestModel, false, new OnCloseClickListener() {

                @Override
                public void onCloseClick() {
                    view.setVisibility(View.GONE);
                }
            });
            addView(view);
        } else if ("af_banner".equals(type_name)) {
            final AdsBannerSimpleView view = (AdsBannerSimpleView) LayoutInflater.from(getContext()).inflate(R.layout.ads_item_type_banner, null);
            view.setupView(model, adsRequestModel, new OnCloseClickListener() {

                @Override
                public void onCloseClick() {
                    view.setVisibility(View.GONE);
                }
            });
            addView(view);
        } else if ("af_facebook".equals(type_name)) {
        }
    }

    /**
     * Returns the same parent with the chosen child's fields copied in. It finds the first child
     * that is marked shown and whose show time is over 1000 ms old, then moves to the next index,
     * wrapping from the last child to 0. With three children, a marked child 1 gives child 2 and a
     * marked child 2 gives child 0; if no child is marked, child 0 is used.
     */
    private AdsModel getNewsModel(AdsModel adsModel) {
        List<AdsModel> list = adsModel.getData();
        if (list != null && !list.isEmpty()) {
            int maxIndex = 0;
            int length = list.size();
            for (int i = 0; i < length; i++) {
                AdsModel newAdsModel = list.get(i);
                if (newAdsModel != null) {
                    // maxIndex ends as the last shown index. It is used only when no shown child
                    // passes the age test.
                    if (newAdsModel.isLocal_is_show()) {
                        maxIndex = i;
                    }
                    // dealAdsModel stores 0 as the show time, so while the time is still 0 the
                    // difference equals the current epoch time and this test passes.
                    if (newAdsModel.isLocal_is_show() && System.currentTimeMillis() - newAdsModel.getLocal_show_time() > 1000) {
                        if (i == length - 1) {
                            dealAdsModel(adsModel, list.get(0));
                            resetModel(list, 0);
                        } else {
                            dealAdsModel(adsModel, list.get(i + 1));
                            resetModel(list, i + 1);
                        }
                        // Stopping at the first qualifying child means at most one step of
                        // rotation per call.
                        return adsModel;
                    }
                }
            }
            // Re-shows the last shown child, or child 0 when none is marked.
            dealAdsModel(adsModel, list.get(maxIndex));
        } else {
            Logger.debug("TAG", "WL &&&& & not array");
        }
        return adsModel;
    }

    /**
     * Copies the display and tracking fields of the chosen child onto the parent but leaves the
     * parent's child list in place, so the next setupView with this model rotates again. A null on
     * either side changes nothing.
     */
    private void dealAdsModel(AdsModel adsModel, AdsModel newAdsModel) {
        if (adsModel == null || newAdsModel == null) {
            return;
        }
        adsModel.setAid(newAdsModel.aid);
        adsModel.setRequest_id(newAdsModel.request_id);
        adsModel.setAd_type(newAdsModel.ad_type);
        adsModel.setAd_source(newAdsModel.ad_source);
        adsModel.setImp_mon_arr(newAdsModel.imp_mon_arr);
        adsModel.setClick_mon_arr(newAdsModel.click_mon_arr);
        adsModel.setCache_image(newAdsModel.cache_image);
        adsModel.cache_ad = newAdsModel.cache_ad;
        adsModel.schedule = newAdsModel.schedule;
        newAdsModel.setLocal_show_time(0);
        newAdsModel.setLocal_is_show(true);
    }

    /**
     * Clears the flag and time on every child except index value, so only the newly chosen child
     * stays marked.
     */
    private void resetModel(List<AdsModel> list, int value) {
        int length = list.size();
        for (int i = 0; i < length; i++) {
            if (i != value) {
                list.get(i).setLocal_show_time(0L);
                list.get(i).setLocal_is_show(false);
            }
        }
    }

    private void addNewsAds(NewsGsonModel news) {
        // Only codes 0, 3, 4 and 7 add a row; any other code, such as 6, adds nothing.
        switch (getItemViewType(news)) {
            case 0: {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_base_news, null);
                NewsListHelper.ThumbnailViewHolder holder = new NewsListHelper.ThumbnailViewHolder(view);
                holder.bind(getContext(), null, news);
                addView(view);
            }
            break;
            case 4: {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_cover_news, null);
                CoverNewsViewHolder holder = new CoverNewsViewHolder(view);
                holder.bind(getContext(), news);
                addView(view);
            }
            break;
            case 7: {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_top_cover_news, null);
                TopCoverNewsViewHolder holder = new TopCoverNewsViewHolder(view);
                holder.bind(getContext(), news);
                addView(view);
            }
            break;
            case 3:
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_album_news, null);
                NewsListHelper.AlbumViewHolder holder = new NewsListHelper.AlbumViewHolder(view);
                holder.bind(getContext(), null, news);
                addView(view);
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order, so a model that is both album and cover gets 3. Null and
     * unmatched models get 0.
     */
    public int getItemViewType(NewsGsonModel newsModel) {
        if (newsModel == null) {
            return 0;
        }
        if (newsModel.isNewsAlbum()) {
            return 3;
        }
        if (newsModel.isNewsCover()) {
            return 4;
        }
        if (newsModel.isGifGallery()) {
            return 6;
        }
        if (newsModel.isNewsTopCover()) {
            return 7;
        }
        return 0;
    }
}
