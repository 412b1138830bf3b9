/*
 * Binds one match entity into a row of a match list. It looks up the row's child views once, then
 * each call to bind with a non-null entity rewrites the row: live badge, streamer avatar, start
 * time, team names, score, cards, odds and extra score lines, all chosen from the entity's status
 * and string fields. bind dispatches on the status string to bindScore, bindScoreInfo, bindCards
 * and bindOdds. bindScoreInfo in turn drives bindOvertimeText and bindPenaltiesText, and bindOdds
 * may fall back to bindHalfScore. Several of these write to the same views (scoreValue,
 * halfScoreValue), so the call order inside bind decides the final look. A companion map, shared
 * by every holder, caches whether each live badge title is too wide.
 */
package match.holder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quaderel.news.entity.MatchEntity
import com.quaderel.news.match.R
import com.quaderel.news.match.adapter.TournamentNewAdapter.OnMatchClickListener
import com.quaderel.news.match.view.LotteryExpertListView
import com.quaderel.news.match.view.LotteryStreamerHeadView
import com.quaderel.news.match.view.MatchListOddsLayout
import com.quaderel.news.match.view.MyColorTextView
import com.quaderel.news.model.db.TabsDbModel
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.CachedSetChecker
import com.quaderel.news.util.Logger
import com.quaderel.news.util.StringNullSafe
import com.quaderel.news.util.TimeUtils
import com.quaderel.news.view.UnifyImageView
import com.xiao.nicevideoplayer.NiceUtil

/**
 * 描述：match items
 */
class MatchItemHolder(view: View, mContext: Context, listener: OnMatchClickListener?) {
    /**
     * Root view of the row; bindOdds searches it later for the odds ViewStub.
     */
    @JvmField
    val itemView: View
    @JvmField
    var matchName: TextView
    @JvmField
    var matchTime: TextView
    @JvmField
    var tagsNum: TextView
    @JvmField
    var fillView: View
    @JvmField
    var collectIcon: ImageView
    @JvmField
    var collectLayout: LinearLayout
    /**
     * Stays null until bindOdds first needs odds and inflates the team_odds_layout ViewStub; after
     * that the same instance is reused and only its visibility and content change.
     */
    @JvmField
    var oddsLayout: MatchListOddsLayout? = null
    @JvmField
    var scoreInfo: MyColorTextView
    @JvmField
    var penaltiesText: TextView
    @JvmField
    var scoreTime: TextView
    @JvmField
    var scoreValue: TextView
    @JvmField
    var halfScoreValue: TextView

    // A pannel
    @JvmField
    var teamARanking: TextView
    @JvmField
    var teamAName: TextView
    @JvmField
    var teamARedCard: TextView
    @JvmField
    var teamAYellowCard: TextView

    // B pannel
    @JvmField
    var teamBRanking: TextView
    @JvmField
    var teamBName: TextView
    @JvmField
    var teamBRedCard: TextView
    @JvmField
    var teamBYellowCard: TextView
    @JvmField
    var tagLayout: LinearLayout
    @JvmField
    var topLine: View
    @JvmField
    var scoreTag: ImageView
    /**
     * Nullable, like expertList, liveIcon and liveText, because init casts it with a nullable
     * type; every use goes through a null check or safe call, so rows whose layout lacks these
     * views still bind.
     */
    @JvmField
    var streamerHead: LotteryStreamerHeadView? = null
    @JvmField
    var expertList: LotteryExpertListView? = null
    /**
     * Live badge container; bind rewrites its background, padding and visibility from live_icon or
     * livingFlag.
     */
    @JvmField
    var liveLayout: ViewGroup
    @JvmField
    var liveIcon: UnifyImageView? = null
    @JvmField
    var liveText: TextView? = null
    /**
     * May be null; the collect click handler checks it before calling onCollect.
     */
    @JvmField
    val listener: OnMatchClickListener?
    @JvmField
    var context: Context

    /**
     * Shows zc_tag as-is, or sets the view to GONE when it is null or empty, which also counts
     * toward letting the filler view appear at the end of bind.
     */
    fun bindTag(entity: MatchEntity) {
        if (TextUtils.isEmpty(entity.zc_tag)) {
            tagsNum.visibility = View.GONE
        } else {
            tagsNum.text = entity.zc_tag
            tagsNum.visibility = View.VISIBLE
        }
    }

