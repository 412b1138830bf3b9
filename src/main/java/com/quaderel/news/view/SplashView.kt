/*
 * Shows a full-screen splash ad: setupSplash picks an image URL from the ad model for the device
 * type, and showSplashPicView loads it and, on success, sets up the label, the optional skip
 * countdown and click handling. Every way out goes through OnSplashListener.dismissAD with a delay
 * in milliseconds, so the host decides when the splash ends. The touch listener records the last
 * touch point, which the click handler reports with the ad click. A java.util.Timer runs a
 * TimerListenerTask holding this view every second, and onTimer moves the countdown work onto the
 * UI thread through the hosting Activity. setupSplash only works after inflation, because the
 * child views are bound in onFinishInflate.
 */
package com.quaderel.news.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaderel.news.res.R
import com.quaderel.news.util.AnalyticsTracker
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.Logger
import com.alnodor.news.core.scheme.MainSchemer
import com.ralvador.ads.sdk.model.AdsFeedbackModel
import com.ralvador.ads.sdk.model.AdsModel
import com.ralvador.ads.sdk.model.AdsRequestModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import image.ImageLoader2
import app.intent.SchemeHelper
import app.timer.TimerListener
import app.timer.TimerListenerTask
import app.config3.AppState
import app.route.WebRoute
import app.ads.AdsSdk
import ext.CollectionUtils
import java.util.Timer

/**
 * 开屏
 */
class SplashView : ConstraintLayout, View.OnTouchListener, TimerListener {
    /**
     * Bound in onFinishInflate and then given a new id; it carries both the touch listener and the
     * ad click listener.
     */
    private var mBackgroundImageView: UnifyImageView? = null
    private var mOnSplashListener: OnSplashListener? = null
    private var mRedirectUrl: String? = null
    private var mAdsModel: AdsModel? = null
    private var mAdSkipTimeView: TextView? = null
    private var mAdsSkipLayout: LinearLayout? = null
    private var mLabelTextView: TextView? = null// "广告"底部标签
    private var mTimer: Timer? = null // 广告倒计时显示
    /**
     * Set to 3 by setupSplash, then replaced with show_time / 1000 when the ad allows skipping,
     * and counted down once per tick by onTimer.
     */
    private var mTime = 0 // 跳过倒计时剩余秒数
    // 点击的坐标
    private val mPoint = Point()
    private val mMainReportManager = AnalyticsTracker()

    private var mAdsRequestModel: AdsRequestModel? = null
    /**
     * Taken when the view is constructed and passed to trackSplashDuration once the ad image is
     * shown.
     */
    private val mStartNanoTime = System.nanoTime()

