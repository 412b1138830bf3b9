/*
 * Shows a full-screen, swipeable set of guide images taken from stored preferences, with a dot
 * indicator tied to the pager, and closes when the last page is tapped. onCreate sets the
 * fullscreen window flag and then hands creation to the base class, which works from getLayoutId
 * and initView. initView turns each usable stored URI into an inflated image page, gives the pages
 * to the inner pager adapter and binds the indicator to the pager. If the stored list is missing
 * or empty, or no URI passes the check, the activity finishes without showing anything.
 */
package com.quaderel.news.common.activity;

import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.quaderel.news.R;
import com.quaderel.news.common.contract.GuideContract;
import com.quaderel.news.common.presenter.GuidePresenterImpl;
import com.quaderel.news.imageloader.ConfigLoader;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.CirclePageIndicator;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends LeftRightActivity<GuideContract.View2 ,GuideContract.Presenter> implements View.OnClickListener
        , GuideContract.View2 {
    private CirclePageIndicator mIndicator;
    private ViewPager mGuideVP;
    private GuidePagerAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate, so it is already on the window before
        // anything the base class does during creation.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
    @Override
    public GuideContract.Presenter createMvpPresenter() {
        return new GuidePresenterImpl(this.getRequestTag());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        mIndicator=(CirclePageIndicator)findViewById(R.id.indicator);
        mGuideVP=(ViewPager)findViewById(R.id.vp_guide);
        List<View> views = new ArrayList<View>();
        List<String> bgList = AppSharePreferences.getGuideImages(this);
        // A missing or empty stored list closes the screen, and the return keeps initView from
        // reaching the pager setup below.
        if(bgList==null||bgList.size()==0){
            finish();
            return;
        }
        for (String bg : bgList) {
            // Entries whose URI fails the check are skipped. The pager can therefore hold fewer
            // pages than the stored list.
            if (ConfigLoader.isUriValid(Uri.parse(bg))) {
                LayoutInflater mInflater = LayoutInflater.from(this);
                // The page is inflated with a null parent because the adapter attaches it to the
                // pager later, in instantiateItem.
                View view = mInflater.inflate(R.layout.view_guide_img, null);
                SimpleDraweeView mImage = (SimpleDraweeView) view.findViewById(R.id.image);
                // The screen size is read again for each page, and its two values are passed to
                // loadImage as the size arguments.
                int[] size = AppUtils.getScreenSize(this);
                ConfigLoader.loadImage(mImage, Uri.parse(bg), size[0], size[1], null, null, false, true);
                views.add(view);
            }
        }
        if (views == null || views.size() == 0) {
            finish();
            return;
        } else {
            // The guide-shown preference is written only once at least one page exists, so a
            // screen that finishes early leaves the stored flag as it was.
            AppSharePreferences.setGuideShown(this, false);
        }
        mAdapter = new GuidePagerAdapter(views);
        mGuideVP.setAdapter(mAdapter);
        // The indicator is bound after setAdapter, so the pager already has its pages when the two
        // are linked.
        mIndicator.setViewPager(mGuideVP);
        // Only the last page closes the screen on tap. The size check keeps get(size - 1) from
        // ever reaching index -1.
        if (views.size() > 0) {
            views.get(views.size() - 1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }
    @Override
    protected void setListener() {

    }
    @Override
    public void finish() {
        super.finish();
    }
    /**
     * Serves a fixed list of views built ahead of time. Each page object is the view itself, which
     * is why isViewFromObject compares by identity and destroyItem removes the view stored at that
     * position.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        private List<View> views;

        public GuidePagerAdapter(List<View> views) {
            super();
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 初始化position位置的界面
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is reused each time its position is instantiated, so it must
            // have been removed by destroyItem before it can be added to the container again.
            container.addView(views.get(position));

            return views.get(position);
        }

        /**
         * 销毁position位置的界面
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
    @Override
    public boolean needTitleTransparent() {
        return false;
    }
    @Override
    public boolean supportSlideBack() {
        return false;
    }
}