    /**
     * When state is false, all four card counters become INVISIBLE and keep their space. When
     * true, an empty or "0" red count becomes GONE for Playing and Played and INVISIBLE for any
     * other status (Cancelled and Suspended also pass true), and an empty or zero yellow count
     * becomes INVISIBLE. For example, rc_A "0" during Playing collapses the team A red card view,
     * while rc_A "1" shows "1".
     */
    fun bindCards(state: Boolean, entity: MatchEntity) {
        if (state) {
            teamARedCard.visibility = View.VISIBLE
            teamAYellowCard.visibility = View.VISIBLE
            if (isZero(entity.rc_A) || TextUtils.isEmpty(entity.rc_A)) {
                // GONE drops the slot so neighbouring views shift; INVISIBLE keeps the space so
                // the row layout stays fixed.
                if (entity.status == "Playing" || entity.status == "Played") teamARedCard.visibility =
                    View.GONE else teamARedCard.visibility = View.INVISIBLE
            } else {
                teamARedCard.visibility = View.VISIBLE
                teamARedCard.text = StringNullSafe.nullToEmpty(entity.rc_A)
            }
            // Text is only written when a count exists, so a zero count leaves the previous text
            // in a hidden view.
            if (isZero(entity.yc_A) || TextUtils.isEmpty(entity.yc_A)) {
                teamAYellowCard.visibility = View.INVISIBLE
            } else {
                teamAYellowCard.text = StringNullSafe.nullToEmpty(entity.yc_A)
            }
            teamBRedCard.visibility = View.VISIBLE
            teamBYellowCard.visibility = View.VISIBLE
            if (isZero(entity.rc_B) || TextUtils.isEmpty(entity.rc_B)) {
                if (entity.status == "Playing" || entity.status == "Played") teamBRedCard.visibility =
                    View.GONE else teamBRedCard.visibility = View.INVISIBLE
            } else {
                teamBRedCard.visibility = View.VISIBLE
                teamBRedCard.text = StringNullSafe.nullToEmpty(entity.rc_B)
            }
            if (isZero(entity.yc_B) || TextUtils.isEmpty(entity.yc_B)) {
                teamBYellowCard.visibility = View.GONE
                teamBYellowCard.visibility = View.INVISIBLE
            } else {
                teamBYellowCard.text = StringNullSafe.nullToEmpty(entity.yc_B)
            }
        } else {
            teamARedCard.visibility = View.INVISIBLE
            teamAYellowCard.visibility = View.INVISIBLE
            teamBRedCard.visibility = View.INVISIBLE
            teamBYellowCard.visibility = View.INVISIBLE
        }
    }

