/*
 * A two-match row that shows a pair of matches side by side, each with its status, teams, scores,
 * league line and an optional odds panel. setData stores the match list and odds, keeps the odds
 * only if every match has an entry, then calls updateView, which binds the first two matches
 * through setMatchData or hides the whole row. The odds panel is inflated lazily from a ViewStub,
 * and its binding is kept in one of two per-position fields so that a later bind without odds can
 * hide it. Each blink animator is stored as a view tag so that the next bind can cancel it.
 */
package com.quaderel.news.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Interpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import app.binding.AdLayoutBinding
import app.binding.ItemNewsDoubleMatchBinding
import app.binding.NewsDoubleMatchesBinding
import app.intent.SchemeHelper
import app.route.MatchDetail
import com.quaderel.news.BaseApplication
import com.quaderel.news.businessbase.R
import com.quaderel.news.entity.MatchEntity
import com.quaderel.news.model.MatchExtraOddsModel
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.DateTimeUtils
import com.quaderel.news.util.SensorStatUtils.SensorEventBuilder
import com.quaderel.news.util.debounceClick
import com.umeng.analytics.MobclickAgent

/**
 * The row is filled only through setData, and the same instance can be bound again with different
 * matches.
 */
class NewsDoubleMatchItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: NewsDoubleMatchesBinding
    /**
     * Only the first two entries are displayed, and both must have a non-zero relate_id.
     */
    private var mMatchList: List<MatchEntity>? = null
    /**
     * This is null when setData found a match with no odds entry, so no odds panel is shown for
     * either slot.
     */
    private var oddsModels: List<MatchExtraOddsModel>? = null
    /**
     * Set only when the position-0 stub inflates, and kept across later binds so that a bind
     * without odds can hide the panel.
     */
    private var firstLotteryBinding: AdLayoutBinding? = null
    private var secLotteryBinding: AdLayoutBinding? = null
    /**
     * position must be 0 or 1: it picks which lottery binding field receives the inflated panel
     * and which one is hidden.
     */
    private fun setMatchData(matchBinding: ItemNewsDoubleMatchBinding, entity: MatchEntity, position: Int, tabId: Long?, tabName: String?) {
        // These resets clear the styling left by whatever match this reused binding showed before.
        matchBinding.status.setTextColor(resources.getColor(R.color.title))
        matchBinding.statusLayout.setBackgroundResource(R.drawable.transparent)
        matchBinding.statusImage.setVisibility(GONE)
        matchBinding.matchStatus.setVisibility(GONE)
        matchBinding.playingTimeFade.visibility = GONE
        val status = entity.status
        // The literal is on the left, so a null or unknown status skips every branch and keeps
        // only the reset defaults plus the team fields set below.
        if ("Playing" == status) {
            matchBinding.status.setTextColor(resources.getColor(R.color.title))
            matchBinding.teamAScore.setTextColor(resources.getColor(R.color.title))
            matchBinding.teamBScore.setTextColor(resources.getColor(R.color.title))
            matchBinding.livingButton.visibility = GONE
            // webLivingFlag is a string, and only the exact value "true" takes this branch; null
            // or any other value falls to the else branch.
            if ("true" == entity.webLivingFlag) {
                matchBinding.statusLayout.setBackgroundResource(R.drawable.shape_news_match_status_bg)
                matchBinding.statusImage.setVisibility(VISIBLE)
                matchBinding.statusImage.setImageResource(R.drawable.news_match_replay)
                matchBinding.status.setVisibility(VISIBLE)
                matchBinding.status.gravity = Gravity.CENTER
                matchBinding.status.text = context.getString(R.string.news_match_live, entity.getPlaying_time())
                // The blink starts only for a non-empty playing time; an empty string leaves the
                // fade view hidden.
                if (entity.playing_time != null && entity.playing_time!!.length > 0) {
                    matchBinding.playingTimeFade.visibility = VISIBLE
                    startSecAnimation(matchBinding.playingTimeFade)
                }
            } else {
                matchBinding.status.text = if (entity.playing_time == null) "" else entity.playing_time
                matchBinding.status.visibility = VISIBLE
                if (entity.playing_time != null && entity.playing_time!!.length > 0) {
                    matchBinding.playingTimeFade.visibility = VISIBLE
                    startSecAnimation(matchBinding.playingTimeFade)
                }
            }
            matchBinding.leagueName.text = AppUtils.buildCompetitionInfo(entity.competition_name, entity.round_name, entity.gameweek)
        } else if ("Played" == status) {
            matchBinding.teamAScore.setTextColor(resources.getColor(R.color.news_match_team_name))
            matchBinding.teamBScore.setTextColor(resources.getColor(R.color.news_match_team_name))
            matchBinding.livingButton.visibility = GONE
            matchBinding.status.visibility = GONE
            matchBinding.playingTimeFade.visibility = GONE
            if ("true" == entity.highlight) {
                matchBinding.statusLayout.setBackgroundResource(R.drawable.shape_news_match_status_bg)
                matchBinding.statusImage.setVisibility(VISIBLE)
                matchBinding.statusImage.setImageResource(R.drawable.news_highlight)
                matchBinding.status.text = context.getString(R.string.news_match_hightlight)
                matchBinding.status.setTextColor(context.resources.getColor(R.color.title))
                matchBinding.status.setVisibility(VISIBLE)
            }
            var leagueName = AppUtils.buildCompetitionInfo(entity.competition_name, entity.round_name, entity.gameweek)
            // The start time is appended only when suretime is "true" and playing_time is
            // non-empty; otherwise the line is the competition info alone.
            if ("true" == entity.suretime && !TextUtils.isEmpty(entity.playing_time)) {
                leagueName = leagueName + " " + DateTimeUtils.formatTimeInZone(context, entity.start_play, AppUtils.getTimeZone(context))
            }
            matchBinding.leagueName.text = leagueName
        } else if ("Fixture" == status) {
            matchBinding.timeText.setText(DateTimeUtils.formatNewsTime(context, entity.getStart_play(),
                    AppUtils.getTimeZone(context), true))
            // The empty check is redundant with the equality test, since only "true" shows the
            // live button.
            if (!TextUtils.isEmpty(entity.webLivingFlag) && entity.webLivingFlag == "true") {
                matchBinding.livingButton.visibility = VISIBLE
            } else {
                matchBinding.livingButton.visibility = GONE
            }
            matchBinding.leagueName.text = AppUtils.buildCompetitionInfo(entity.competition_name, entity.round_name, entity.gameweek)
        }
        // The team fields are filled for every status, including one that matched no branch.
        matchBinding.teamAIcon.setImageURI(AppUtils.toImageUri(entity.team_A_logo))
        matchBinding.teamAName.text = entity.team_A_name
        matchBinding.teamAScore.setText(entity.fs_A)
        matchBinding.teamBIcon.setImageURI(AppUtils.toImageUri(entity.team_B_logo))
        matchBinding.teamBName.text = entity.team_B_name
        matchBinding.teamBScore.setText(entity.fs_B)
        // A new listener is made on each bind, replacing the one for the previously shown match.
        matchBinding.root.setOnClickListener(GameClick(context, entity))
        // A linear search finds the first odds entry with the same match_id; a null list means no
        // panel.
        var adModel: MatchExtraOddsModel? = null
        if (oddsModels != null) {
            for (oddsModel in oddsModels!!) {
                if (oddsModel.match_id == entity.match_id) {
                    adModel = oddsModel
                    break
                }
            }
        }
        if (adModel != null) {
            val finalAdModel = adModel
            // This is registered before the inflate call below, so it runs synchronously during
            // that call. It captures position, tabId and tabName from this bind.
            matchBinding.lotteryStub.setOnInflateListener { stub, inflated ->
                val adBinding: AdLayoutBinding? = DataBindingUtil.bind(inflated)
                // The inflated binding is routed to the slot for this position, so that a later
                // bind without odds can hide this exact panel.
                if (position == 0) {
                    firstLotteryBinding = adBinding
                } else {
                    secLotteryBinding = adBinding
                }
                if (adBinding != null) {
                    adBinding.title.text = finalAdModel.ad_label
                    if (finalAdModel.ad_label_color != null) {
                        // Color.parseColor throws on an unrecognised string; the catch leaves the
                        // title in its layout color.
                        try {
                            val color = Color.parseColor(finalAdModel.ad_label_color)
                            adBinding.title.setTextColor(color)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // A null image URL is passed as an empty string.
                    adBinding.image.setImageURI(if (finalAdModel.company_img != null) finalAdModel.company_img else "")
                    adBinding.image.setAlpha(0.5f)
                    adBinding.leftText1.setText(finalAdModel.spot_home_text)
                    adBinding.leftText2.setText(finalAdModel.spot_home)
                    adBinding.middleText1.setText(finalAdModel.spot_draw_text)
                    adBinding.middleText2.setText(finalAdModel.spot_draw)
                    adBinding.rightText1.setText(finalAdModel.spot_away_text)
                    adBinding.rightText2.setText(finalAdModel.spot_away)
                    adBinding.rootLayout.setVisibility(VISIBLE)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(adBinding.rootLayout)
                    // The ratio is applied only when both sizes are positive. For example, width
                    // 120 and height 40 give "w,120:40", so the image width is derived from its
                    // height at 3:1.
                    if ((finalAdModel.company_img_width ?: 0) > 0 && (finalAdModel.company_img_hight ?: 0) > 0) {
                        constraintSet.setDimensionRatio(adBinding.image.id, "w," + finalAdModel.company_img_width + ":" + finalAdModel.company_img_hight)
                        constraintSet.applyTo(adBinding.rootLayout)
                    }
                    // A click logs its event only when the scheme resolves to an intent and the
                    // activity has been started.
                    debounceClick(adBinding.root) {
                        val i = SchemeHelper.createIntentFromScheme(context, finalAdModel.scheme)
                        if (i != null) {
                            context.startActivity(i)
                            SensorEventBuilder()
                                    .put("match_id", entity.match_id)
                                    .put("action", "click")
                                    .put("page", "match_list")
                                        .put("match_id", entity.match_id.toString())
                                        .put("company_id", finalAdModel.company_id)
                                        .put("b_name", finalAdModel.b_name)
                                        .put("tabId", if (tabId == null) "0" else tabId.toString())
                                        .put("tabName", tabName)
                                        .put("scheme", finalAdModel.scheme)
                                    .setEventName("af_peilv_stat")
                                    .commit(context)
                        }
                    }

                    // The show event is committed inside the inflate listener, so it is logged
                    // once per inflation rather than on every bind.
                    SensorEventBuilder()
                            .put("match_id", entity.match_id)
                            .put("action", "show")
                            .put("page", "match_list")
                            .put("match_id", entity.match_id.toString())
                            .put("company_id", finalAdModel.company_id)
                            .put("b_name", finalAdModel.b_name)
                            .put("tabId", if (tabId == null) "0" else tabId.toString())
                            .put("tabName", tabName)
                            .put("scheme", finalAdModel.scheme)
                            .setEventName("af_peilv_stat")
                            .commit(context)
                }
            }
            // The stub is gone once inflated; then the odds layout is hidden below
            val view = matchBinding.lotteryStub.viewStub?.inflate()
            // A fresh inflation returns here, so the hiding code below does not hide the panel
            // just filled in.
            if (view != null) return
        }
        // This is reached when there are no odds for this match or the stub was already inflated;
        // a slot that never inflated has nothing to hide.
        if (position == 0) {
            if (firstLotteryBinding != null && firstLotteryBinding!!.rootLayout != null) firstLotteryBinding!!.rootLayout.visibility = GONE
        } else {
            if (secLotteryBinding != null && secLotteryBinding!!.rootLayout != null) secLotteryBinding!!.rootLayout.visibility = GONE
        }
    }

    /**
     * This makes the view blink, hidden for 1000 ms and then visible for 1000 ms, out of the 2000
     * ms cycle.
     */
    private fun startSecAnimation(view: View) {
        // A rebind replaces the blink that an earlier bind started on the same view.
        (view.getTag(R.id.point) as? ObjectAnimator)?.cancel()
        val objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        objectAnimator.setDuration(2000)
        // Step function: hidden for the first half of each cycle, fully shown for the second
        objectAnimator.interpolator = Interpolator { input ->
            if (input <= 0.5f) {
                0f
            } else {
                1f
            }
        }
        // -1 is ValueAnimator.INFINITE, and with the default restart mode each cycle begins hidden
        // again.
        objectAnimator.repeatCount = -1
        // The tag keeps the animator reachable so that the next call on this view can cancel it.
        view.setTag(R.id.point, objectAnimator)
        objectAnimator.start()
    }

    /**
     * A list with one match, or with a relate_id of 0 in either of the first two, hides the whole
     * row. Matches beyond the second are ignored.
     */
    private fun updateView(tabId: Long?, tabName: String?) {
        if (mMatchList != null && mMatchList!!.size >= 2 && mMatchList!![0].relate_id != 0L && mMatchList!![1].relate_id != 0L) {
            setMatchData(binding.firstMatch, mMatchList!![0], 0, tabId, tabName)
            setMatchData(binding.secondMatch, mMatchList!![1], 1, tabId, tabName)
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    /**
     * This is the entry point for callers. For example, with two matches and odds only for the
     * first, oddsModels becomes null and neither slot shows odds. The check covers the whole list,
     * so a third match without odds also disables odds for the first two.
     */
    fun setData(matchList: List<MatchEntity>?, oddsModels: List<MatchExtraOddsModel>?, tabId: Long?, tabName: String?) {
        mMatchList = matchList
        this.oddsModels = oddsModels
        // Odds are only shown when every match has an odds entry
        if (oddsModels != null && matchList != null) {
            for (matchEntity in matchList) {
                var adModel: MatchExtraOddsModel? = null
                for (oddsModel in oddsModels) {
                    if (matchEntity.match_id == oddsModel.match_id) {
                        adModel = oddsModel
                        break
                    }
                }
                if (adModel == null) {
                    this.oddsModels = null
                    break
                }
            }
        }
        updateView(tabId, tabName)
    }

    init {
        // attachToParent is true, so the inflated layout becomes this view's child.
        binding = NewsDoubleMatchesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * This click listener opens the match detail screen for one match, built from the match and
     * its relate_id.
     */
    class GameClick : OnClickListener {
        var match: MatchEntity?
        val context: Context

        constructor(context: Context, match: MatchEntity?) {
            this.context = context
            this.match = match
        }

        override fun onClick(v: View) {
            // A relate_type of "program" builds the detail with type 3; any other value, including
            // null, uses type 4.
            if (match == null || match!!.relate_type == null || "program" != match!!.relate_type) {
                val intent = MatchDetail.MatchDetailBuilder()
                        .setMatch(MatchEntity.parse(match))
                        .setIdFromLong(match!!.relate_id)
                        .setType(4)
                        .build()
                        .createIntent(context)
                if (intent != null) {
                    context.startActivity(intent)
                }
                // The analytics event is recorded on the type-4 path even when no intent was
                // created.
                MobclickAgent.onEvent(BaseApplication.currentApplication(), "main_headline_matchmodule_click")
            } else {
                val intent = MatchDetail.MatchDetailBuilder()
                        .setMatch(MatchEntity.parse(match))
                        .setIdFromLong(match!!.relate_id)
                        .setType(3)
                        .build()
                        .createIntent(context)
                if (intent != null) {
                    context.startActivity(intent)
                }
            }
        }
    }
}
