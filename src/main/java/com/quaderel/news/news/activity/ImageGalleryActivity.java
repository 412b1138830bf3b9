/*
 * Shows a news item's pictures full screen in a swipeable pager, with a counter, title, comment
 * count and share, comment and save actions. onCreate parses the launch Intent into schemer and
 * finishes when it holds no news. initView binds views, picks the start page and requests the news
 * description, and setListener wires the controls. Each picture the presenter reports through
 * onSuccess fills cache, isGif and viewMap, which page changes and the save path then read. On
 * index 8 or lower, back defers to the base handling, and finishAfterTransition returns the exit
 * position and maps the shared element to the current page.
 */
package com.quaderel.news.news.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.app.SharedElementCallback;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.model.NewsDescModel;
import com.quaderel.news.model.NewsPhotoModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.view.MyViewPager;
import com.quaderel.news.view.NotificationSettingDialog;
import com.quaderel.news.view.UnifyImageView;
import com.alnodor.news.core.scheme.NewsCommentSchemer;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.news.adapter.PhotoPagerAdapter;
import app.presenter2.NewsVideoPresenter;
import app.presenter2.NewsVideoView;
import app.presenter3.ShowPicPresenter;
import app.route.CreateCommentRoute;
import app.route.NewsImageGallery;
import app.route.ShareRoute;

/**
 * 专门的图片展示Activity
 */
@NBSInstrumented
public class ImageGalleryActivity extends LeftRightActivity<NewsVideoView, NewsVideoPresenter> implements NewsVideoView, PhotoPagerAdapter.PhotoClickListener {
    public NBSTraceUnit _nbs_trace;
    private final String TAG = "ImageGalleryActivity";
    private NewsImageGallery schemer;
    private ImageView back;
    private TextView desc;
    private TextView commentedit;
    private TextView commentcount;
    private ImageView share;
    public NewsGsonModel mNewsGsonModel;
    private Group mGroup;
    private TextView imagecount;

    private MyViewPager mMyViewPager;
    /**
     * Index of the page shown; clamped in initView and updated on each page selection, it picks
     * the picture to save.
     */
    private int mIndex;

    private PhotoPagerAdapter adapter;

    private List<NewsPhotoModel.DataModel> mDataList;


    /**
     * Large-picture url to whether onSuccess has reported it; starts false for every non-null
     * entry and turns true in onSuccess.
     */
    private Map<String, Boolean> cache;
    /**
     * Large-picture url to whether it is a GIF, filled in onSuccess and passed whole to the
     * presenter when saving.
     */
    private Map<String, Boolean> isGif;

    private View mSaveView;
    /**
     * Page position to the image view onSuccess reported for it; the soft references let the views
     * be reclaimed, so every read checks for null.
     */
    private Map<Integer, SoftReference<UnifyImageView>> viewMap = new HashMap<>();
    //6.0 Permission
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE =17;

