package com.quaderel.news.news.activity;

import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.view.MyViewPager;

import app.news.adapter.PhotoPagerAdapter2;
import app.route.OnePageGalleryRoute;

/**
 * The screen of the one_page_image_gallery link (OnePageGalleryRoute): the photos of a one-page
 * post, page by page (PhotoPagerAdapter2), opened at the tapped photo. The enter transition waits
 * for that photo (the adapter starts it).
 */
public class OnePageGalleryActivity extends LeftRightActivity<Object, Object> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_page_gallery;
    }

    @Override
    protected void initView() {
        OnePageGalleryRoute route = new OnePageGalleryRoute.Builder().build().fromIntent(getIntent());
        postponeEnterTransition();
        MyViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new PhotoPagerAdapter2(this, route.model.entities.media.photo, null, route.index, true));
        pager.setCurrentItem(route.index);
    }
}
