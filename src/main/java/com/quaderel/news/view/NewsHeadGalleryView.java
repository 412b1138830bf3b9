/*
 * Shows a swipeable carousel of headline images with a title line and a page indicator, and
 * advances it every three seconds. setData builds one page per non-null model, installs a new
 * ImagePagerAdapter and starts the timer, after which mRunnable reposts itself on mHandler while
 * mLooping is true. Touching the pager pauses the timer and asks the registered listener to
 * intercept, and releasing it restarts the timer; onHide and onShow stop and resume the loop from
 * outside. Page selection, re-showing and clicks send analytics using the NewsGsonModel stored as
 * each image's tag, and a click also turns the model's url or channel into an Intent and starts
 * it.
 */
package com.quaderel.news.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.ExposureTracker;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.SensorStatUtils;
import com.alnodor.news.core.scheme.NewsSchemer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import adapter.ImagePagerAdapter;
import app.intent.SchemeHelper;
import app.event.NewsVideoParams;
import app.config3.ServerUrls;
import app.route.ColumnsRoute;
import app.route.Specials;
import app.route.WebRoute;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("ClickableViewAccessibility")
public class NewsHeadGalleryView extends FrameLayout implements View.OnTouchListener, ViewPager.OnPageChangeListener,
        View.OnClickListener {
    /**
     * Built with no Looper argument, so it binds to the thread that constructs the view, and
     * mRunnable runs on that thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Wait between auto-advances, and also after a touch is released, after onShow and after new
     * data is set.
     */
    private final long delayMillis = 3000;
    /**
     * Starts true, is cleared by onHide and is set again by onShow; onShow also reads it as a "was
     * hidden" flag to decide whether to report exposure.
     */
    private final AtomicBoolean mLooping = new AtomicBoolean(true);
    /**
     * True from the first DOWN or MOVE until UP or CANCEL, so the timer is removed and the
     * listener told to intercept only once per gesture.
     */
    private final AtomicBoolean mTouchEvent = new AtomicBoolean(false);
    private FootballViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private ImagePagerAdapter mPagerAdapter;
    /**
     * onTouch calls this without a null check, so it has to be set before the pager receives touch
     * events.
     */
    private ViewPagerInterceptTouchEventListener listener;
    private long mTabId;
    private TextView mTextView;
    private List<NewsGsonModel> data;
    // Auto-scrolls to the next page, wrapping to the first, while looping is enabled
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops when looping is off, the pager isn't inflated yet, or there are no pages;
            // removeCallbacks also drops any other queued copy.
            if (!mLooping.get() || mViewPager == null || mPagerAdapter == null || mPagerAdapter.getCount() == 0) {
                mHandler.removeCallbacks(mRunnable);
                return;
            }
            int position = mViewPager.getCurrentItem();
            // Wraps around: with 4 pages, item 3 goes to 0 and item 1 goes to 2.
            if (position >= mPagerAdapter.getCount() - 1) {
                position = 0;
            } else {
                position += 1;
            }
            mViewPager.setCurrentItem(position, true);
            // Removes any extra queued copies, such as one posted by setViewPagerAdaper without
            // removing first, so at most one stays pending after this run.
            mHandler.removeCallbacks(mRunnable);
            if(mLooping.get()) mHandler.postDelayed(this, delayMillis);
        }
    };
    private boolean mIsViewRecycled;

    public NewsHeadGalleryView(Context context) {
        super(context);
    }

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    public void setViewRecycled(boolean viewRecycled) {
        this.mIsViewRecycled = viewRecycled;
    }

    public int getCurrentItem() {
        // Returns 0 before onFinishInflate has found the pager.
        if (mViewPager == null) return 0;
        return mViewPager.getCurrentItem();
    }

    public void setTabId(long mTabId) {
        this.mTabId = mTabId;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onFinishInflate() {
        // The inflated layout has to contain these ids; both the pager and the indicator report
        // page changes to this view.
        mViewPager = (FootballViewPager) findViewById(R.id.base_news_headlines_view_container);
        mViewPager.setOnTouchListener(this);
        mViewPager.setOnPageChangeListener(this);
        mIndicator = (CirclePageIndicator) findViewById(R.id.base_news_page_indicator);
        mIndicator.setOnPageChangeListener(this);
        mTextView = (TextView) findViewById(R.id.news_headlines_item_title);
        super.onFinishInflate();
    }

    public NewsHeadGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsHeadGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false in every case, so the pager still handles the swipe itself; this only
        // pauses the timer and tells the listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!mTouchEvent.get()) {
                mHandler.removeCallbacks(mRunnable);
                mTouchEvent.set(true);
                listener.onIntercept(true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // On release the timer restarts with a full delay, so the next auto-advance comes 3 s
            // after the finger lifts.
            listener.onIntercept(false);
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, delayMillis);
            mTouchEvent.set(false);
        }
        return false;
    }

    public interface ViewPagerInterceptTouchEventListener{
        void onIntercept(boolean onIntercept);
    }

    public void setViewPagerInterceptTouchEventListener(ViewPagerInterceptTouchEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        if (listener != null && mTouchEvent.get()) {
            listener.onIntercept(position != ViewPager.SCROLL_STATE_IDLE || mTouchEvent.get());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onHide() {
        mLooping.set(false);
        mHandler.removeCallbacks(mRunnable);
    }

    public void onShow() {
        // Counts as hidden once scrolled more than half its height above the parent: with height
        // 400, a top of -250 is below -200, so the loop stops.
        if (getTop() < -getHeight() / 2) {
            onHide();
            return;
        }
        int nowNum = getCurrentItem();
        // Exposure is reported only when coming back from the hidden state, so repeated onShow
        // calls while visible do not re-report. The model comes from the page's image tag, since
        // null entries in data get no page.
        if (!mLooping.get() && nowNum >= 0 && mPagerAdapter != null && nowNum < mPagerAdapter.getCount()) {
            final NewsGsonModel model = (NewsGsonModel) mPagerAdapter.getItems().get(nowNum).image.getTag();
            new SensorStatUtils.SensorEventBuilder()
                    .put("tab_id", String.valueOf(mTabId))
                    .put("statistics_type", model.statistics_type)
                    .put("article_id", String.valueOf(model.id))
                    .put("position", String.valueOf(getCurrentItem()))
                    .setEventName("af_slide_stat")
                    .commit(BaseApplication.currentApplication());
            ExposureTracker.Companion.getInstance().reportNewsListAsync(BaseApplication.currentApplication(), new ArrayList<NewsGsonModel>() {{
                add(model);
            }}, (int) mTabId);
        }
        // Resuming always waits a full delay before the first advance.
        mLooping.set(true);
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, delayMillis);
    }

    @Override
    public void onPageSelected(int position) {
        // Ignores positions outside the adapter and pages whose item is null.
        if (position >= mPagerAdapter.getCount() || position < 0 || mPagerAdapter.getItems() == null || mPagerAdapter.getItems().isEmpty() || mPagerAdapter.getItems().get(position) == null) {
            return;
        }
        ImagePagerAdapter.PageItem pageItem = mPagerAdapter.getItems().get(position);
        if (pageItem != null && pageItem.image != null) {
            if (pageItem.image != null && pageItem.image.getLayoutParams() != null) {
                // Setting the same params again makes the image request a new layout.
                pageItem.image.setLayoutParams(pageItem.image.getLayoutParams());
            }
            NewsGsonModel model = (NewsGsonModel) pageItem.image.getTag();
            // The ad view stat goes out only for ads; the slide stat and exposure report are sent
            // for every selected page.
            if (model != null && model.is_ad) {
                AppService.reportAdStat(getContext(), String.valueOf(model.getAd_id()), "slice", String.valueOf(model.getPosition()), String.valueOf(mTabId), "view");
            }
            new SensorStatUtils.SensorEventBuilder()
                    .put("tab_id", String.valueOf(mTabId))
                    .put("statistics_type", model.statistics_type)
                    .put("article_id", String.valueOf(model.id))
                    .put("position", String.valueOf(position))
                    .setEventName("af_slide_stat")
                    .commit(BaseApplication.currentApplication());
            final NewsGsonModel newsModel = model;
            ExposureTracker.Companion.getInstance().reportNewsListAsync(BaseApplication.currentApplication(), new ArrayList<NewsGsonModel>() {{
                add(newsModel);
            }}, (int) mTabId);
            // The title line follows the selected page.
            mTextView.setText(mPagerAdapter.getPageTitle(position));
        }
    }

    /**
     * Each call rebuilds every page and replaces the adapter.
     */
    public void setData(List<NewsGsonModel> data) {
        this.data = data;
        setChildViewData();
    }

    private void setChildViewData() {
        LinkedList<ImagePagerAdapter.PageItem> pageItems = new LinkedList<>();
        if (data != null && !data.isEmpty()) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                NewsGsonModel newsModel = data.get(i);
                if (newsModel != null) {
                    // Inflated with no parent; its size is set explicitly on the next lines.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.base_news_headlines_item_layout, null);
                    int[] values = AppUtils.getScreenSize(getContext());
                    // Pages are screen-width wide with height five eighths of that: a width of
                    // 1080 gives 1080×675 with integer division.
                    view.setLayoutParams(new ViewGroup.LayoutParams(values[0], values[0] * 5 / 8));
                    ImagePagerAdapter.PageItem item = new ImagePagerAdapter.PageItem();
                    item.view = view;
                    item.image = (UnifyImageView) view.findViewById(R.id.news_headlines_item_titlepager);
                    // The image id is the index in data, so ids keep their data positions even
                    // when null entries are skipped.
                    item.image.setId(i);
                    item.title = newsModel.getTitle();
                    setupToolbarChildViews(item, newsModel);
                    pageItems.add(item);
                }
            }
        }
        setViewPagerAdaper(pageItems);
    }

    private void setupToolbarChildViews(final ImagePagerAdapter.PageItem item, NewsGsonModel model) {
        // The tag is the only link from a page back to its model; onClick, onPageSelected and
        // onShow all read it.
        item.image.setTag(model);
        item.image.setOnClickListener(this);
        String imageUrl = model.thumb;
        // Relative thumbs get the API host in front; a null or empty thumb leaves the image unset.
        if (imageUrl != null && !imageUrl.startsWith("http")) {
            imageUrl = ServerUrls.apiHost + imageUrl;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            item.image.setImageURI(AppUtils.getUri(imageUrl));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Object object = v.getTag();
        if (object != null && object instanceof NewsGsonModel) {
            Intent intent = null;
            NewsGsonModel newsModel = (NewsGsonModel) object;
            // Redirect items always open as a web route, and none of the fallbacks below apply to
            // them.
            if (newsModel.redirect) {
                WebRoute webRoute = new WebRoute.Builder().setUrl(newsModel.url).setId(String.valueOf(newsModel.id)).build();
                intent = webRoute.toIntent(getContext());
            } else {
                if (!TextUtils.isEmpty(newsModel.url)) {
                    // An absolute http(s) url opens through NewsSchemer with its source and
                    // display details; any other non-empty url is treated as an app scheme.
                    if (newsModel.url.startsWith("http://") || newsModel.url.startsWith("https://")) {
                        NewsSchemer newsSchemer = new NewsSchemer.Builder().setIdLong(newsModel.id).setUrl(newsModel.url)
                                .setTitle(newsModel.title).setSource(newsModel.source_url).setDisplay(newsModel.display_url).setQuick(newsModel.quickview).build();
                        intent = newsSchemer.toIntent(getContext());
                    } else {
                        intent = SchemeHelper.createIntentFromQuaderelScheme(getContext(), newsModel.url, newsModel.title, true);
                        if (intent != null) {
                            intent.putExtra("newsId", newsModel.id);
                        }
                    }
                }
                // Tries the scheme helper again with the same arguments when the url was empty or
                // the first branch produced no intent.
                if (intent == null) {
                    intent = SchemeHelper.createIntentFromQuaderelScheme(getContext(), newsModel.url, newsModel.title, true);
                }
                if (intent == null) {
                    // Falls back on channel: "special" and "scover" must match exactly, "ccover"
                    // ignores case, and anything else opens as a headline article by id.
                    if ("special".equals(newsModel.channel) || "scover".equals(newsModel.channel)) {
                        Specials specials = new Specials.SpecialsBuilder().setSpecialIdFromLong(newsModel.id).
                                setHeadline(AppSharePreferences.getMainPagePosition(getContext()) == 0).build();
                        intent = specials.createIntent(getContext());
                    } else if ("ccover".equalsIgnoreCase(newsModel.channel)) {
                        ColumnsRoute route = new ColumnsRoute.Builder().setColumnIdFromLong(newsModel.id).build();
                        intent = route.buildIntent(getContext());
                    } else {
                        NewsSchemer schemer_post = new NewsSchemer.Builder().setIdLong(newsModel.id).setUrl(newsModel.url).setHeadline(true).setHoldRead(true).build();
                        intent = schemer_post.toIntent(getContext());
                    }
                } else {
                    intent.putExtra("newsId", newsModel.id);
                }
            }
            intent.putExtra("news_template", newsModel.getTemplate());
            NewsVideoParams params = new NewsVideoParams.NewsVideoParamsBuilder().setShareUrl(newsModel.getBody()).build();
            // Posted as sticky so that the screen being started can still receive it after it
            // registers.
            EventBus.getDefault().postSticky(params);
            getContext().startActivity(intent);
            // Marked as read unless the intent says the target screen handles that itself.
            if (!intent.getBooleanExtra("scheme_msg_read", false)) {
                NewsReadIdHelper.getInstance().markAsRead(getContext(), newsModel.id);
            }
            if (newsModel.is_ad) {
                AppService.reportAdStat(getContext(), String.valueOf(newsModel.getAd_id()), "slice",
                        String.valueOf(newsModel.getPosition()), String.valueOf(mTabId), "click");
            }
            new SensorStatUtils.SensorEventBuilder()
                    .put("tab_id", String.valueOf(mTabId))
                    .put("position", String.valueOf(mViewPager.getCurrentItem()))
                    .put("statistics_type", newsModel.statistics_type)
                    .put("article_id", String.valueOf(newsModel.id))
                    .setEventName("af_article_stat")
                    .commit(BaseApplication.currentApplication());
            AppWorker.enqueueCtrClickReport(BaseApplication.currentApplication(), newsModel, (int) mTabId);
        }
        // Runs for every click, including views whose tag is not a model.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setViewPagerAdaper(LinkedList<ImagePagerAdapter.PageItem> pageItems) {
        // A fresh adapter is made on every call, and the indicator is rebound to the pager so it
        // follows it.
        mPagerAdapter = new ImagePagerAdapter(pageItems);
        mViewPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mViewPager);
        if (mPagerAdapter.getCount() > 0) {
            mTextView.setText(mPagerAdapter.getPageTitle(0));
            // The timer is posted without removing earlier posts; mRunnable clears any duplicates
            // the first time it runs.
            mHandler.postDelayed(mRunnable, delayMillis);
        } else {
            // With no pages the title is cleared and auto-advance stops.
            mTextView.setText("");
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
