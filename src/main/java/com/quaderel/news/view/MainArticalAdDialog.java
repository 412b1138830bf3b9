/*
 * Shows a full-width ad dialog for one news item. After onCreate sets the layout, initView sizes
 * the window, binds the image, title and optional button, and switches to a photo or video layout
 * based on cell_style. A tap on the button or play icon resolves a target screen (image gallery,
 * video stream, scheme intent or web page), starts it, logs a click event, cancels the dialog and
 * reports an exposure for the ad id. The close icon and backdrop taps cancel and log, and back
 * presses are logged after the default handling. The ShowType given at construction decides which
 * id is sent as af_id and which event name is used.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.ExposureTracker;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.view.wheel.BaseDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import app.event.NewsVideoParams;
import app.intent.SchemeHelper;
import app.route.NewsImageGallery;
import app.route.VideoStreamRoute;
import app.route.WebRoute;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainArticalAdDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Sent as main_id, and only in RELATION events.
     */
    private final String mMainId;
    /**
     * Selects act_id or aid as af_id, and the event name, for every logged action.
     */
    private final int mType;

    private UnifyImageView mImage;
    private TextView mTextContent;
    private Button mReadMore;
    private ImageView mClose;
    private ImageView mPlayView;
    private TextView mCountView;
    private ImageView mGalleryBgView;
    /**
     * Ad item behind every view and every route; final, so each click reads the same object given
     * at construction.
     */
    private final NewsGsonModel mNewsGsonModel;
    /**
     * Used to start activities and commit events, while window and image sizing use the dialog's
     * own getContext().
     */
    private final Context mContext;

    /**
     * Values for the type argument: MAIN sends act_id as af_id under af_pop_window, and RELATION
     * sends aid plus main_id under af_relation_pop_window.
     */
    public @interface ShowType {
        int MAIN = 0;
        int RELATION = 1;
    }

    /**
     * Any type other than MAIN or RELATION still shows the dialog but logs no analytics event,
     * since every tracking branch tests for those two values explicitly.
     */
    public MainArticalAdDialog(Context context, NewsGsonModel newsGsonModel, String mainId, @ShowType int type) {
        super(context);
        mContext = context;
        mNewsGsonModel = newsGsonModel;
        mMainId = mainId;
        mType = type;
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getDaoHangHeight(Context context) {
        // Stays 0 unless the platform declares the config_showNavigationBar bool; only the
        // existence of that resource is tested, not its value.
        int result = 0;
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            //获取虚拟按键的高度
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // 状态栏的高度
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        // The identifier is 0 when the platform has no status_bar_height dimen, and the result
        // then stays 0.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        // 获取屏幕可见高度
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        // 获取虚拟键高度
        int daohangHeight = getDaoHangHeight(mContext);
        // Subtracts the navigation bar only when it is positive and smaller than the screen: a
        // 2340px screen with a 126px bar gives 2214, and a bar of 0 keeps 2340.
        if (daohangHeight > 0 && height > daohangHeight) {
            params.height = height - daohangHeight;
        } else {
            params.height = height;
        }
        getWindow().setAttributes(params);
        mImage = findViewById(R.id.uiv_image);
        mTextContent = findViewById(R.id.tv_content);
        mReadMore = findViewById(R.id.btn_read_more);
        mClose = findViewById(R.id.iv_close);
        mPlayView = findViewById(R.id.play);
        mCountView = findViewById(R.id.count);
        mGalleryBgView = findViewById(R.id.image_gallery_bg);
        // The button and the play icon share one click path in onClick.
        mReadMore.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mPlayView.setOnClickListener(MainArticalAdDialog.this);
        if (!TextUtils.isEmpty(mNewsGsonModel.button_text)) {
            mReadMore.setText(mNewsGsonModel.button_text);
            mReadMore.setVisibility(View.VISIBLE);
        } else {
            mReadMore.setVisibility(View.GONE);
        }
        // The photo layout needs a non-empty pics list; a photo item without pictures keeps the
        // default layout.
        if (!TextUtils.isEmpty(mNewsGsonModel.cell_style) && mNewsGsonModel.cell_style.equalsIgnoreCase("photo") && null != mNewsGsonModel.photos && null != mNewsGsonModel.photos.pics && !mNewsGsonModel.photos.pics.isEmpty()) {
            // The count label reads, for example, 12P for twelve pictures.
            mCountView.setText(mNewsGsonModel.photos.pics.size() + "P");
            mCountView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mImage.getLayoutParams();
            // The target width is 300dp, cut to four fifths of the screen when it would fill or
            // exceed it, and the height is two thirds of the width. For example, on a 1080px
            // screen where dip2px returns 900, the image is 900 by 600 and the gallery strip is
            // 600*11/200 = 33px wide.
            int leftButtonWidth = AppUtils.dip2px(getContext(), 300);
            int screenWidth = AppUtils.getScreenWidth(getContext());
            if (leftButtonWidth >= screenWidth) {
                leftButtonWidth = screenWidth * 4 / 5;
            }
            layoutParams.width = leftButtonWidth;
            int height1 = leftButtonWidth * 2 / 3;
            layoutParams.height = height1;

            ViewGroup.LayoutParams params1 = mGalleryBgView.getLayoutParams();
            params1.height = height1;
            params1.width = height1 * 11 / 200;
            mTextContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTextContent.setTypeface(mTextContent.getTypeface(), Typeface.NORMAL);

            // The image must sit in a ConstraintLayout for this cast to work. It is the same
            // params object sized above, now given 6dp left and top margins and square corners.
            ConstraintLayout.LayoutParams uivLayoutParams = (ConstraintLayout.LayoutParams) mImage.getLayoutParams();
            int margin = AppUtils.dip2px(getContext(), 6);
            mImage.mRoundedCornerRadius = 0f;
            uivLayoutParams.leftMargin = margin;
            uivLayoutParams.topMargin = margin;
            mGalleryBgView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(mNewsGsonModel.cell_style) && mNewsGsonModel.cell_style.equalsIgnoreCase("video")) {
            mPlayView.setVisibility(View.VISIBLE);

            if (null != mNewsGsonModel.real_video_info && !TextUtils.isEmpty(mNewsGsonModel.real_video_info.video_duration)) {
                mCountView.setText(mNewsGsonModel.real_video_info.video_duration);
                mCountView.setVisibility(View.VISIBLE);
            }
            mTextContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ViewGroup.LayoutParams layoutParams = mImage.getLayoutParams();
            // The target is 360dp with the same four-fifths cap, and the height is 5/9 of the
            // width. On a 1080px screen where dip2px returns 1080, the cap gives 864 by 480.
            int leftButtonWidth = AppUtils.dip2px(getContext(), 360);
            int screenWidth = AppUtils.getScreenWidth(getContext());
            if (leftButtonWidth >= screenWidth) {
                leftButtonWidth = screenWidth * 4 / 5;
            }
            layoutParams.width = leftButtonWidth;
            layoutParams.height = leftButtonWidth * 5 / 9;
            mTextContent.setTypeface(mTextContent.getTypeface(), Typeface.NORMAL);
        }
        if (!TextUtils.isEmpty(mNewsGsonModel.title)) {
            mTextContent.setText(mNewsGsonModel.title);
            mTextContent.setVisibility(View.VISIBLE);
        } else {
            mTextContent.setVisibility(View.GONE);
        }
        // Only the first image_info entry is used, and thumb only when image_info is null or
        // empty. A first entry with no URL therefore leaves the image unset.
        if (null != mNewsGsonModel.image_info && !mNewsGsonModel.image_info.isEmpty()) {
            NewsGsonModel.ImageModel imageModel = mNewsGsonModel.image_info.get(0);
            if (null != imageModel && !TextUtils.isEmpty(imageModel.image_url)) {
                mImage.setImageURI(imageModel.image_url);
            }
        } else {
            mImage.setImageURI(mNewsGsonModel.thumb);
        }
        // root is the backdrop, which onClick treats as a dismiss. content has a listener but no
        // branch in onClick, so taps on the card are consumed and never reach root.
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.content).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then back_click is logged using the same af_id
        // rule as the other actions.
        super.onBackPressed();
        String afId;
        if (mType == ShowType.MAIN) {
            afId = String.valueOf(mNewsGsonModel.act_id);
        } else {
            afId = mNewsGsonModel.aid;
        }
        SensorStatUtils.SensorEventBuilder builder = new SensorStatUtils.SensorEventBuilder();
        builder.put("action", "back_click");
        builder.put("scheme", mNewsGsonModel.scheme);
        if (mType == ShowType.MAIN) {
            builder.put("af_id", afId)
                    .setEventName("af_pop_window")
                    .commit(mContext);
        } else if (ShowType.RELATION == mType) {
            builder
                    .put("main_id", mMainId)
                    .put("af_id", afId)
                    .setEventName("af_relation_pop_window")
                    .commit(mContext);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.btn_read_more || view.getId() == R.id.play) {
            Intent intent = null;
            // A photo item without pictures leaves intent null and falls through to the scheme
            // fallback below.
            if (!TextUtils.isEmpty(mNewsGsonModel.cell_style) && mNewsGsonModel.cell_style.equalsIgnoreCase("photo")) {
                if (null != mNewsGsonModel.photos && null != mNewsGsonModel.photos.pics && !mNewsGsonModel.photos.pics.isEmpty()) {
                    intent = new NewsImageGallery.NewsImageGalleryBuilder().setIndex(0).setNews(mNewsGsonModel).build().createIntent(mContext);
                }
            } else if (!TextUtils.isEmpty(mNewsGsonModel.cell_style) && mNewsGsonModel.cell_style.equalsIgnoreCase("video")) {
                VideoStreamRoute videoStreamRoute = new VideoStreamRoute.Builder().setNewsModel(mNewsGsonModel).build();
                intent = videoStreamRoute.toIntent(mContext);
            } else if (TextUtils.isEmpty(mNewsGsonModel.scheme)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // fall back to the ad's scheme when no dedicated screen was resolved
            if (null == intent) {
                intent = SchemeHelper.createIntentFromQuaderelScheme(mContext, mNewsGsonModel.scheme, null, true);
            }
            // The same extras are attached whichever route built the intent, and the video extras
            // only when real_video_info exists.
            if (null != intent) {
                intent.putExtra("can_show_dialog", true);
                intent.putExtra("news_template", mNewsGsonModel.getTemplate());
                intent.putExtra("comment_total", String.valueOf(mNewsGsonModel.comments_total));
                NewsVideoParams newsVideoParams = new NewsVideoParams.NewsVideoParamsBuilder().setShareUrl(mNewsGsonModel.getBody()).build();
                intent.putExtra("NEWS_ID_KEY", String.valueOf(mNewsGsonModel.id));
                intent.putExtra("hide_bottom_bar", mNewsGsonModel.getHide_bottom_bar());
                if (mNewsGsonModel.real_video_info != null) {
                    intent.putExtra("video_size", mNewsGsonModel.real_video_info.video_size);
                    intent.putExtra("video_time", mNewsGsonModel.real_video_info.video_duration);
                    intent.putExtra("video", mNewsGsonModel.real_video_info);
                    intent.putExtra("title", mNewsGsonModel.getTitle());
                }
                // Posted sticky before startActivity, so a subscriber that registers after this
                // post still receives the share URL taken from getBody().
                EventBus.getDefault().postSticky(newsVideoParams);
                mContext.startActivity(intent);
            } else if (!TextUtils.isEmpty(mNewsGsonModel.scheme) && (mNewsGsonModel.scheme.startsWith("http") || mNewsGsonModel.scheme.startsWith("https"))) {
                Intent h5ActivityIntent = new WebRoute.Builder().setUrl(mNewsGsonModel.scheme).build().toIntent(mContext);
                mContext.startActivity(h5ActivityIntent);
            }
            String afId;
            if (mType == ShowType.MAIN) {
                afId = String.valueOf(mNewsGsonModel.act_id);
            } else {
                afId = mNewsGsonModel.aid;
            }
            // A JSONException here is only printed, and the dialog is still cancelled below.
            JSONObject data = new JSONObject();
            try {
                data.put("action", "click");
                data.put("scheme", mNewsGsonModel.scheme);
                if (mType == ShowType.MAIN) {
                    data.put("af_id", afId);
                    SensorStatUtils.trackEvent(BaseApplication.currentApplication(), "af_pop_window", data);
                }
                if (ShowType.RELATION == mType) {
                    data.put("main_id", mMainId);
                    data.put("af_id", afId);
                    SensorStatUtils.trackEvent(BaseApplication.currentApplication(), "af_relation_pop_window", data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Cancels after tracking and before the exposure report, whether or not any screen was
            // started.
            cancel();
            NewsGsonModel newsGsonModel = new NewsGsonModel();
            // Exposure is reported only for a non-empty, all-digit af_id: an aid of 4521 becomes
            // id 4521, while a12 is skipped. statistics_type is copied so the report keeps the
            // ad's category.
            if (!TextUtils.isEmpty(afId) && TextUtils.isDigitsOnly(afId)) {
                newsGsonModel.setId(Long.parseLong(afId));
                newsGsonModel.statistics_type = mNewsGsonModel.statistics_type;
                ExposureTracker.Companion.getInstance().reportNewsListAsync(BaseApplication.currentApplication(), new ArrayList<NewsGsonModel>() {{
                    add(newsGsonModel);
                }}, 0);
            }
        } else if (view.getId() == R.id.iv_close) {
            // The dialog is cancelled before close_click is logged.
            cancel();
            String afId;
            if (mType == ShowType.MAIN) {
                afId = String.valueOf(mNewsGsonModel.act_id);
            } else {
                afId = mNewsGsonModel.aid;
            }
            SensorStatUtils.SensorEventBuilder builder = new SensorStatUtils.SensorEventBuilder();
            builder.put("action", "close_click");
            builder.put("scheme", mNewsGsonModel.scheme);
            if (mType == ShowType.MAIN) {
                builder.put("af_id", afId)
                        .setEventName("af_pop_window")
                        .commit(mContext);
            } else if (ShowType.RELATION == mType) {
                builder
                        .put("main_id", mMainId)
                        .put("af_id", afId)
                        .setEventName("af_relation_pop_window")
                        .commit(mContext);
            }
        } else if (view.getId() == R.id.root) {
            // A tap on the backdrop outside the card cancels the dialog and logs
            // close_click_empty.
            cancel();
            String afId;
            if (mType == ShowType.MAIN) {
                afId = String.valueOf(mNewsGsonModel.act_id);
            } else {
                afId = mNewsGsonModel.aid;
            }
            SensorStatUtils.SensorEventBuilder builder = new SensorStatUtils.SensorEventBuilder();
            builder.put("action", "close_click_empty");
            builder.put("scheme", mNewsGsonModel.scheme);
            if (mType == ShowType.MAIN) {
                builder.put("af_id", afId)
                        .setEventName("af_pop_window")
                        .commit(mContext);
            } else if (ShowType.RELATION == mType) {
                builder
                        .put("main_id", mMainId)
                        .put("af_id", afId)
                        .setEventName("af_relation_pop_window")
                        .commit(mContext);
            }
        }
        // Every path reaches this call except the early return above, which makes the call itself,
        // so each click is tracked exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches do not cancel the dialog; backdrop taps instead reach root's click
        // listener, which cancels and logs the event.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_main_artical_ad);
        // initView must follow setContentView because every view it looks up comes from that
        // layout.
        initView();
    }
}