    /**
     * Makes sure the load-failure path calls dismissAD(0) only once for this view.
     */
    private var mLoadADFail = false

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        mBackgroundImageView = findViewById(R.id.image)
        // After this id change, findViewById(R.id.image) no longer finds this view, so it has to
        // be read before the change.
        mBackgroundImageView?.id = R.id.base_splash_image
        mAdSkipTimeView = findViewById(R.id.ad_skip_time)
        mAdsSkipLayout = findViewById(R.id.ad_skip_layout)
        mLabelTextView = findViewById(R.id.ad_label)
        mBackgroundImageView?.setOnTouchListener(this)
        // The request model built here is used only by the skip feedback report.
        initAdsRequestModel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if(event!=null){
            mPoint.x = event.x.toInt()
            mPoint.y = event.y.toInt()
        }
        Logger.debug("TAG","&&& onTouch = ${mPoint.x}")
        // Returning false leaves the event unconsumed, so the click listener set after a
        // successful load still fires.
        return false;
    }

    private fun initAdsRequestModel() {
        mAdsRequestModel = AdsRequestModel.Builder()
                .type("tab")
                .typeId("3")
                .build()
    }


    /**
     * 获取开屏广告图
     *
     * @return 开屏广告图
     */
    private fun getSplashPic(adsModel: AdsModel?, context: Context): String {
        // Chooses the image variant from AppState.phoneLandscapeHeight, which is computed once and
        // cached while it is -1. A value of 0 with at least two images picks index 1, and 2 with
        // at least three images picks index 2. Anything else picks index 0; for example, a value
        // of 2 with only two images falls back to index 0. No images or an empty pic gives "".
        val adSource = adsModel?.ad_source
        adSource?.image?.let {
            val imageSource = it
            if (imageSource.isNotEmpty()) {
                if (AppState.phoneLandscapeHeight == -1) AppState.phoneLandscapeHeight = AppUtils.getDeviceType(context)
                var imageSourceItem: AdsModel.AdSourceModel.ImageModel
                if (AppState.phoneLandscapeHeight == 0 && imageSource.size > 1) {
                    imageSourceItem = imageSource[1]
                } else if (AppState.phoneLandscapeHeight == 2 && imageSource.size > 2) {
                    imageSourceItem = imageSource[2]
                } else {
                    imageSourceItem = imageSource[0]
                }
                return if (TextUtils.isEmpty(imageSourceItem.pic)) "" else imageSourceItem.pic
            }
        }

        return ""
    }

    /**
     * 显示 广告图页面
     *
     * @param imageUrl 图片地址URL
     */
    private fun showSplashPicView(adsModel: AdsModel?, imageUrl: String) {
        try {
            // Skip button and label stay hidden until the image has loaded and onSuccess decides
            // what to show.
            mAdsSkipLayout?.let { CollectionUtils.setVisible(it, false) }
            mLabelTextView?.let { CollectionUtils.setVisible(it, false) }
            mAdsModel = adsModel
            ImageLoader2.instance.load(context, imageUrl, mBackgroundImageView, true, object : ImageLoader2.ImageLoadCallback() {
                override fun onFail() {
                    Logger.debug(TAG, "[onFail] 广告加载失败了, 1s后进主页")
                    if (!mLoadADFail) {
                        mLoadADFail = true
                        mOnSplashListener?.dismissAD(0);
                    }
                }

                override fun onSuccess(drawable: Drawable, isGif: Boolean) {
                    // If the listener is null, only a missing image view leads to this early
                    // dismissal; otherwise showADEnable() returning false also does.
                    if (mBackgroundImageView == null || mOnSplashListener != null && !mOnSplashListener!!.showADEnable()) {
                        mOnSplashListener?.dismissAD(0);
                        Logger.debug(TAG, "mBackgroundImageView 为空 或者 showADEnable == false，执行 [dismissAD]")
                        return
                    }

                    val adSource = adsModel?.ad_source
                    if (adSource == null) {
                        Logger.debug(TAG, "ad_source is null，执行 [dismissAD]")
                        mOnSplashListener?.dismissAD(1000)
                        return
                    }

                    Logger.debug(TAG, "广告加载成功了, 开始倒计时： ${adSource.show_time}")
                    mOnSplashListener?.showAD()
                    // On this path dismissAD is requested twice: here with the raw show_time, and
                    // again below with a delay that is at least 1000 ms.
                    mOnSplashListener?.dismissAD(adSource.show_time.toLong())

                    if (adSource.button_pass) {
                        // Integer division turns milliseconds into whole seconds; for example,
                        // 3500 ms gives 3.
                        mTime = (adSource.show_time / 1000)
                        showAdSkipView()
                    }
                    if (!TextUtils.isEmpty(adSource.label)) {
                        mLabelTextView?.setText(adSource.label)
                        mLabelTextView?.let { CollectionUtils.setVisible(it, true) }
                    } else {
                        mLabelTextView?.let { CollectionUtils.setVisible(it, false) }
                    }

                    AdsSdk.reportShow(adsModel)

                    // dismissAd cancels the countdown first. With no redirect URL only the main
                    // screen opens. Otherwise a scheme intent is tried, and if that fails the main
                    // screen is opened followed by a web page for the URL.
                    mBackgroundImageView?.setOnClickListener { view ->
                        dismissAd()

                        val intent = MainSchemer.Builder().setSection("main_news").build().toIntent(context)
                        AdsSdk.reportClickWithPoint(mAdsModel, mPoint)
                        if (TextUtils.isEmpty(mRedirectUrl)) {
                            context.startActivity(intent)
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            return@setOnClickListener
                        }
                        mMainReportManager.trackSplashImage(mRedirectUrl ?: "", "click")
                        var clickIntent = SchemeHelper.createIntentFromQuaderelScheme(context, mRedirectUrl, null, true)
                        if (clickIntent != null) {
                            mMainReportManager.trackArticleFromRedirect(mRedirectUrl ?: "") // 跟点击相关
                            val componentName = clickIntent.component
                            val mainComponentName = intent.component
                            // If either component is unknown or the two are the same, the listener
                            // hears about the click and the main screen starts before clickIntent
                            // is launched below.
                            if (componentName == null || mainComponentName == null || componentName.compareTo(mainComponentName) == 0) {
                                mOnSplashListener?.clickAD()
                                context.startActivity(intent)
                            }
                            // The extra is added before the startActivity call further down, so
                            // the launched target sees it.
                            clickIntent.putExtra("is_from_base_splash", true)
                        } else {
                            mOnSplashListener?.clickAD()
                            context.startActivity(intent)
                            clickIntent = WebRoute.Builder()
                                    .setUrl(mRedirectUrl)
                                    .build()
                                    .toIntent(context)
                        }

                        // A failed launch, for example when no activity matches the intent, is
                        // only logged, and click tracking still happens.
                        try {
                            if (clickIntent != null) context.startActivity(clickIntent)
                        } catch (e: Exception) {
                            Logger.debugWithStack(TAG, "exception for $mRedirectUrl", e)
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }

                    // A non-positive show_time, such as 0, becomes a 1000 ms dismissal delay.
                    var delayTime = adSource.show_time
                    if (delayTime <= 0) {
                        delayTime = 1000
                    }
                    // Fades the image in from 10% to full opacity over 900 ms.
                    val alphaAnimation = AlphaAnimation(0.1f, 1.0f)
                    alphaAnimation.duration = 900
                    mBackgroundImageView?.startAnimation(alphaAnimation)
                    mOnSplashListener?.dismissAD(delayTime.toLong())

                    mMainReportManager.trackSplashDuration(mStartNanoTime)
                }
            });

        } catch (e: Exception) {
            // Only exceptions thrown while starting the load reach this block; failures reported
            // later go through onFail.
            e.printStackTrace()
            Logger.debug(TAG, "[onFail] 广告加载发生了异常, 1s后进主页 e: $e")
            mOnSplashListener?.dismissAD(0);
        }
    }

    /**
     * Used by the ad click; it cancels the countdown so onTimer cannot call dismissAD a second
     * time.
     */
    private fun dismissAd() {
        Logger.debug(TAG, "点击了广告，执行 [dismissAD]，并且把timer干掉")
        mTimer?.cancel()
        mOnSplashListener?.dismissAD(0)
    }

    /**
     * 点击跳过
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showAdSkipView() {
        mAdsSkipLayout?.visibility = VISIBLE
        mLabelTextView?.visibility = VISIBLE
        initTimer()
        val lp = mAdsSkipLayout?.layoutParams as ConstraintLayout.LayoutParams
        // Places the skip button 20 dp below the status bar.
        lp.topMargin = AppUtils.getStatusBarHeight(context) + AppUtils.dpToPx(context, 20f)
        mAdsSkipLayout?.layoutParams = lp
        mAdsSkipLayout?.setOnClickListener { view ->
            Logger.debug(TAG, "点击了跳过，执行 [dismissAD]")
            mTimer?.cancel()
            mOnSplashListener?.dismissAD(0)
            mMainReportManager.trackSplashImage(mRedirectUrl ?: "", "skip")
            // Feedback is sent only when an ad model was set, and it is keyed by the request model
            // from initAdsRequestModel.
            if (mAdsModel != null) {
                // 点击上报
                AdsSdk.reportFeedback(AdsFeedbackModel(AdsSdk.buildRequestKey(mAdsRequestModel), AdsSdk.buildTargeting(mAdsRequestModel), 100006))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Moves the "广告" label to the bottom-start corner of splash_layout, 20 dp above the bottom
        // edge, with a horizontal bias of 0 so it sits on the left.
        val labelTextParam = mLabelTextView?.layoutParams as ConstraintLayout.LayoutParams
        labelTextParam.startToStart = R.id.splash_layout
        labelTextParam.leftToLeft = R.id.splash_layout
        labelTextParam.bottomToBottom = R.id.splash_layout
        labelTextParam.horizontalBias = 0f
        labelTextParam.bottomMargin = AppUtils.dpToPx(context, 20f)
        try {
            // If the drawable cannot be found, the skip layout keeps its current background.
            mAdsSkipLayout?.background = resources.getDrawable(R.drawable.shape_bg_ads_skip, null)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        mLabelTextView?.setTextColor(Color.WHITE)
        mLabelTextView?.layoutParams = labelTextParam
    }

    /**
     * 点击跳过，倒计时
     */
    private fun initTimer() {
        mTimer = Timer()
        val task: TimerListenerTask = TimerListenerTask(this)// 创建一个定时任务，并且由TimerListener来实现其任务
        // An initial delay of 0 makes the first tick show the full count right away; after that
        // the timer ticks every 1000 ms.
        mTimer?.schedule(task, 0, 1000)
    }

    /**
     * Each tick shows mTime and then decrements it. Starting at 3, the text reads 3, 2, 1, 0, and
     * on the fourth tick mTime drops to -1, which cancels the timer and dismisses with no delay.
     * If the context is not an Activity, ticks do nothing.
     */
    override fun onTimer() {
        if (context is Activity) {
            (context as Activity).runOnUiThread {
                mAdSkipTimeView?.text = resources.getString(R.string.skip_seconds, mTime.toString())
                mTime--
                if (mTime < 0) {
                    mTimer?.cancel()
                    Logger.debug(TAG, "倒计时结束，执行 [dismissAD]")
                    mOnSplashListener?.dismissAD(0)
                }
            }
        }
    }

    /**
     * The listener is stored first because both early returns below report through it.
     */
    fun setupSplash(adsModel: AdsModel?, onSplashListener: OnSplashListener?) {
        mOnSplashListener = onSplashListener
        val imageUrl = getSplashPic(adsModel, context) // 广告图的链接
        Logger.debug(TAG, "[setupSplash] imageUrl: $imageUrl")
        // Clearing the background leaves the view fully transparent until the ad image appears.
        background = null // 全透明
        // The redirect URL is read before the URL check, so it is stored even when the splash is
        // dismissed straight away.
        mRedirectUrl = adsModel?.ad_source?.android_link
        if (TextUtils.isEmpty(imageUrl)) {
            Logger.debug(TAG, "imageUrl为空，执行 [dismissAD]")
            mOnSplashListener?.dismissAD(0)

            return
        }
        if (mBackgroundImageView == null) {
            mOnSplashListener?.dismissAD(0)
            Logger.debug(TAG, "mBackgroundImageView 为空，执行 [dismissAD]")
            return
        }
        mAdsSkipLayout?.let { CollectionUtils.setVisible(it, false) }
        mLabelTextView?.let { CollectionUtils.setVisible(it, false) }
        // Default countdown length; it is replaced only when the loaded ad allows skipping.
        mTime = 3
        showSplashPicView(adsModel, imageUrl);
    }

    companion object {
        private const val TAG = "SplashView"
    }
}
