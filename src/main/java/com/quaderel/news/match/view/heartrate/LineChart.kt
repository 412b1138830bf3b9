/*
 * Draws a match tendency chart as a custom view: a filled background rectangle, dotted vertical
 * markers with minute labels, and two filled paths that rise above or drop below a horizontal
 * midline according to each entry's signed y value. setupView posts its work so it can read the
 * view's width and height, computes per-unit scales from the data, rebuilds both paths and the
 * marker list, reports goal logo positions to the listener and then invalidates. onDraw only reads
 * that shared state, so nothing appears until a setupView call gets past its data checks with a
 * positive plot width.
 */
package com.quaderel.news.match.view.heartrate

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.quaderel.news.entity.model.overview.heartrate.HeartRateDetailModel
import com.quaderel.news.entity.model.overview.heartrate.TendencyModel
import com.quaderel.news.match.R
import listener.GoalLogoListener

class LineChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Set as soon as setupView runs with a non-null model, even when later checks return early;
     * onDraw treats null as nothing to draw.
     */
    private var mData: HeartRateDetailModel? = null
    /**
     * Entries with a non-empty minute, collected in list order by setupView; each gets a dotted
     * vertical line and a minute label.
     */
    private var mDottedCoordinate: MutableList<TendencyModel> = ArrayList()
    /**
     * Plot width in pixels, the view width minus left and right rectangle padding; stays 0 until
     * setupView reaches its scale step, which keeps onDraw from drawing.
     */
    private var mWidth = 0f
    private var mHeight = 0f

    private var mPaddingTop = dip2px(18f).toFloat()
    private var mRectPaddingTop = dip2px(32f).toFloat()
    private var mRectPaddingBottom = dip2px(20f).toFloat()
    private var mRectPaddingLeft = dip2px(40f).toFloat()
    private var mRectPaddingRight = dip2px(15f).toFloat()

    private var mTopPath: Path? = null
    private var mBottomPath: Path? = null

    /**
     * Dotted lines run from 22 dp below the top to 10 dp above the bottom, so they extend past the
     * background rectangle, which spans 32 dp to height minus 20 dp.
     */
    private var mCrossPaddingTop = dip2px(22f).toFloat()
    private var mCrossPaddingBottom = dip2px(10f).toFloat()
    private var mTopLinePaint: Paint? = Paint()
    private var mBottomLinePaint: Paint? = null
    private var mDottedPaint: Paint? = null
    private var mTextPaint: Paint? = null
    private var mRectPaint: Paint? = null

    /**
     * Largest absolute y; the plot spans -mMaxY to +mMaxY with 0 at the vertical middle.
     */
    private var mMaxY = 0
    /**
     * Pixels per y unit, mHeight / (2 * mMaxY); for mHeight 400 and mMaxY 10 this is 20, so y = 5
     * lands 100 px below the rectangle top and y = -5 lands 300 px below.
     */
    private var mAverageY = 0f
    /**
     * Entry count; mAverageX = mWidth / (mMaxX - 1) spreads entries edge to edge, e.g. 91 entries
     * across 900 px gives 10 px per x step.
     */
    private var mMaxX = 0
    private var mAverageX = 0f

    init {
        mTopLinePaint?.isAntiAlias = true
        mTopLinePaint?.style = Paint.Style.FILL
        mTopLinePaint?.strokeWidth = dip2px(0.5f).toFloat()
        mBottomLinePaint = Paint()
        mBottomLinePaint?.isAntiAlias = true
        mBottomLinePaint?.style = Paint.Style.FILL
        mBottomLinePaint?.strokeWidth = dip2px(.5f).toFloat()


        mDottedPaint = Paint()
        mDottedPaint?.isAntiAlias = true
        mDottedPaint?.style = Paint.Style.STROKE
        mDottedPaint?.color = context.resources.getColor(R.color.heart_rate_dotted)
        mDottedPaint?.pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
        mDottedPaint?.strokeWidth = dip2px(1f).toFloat()

        mTextPaint = Paint()
        mTextPaint?.isAntiAlias = true
        mTextPaint?.textAlign = Paint.Align.CENTER
        mTextPaint?.textSize = dip2px(10f).toFloat()
        mTextPaint?.isDither = true
        mTextPaint?.style = Paint.Style.FILL
        mTextPaint?.color = context.resources.getColor(R.color.heart_rate_time)
        mTextPaint?.strokeWidth = dip2px(0.5f).toFloat()

        mRectPaint = Paint()
        mRectPaint?.isAntiAlias = true
        mRectPaint?.style = Paint.Style.FILL
        mRectPaint?.color = context.resources.getColor(R.color.heart_rate_bg)
        mTopPath = Path()
        mBottomPath = Path()
    }

    /**
     * After drawing, holds the x position of the last dotted marker, because drawCrossLineAndText
     * overwrites it for each marker.
     */
    private var realX: Float? = null

    /**
     * Rounds dp times screen density to the nearest pixel by adding 0.5 before truncating; at
     * density 3, 0.5 dp gives 1.5 + 0.5 = 2 px.
     */
    private fun dip2px(dipValue: Float): Int {
        val scale = resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    fun getRealX(): Float? {
        return realX
    }

    fun setRealX(realX: Float?) {
        this.realX = realX
    }

    /**
     * 绘制竖线、时间
     */
    private fun drawCrossLineAndText(canvas: Canvas?) {
        for (tendencyModel in mDottedCoordinate) {
            // Same horizontal mapping as the path points, so each marker lines up with its entry's
            // point.
            realX = tendencyModel.x!! * mAverageX + mRectPaddingLeft
            canvas?.drawLine(
                realX!!,
                mCrossPaddingTop.toFloat(),
                realX!!,
                height - mCrossPaddingBottom.toFloat(),
                mDottedPaint!!
            )
            canvas?.drawText(tendencyModel.minute!!, realX!!, mPaddingTop.toFloat(), mTextPaint!!)
        }
    }

    /**
     * 绘制折线
     */
    private fun drawLineChart(canvas: Canvas?) {
        // Both paints use FILL style, so the area between each line and the midline is filled; the
        // bottom path is painted after the top one.
        mTopPath?.let {
            mTopLinePaint?.let { it1 ->
                canvas?.drawPath(it, it1)
            }
        }
        mBottomPath?.let {
            mBottomLinePaint?.let { it1 ->
                canvas?.drawPath(it, it1)
            }
        }
    }

    /**
     * 绘制区域
     */
    private fun drawRect(canvas: Canvas?) {
        // The plot rectangle inset by the four mRectPadding values.
        canvas?.drawRect(
            mRectPaddingLeft.toFloat(),
            mRectPaddingTop.toFloat(),
            width - mRectPaddingRight.toFloat(),
            height - mRectPaddingBottom.toFloat(),
            mRectPaint!!
        )
    }

    fun setupView(pHeartRateDetailModel: HeartRateDetailModel?, goalListener: GoalLogoListener) {
        // Posting defers the work on the UI thread, so width and height are read when the block
        // runs rather than at call time.
        post {
            if (pHeartRateDetailModel == null) return@post
            mData = pHeartRateDetailModel
            // 仅在双方都有进球时按比分设置颜色
            if (mData!!.team_a_score != 0 && mData?.team_b_score != 0) {
                // A tie falls into the else branch, colored as if team b leads. When either score
                // is 0 this block is skipped and both paints keep whatever color they already had.
                if (mData!!.team_a_score > mData!!.team_b_score) {
                    mTopLinePaint?.color = context.resources.getColor(R.color.heart_rate_active)
                    mBottomLinePaint?.color = context.resources.getColor(R.color.heart_rate_positive)
                } else {
                    mTopLinePaint?.color = context.resources.getColor(R.color.heart_rate_positive)
                    mBottomLinePaint?.color = context.resources.getColor(R.color.heart_rate_active)
                }
            }

            val list = pHeartRateDetailModel.tendencies
            if (list == null || list.isEmpty()) return@post // 无数据
            mMaxX = list.size
            mMaxY = 0
            for (tendenciesModel in list) {
                if (!TextUtils.isEmpty(tendenciesModel.y)) {
                    // mMaxY holds the largest magnitude, positive or negative. A y that is not
                    // an integer string makes toInt throw NumberFormatException.
                    mMaxY = mMaxY.coerceAtLeast(Math.abs(tendenciesModel.y!!.toInt()))
                }
            }
            // A zero mMaxY would make mAverageY infinite and a single entry would divide by zero
            // in mAverageX; both checks run before the paths are reset, so paths from an earlier
            // successful call stay in place.
            if (mMaxY == 0 || mMaxX == 1) return@post // 数据异常
            mWidth = width - mRectPaddingLeft - mRectPaddingRight.toFloat()
            mHeight = height - mRectPaddingBottom - mRectPaddingTop.toFloat()
            mAverageY = mHeight / (mMaxY * 2)
            mAverageX = mWidth / (mMaxX - 1)

            mDottedCoordinate.clear()
            mBottomPath?.reset()
            mTopPath?.reset()
            // Sign of the previous plotted y, starting at 0 so the first point never counts as a
            // crossing; zero values are plotted on the negative side.
            var yOldScore = 0
            mTopPath?.moveTo(
                mRectPaddingLeft.toFloat(),
                (mRectPaddingTop + mHeight / 2).toFloat()
            )
            mBottomPath?.moveTo(
                mRectPaddingLeft.toFloat(),
                (mRectPaddingTop + mHeight / 2).toFloat()
            )
            for ((index, tendenciesModel) in list.withIndex()) {
                if (!TextUtils.isEmpty(tendenciesModel.y) && tendenciesModel.x != null) {
                    val yScore = tendenciesModel.y!!.toInt()
                    if (yScore > 0) {
                        // 是正数
                        if (yOldScore < 0) {
                            //如果上一个点是负数
                            mBottomPath?.lineTo(
                                mRectPaddingLeft + ((tendenciesModel.x!! - 0.5) * mAverageX).toFloat(),
                                (mRectPaddingTop + mHeight / 2).toFloat()
                            )
                            // On a switch from negative to positive, the bottom path returns to
                            // the midline half a step before this point and the top path starts a
                            // new contour there, so each side is filled only between crossings.
                            mTopPath?.moveTo(
                                mRectPaddingLeft + ((tendenciesModel.x!! - 0.5) * mAverageX).toFloat(),
                                (mRectPaddingTop + mHeight / 2).toFloat()
                            )
                        }
                        // Positive y maps above the midline: y = mMaxY reaches the rectangle top.
                        mTopPath?.lineTo(
                            (mRectPaddingLeft + tendenciesModel.x!! * mAverageX).toFloat(),
                            (mRectPaddingTop + (mMaxY - yScore) * mAverageY).toFloat()
                        )
                    } else {
                        // 是负数或零
                        if (yOldScore > 0) {
                            // 如果上一个点是正数
                            mTopPath?.lineTo(
                                ((index - 0.5) * mAverageX).toFloat() + mRectPaddingLeft,
                                (mRectPaddingTop + mHeight / 2).toFloat()
                            )
                            // Mirror of the crossing above: the top path returns to the midline
                            // half a step before this point, measured from the loop index, and the
                            // bottom path starts a new contour there.
                            mBottomPath?.moveTo(
                                ((index - 0.5) * mAverageX).toFloat() + mRectPaddingLeft,
                                (mRectPaddingTop + mHeight / 2).toFloat()
                            )
                        }
                        // Non-positive y maps below the midline: y = -mMaxY reaches the rectangle
                        // bottom, and y = 0 stays on the midline.
                        mBottomPath?.lineTo(
                            (mRectPaddingLeft + tendenciesModel.x!! * mAverageX).toFloat(),
                            (mRectPaddingTop + (mMaxY + Math.abs(yScore)) * mAverageY).toFloat()
                        )
                    }
                    val goal_a = tendenciesModel.team_a_goal
                    if (goal_a != null && goal_a.isNotEmpty()) {
                        // Team a logos go 10 dp above the rectangle top at this entry's x, one
                        // drawLogo call per goal model, so several goals at one entry share a
                        // position.
                        val top = mRectPaddingTop - dip2px(10f)
                        for (goalModel in goal_a) {
                            goalListener.drawLogo(
                                goalModel.logo,
                                (mRectPaddingLeft + tendenciesModel.x!! * mAverageX).toFloat(),
                                top
                                    .toFloat()
                            )
                        }
                    }
                    val goal_b = tendenciesModel.team_b_goal
                    if (goal_b != null && goal_b.isNotEmpty()) {
                        // Team b logos sit at the rectangle's bottom edge at this entry's x.
                        val top = mRectPaddingTop + mHeight
                        for (goalModel in goal_b) {
                            goalListener.drawLogo(
                                goalModel.logo,
                                (mRectPaddingLeft + tendenciesModel.x!! * mAverageX).toFloat(),
                                top
                            )
                        }
                    }
                    yOldScore = yScore
                }
                // Markers depend only on a non-empty minute, independent of the y and x check
                // above.
                if (!TextUtils.isEmpty(tendenciesModel.minute)) {
                    mDottedCoordinate.add(tendenciesModel)
                }
            }
            // close joins each path's last contour back to its own starting point on the midline.
            mTopPath?.close()
            mBottomPath?.close()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mData == null || mWidth <= 0) return
        // Order sets layering: background first, then markers and labels, then the filled paths
        // over them.
        drawRect(canvas)
        drawCrossLineAndText(canvas)
        drawLineChart(canvas)
    }
    val theoreticLength: Int = 90
}