    /**
     * Writes a half-time line into halfScoreValue from two optional parts. The first is the half
     * score, formatted with lib_lottery_half_score and added only when hts_A and hts_B are both
     * non-empty. The second is the corner count, formatted with lib_lottery_match_status_corner
     * and added only when both corner fields are non-empty. A pair with just one side is dropped.
     * Passing false hides the view outright.
     */
    fun bindHalfScore(state: Boolean, entity: MatchEntity) {
        if (!state) {
            halfScoreValue.visibility = View.GONE
            return
        }
        // The view goes GONE at once only when all four half-score and corner fields are empty.
        if (TextUtils.isEmpty(entity.hts_A) && TextUtils.isEmpty(entity.hts_B) && TextUtils.isEmpty(entity.corner_A) && TextUtils.isEmpty(
                entity.corner_B
            )
        ) {
            halfScoreValue.visibility = View.GONE
        } else {
            var ta: String?
            var tb: String?
            var corner_A: String?
            var corner_B: String?
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(entity.hts_A) && !TextUtils.isEmpty(entity.hts_B)) {
                ta = entity.hts_A
                tb = entity.hts_B
                if (TextUtils.isEmpty(entity.hts_A)) ta = " "
                if (TextUtils.isEmpty(entity.hts_B)) tb = " "
                var tmp = context.resources.getString(R.string.lib_lottery_half_score)
                tmp = String.format(tmp,
                    ta,
                    tb)
                builder.append(tmp)
            }
            if (!TextUtils.isEmpty(entity.corner_A) && !TextUtils.isEmpty(entity.corner_B)) {
                corner_A = entity.corner_A
                corner_B = entity.corner_B
                if (TextUtils.isEmpty(entity.corner_A)) corner_A = " "
                if (TextUtils.isEmpty(entity.corner_B)) corner_B = " "
                // The two-space separator is appended even when no half score came first, so a
                // corners-only line starts with two spaces.
                builder.append("  ")
                var tmp = context.resources.getString(R.string.lib_lottery_match_status_corner)
                tmp = String.format(tmp,
                    corner_A,
                    corner_B)
                builder.append(tmp)
            }
            // Reached empty when, for example, hts_A is set but hts_B is not and the corners are
            // one-sided too: the outer check passes, yet nothing is appended, so the view ends
            // GONE.
            if (!TextUtils.isEmpty(builder.toString())) {
                halfScoreValue.text = builder.toString()
                halfScoreValue.visibility = View.VISIBLE
            } else {
                halfScoreValue.visibility = View.GONE
            }
        }
    }

    /**
     * When hasScore is true, hides halfScoreValue and offers the odds layout. When it is false,
     * which in bind happens only for Played, it hides the odds and uses halfScoreValue for either
     * odd_tip or the half-time summary.
     */
    @SuppressLint("SetTextI18n")
    fun bindOdds(entity: MatchEntity, hasScore: Boolean, tabsDbModel: TabsDbModel?) {
        if (hasScore) {
            bindHalfScore(false, entity)
            // The odds layout is used if any one of home, draw, away, over, hdp or under is
            // non-empty; only when all six are empty is an existing layout hidden.
            if (TextUtils.isEmpty(entity.home) && TextUtils.isEmpty(entity.draw) && TextUtils.isEmpty(
                    entity.away
                ) && TextUtils.isEmpty(entity.over) && TextUtils.isEmpty(
                    entity.hdp
                ) && TextUtils.isEmpty(entity.under)
            ) {
                if (oddsLayout != null) oddsLayout!!.visibility = View.GONE
            } else {
                // Lazy inflation: once inflated, a ViewStub removes itself from the hierarchy, so
                // later binds depend on the stored oddsLayout rather than a second lookup.
                if (oddsLayout == null) {
                    val viewStub: ViewStub? = itemView.findViewById<View>(R.id.team_odds_layout) as ViewStub?
                    if (viewStub != null) oddsLayout = viewStub.inflate() as MatchListOddsLayout
                }
                // The tab id and label come from tabsDbModel, or are null when no model is given.
                if (oddsLayout != null) oddsLayout!!.setupView(entity, tabsDbModel?.id, tabsDbModel?.label)
            }
        } else {
            // Odds are hidden on this path even when odds fields are filled.
            if (oddsLayout != null) oddsLayout!!.visibility = View.GONE
            // For non-soccer matches a non-empty odd_tip takes the half-score slot; soccer
            // matches, and any match without a tip, get the half score and corner summary instead.
            if (!TextUtils.equals("soccer", entity.cmp_type) && !TextUtils.isEmpty(entity.odd_tip)) {
                halfScoreValue.visibility = View.VISIBLE
                halfScoreValue.text = entity.odd_tip
            } else {
                bindHalfScore(true, entity)
            }
        }
    }

    /**
     * With state true, shows the full-time score as "A - B" in bold 17 dip, with a space for a
     * missing side, so fs_A "2" and an empty fs_B give "2 -  ". If both sides are empty the view
     * is INVISIBLE. With state false, shows a gray, non-bold 14 dip "VS". Callers in bind may
     * restyle the view afterwards.
     */
    @SuppressLint("SetTextI18n")
    fun bindScore(state: Boolean, entity: MatchEntity) {
        if (state) {
            if (TextUtils.isEmpty(entity.fs_A) && TextUtils.isEmpty(entity.fs_B)) {
                scoreValue.visibility = View.INVISIBLE
            } else {
                var ta: String
                var tb: String
                scoreValue.visibility = View.VISIBLE
                ta = " "
                tb = " "
                if (!TextUtils.isEmpty(entity.fs_A)) ta = StringNullSafe.nullToEmpty(entity.fs_A)
                if (!TextUtils.isEmpty(entity.fs_B)) tb = StringNullSafe.nullToEmpty(entity.fs_B)
                scoreValue.text = "$ta - $tb"
                scoreValue.setTextColor(context.resources.getColor(R.color.lib_color_bg3))
                scoreValue.paint.isFakeBoldText = true
                scoreValue.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    17f
                )
            }
        } else {
            scoreValue.visibility = View.VISIBLE
            scoreValue.text = "VS"
            scoreValue.setTextColor(context.resources.getColor(R.color.lib_score_gray))
            scoreValue.paint.isFakeBoldText = false
            scoreValue.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                14f
            )
        }
    }

    /**
     * Builds the scoreInfo text from the extra-time pair and the penalty shootout pair. Each pair
     * is appended, with a leading space and its own format string, only when both sides are
     * non-empty. redText and grayText hold the same pairs as "(A:B)", so ets 1/1 and ps 4/3 give
     * "(1:1)" and "(4:3)". These are handed with the full text and redColor to
     * MyColorTextView.setSpecifiedTextsColors. With neither pair present the view is GONE.
     */
    fun bindOvertimeText(redColor: Int, entity: MatchEntity) {
        var redText: String
        var grayText: String
        redText = ""
        grayText = ""
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(entity.ets_A) && !TextUtils.isEmpty(entity.ets_B)) {
            var ta: String?
            var tb: String?
            ta = entity.ets_A
            tb = entity.ets_B
            if (TextUtils.isEmpty(entity.ets_A)) ta = " "
            if (TextUtils.isEmpty(entity.ets_B)) tb = " "
            builder.append(" ")
            var tmp = context.resources.getString(R.string.lib_lottery_match_overtime2)
            tmp = String.format(tmp,
                ta,
                tb)
            builder.append(tmp)
            redText = "($ta:$tb)"
        }
        if (!TextUtils.isEmpty(entity.ps_A) && !TextUtils.isEmpty(entity.ps_B)) {
            var ta: String?
            var tb: String?
            ta = entity.ps_A
            tb = entity.ps_B
            if (TextUtils.isEmpty(entity.ps_A)) ta = " "
            if (TextUtils.isEmpty(entity.ps_B)) tb = " "
            builder.append(" ")
            var tmp = context.resources.getString(R.string.lib_lottery_match_status_hit_score)
            tmp = String.format(tmp,
                ta,
                tb)
            builder.append(tmp)
            grayText = "($ta:$tb)"
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            scoreInfo.visibility = View.VISIBLE
            scoreInfo.text = builder.toString()
            scoreInfo.setSpecifiedTextsColors(
                builder.toString(),
                redText,
                grayText,
                "",
                redColor
            )
        } else {
            scoreInfo.visibility = View.GONE
        }
    }

    /**
     * penaltiesText serves soccer and other sports differently. For soccer it shows the ags pair,
     * formatted with lib_lottery_match_status_score, in redColor; it is GONE when either side is
     * empty, and the method returns without reading score_info. For other sports it shows
     * score_info, with "|" separators drawn as a divider image.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun bindPenaltiesText(redColor: Int, entity: MatchEntity) {
        if (TextUtils.equals("soccer", entity.cmp_type)) {
            var scoreStr = ""
            if (!TextUtils.isEmpty(entity.ags_A) && !TextUtils.isEmpty(entity.ags_B)) {
                var ta: String?
                var tb: String?
                ta = entity.ags_A
                tb = entity.ags_B
                if (TextUtils.isEmpty(entity.ags_A)) ta = " "
                if (TextUtils.isEmpty(entity.ags_B)) tb = " "
                var tmp = context.resources.getString(R.string.lib_lottery_match_status_score)
                tmp = String.format(tmp,
                    ta,
                    tb)
                scoreStr = tmp
            }
            if (TextUtils.isEmpty(scoreStr)) {
                penaltiesText.visibility = View.GONE
            } else {
                penaltiesText.visibility = View.VISIBLE
                penaltiesText.text = scoreStr
                penaltiesText.setTextColor(redColor)
            }
            return
        }
        if (!TextUtils.isEmpty(entity.score_info)) {
            // Kotlin split keeps empty pieces, so the size is the number of "|" characters plus
            // one; "25-20|18-25|25-22" gives 3.
            val split = entity.score_info.split("|").toTypedArray()
            if (split.size == 1) {
                penaltiesText.text = entity.score_info
            } else {
                // Only the first "|" gets an image span, plus the last "|" when there are at least
                // two separators. Any separators between them stay as plain characters, so
                // "a|b|c|d" keeps its middle "|" as text.
                val spanStr = SpannableStringBuilder()
                spanStr.append(entity.score_info)
                val drawable = context.resources.getDrawable(R.drawable.ic_match_set_line)
                // Bounds are set before wrapping because ImageSpan sizes itself from the
                // drawable's bounds; the one drawable instance backs both spans.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val leftImage = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
                spanStr.setSpan(
                    leftImage,
                    entity.score_info.indexOf("|"),
                    entity.score_info.indexOf("|") + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (split.size > 2) {
                    val rightImage = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
                    spanStr.setSpan(
                        rightImage,
                        entity.score_info.lastIndexOf("|"),
                        entity.score_info.lastIndexOf("|") + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    penaltiesText.text = spanStr
                } else {
                    penaltiesText.text = spanStr
                }
            }
            penaltiesText.visibility = View.VISIBLE
            penaltiesText.setTextColor(redColor)
        } else {
            penaltiesText.visibility = View.GONE
        }
    }

    /**
     * Rewrites the row for one match, and takes two contexts. The context parameter drives the
     * live badge and the screen-width checks; the stored this.context supplies resources
     * everywhere else. With a null entity, only the top line and the tag row are updated. With a
     * null context parameter, the live badge stays as the previous bind left it. position is
     * captured for the collect callback.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun bind(context: Context?, tabsDbModel: TabsDbModel?, entity: MatchEntity?, hasTop: Boolean, position: Int) {
        if (hasTop) {
            topLine.visibility = View.VISIBLE
        } else {
            topLine.visibility = View.GONE
        }
        // Runs before the entity null check, so a null entity still clears old tags from a
        // recycled row.
        bindMatchPlanTags(entity)
        if (entity != null) {
            val live_icon = entity.live_icon
            if (context != null) {
                if (live_icon != null) {
                    // Only types "1" and "2" set the background and text color; any other type
                    // keeps whatever the previous bind applied to this recycled row.
                    if ("2" == live_icon.type) {
                        liveLayout.setBackgroundResource(R.drawable.shape_news_match_live_bg4)
                        if (liveText != null) {
                            liveText!!.setTextColor(context.resources.getColor(R.color.lib_color_font1))
                        }
                    } else if ("1" == live_icon.type) {
                        liveLayout.setBackgroundResource(R.drawable.shape_news_match_live_bg3)
                        if (liveText != null) {
                            liveText!!.setTextColor(context.resources.getColor(R.color.white))
                        }
                    }
                    if (liveText != null) {
                        liveText!!.text = live_icon.title
                    }
                    if (liveIcon != null) liveIcon!!.setImageURI(live_icon.icon)
                    liveLayout.visibility = View.VISIBLE
                    // Width is measured once per distinct title and stored in the shared cache, so
                    // repeated titles across rows skip the Paint measurement; containsKey tells a
                    // cached false apart from a missing entry.
                    val `is` = if (titleWidthCache.containsKey(live_icon.title)) {
                        titleWidthCache[live_icon.title] == true
                    } else {
                        val ti = isTitleTooWide(context, live_icon.title)
                        titleWidthCache.put(live_icon.title, ti)
                        ti
                    }
                    // A wide title gets a 9 dp icon and 3 dp side padding; a narrower one gets a
                    // 12 dp icon and 8 dp side padding. Vertical padding is 5 dp either way.
                    if (`is`) {
                        if (liveIcon != null) {
                            val layoutParams = liveIcon!!.layoutParams
                            layoutParams?.width = NiceUtil.dp2px(context, 9f)
                        }
                        if (liveIcon != null) {
                            val layoutParams = liveIcon!!.layoutParams
                            layoutParams?.height = NiceUtil.dp2px(context, 9f)
                        }
                        liveLayout.setPadding(
                            NiceUtil.dp2px(context, 3f),
                            NiceUtil.dp2px(context, 5f),
                            NiceUtil.dp2px(context, 3f),
                            NiceUtil.dp2px(context, 5f)
                        )
                    } else {
                        if (liveIcon != null) {
                            val layoutParams = liveIcon!!.layoutParams
                            layoutParams?.width = NiceUtil.dp2px(context, 12f)
                        }
                        if (liveIcon != null) {
                            val layoutParams = liveIcon!!.layoutParams
                            layoutParams?.height = NiceUtil.dp2px(context, 12f)
                        }
                        liveLayout.setPadding(
                            NiceUtil.dp2px(context, 8f),
                            NiceUtil.dp2px(context, 5f),
                            NiceUtil.dp2px(context, 8f),
                            NiceUtil.dp2px(context, 5f)
                        )
                    }
                } else {
                    // Without live_icon, the badge shows the fixed replay icon and the news_live
                    // string, and is visible only when livingFlag is exactly "true".
                    liveLayout.visibility = if ("true" == entity.livingFlag) View.VISIBLE else View.GONE
                    liveLayout.setBackgroundResource(R.drawable.shape_news_match_live_bg2)
                    if (liveText != null) {
                        liveText!!.setTextColor(context.resources.getColor(R.color.lib_color_font1))
                    }
                    if (liveText != null) {
                        liveText!!.text = context.getString(R.string.news_live)
                    }
                    if (liveIcon != null) {
                        liveIcon!!.setImageResource(R.drawable.news_match_replay)
                    }
                    liveLayout.setPadding(
                        NiceUtil.dp2px(context, 15f),
                        NiceUtil.dp2px(context, 2f),
                        NiceUtil.dp2px(context, 15f),
                        NiceUtil.dp2px(context, 2f)
                    )
                }
            }
            bindTag(entity)

            // 直播
            if (entity.match_expert_live_info != null && !TextUtils.isEmpty(entity.match_expert_live_info.expert_avatar)) {
                // scoreTag is hidden only in this branch. The video and animation branches show it
                // again and swap its drawable; the last branch only swaps its drawable.
                scoreTag.visibility = View.GONE
                streamerHead?.visibility = View.VISIBLE
                streamerHead?.setup(entity.match_expert_live_info)
            } else if ("true" == entity.webLivingFlag) {
                streamerHead?.visibility = View.GONE
                scoreTag.visibility = View.VISIBLE
                scoreTag.setImageDrawable(this.context.resources.getDrawable(R.drawable.icon_video_living))
            } else if (entity.animationLivingFlag) {
                streamerHead?.visibility = View.GONE
                scoreTag.visibility = View.VISIBLE
                scoreTag.setImageDrawable(this.context.resources.getDrawable(R.drawable.icon_animation_living))
            } else {
                streamerHead?.visibility = View.GONE
                scoreTag.setImageDrawable(null)
            }

            // The expert list is shown only for a non-empty list and hidden otherwise; safe calls
            // skip all of this when the view is absent.
            if (entity.match_expert_live_infos != null && !entity.match_expert_live_infos.isEmpty()) {
                expertList?.visibility = View.VISIBLE
                expertList?.setup(entity.match_expert_live_infos)
            } else {
                expertList?.visibility = View.GONE
            }


            // 时间为空则不展示
            if (TextUtils.isEmpty(entity.start_play)) {
                matchTime.text = ""
            } else {
                var tmp = entity.start_play
                // The raw start_play string is passed to TimeUtils.formatUtcToLocalTime, and
                // whatever it returns is displayed.
                tmp = TimeUtils.formatUtcToLocalTime(tmp)
                matchTime.text = tmp
            }

            if (entity.competition_name != null && !TextUtils.isEmpty(entity.competition_name)) {
                matchName.text = entity.competition_name
            } else {
                matchName.text = ""
            }

            // match name color
            if (!TextUtils.isEmpty(entity.competition_color)) {
                // competition_color must be a format Color.parseColor accepts, such as "#RRGGBB";
                // any other non-empty value makes it throw.
                val color = Color.parseColor(entity.competition_color)
                matchName.setTextColor(color)
            } else {
                matchName.setTextColor(this.context.resources.getColor(R.color.wheel_text))
            }

            // Collect state is looked up by the match id as a string. The click listener is
            // replaced on every bind, so a recycled row reports its current entity and position.
            collectIcon.isSelected = CachedSetChecker.isInCachedSet("" + entity.match_id)
            collectLayout.setOnClickListener { v: View? ->
                if (this.listener != null) {
                    listener.onCollect(entity, position)
                }
            }
            // team a
            if (!TextUtils.isEmpty(entity.rank_A)) teamARanking.text = "[" + entity.rank_A + "]" else teamARanking.text =
                ""
            // Names are cut by character count, not by measured width. When AppUtils.screenWidth
            // reports at least 1080 the limit is 15, otherwise 12. A longer name keeps its first
            // limit-1 characters plus "..", so a 20-character name becomes 14 characters and "..",
            // 16 in total, on the wider screen.
            if (TextUtils.isEmpty(entity.team_A_name)) {
                teamAName.text = ""
            } else {
                if (AppUtils.screenWidth(context) >= 1080) {
                    // max length = 15
                    if (entity.team_A_name.length > 15) {
                        teamAName.text = entity.team_A_name.substring(0, 14) + ".."
                    } else {
                        teamAName.text = entity.team_A_name
                    }
                } else {
                    if (entity.team_A_name.length > 12) {
                        teamAName.text = entity.team_A_name.substring(0, 11) + ".."
                    } else {
                        teamAName.text = entity.team_A_name
                    }
                }
            }

            //team b
            if (!TextUtils.isEmpty(entity.rank_B)) teamBRanking.text = "[" + entity.rank_B + "]" else teamBRanking.text =
                ""
            // Same truncation rule as team A.
            if (TextUtils.isEmpty(entity.team_B_name)) {
                teamBName.text = ""
            } else {
                if (AppUtils.screenWidth(context) >= 1080) {
                    // max length = 15
                    if (entity.team_B_name.length > 15) {
                        teamBName.text = entity.team_B_name.substring(0, 14) + ".."
                    } else {
                        teamBName.text = entity.team_B_name
                    }
                } else {
                    if (entity.team_B_name.length > 12) {
                        teamBName.text = entity.team_B_name.substring(0, 11) + ".."
                    } else {
                        teamBName.text = entity.team_B_name
                    }
                }
            }

            //match fixture
            if (TextUtils.equals("Fixture", entity.status)) {
                // Fixture sets the "VS" styling directly rather than calling bindScore(false),
                // with the same gray, 14 dip, non-bold result; cards are hidden and odds are
                // offered.
                scoreTime.visibility = View.VISIBLE
                scoreTime.text =
                    this.context.resources.getString(R.string.lib_lottery_match_fixture)
                scoreTime.setTextColor(this.context.resources.getColor(R.color.lib_score_gray))
                scoreValue.visibility = View.VISIBLE
                scoreValue.text = "VS"
                scoreValue.setTextColor(this.context.resources.getColor(R.color.lib_score_gray))
                scoreValue.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14f
                )
                scoreValue.paint.isFakeBoldText = false
                bindScoreInfo(false, entity)
                bindCards(false, entity)
                bindOdds(entity, true, tabsDbModel)
            } else if (TextUtils.equals("Playing", entity.status)) {
                // Playing builds a clock label. For soccer, intermission 1 shows the half-time
                // string and minute_period "PS" shows the shootout string. Otherwise the label is
                // playing_time, with an optional " + extra" and a trailing apostrophe, so "45" and
                // "2" give "45 + 2'". An empty playing_time gives an empty label even when
                // minute_extra is set.
                scoreTime.visibility = View.VISIBLE
                if (TextUtils.equals(entity.cmp_type, "soccer")) {
                    if (entity.intermission == 1) {
                        scoreTime.text = this.context.getString(R.string.middle_match)
                    } else if (!TextUtils.isEmpty(entity.minute_period) && "PS" == entity.minute_period) {
                        scoreTime.text = this.context.getString(R.string.penalty_battle)
                    } else {
                        val sb = StringBuilder()
                        if (!TextUtils.isEmpty(entity.playing_time)) {
                            sb.append(entity.playing_time)
                            if (!TextUtils.isEmpty(entity.minute_extra)) {
                                sb.append(" + ")
                                sb.append(entity.minute_extra)
                            }
                            sb.append("'")
                        }
                        scoreTime.text = sb.toString()
                    }
                } else {
                    // Other sports prefix minute_period and a space, so period "P2" and time "12"
                    // give "P2 12'"; with both empty the label is blank.
                    val sb = StringBuilder()
                    if (!TextUtils.isEmpty(entity.minute_period)) {
                        sb.append(entity.minute_period)
                        sb.append(" ")
                    }
                    if (!TextUtils.isEmpty(entity.playing_time)) {
                        sb.append(entity.playing_time)
                        if (!TextUtils.isEmpty(entity.minute_extra)) {
                            sb.append(" + ")
                            sb.append(entity.minute_extra)
                        }
                        sb.append("'")
                    }
                    scoreTime.text = sb.toString()
                }
                // Only Playing colors the clock with lib_color_bg3; bindScoreInfo likewise picks
                // theme_color as its highlight only for Playing.
                scoreTime.setTextColor(this.context.resources.getColor(R.color.lib_color_bg3))
                bindScore(true, entity)
                bindScoreInfo(true, entity)
                bindCards(true, entity)
                bindOdds(entity, true, tabsDbModel)
            } else if (TextUtils.equals("Played", entity.status)) {
                // Played is the only status passing false to bindOdds, so its row shows odd_tip or
                // the half-time summary instead of odds. bindScore runs first, and its color is
                // then replaced.
                scoreTime.visibility = View.VISIBLE
                scoreTime.text =
                    this.context.resources.getString(R.string.news_match_end)
                scoreTime.setTextColor(this.context.resources.getColor(R.color.lib_score_gray))
                bindScore(true, entity)
                scoreValue.setTextColor(this.context.resources.getColor(R.color.aliwx_order_price_color))
                scoreValue.paint.isFakeBoldText = true
                scoreValue.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    17f
                )
                bindScoreInfo(true, entity)
                bindCards(true, entity)
                bindOdds(entity, false, tabsDbModel)
            } else if (TextUtils.equals("Postponed", entity.status)) {
                scoreTime.visibility = View.VISIBLE
                scoreTime.text =
                    this.context.resources.getString(R.string.match_postponed)
                scoreTime.setTextColor(this.context.resources.getColor(R.color.lib_score_gray))
                bindScore(false, entity)
                bindScoreInfo(false, entity)
                bindCards(false, entity)
                bindOdds(entity, true, tabsDbModel)
            } else if (TextUtils.equals("Cancelled", entity.status)) {
                scoreTime.visibility = View.VISIBLE
                scoreTime.text =
                    this.context.resources.getString(R.string.match_canceled)
                scoreTime.setTextColor(this.context.resources.getColor(R.color.lib_score_gray))
                // bindScore(false) sets "VS" at 14 dip, and the size is then raised to 17. Cards
                // use the true path, so non-zero counts show for a cancelled match.
                bindScore(false, entity)
                scoreValue.setTextColor(this.context.resources.getColor(R.color.lib_score_gray))
                scoreValue.paint.isFakeBoldText = false
                scoreValue.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    17f
                )
                bindScoreInfo(false, entity)
                bindCards(true, entity)
                bindOdds(entity, true, tabsDbModel)
            } else if (TextUtils.equals("Suspended", entity.status)) {
                scoreTime.visibility = View.VISIBLE
                scoreTime.text =
                    this.context.resources.getString(R.string.match_suspended)
                scoreTime.setTextColor(this.context.resources.getColor(R.color.lib_score_gray))
                // Suspended shows the real score from bindScore(true) but recolors it gray and
                // drops the bold.
                bindScore(true, entity)
                scoreValue.setTextColor(this.context.resources.getColor(R.color.lib_score_gray))
                scoreValue.paint.isFakeBoldText = false
                scoreValue.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    17f
                )
                bindScoreInfo(false, entity)
                bindCards(true, entity)
                bindOdds(entity, true, tabsDbModel)
            } else if (TextUtils.equals("Uncertain", entity.status)) {
                scoreTime.visibility = View.VISIBLE
                scoreTime.text =
                    this.context.resources.getString(R.string.lib_lottery_match_uncertain)
                scoreTime.setTextColor(this.context.resources.getColor(R.color.lib_score_gray))
                bindScore(false, entity)
                bindScoreInfo(false, entity)
                bindCards(false, entity)
                bindOdds(entity, true, tabsDbModel)
            } else {
                // Any status not matched above, including null, keeps the clock's space but hides
                // it, shows "VS" and hides the cards.
                scoreTime.visibility = View.INVISIBLE
                bindScore(false, entity)
                bindScoreInfo(false, entity)
                bindCards(false, entity)
                bindOdds(entity, true, tabsDbModel)
            }
            // The filler shows only when half score, score
            // info, penalties and tag count are all GONE and the odds layout is not VISIBLE. An
            // INVISIBLE text view still counts as present here, but an INVISIBLE odds layout does
            // not.
            if (halfScoreValue.getVisibility() != View.GONE || scoreInfo.getVisibility() != View.GONE || penaltiesText.getVisibility() != View.GONE || (oddsLayout != null && oddsLayout!!.getVisibility() == View.VISIBLE) || tagsNum.getVisibility() != View.GONE) {
                fillView.setVisibility(View.GONE)
            } else {
                fillView.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Rebuilds the tag row on every call. Old children are removed first, then one small bordered
     * TextView is added per match_plan_tag entry. Each gets its text, a 1 px stroke and text color
     * from AppUtils.parseTagColor(tag_color), a 2 px corner radius, 2 dp side padding and a 5 dp
     * left margin. A null entity or an empty list leaves the row empty.
     */
    fun bindMatchPlanTags(entity: MatchEntity?) {
        tagLayout.removeAllViews()
        if (entity?.match_plan_tag != null && entity.match_plan_tag.isNotEmpty()) {
            for (tag in entity.match_plan_tag) {
                val textView = TextView(context)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                val gradientDrawable = GradientDrawable()
                gradientDrawable.setStroke(1, AppUtils.parseTagColor(tag.tag_color))
                gradientDrawable.cornerRadius = (2F)
                textView.background = gradientDrawable
                textView.text = (tag.tag)
                textView.setTextColor(AppUtils.parseTagColor(tag.tag_color))
                textView.setPadding(AppUtils.dpToPx(context, 2f), 0, AppUtils.dpToPx(context, 2f), 0)

                val layoutParams: ConstraintLayout.LayoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.setMargins(AppUtils.dpToPx(context, 5f), 0, 0, 0)
                tagLayout.addView(textView, layoutParams)
            }
        }
    }

    /**
     * Picks the highlight color (theme_color while Playing, a fixed literal otherwise) and passes
     * it to both extra-score views. With state true, scoreInfo is built by bindOvertimeText unless
     * all six ps, ets and ags fields are empty. bindOvertimeText reads only ets and ps, so an
     * entity with only ags values ends with scoreInfo GONE. bindPenaltiesText runs whatever the
     * state, so penaltiesText can appear even on Fixture or Postponed rows.
     */
    fun bindScoreInfo(state: Boolean, entity: MatchEntity) {
        val redColor: Int
        redColor = if ("Playing" == entity.status) {
            context.resources.getColor(R.color.theme_color)
        } else {
            Color.parseColor("#da433f")
        }
        if (state) {
            // show Overtime
            if (TextUtils.isEmpty(entity.ps_A) && TextUtils.isEmpty(entity.ps_B)
                && TextUtils.isEmpty(entity.ets_A) && TextUtils.isEmpty(entity.ets_B)
                && TextUtils.isEmpty(entity.ags_A) && TextUtils.isEmpty(entity.ags_B)
            ) {
                scoreInfo.visibility = View.GONE
            } else {
                //正常比赛状态 其余状态不显示点球 延时信息
                bindOvertimeText(redColor, entity)
            }
        } else {
            scoreInfo.visibility = View.GONE
        }
        bindPenaltiesText(redColor, entity)
    }

    /**
     * True only for the exact string "0"; "00" or " 0" count as non-zero, and callers check empty
     * strings separately.
     */
    fun isZero(value: String): Boolean {
        return StringNullSafe.nullToEmpty(value) == "0"
    }

    /**
     * Resolves each child view once. A non-null cast throws when its view is missing from the
     * layout, while liveIcon, liveText, streamerHead and expertList use nullable casts and may be
     * absent. oddsLayout is not resolved here because it sits behind a ViewStub.
     */
    init {
        itemView = view
        context = mContext
        this.listener = listener
        matchName = view.findViewById<View>(R.id.tv_match_name) as TextView
        matchTime = view.findViewById<View>(R.id.tv_match_time) as TextView
        tagsNum = view.findViewById<View>(R.id.tv_tags_num) as TextView
        fillView = view.findViewById(R.id.fill_view)
        collectIcon = view.findViewById<View>(R.id.iv_collect) as ImageView
        collectLayout = view.findViewById<View>(R.id.layout_collect) as LinearLayout
        scoreInfo = view.findViewById<View>(R.id.tv_score_info) as MyColorTextView
        penaltiesText = view.findViewById<View>(R.id.penalties_tv) as TextView
        scoreTime = view.findViewById<View>(R.id.view_score_time) as TextView
        scoreValue = view.findViewById<View>(R.id.tv_score_value) as TextView
        halfScoreValue = view.findViewById<View>(R.id.tv_half_score_value) as TextView
        teamARanking = view.findViewById<View>(R.id.tv_team_a_ranking) as TextView
        teamAName = view.findViewById<View>(R.id.tv_team_a_name) as TextView
        teamARedCard = view.findViewById<View>(R.id.tv_team_a_red_card) as TextView
        teamAYellowCard = view.findViewById<View>(R.id.tv_team_a_yellow_card) as TextView
        teamBRanking = view.findViewById<View>(R.id.tv_team_b_ranking) as TextView
        teamBName = view.findViewById<View>(R.id.tv_team_b_name) as TextView
        teamBRedCard = view.findViewById<View>(R.id.tv_team_b_red_card) as TextView
        teamBYellowCard = view.findViewById<View>(R.id.tv_team_b_yellow_card) as TextView
        tagLayout = view.findViewById(R.id.ll_tag_layout)
        topLine = view.findViewById(R.id.line_top)
        scoreTag = view.findViewById<View>(R.id.score_tag) as ImageView
        streamerHead = view.findViewById<View>(R.id.lottery_streamer) as LotteryStreamerHeadView?
        expertList = view.findViewById<View>(R.id.expert_list_view) as LotteryExpertListView?
        liveLayout = view.findViewById<View>(R.id.ll_live) as ViewGroup
        liveIcon = view.findViewById<View>(R.id.iv_live) as UnifyImageView?
        liveText = view.findViewById<View>(R.id.tv_live) as TextView?
    }

    // 判断文本绘制长度是否过宽
    fun isTitleTooWide(context: Context, s: String): Boolean {
        // Measures the title with a fresh Paint at 10 dp and compares the result against a 38 dp
        // budget. For example, if the text measures 120 px and 38 dp converts to 114 px, the title
        // counts as too wide.
        val p = Paint()
        p.textSize = NiceUtil.dp2px(context, 10f) * 1.0f
        var width = p.measureText(s)
        val summaryWidth = NiceUtil.dp2px(context, 38f)
        Logger.debug("summaryWidth", "summaryWidth:$summaryWidth $width $s")
        return width > summaryWidth
    }

    /**
     * Shared by all holders and keyed by title alone; bind fills it, so a title's first
     * measurement is reused by every later holder.
     */
    companion object {
        @JvmField
        val titleWidthCache: HashMap<String, Boolean> = HashMap()
    }
}