    static {
        // 向前兼容
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before anything else, and every exit from onCreate, including the early
        // finish, ends it with activityCreateEndIns.
        NBSTraceEngine.startTracing(getClass().getName());
        schemer = new NewsImageGallery.NewsImageGalleryBuilder().build().parseIntent5(getIntent());
        super.onCreate(savedInstanceState);

        isGif = new HashMap<>();

        // Without a news model there is nothing to show, so the activity finishes at once.
        if (schemer.news == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public NewsVideoPresenter createMvpPresenter() {
        // The tag gets the current time appended, so each created presenter gets a different tag
        // string.
        return new ShowPicPresenter(TAG + System.currentTimeMillis());
    }

    @Override
    protected void initView() {
        mNewsGsonModel = schemer.news;
        // A news item with no pictures finishes the activity before any view is bound.
        if (mNewsGsonModel.photos == null
                || mNewsGsonModel.photos.pics == null
                || mNewsGsonModel.photos.pics.isEmpty()) {
            finish();
            return;
        }

        // The item is marked read by its id only once it is known to have pictures.
        NewsReadIdHelper.getInstance().markAsRead(this, mNewsGsonModel.id);

        mIndex = schemer.index;

        //有跳转动画必须加上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
        }

        this.desc = (TextView) findViewById(R.id.desc);
        this.commentedit = (TextView) findViewById(R.id.comment_edit);
        this.commentcount = (TextView) findViewById(R.id.comment_count);
        this.share = (ImageView) findViewById(R.id.share);
        this.imagecount = (TextView) findViewById(R.id.image_count);
        this.back = (ImageView) findViewById(R.id.back);
        this.mMyViewPager = (MyViewPager) findViewById(R.id.pager);
        mSaveView = findViewById(R.id.save);
        this.mGroup = (Group) findViewById(R.id.group);


        mDataList = mNewsGsonModel.photos.pics;


        // An index past the list falls back to the first picture; for example, index 5 with 3
        // pictures becomes 0 and the counter reads 1/3.
        if (mIndex >= mDataList.size()) {
            mIndex = 0;
        }
        //选中相应记录位置
        imagecount.setText((mIndex + 1) + "/" + mDataList.size());
        desc.setText(mNewsGsonModel.title);

        commentcount.setText(String.valueOf(mNewsGsonModel.comments_total));

        // The adapter receives this activity as its PhotoClickListener along with the start index;
        // setCurrentItem then opens the pager on that page.
        adapter = new PhotoPagerAdapter(this, mDataList, this, mIndex, true);
        mMyViewPager = (MyViewPager) findViewById(com.quaderel.news.R.id.pager);
        mMyViewPager.setPageMargin(5);
        mMyViewPager.setAdapter(adapter);
        mMyViewPager.setCurrentItem(mIndex);

        isGif = new HashMap<>();

        //这里初始值设为false  初始化为所有url对应值為false
        cache = new HashMap<String, Boolean>() {
            {
                for (int i = 0, size = mDataList.size(); i < size; i++) {
                    if (mDataList.get(i) != null) {
                        put(mDataList.get(i).large, false);
                    }
                }
            }
        };
        // Requests the news description by id; newsVideoOk takes such a description and overwrites
        // the comment count set above.
        getMvpPresenter().loadNewsVideo(String.valueOf(mNewsGsonModel.id));
    }

    @Override
    protected void setListener() {
        mMyViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.a(TAG, "onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                {
                    // The index is read back from the pager so the counter, save and restart logic
                    // all follow the visible page; moving to index 2 of 5 shows 3/5.
                    mIndex = mMyViewPager.getCurrentItem();

                    imagecount.setText((mIndex + 1) + "/" + mDataList.size());
                    // Only a picture already reported can restart: if its view is still held and
                    // shows a GIF, the GIF is stopped and replayed from frame one, so it starts
                    // over each time its page comes back into view.
                    if (mDataList.get(mIndex) != null && cache.get(mDataList.get(mIndex).large)) {
                        if (viewMap.get(mIndex) != null && viewMap.get(mIndex).get() != null && viewMap.get(mIndex).get().getGifDrawable() != null) {
                            viewMap.get(mIndex).get().getGifDrawable().stop();
                            viewMap.get(mIndex).get().getGifDrawable().startFromFirstFrame();
                        }
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 分享文章
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The share title fills both title and content, and the url is the item's share
                // link.
                Intent intent = new ShareRoute.Builder()
                        .setTitle(mNewsGsonModel.share_title)
                        .setContent(mNewsGsonModel.share_title)
                        .setType("article")
                        .setUrl(mNewsGsonModel.share)
                        .build()
                        .buildIntent(getApplicationContext());
                startActivity(intent);
                overridePendingTransition(com.quaderel.news.R.anim.fade_in, com.quaderel.news.R.anim.fade_out);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        commentcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                toComment();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        commentedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // 进入评论编辑界面
                Intent intent = new CreateCommentRoute.Builder()
                        .setNewsIdFromLong(mNewsGsonModel.id)
                        .setShowImage(1)
                        .setDetail(true)
                        .build()
                        .buildIntent(ImageGalleryActivity.this);
                // The route builder may yield no Intent, and nothing starts in that case.
                if (intent != null) {
                    startActivity(intent);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //保存图片到本地
        mSaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 17 equals PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE, the code
                // onPermissionsResult looks for; the save step continues there once the write
                // permission is granted.
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,17);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from any activity started for a result counts as one new comment and
        // bumps the shown total locally.
        if (resultCode == 1) {
            mNewsGsonModel.comments_total++;
            commentcount.setText(String.valueOf(mNewsGsonModel.comments_total));
        }

    }

    @Override
    public void onPermissionsResult(int requestCode, boolean isAllGranted) {
        super.onPermissionsResult(requestCode, isAllGranted);
        if(requestCode==PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE){
            if(isAllGranted){
                // An empty list or a null entry at the current index leaves nothing to save.
                if (mDataList.size() <= 0 || mDataList.get(mIndex) == null)
                    return;
                String url = mDataList.get(mIndex).large;


                // A url still marked false has not been reported by onSuccess, so the user is told
                // it is not ready; a url missing from cache skips this check and goes on.
                if (cache.containsKey(url) && !cache.get(url)) {
                    showMessageToast(com.quaderel.news.R.string.pic_not_ready_to_save);
                    return;
                }

                // The whole isGif map goes along so the presenter can look up whether this url is
                // a GIF.
                getMvpPresenter().shareVideo(url,isGif,ImageGalleryActivity.this);
            }else{
                // When permission is refused, a dialog offers this app's system details page,
                // built from a package: URI, where the user can grant it; a failure to start that
                // screen is only printed.
                NotificationSettingDialog setting = new NotificationSettingDialog(this, "", getString(com.quaderel.news.R.string.permission_guide)) {
                    @Override
                    public void onConfirm() {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + getPackageName())); // 根据包名跳转到系统自带的应用程序信息界面
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                setting.show();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    /**
     * Opens the comment list for this news id; a null Intent from the scheme builder is skipped.
     */
    private void toComment() {
        Intent intent = new NewsCommentSchemer.Builder()
                .setIdLong(mNewsGsonModel.id)
                .build()
                .toIntent(getApplicationContext());
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onFailure() {

    }

    /**
     * Records a reported picture: pos keys viewMap for onPageSelected, and an empty url skips both
     * the cache and isGif updates.
     */
    @Override
    public void onSuccess(Drawable drawable, boolean isGif, String url, UnifyImageView image, final int pos) {
        //将view视图对象加入到此处维护，哪怕是异步下载也没有关系
        viewMap.put(pos, new SoftReference<UnifyImageView>(image));
        // 收到了drawable回调则认为url对应的file已经存取完毕
        if (!TextUtils.isEmpty(url)) {
            cache.put(url, true);

        }
        // 记录该url是否为gif
        if (!TextUtils.isEmpty(url)) {
            // The parameter isGif shadows the field, hence this.isGif for the map.
            if (isGif) {
                this.isGif.put(url, true);
            }else {
                this.isGif.put(url, false);
            }
        }
    }

    @Override
    public void OnSingleClick(View v) {
        // Taps toggle between two states: the control group shown with the save button hidden, or
        // the reverse.
        if (mGroup.getVisibility() == View.VISIBLE) {
            mGroup.setVisibility(View.GONE);
            mSaveView.setVisibility(View.VISIBLE);
        } else {
            mGroup.setVisibility(View.VISIBLE);
            mSaveView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onBackPressed() {
        // 超过9张图片时直接关闭，不走共享元素返回动画
        if (mMyViewPager != null && mMyViewPager.getCurrentItem() > 8) {
            // getCurrentItem() > 8 means index 9, the tenth picture, or later.
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finishAfterTransition() {
        // Same cutoff as onBackPressed: from index 9 on, this returns without setting a result or
        // calling super.
        int position = mMyViewPager.getCurrentItem();
        if (position > 8) {
            return;
        }

        //把当前位置返回News页面，方便News页面写入集合
        Intent data = new Intent();
        // RESULT_OK carries exit_position, for example 3 when the fourth picture is showing.
        data.putExtra("exit_position", position);
        setResult(RESULT_OK, data);
        // The shared view is the page view whose tag equals the current picture's large url (the
        // empty url for a missing picture entry, as the page adapter tags it).
        View sharedView = mMyViewPager.findViewWithTag(mDataList.get(position) != null ? mDataList.get(position).large : "");
        // The callback is installed before super.finishAfterTransition starts the return
        // transition, so the current page's view is mapped.
        setSharedElementCallback(sharedView);
        super.finishAfterTransition();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setSharedElementCallback(final View sharedView) {
        // 5.0版本动画设置
        this.setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Clearing both collections drops whatever was mapped at entry, leaving the
                // current page's view as the one shared element under its own transition name.
                names.clear();
                sharedElements.clear();
                names.add(sharedView.getTransitionName());
                sharedElements.put(sharedView.getTransitionName(), sharedView);
            }
        });
    }


    @Override
    public void newsVideoError(VolleyError error) {

    }

    @Override
    public void newsVideoOk(NewsDescModel desc) {
        // A reply arriving after the activity is finishing or destroyed is dropped; isDestroyed
        // exists only from API 17, hence the version check.
        if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
            return;
        }
        // 设置参加评论人数
        if (commentcount != null && desc != null) {
            // The server total replaces the count from the launch model, including any local
            // increments from onActivityResult.
            commentcount.setText(String.valueOf(desc.getComments_total()));
        }
    }

    /**
     * All three base-class hooks here return false.
     */
    @Override
    public boolean onLeftTrigger() {
        return false;
    }

    @Override
    public boolean fullSlide() {
        return false;
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the tracing instrumentation before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    // NBS add instrument
    @Override
    protected void onRestart() {
        // Each lifecycle override wraps its super call between begin and end trace calls.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }


}
