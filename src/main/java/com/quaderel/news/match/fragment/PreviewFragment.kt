/*
 * Renders a match preview screen as a vertical stack of sections filled from presenter callbacks:
 * votes, extra odds, absentees, standings, past and recent games, and several statistic panels.
 * Loading starts in lazyLoad, on pull-to-refresh and on the error view's retry. Each of these asks
 * the presenter for team and preview data and fetches extra odds in a coroutine. The presenter
 * answers through the PreviewView show* methods, and each of these inflates its section into
 * mContainerLL the first time and reuses it afterwards, so sections appear in the order their data
 * arrives. A vote stores the chosen option in mVoteItem and sends it through loadPreviewTab;
 * onVoteSuccess then edits the cached VotesModel and redraws the bars without a reload.
 */
package com.quaderel.news.match.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contract.PreviewPresenter
import app.contract.PreviewView
import app.event.TextValueHolder
import app.match2.MatchPreviewPresenter
import app.route.MatchDetail
import app.route.PlayerScheme
import com.quaderel.news.entity.ErrorEntity
import com.quaderel.news.entity.model.preview.LastGameItemDataModel
import com.quaderel.news.entity.model.preview.LeagueTableTeamDataModel
import com.quaderel.news.entity.model.preview.LeagueTableTeamModel
import com.quaderel.news.entity.model.preview.MatchFeatureModel
import com.quaderel.news.entity.model.preview.OddsModel
import com.quaderel.news.entity.model.preview.PreviewAbsenteeDataModel
import com.quaderel.news.entity.model.preview.PreviewComprehensiveStrengthModel
import com.quaderel.news.entity.model.preview.PreviewLastGameDataModel
import com.quaderel.news.entity.model.preview.PreviewLeagueDataModel
import com.quaderel.news.entity.model.preview.PreviewLeagueGroupDataModel
import com.quaderel.news.entity.model.preview.PreviewOddsModel
import com.quaderel.news.entity.model.preview.PreviewRecentGameDataModel
import com.quaderel.news.entity.model.preview.PreviewSceneModel
import com.quaderel.news.entity.model.preview.TeamModel
import com.quaderel.news.entity.model.preview.VotesModel
import com.quaderel.news.match.R
import com.quaderel.news.match.view.FeatureMatchView
import com.quaderel.news.match.view.PreviewCornorView
import com.quaderel.news.match.view.PreviewDefenseView
import com.quaderel.news.match.view.PreviewHalfAllView
import com.quaderel.news.match.view.PreviewOddsView
import com.quaderel.news.match.view.PreviewSceneView
import com.quaderel.news.match.view.PreviewStatisticsView
import com.quaderel.news.match.view.PreviewStrengthPkView
import com.quaderel.news.model.MatchExtraOddsListModel
import com.quaderel.news.mvp.base.fragment.BaseLazyFragment
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.DateTimeUtils
import com.quaderel.news.util.LanguageUtils
import com.quaderel.news.util.Logger
import com.quaderel.news.view.EmptyView
import com.quaderel.news.view.LocaleTextView
import com.quaderel.news.view.UnifyImageView
import com.android.volley.VolleyError
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * Implements PreviewView for MatchPreviewPresenter; isPrepared, mvpPresenter and requestTag are
 * not declared here and come from the base class.
 */
class PreviewFragment : BaseLazyFragment<PreviewView, PreviewPresenter>(),
    PreviewView {
    //主客队投票按钮
    private var mHomeVoteLayout: View? = null
    private var mDrawVoteLayout: View? = null
    private var mAwayVoteLayout: View? = null
    /**
     * Shared vote handler built in setListener and attached only by showVotesView; it is null
     * until setListener has run.
     */
    private var mOnClickListener: View.OnClickListener? = null
    //赛程
    private var mMatchId: String? = null
    /**
     * Match status from the arguments; showVotesView compares it with "Cancelled", "Playing" and
     * "Played" to decide whether voting is still open.
     */
    private var mStatus: String? = null
    /**
     * Start-play value from the arguments, handed unchanged to FeatureMatchView.setupView.
     */
    private var mStartPlay: String? = null

    /**
     * Parent of all dynamically added sections; every show* method searches it for its section
     * root before inflating a new one.
     */
    private var mContainerLL: LinearLayout? = null
    private var mEmptyView: EmptyView? = null
    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Set in onCreate and used with !! by every row builder, so no section can be built before
     * onCreate has run.
     */
    private var mInflater: LayoutInflater? = null

    /**
     * Vote block; its visibility is also the condition requestMatchOdds checks before drawing
     * extra odds.
     */
    private var mVoteLL: LinearLayout? = null
    private var mLabelSupportTv: LocaleTextView? = null
    private var mHomeVoteTv: LocaleTextView? = null
    private var mDrawVoteTv: LocaleTextView? = null
    private var mAwayVoteTv: LocaleTextView? = null
    private var mVoteIv1: ImageView? = null
    private var mVoteIv2: ImageView? = null
    private var mVoteIv3: ImageView? = null
    private var mVoteTv1: TextView? = null
    private var mVoteTv2: TextView? = null
    private var mVoteTv3: TextView? = null
    private var mVoteLogoHomeIv: UnifyImageView? = null
    private var mVoteLogoAwayTv: UnifyImageView? = null
    /**
     * Last VotesModel shown; onVoteSuccess edits this object in place and redraws from it.
     */
    private var mVoteModel: VotesModel? = null
    /**
     * Team info from onResponseTeamData, read by the absentee, league, past and recent sections
     * for names and logos when they are built.
     */
    private var mTeamInfo: TeamModel? = null
    /**
     * Selected option: 1 home, 2 draw, 3 away; onVoteSuccess uses mVoteItem - 1 as the index into
     * the per-option entries.
     */
    private var mVoteItem = 1

    /**
     * Inflated from the preview_odds ViewStub at most once by setupMatchOdds and reused on later
     * refreshes.
     */
    private var previewOddsView: PreviewOddsView? = null
    /**
     * Latest non-empty extra odds result, kept so showVotesView can draw odds that arrived before
     * the vote block was visible.
     */
    private var matchOddsListModel: MatchExtraOddsListModel? = null
    /**
     * Fetches extra odds for mMatchId and caches them. It returns silently with no network or no
     * match id, and a null or empty result leaves the previous cache untouched.
     */
    private fun requestMatchOdds() {
        if (!AppUtils.isNetworkAvailable(context)) {
            return
        }
        mMatchId?.let { id ->
            lifecycleScope.launch {
                val data = mvpPresenter?.loadExtraOdds(id)
                val list = data?.list
                if (data != null && list?.isNotEmpty() == true) {
                    matchOddsListModel = data
                    // odds are shown below the vote block, so only when it is visible
                    if (mVoteLL?.visibility ==
                        View.VISIBLE
                    )
                        // When the vote block is not visible yet nothing is drawn here;
                        // showVotesView calls setupMatchOdds at its end and picks up the cached
                        // model then.
                        launch(Dispatchers.Main) { setupMatchOdds() }
                }
            }
        }
    }

    /**
     * Adds one row per non-null match with date, handicap text, team names, score and a coloured
     * result bar; when hideHandicap is true the handicap cell is hidden in each row.
     */
    private fun setGames(
        layout: LinearLayout?,
        models: List<LastGameItemDataModel?>,
        hideHandicap: Boolean? = false
    ) {
        if (layout == null) {
            return
        }
        // Cleared first, so calling this again replaces the rows instead of appending to them.
        layout.removeAllViews()
        for (item in models) {
            if (item == null) {
                continue
            }
            val inflater = mInflater
            // The !! throws if mInflater is still null, which is only the case before onCreate.
            val itemView = inflater?.inflate(R.layout.item_preview_pastgame, null)!!
            val llItem = itemView.findViewById<LinearLayout>(R.id.ll_item)
            val tvDate = itemView.findViewById<TextView>(R.id.tv_date)
            val tvCompetition = itemView.findViewById<LocaleTextView>(R.id.tv_competition)
            val tvHome = itemView.findViewById<TextView>(R.id.tv_home)
            val result = itemView.findViewById<LinearLayout>(R.id.result)
            val tvAway = itemView.findViewById<TextView>(R.id.tv_away)
            val tvHomePoint = itemView.findViewById<LocaleTextView>(R.id.tv_home_point)
            val tvAwayPoint = itemView.findViewById<LocaleTextView>(R.id.tv_away_point)
            // Tapping a row opens the match detail for that row's id; a null intent from the
            // builder is skipped, and the click is still reported to the analytics helper.
            llItem.setOnClickListener {
                val intent = MatchDetail.MatchDetailBuilder().setId(item.id)
                    .build().createIntent(context)
                if (intent != null) {
                    startActivity(intent)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // CJK locales swap the win and lose colour resources here and in the colour block
            // below, so a "W" row uses color_home_lose in CJK and color_home_win elsewhere.
            val isCjkLanguage = LanguageUtils.isCjkLanguage(context)
            val dateTime = DateTimeUtils.formatDateWithLineBreak(item.start_time)
            tvDate.text = dateTime
            // With the handicap hidden, the column is GONE and the result is never read; a result
            // other than W, D or L keeps the layout's default text colour.
            if (hideHandicap == true) {
                tvCompetition.visibility = View.GONE
            } else {
                tvCompetition.text = item.asia_odds
                when (item.result) {
                    "W" -> {
                        if (isCjkLanguage) {
                            tvCompetition.setTextColor(
                                resources.getColor(
                                    R.color.color_home_lose, null
                                )
                            )
                        } else {
                            tvCompetition.setTextColor(
                                resources.getColor(
                                    R.color.color_home_win,
                                    null
                                )
                            )
                        }
                    }
                    "D" -> {
                        tvCompetition.setTextColor(resources.getColor(R.color.color_home_draw))
                    }
                    "L" -> {
                        if (isCjkLanguage) {
                            tvCompetition.setTextColor(
                                resources.getColor(
                                    R.color.color_home_win, null
                                )
                            )
                        } else {
                            tvCompetition.setTextColor(
                                resources.getColor(
                                    R.color.color_home_lose,
                                    null
                                )
                            )
                        }
                    }
                }
            }
            // Names are written only when present, so a missing team leaves the layout's default
            // text.
            if (item.home_team != null && !TextUtils.isEmpty(item.home_team?.getName())) {
                tvHome.text = item.home_team?.getName()
            }
            if (item.away_team != null && !TextUtils.isEmpty(item.away_team?.getName())) {
                tvAway.text = item.away_team?.getName()
            }
            tvHomePoint.text = item.home_score
            tvAwayPoint.text = item.away_score
            // "win" and "draw" map as in the W and D cases above, and every other color value,
            // null included, takes the lose branch. Example: "win" in a CJK locale gives
            // color_home_lose.
            var resId: Int
            if ("win" == item.color) {
                resId = if (isCjkLanguage) R.color.color_home_lose else R.color.color_home_win
            } else if ("draw" == item.color) {
                resId = R.color.color_home_draw
            } else {
                resId = if (isCjkLanguage) R.color.color_home_win else R.color.color_home_lose
            }
            result.setBackgroundColor(resources.getColor(resId))
            // Only the side named by main_team gets the result colour; any value other than "home"
            // colours the away name.
            if ("home" == item.main_team) {
                tvHome.setTextColor(resources.getColor(resId))
            } else {
                tvAway.setTextColor(resources.getColor(resId))
            }
            layout.addView(itemView)
        }
    }

    /**
     * Adds up to three summary rows (total, home, away) of one team's league table; null parts are
     * skipped and old rows are cleared first.
     */
    private fun setLeague(layout: LinearLayout?, data: LeagueTableTeamModel) {
        if (layout == null) {
            return
        }
        layout.removeAllViews()
        // j values 0, 1 and 2 pick total, home and away in that order, each with its localized
        // label.
        for (j in 0..2) {
            var d: LeagueTableTeamDataModel? = null
            var tmpName = ""
            when (j) {
                0 -> {
                    d = data.total
                    tmpName = getString(R.string.total)
                }
                1 -> {
                    d = data.home
                    tmpName = getString(R.string.home)
                }
                else -> {
                    d = data.away
                    tmpName = getString(R.string.away)
                }
            }
            // The label is written into the model object itself before the null check, so the
            // shared data carries the localized name afterwards.
            d?.name = tmpName
            if (d == null) {
                continue
            }
            val includeView = mInflater?.inflate(R.layout.item_preview_league, null)!!
            val tvFormat = includeView.findViewById<TextView>(R.id.tv_format)
            val tvP = includeView.findViewById<LocaleTextView>(R.id.tv_p)
            val tvW = includeView.findViewById<LocaleTextView>(R.id.tv_w)
            val tvD = includeView.findViewById<LocaleTextView>(R.id.tv_d)
            val tvL = includeView.findViewById<LocaleTextView>(R.id.tv_l)
            val tvMore = includeView.findViewById<LocaleTextView>(R.id.tv_more)
            val tvLose = includeView.findViewById<LocaleTextView>(R.id.tv_lose)
            val tvPts = includeView.findViewById<LocaleTextView>(R.id.tv_pts)
            val tvRank = includeView.findViewById<LocaleTextView>(R.id.tv_rank)
            val tvWp = includeView.findViewById<LocaleTextView>(R.id.tv_wp)
            // Each stat is copied only when non-empty; otherwise the cell keeps its layout
            // default.
            if (!TextUtils.isEmpty(d.name)) {
                tvFormat.text = d.name
            }
            if (!TextUtils.isEmpty(d.matches_total)) {
                tvP.text = d.matches_total
            }
            if (!TextUtils.isEmpty(d.matches_won)) {
                tvW.text = d.matches_won
            }
            if (!TextUtils.isEmpty(d.matches_draw)) {
                tvD.text = d.matches_draw
            }
            if (!TextUtils.isEmpty(d.matches_lost)) {
                tvL.text = d.matches_lost
            }
            if (!TextUtils.isEmpty(d.goals_pro)) {
                tvMore.text = d.goals_pro
            }
            if (!TextUtils.isEmpty(d.goals_against)) {
                tvLose.text = d.goals_against
            }
            if (!TextUtils.isEmpty(d.points)) {
                tvPts.text = d.points
            }
            if (!TextUtils.isEmpty(d.rank)) {
                tvRank.text = d.rank
            }
            // The win percentage from getWP gets a percent sign appended, so a value of 45 shows
            // as "45%".
            tvWp.text = "${d.getWP()}%"

            layout.addView(includeView)
        }
    }

    /**
     * Builds one titled odds block for an OddsModel and appends it to layout without clearing, so
     * the caller clears layout once before looping.
     */
    private fun setOdds(layout: LinearLayout?, data: OddsModel?) {
        if (layout == null || data == null) {
            return
        }
        // Company rows go into ll_odds_list inside this new block, not into layout directly.
        val odds = mInflater?.inflate(R.layout.view_item_odds, null)!!
        val tvOddsTitle = odds.findViewById<TextView>(R.id.tv_odds_title)
        val listLayout = odds.findViewById<LinearLayout>(R.id.ll_odds_list)
        listLayout.removeAllViews()
        tvOddsTitle.text = data.title
        for (item in data.odds) {
            if (item == null) {
                continue
            }
            val includeView = mInflater?.inflate(R.layout.item_preview_odds, null)!!
            val tvCompany = includeView.findViewById<TextView>(R.id.tv_company)
            val tvType = includeView.findViewById<TextView>(R.id.tv_type)
            val tvHome = includeView.findViewById<LocaleTextView>(R.id.tv_home)
            val tvHdp = includeView.findViewById<LocaleTextView>(R.id.tv_hdp)
            val tvAway = includeView.findViewById<LocaleTextView>(R.id.tv_away)
            val tvTimeUpdate = includeView.findViewById<TextView>(R.id.tv_time_update)
            if (item.company != null && !TextUtils.isEmpty(item.company?.name)) {
                tvCompany.text = item.company?.name
            }
            // Only the model's last snapshot is shown: spot type label, home, draw (in the hdp
            // cell), away and its update time. Without it the row still shows the company name.
            val model = item.odds?.last
            if (model != null) {
                tvType.text = getString(R.string.type_odds_spot)
                tvHome.text = model.home
                tvHdp.text = model.draw
                tvAway.text = model.away
                tvTimeUpdate.text = DateTimeUtils.formatMonthDayTime(
                    model.timestamp
                )
            }

            listLayout.addView(includeView)
        }

        layout.addView(odds)
    }

    /**
     * Animates the view's height in pixels from heightStar to heightEnd over 100 ms. The view must
     * already have FrameLayout.LayoutParams, because the cast fails for any other parent type.
     */
    private fun setVoteAnimator(view: View?, heightStar: Int, heightEnd: Int) {
        val param = view?.layoutParams as FrameLayout.LayoutParams
        val animator = ValueAnimator.ofInt(heightStar, heightEnd)
        animator.duration = 100
        // The same params object is changed on every frame and then reassigned with requestLayout
        // so the new height is applied.
        animator.addUpdateListener { animation ->
            val height = animation.animatedValue as Int
            param.height = height
            view!!.layoutParams = param
            view!!.requestLayout()
        }
        animator.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_preview
    }

    override fun getPageName(): String {
        return "Preview"
    }

    /**
     * Shows cached extra odds below the vote block. ViewStub.inflate removes the stub from the
     * hierarchy, so later calls go through the cached previewOddsView instead of looking for the
     * stub again.
     */
    internal fun setupMatchOdds(){
        val exist = matchOddsListModel?.list?.isNotEmpty() == true
        if (exist && previewOddsView == null){
            val stubView : ViewStub? = mContainerLL?.findViewById(R.id.preview_odds)
            previewOddsView = stubView?.inflate() as PreviewOddsView?
        }
        // Once inflated, the view is set up again on every call with the current cache.
        previewOddsView?.setupView(matchOddsListModel)
    }
    /**
     * Binds the views and the refresh gesture, then marks the fragment prepared and attempts the
     * first load.
     */
    override fun initView(view: View) {
        Logger.debug(TAG, "[V1.6] [initView] $this")
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        // Pull-to-refresh repeats the full load: team data, preview sections and extra odds;
        // sections already on screen are reused by the show* methods.
        mSwipeRefreshLayout?.setOnRefreshListener {
            mvpPresenter?.loadPreviewTeams(
                mMatchId
            )
            mvpPresenter?.loadPreview(mMatchId)
            requestMatchOdds()
        }
        mContainerLL = view.findViewById(R.id.ll_container)
        mEmptyView = view.findViewById(R.id.view_list_empty_layout)
        mVoteLL = view.findViewById(R.id.ll_vote)
        mLabelSupportTv = view.findViewById(R.id.tv_label_support)
        mHomeVoteTv = view.findViewById(R.id.tv_home_vote)
        mDrawVoteTv = view.findViewById(R.id.tv_draw_vote)
        mAwayVoteTv = view.findViewById(R.id.tv_away_vote)
        mVoteIv1 = view.findViewById(R.id.iv_vote_1)
        mVoteIv2 = view.findViewById(R.id.iv_vote_2)
        mVoteIv3 = view.findViewById(R.id.iv_vote_3)
        mVoteTv1 = view.findViewById(R.id.tv_vote_1)
        mVoteTv2 = view.findViewById(R.id.tv_vote_2)
        mVoteTv3 = view.findViewById(R.id.tv_vote_3)
        mHomeVoteLayout = view.findViewById(R.id.home_vote)
        mDrawVoteLayout = view.findViewById(R.id.draw_vote)
        mAwayVoteLayout = view.findViewById(R.id.away_vote)
        mVoteLogoHomeIv = view.findViewById(R.id.iv_vote_logo_home)
        mVoteLogoAwayTv = view.findViewById(R.id.iv_vote_logo_away)
        // isPrepared must be set before this call, or the guard in lazyLoad returns without
        // loading.
        isPrepared = true
        lazyLoad()
    }

    /**
     * Starts the load only when the fragment is visible and its views are bound; calls made before
     * both hold do nothing.
     */
    override fun lazyLoad() {
        if (!isVisible || !isPrepared) {
            return
        }
        mvpPresenter?.loadPreviewTeams(mMatchId)
        mvpPresenter?.loadPreview(mMatchId)
        requestMatchOdds()
    }

    fun needDelayCheck(): Boolean {
        return true
    }

    /**
     * Reads the values stored by newInstance. Without arguments all three stay null, the presenter
     * loads receive a null id, and requestMatchOdds does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mMatchId = it.getString(MATCH_ID)
            mStatus = it.getString(MATCH_STATUS)
            mStartPlay = it.getString(MATCH_START_PLAY)
        }
        // The inflater is created once from the fragment's context and reused by every section
        // builder.
        mInflater = LayoutInflater.from(context)
    }

    /**
     * Stops the refresh spinner and hides the empty view. The team info is stored even when null,
     * so sections built later show no team names.
     */
    override fun onResponseTeamData(teamData: TeamModel?) {
        mSwipeRefreshLayout?.isRefreshing = false
        mEmptyView?.show(false)
        mSwipeRefreshLayout?.isRefreshing = false
        mTeamInfo = teamData
        if (teamData == null) {
            return
        }

        // Only the vote block logos are set here. Other sections read mTeamInfo when they are
        // built, so their team names appear only if team data arrived first.
        if (teamData.home != null && mVoteLogoHomeIv != null) {
            mVoteLogoHomeIv!!.setImageURI(teamData.home?.logo)
        }
        if (mTeamInfo?.away != null && mVoteLogoAwayTv != null) {
            mVoteLogoAwayTv!!.setImageURI(mTeamInfo?.away?.logo)
        }
    }

    /**
     * Applies a vote locally. It records mVoteItem as the only selected option, raises total_num
     * (setting 1 when it was null) and calls addOne on the entry at mVoteItem - 1. Example: a draw
     * vote sets select_opt to [2] and touches entry 1.
     */
    override fun onVoteSuccess() {
        if (mVoteModel?.data != null) {
            val selectOpt: IntArray = IntArray(1)
            selectOpt.set(0, mVoteItem)
            mVoteModel?.data?.select_opt = selectOpt
        }
        if (mVoteModel?.data?.total_num != null) {
            if (mVoteModel?.data != null) {
                mVoteModel?.data!!.total_num = mVoteModel?.data!!.total_num!! + 1
            }
        } else {
            if (mVoteModel?.data != null) {
                mVoteModel?.data!!.total_num = 1
            }
        }
        mVoteModel?.data?.data?.get(mVoteItem - 1)?.addOne()

        // Redrawing recomputes percentages and bar heights from the edited counts and runs
        // setupMatchOdds again.
        showVotesView(mVoteModel)
    }

    /**
     * Builds the vote handler; because only showVotesView attaches it, this must run before votes
     * are shown for taps to register.
     */
    override fun setListener() {
        mOnClickListener = View.OnClickListener {
            when (it.id) {
                R.id.home_vote -> {
                    mVoteItem = 1
                }
                R.id.draw_vote -> {
                    mVoteItem = 2
                }
                R.id.away_vote -> {
                    mVoteItem = 3
                }
            }
            // All three layouts stop taking taps while the vote request runs. Only the voteNone
            // branch of showVotesView makes them clickable again, through setOnClickListener.
            mHomeVoteLayout?.isClickable = false
            mDrawVoteLayout?.isClickable = false
            mAwayVoteLayout?.isClickable = false
            // Sends the chosen option (1 to 3) with the match id through loadPreviewTab.
            mvpPresenter?.loadPreviewTab(mMatchId, mVoteItem)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Builds the absentee section: one row per index, with the home player on the left and the
     * away player on the right.
     */
    override fun showAbsenteeView(data: PreviewAbsenteeDataModel?) {
        if (data?.data == null) {
            return
        }
        if (data.data?.home == null || (data.data?.home?.size == 0 && data.data?.away == null ) ||
            data.data?.away?.size == 0) {
            return
        }

        // Reuse depends on findViewById finding ll_absentee in the inflated layout; without that
        // id each response would append another copy.
        var root = mContainerLL?.findViewById<View>(R.id.ll_absentee)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_absentee, null)
            mContainerLL?.addView(root)
        }

        val tvLabelAbsentee = root?.findViewById<TextView>(R.id.tv_label_absentee)
        val ivLogoA = root?.findViewById<UnifyImageView>(R.id.iv_logo_a)
        val ivLogoB = root?.findViewById<UnifyImageView>(R.id.iv_logo_b)
        val tvNameA = root?.findViewById<TextView>(R.id.tv_name_a)
        val tvNameB = root?.findViewById<TextView>(R.id.tv_name_b)
        val llAbsenteeLayout = root?.findViewById<LinearLayout>(R.id.ll_absentee_player)

        // Old player rows are removed so a repeated response does not stack rows.
        llAbsenteeLayout?.removeAllViews()

        // Team headers come from mTeamInfo, with logo URLs passed through AppUtils.formatImageUrl
        // first.
        if (mTeamInfo != null) {
            if (mTeamInfo?.home != null) {
                tvNameA?.text = mTeamInfo?.home?.name
                ivLogoA?.setImageURI(
                        AppUtils.formatImageUrl(mTeamInfo?.home?.logo)
                )
            }
            if (mTeamInfo?.away != null) {
                tvNameB?.text = mTeamInfo?.away?.name
                ivLogoB?.setImageURI(
                    AppUtils.formatImageUrl(mTeamInfo?.away?.logo)
                )
            }
        }
        val maxSize = data.data?.getMax() ?: 0
        if (!TextUtils.isEmpty(data.title)) {
            tvLabelAbsentee?.text = data.title
        }

        val homeList = data.data?.home
        val awayList = data.data?.away
        // The row count comes from getMax. The i < size checks let rows run past the end of the
        // shorter list, and that side keeps its layout default visibility. Example: with home 3,
        // away 1 and getMax 3, only row 0 fills the away side.
        for (i in 0 until maxSize) {
            val absenteeItem = mInflater!!.inflate(R.layout.item_absentee_player, null)
            val llAbsenteeA = absenteeItem.findViewById<LinearLayout>(R.id.ll_a)
            val llAbsenteeB = absenteeItem.findViewById<LinearLayout>(R.id.ll_b)
            val tvNumPlayerA = absenteeItem.findViewById<TextView>(R.id.tv_num_player_a)
            val tvNumPlayerB = absenteeItem.findViewById<TextView>(R.id.tv_num_player_b)
            val tvNamePlayerA = absenteeItem.findViewById<TextView>(R.id.tv_name_player_a)
            val tvNamePlayerB = absenteeItem.findViewById<TextView>(R.id.tv_name_player_b)
            val ivReasonA = absenteeItem.findViewById<UnifyImageView>(R.id.iv_reason_player_a)
            val ivReasonB = absenteeItem.findViewById<UnifyImageView>(R.id.iv_reason_player_b)

            if (homeList != null && homeList.size > 0 && i < homeList.size) {
                llAbsenteeA.visibility = View.VISIBLE
                val homeItem = homeList[i]
                if (homeItem != null) {
                    if (homeItem.person != null) {
                        val person = homeItem.person
                        tvNamePlayerA.text = person?.name
                        // Tapping a player name opens the player screen for that person's id; a
                        // null intent is skipped.
                        tvNamePlayerA.setOnClickListener {
                            val intent = PlayerScheme.PlayerSchemeBuilder()
                                    .setPlayerId(person?.id).build().toIntent(context)
                            if (intent != null) {
                                startActivity(intent)
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }

                    }
                    tvNumPlayerA.text = homeItem.shirt_number
                    ivReasonA.setImageURI(AppUtils.formatImageUrl(homeItem.logo))
                }
            }

            if (awayList != null && awayList.size > 0 && i < awayList.size) {
                llAbsenteeB.visibility = View.VISIBLE
                val awayItem = awayList[i]
                if (awayItem != null) {
                    if (awayItem.person != null) {
                        val person = awayItem.person
                        tvNamePlayerB.text = person?.name
                        tvNamePlayerB.setOnClickListener {
                            val intent = PlayerScheme.PlayerSchemeBuilder()
                                    .setPlayerId(person?.id).build().toIntent(context)
                            if (intent != null) {
                                startActivity(intent)
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                    tvNumPlayerB.text = awayItem.shirt_number
                    ivReasonB.setImageURI(AppUtils.formatImageUrl(awayItem.logo))
                }
            }

            llAbsenteeLayout?.addView(absenteeItem)
        }
    }

    /**
     * Picks the message in order: the parsed server message, then network_disable for a network
     * failure, then request_fail. It shows the message in the empty view with a retry button and
     * stops the refresh spinner.
     */
    override fun showConnectError(error: VolleyError?) {
        var errMsg: String? = ""
        // Parse failures are printed and ignored, so the generic messages are used instead.
        try {
            val errObj: ErrorEntity? = AppUtils.parseError(error)
            if (errObj != null && !TextUtils.isEmpty(errObj.getMessage())) {
                errMsg = errObj.getMessage()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (TextUtils.isEmpty(errMsg)) {
            if (AppUtils.isNetworkError(error)) {
                errMsg = getString(R.string.network_disable)
            } else {
                errMsg = getString(R.string.request_fail)
            }
        }
        mEmptyView?.showNothingData(
                R.drawable.no_network, errMsg,
                getString(R.string.refresh_retry)
        )
        // Retry switches the empty view to its loading state and reloads preview, team data and
        // extra odds.
        mEmptyView?.setOnRefresh {
            mEmptyView?.show(true)
            mvpPresenter?.loadPreview(mMatchId)
            mvpPresenter?.loadPreviewTeams(mMatchId)
            requestMatchOdds()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mSwipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Corner panel. It is skipped when there are no details; otherwise the label gets the title
     * and PreviewCornorView gets the detail list.
     */
    override fun showCornorView(data: PreviewComprehensiveStrengthModel?) {
        if (data?.data == null || data.data?.details?.isNotEmpty() != true) {
            return
        }
        var root = mContainerLL?.findViewById<View>(R.id.cornor_layout)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_cornor, null)
            mContainerLL?.addView(root)
        }
        val tvLabelRecent = root?.findViewById<TextView>(R.id.tv_label_recent)
        // strength_pk and tv_label_recent are looked up under this section's own root, so the same
        // ids in the other panels do not collide.
        val mStrengthPKView = root?.findViewById<PreviewCornorView>(R.id.strength_pk)
        tvLabelRecent?.text = data.title
        val details = data.data.details
        mStrengthPKView?.setupView(details)
    }

    /**
     * Defense panel, built like the corner panel with PreviewDefenseView under its own
     * defense_layout root.
     */
    override fun showDefenseView(data: PreviewComprehensiveStrengthModel?) {
        if (data?.data == null || data.data?.details?.isNotEmpty() != true) {
            return
        }
        var root = mContainerLL?.findViewById<View>(R.id.defense_layout)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_defense, null)
            mContainerLL?.addView(root)
        }
        val tvLabelRecent = root?.findViewById<TextView>(R.id.tv_label_recent)
        val mStrengthPKView = root?.findViewById<PreviewDefenseView>(R.id.strength_pk)
        tvLabelRecent?.text = data.title
        val details = data.data.details
        mStrengthPKView?.setupView(details)
    }

    /**
     * Shows the empty view's empty state and stops the refresh spinner.
     */
    override fun showEmptyView() {
        mEmptyView?.onEmpty()
        mSwipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Event statistics panel, the same pattern with PreviewStatisticsView under statistics_layout.
     */
    override fun showEventtatisticsView(data: PreviewComprehensiveStrengthModel?) {
        if (data?.data == null || data.data?.details?.isNotEmpty() != true) {
            return
        }
        var root = mContainerLL?.findViewById<View>(R.id.statistics_layout)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_statistics, null)
            mContainerLL?.addView(root)
        }
        val tvLabelRecent = root?.findViewById<TextView>(R.id.tv_label_recent)
        val mStrengthPKView = root?.findViewById<PreviewStatisticsView>(R.id.strength_pk)
        tvLabelRecent?.text = data.title
        val details = data.data.details
        mStrengthPKView?.setupView(details)
    }

    /**
     * Feature match panel. Its data is the list itself, and mStartPlay from the arguments is
     * passed along with it.
     */
    override fun showFeatureMatchView(data: MatchFeatureModel?) {
        if (data?.data == null || data.data?.isEmpty() == true) {
            return
        }
        var root = mContainerLL?.findViewById<View>(R.id.feature_match_layout)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_feature_match, null)
            mContainerLL?.addView(root)
        }
        val tvLabelRecent = root?.findViewById<TextView>(R.id.tv_label_recent)
        val mStrengthPKView = root?.findViewById<FeatureMatchView>(R.id.strength_pk)
        tvLabelRecent?.text = data.title
        val details = data.data
        mStrengthPKView?.setupView(details, mStartPlay)
    }

    /**
     * Group table. It clears old rows and then adds one row per non-null ranking with position,
     * team, played, won, drawn, lost, goals and points.
     */
    override fun showGroupView(model: PreviewLeagueGroupDataModel?) {
        if (model?.data == null || model.data?.rankings == null) {
            return
        }
        var root = mContainerLL?.findViewById<View>(R.id.ll_league_group)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_league_group, null)
            mContainerLL?.addView(root)
        }

        val tvLabelGroup = root?.findViewById<TextView>(R.id.tv_label_group)
        val llContainer = root?.findViewById<LinearLayout>(R.id.ll_container)
        llContainer?.removeAllViews()
        if (!TextUtils.isEmpty(model.title)) {
            tvLabelGroup?.text = model.title
        }
        // Positions count only non-null entries because nulls are skipped before index++: rankings
        // [A, null, B] show A as 1 and B as 2.
        var index = 1
        for (item in model.data!!.rankings) {
            if (item == null) {
                continue
            }

            val includeView = mInflater?.inflate(R.layout.item_league_group, null)!!
            val tvOrder = includeView.findViewById<LocaleTextView>(R.id.tv_order)
            val ivLogio = includeView.findViewById<UnifyImageView>(R.id.iv_logo)
            val tvName = includeView.findViewById<TextView>(R.id.tv_name)
            val tvP = includeView.findViewById<LocaleTextView>(R.id.tv_p)
            val tvW = includeView.findViewById<LocaleTextView>(R.id.tv_w)
            val tvD = includeView.findViewById<LocaleTextView>(R.id.tv_d)
            val tvL = includeView.findViewById<LocaleTextView>(R.id.tv_l)
            val tvFA = includeView.findViewById<LocaleTextView>(R.id.tv_f_a)
            val tvPts = includeView.findViewById<LocaleTextView>(R.id.tv_pts)
            tvOrder.text = index.toString()

            if (item?.team != null) {
                ivLogio.setImageURI(item.team?.logo)
                tvName.text = item.team?.name
            }
            tvP.text = item.matches_total
            tvW.text = item.matches_won
            tvD.text = item.matches_draw
            tvL.text = item.matches_lost
            // Goals for and against are joined with a slash, so 12 and 5 show as "12/5".
            tvFA.text = "${item.goals_pro}/${item.goals_against}"
            tvPts.text = item.points

            index++
            llContainer?.addView(includeView)
        }
    }

    /**
     * Half/full-time panel, the same pattern with PreviewHalfAllView under half_all_layout.
     */
    override fun showHalfAllView(dataModel: PreviewComprehensiveStrengthModel?) {
        if (dataModel?.data == null || dataModel.data?.details?.isNotEmpty() != true) {
            return
        }
        var root = mContainerLL?.findViewById<View>(R.id.half_all_layout)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_half_all, null)
            mContainerLL?.addView(root)
        }
        val tvLabelRecent = root?.findViewById<TextView>(R.id.tv_label_recent)
        val mStrengthPKView = root?.findViewById<PreviewHalfAllView>(R.id.strength_pk)
        tvLabelRecent?.text = dataModel.title
        val details = dataModel.data.details
        mStrengthPKView?.setupView(details)
    }

    /**
     * League standings. Team headers come from mTeamInfo, then setLeague fills list A with the
     * home table and list B with the away table, clearing each first.
     */
    override fun showLeagueView(model: PreviewLeagueDataModel?) {
        if (model?.data == null || model.data?.rankings == null) {
            return
        }
        var root = mContainerLL?.findViewById<View>(R.id.ll_league)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_league, null)
            mContainerLL?.addView(root)
        }

        val tvLabelLeague = root?.findViewById<TextView>(R.id.tv_label_league)
        val ivLeagueLogoA = root?.findViewById<UnifyImageView>(R.id.iv_league_logo_a)
        val tvLeagueNameA = root?.findViewById<TextView>(R.id.tv_league_name_a)
        val llLeagueListA = root?.findViewById<LinearLayout>(R.id.ll_league_list_a)
        val ivLeagueLogoB = root?.findViewById<UnifyImageView>(R.id.iv_league_logo_b)
        val tvLeagueNameB = root?.findViewById<TextView>(R.id.tv_league_name_b)
        val llLeagueListB = root?.findViewById<LinearLayout>(R.id.ll_league_list_b)
        if (!TextUtils.isEmpty(model.title)) {
            tvLabelLeague?.text = model.title
        }

        if (mTeamInfo != null) {
            if (mTeamInfo?.home != null) {
                tvLeagueNameA?.text = mTeamInfo?.home?.name
                ivLeagueLogoA?.setImageURI(mTeamInfo?.home?.logo)
            }
            if (mTeamInfo?.away != null) {
                tvLeagueNameB?.text = mTeamInfo?.away?.name
                ivLeagueLogoB?.setImageURI(mTeamInfo?.away?.logo)
            }
        }
        val homeRankings = model.data?.rankings?.home
        if (homeRankings != null) {
            setLeague(llLeagueListA, homeRankings)
        }
        val awayRankings = model.data?.rankings?.away
        if (awayRankings != null) {
            setLeague(llLeagueListB, awayRankings)
        }
    }

    /**
     * Odds section. The "more" link posts TextValueHolder("odd") on the default EventBus, and each
     * non-null OddsModel becomes its own titled block through setOdds.
     */
    override fun showOddsView(data: PreviewOddsModel?) {
        if (data?.data == null || data.data?.odds?.isNotEmpty() != true) {
            return
        }
        var root = mContainerLL?.findViewById<View>(R.id.ll_odds)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_odds, null)
            mContainerLL?.addView(root)
        }

        val tvLabelOdds = root?.findViewById<TextView>(R.id.tv_label_odds)
        val tvMore = root?.findViewById<TextView>(R.id.tv_more)
        val llContainer = root?.findViewById<LinearLayout>(R.id.ll_container)
        if (!TextUtils.isEmpty(data.title)) {
            tvLabelOdds?.text = data.title
        }
        tvMore?.setOnClickListener {
            val odd = TextValueHolder("odd")
            EventBus.getDefault().post(odd)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Cleared once here, because setOdds only appends.
        llContainer?.removeAllViews()
        val odds = data.data.odds
        for (item in odds) {
            if (item == null) {
                continue
            }
            setOdds(llContainer, item)
        }
    }

    /**
     * Head-to-head section: header names, match count, a win/draw/loss bar and the match list.
     */
    override fun showPastGamesView(pastGame: PreviewLastGameDataModel?) {
        if (pastGame?.data == null || pastGame.data?.matches == null) {
            return
        }
        var root = mContainerLL?.findViewById<View>(R.id.ll_past_games)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_pastgame, null)
            mContainerLL?.addView(root)
        }
        val tvLabelLastGame = root?.findViewById<TextView>(R.id.tv_label_last_game)
        val tvHomeName = root?.findViewById<TextView>(R.id.tv_home_name)
        val tvCount = root?.findViewById<LocaleTextView>(R.id.tv_count)
        val tvAwayName = root?.findViewById<TextView>(R.id.tv_away_name)
        val llLastGameData = root?.findViewById<LinearLayout>(R.id.ll_last_game_data)
        val tvHomeWin = root?.findViewById<LocaleTextView>(R.id.tv_home_win)
        val tvHomeDraw = root?.findViewById<LocaleTextView>(R.id.tv_home_draw)
        val tvAwayWin = root?.findViewById<LocaleTextView>(R.id.tv_away_win)
        val llLastGameList = root?.findViewById<LinearLayout>(R.id.ll_last_game_list)
        val tvCompetition = root?.findViewById<View>(R.id.tv_competition)
        if (!TextUtils.isEmpty(pastGame.title)) {
            tvLabelLastGame?.text = pastGame.title
        }
        if (mTeamInfo != null) {
            if (mTeamInfo?.home != null) {
                tvHomeName?.text = mTeamInfo?.home?.name
            }
            if (mTeamInfo?.away != null) {
                tvAwayName?.text = mTeamInfo?.away?.name
            }
        }
        // The count label receives the last_games format string and the number of matches.
        tvCount?.setText(getString(R.string.last_games), pastGame.data!!.matches.size)

        // Without statistics the whole bar is hidden; with them, each segment's layout weight
        // equals its count.
        val statistic = pastGame.data?.statistic
        if (statistic == null) {
            llLastGameData?.visibility = View.GONE
        } else {
            val homeWin = statistic.home
            val homeDraw = statistic.draw
            val awayWin = statistic.away
            val isCjkLanguage = LanguageUtils.isCjkLanguage(context)
            tvHomeWin?.setText(getString(R.string.w), homeWin)
            tvHomeDraw?.setText(getString(R.string.d), homeDraw)
            tvAwayWin?.setText(getString(R.string.l), awayWin)

            // Counts 3, 1 and 1 share the bar's spare width 3:1:1. A zero count gets weight 0 and
            // WRAP_CONTENT width, so its label still shows.
            val paramHomeWin = tvHomeWin!!.layoutParams as LinearLayout.LayoutParams
            paramHomeWin.weight = homeWin.toFloat()
            if (homeWin == 0) {
                paramHomeWin.width = LinearLayout.LayoutParams.WRAP_CONTENT
            }
            // Win and loss segment colours swap in CJK locales, as the result colours do in
            // setGames; the draw segment keeps its layout colour.
            if (isCjkLanguage) {
                tvHomeWin.setBackgroundColor(resources.getColor(R.color.color_home_lose, null))
            } else {
                tvHomeWin.setBackgroundColor(resources.getColor(R.color.color_home_win, null))
            }
            tvHomeWin.layoutParams = paramHomeWin

            val paramHomeDraw = tvHomeDraw!!.layoutParams as LinearLayout.LayoutParams
            paramHomeDraw.weight = homeDraw.toFloat()
            if (homeDraw == 0) {
                paramHomeDraw.width = LinearLayout.LayoutParams.WRAP_CONTENT
            }
            tvHomeDraw.layoutParams = paramHomeDraw

            val paramAwayWin = tvAwayWin!!.layoutParams as LinearLayout.LayoutParams
            paramAwayWin.weight = awayWin.toFloat()
            if (awayWin == 0) {
                paramAwayWin.width = LinearLayout.LayoutParams.WRAP_CONTENT
            }
            tvAwayWin.layoutParams = paramAwayWin
            if (isCjkLanguage) {
                tvAwayWin.setBackgroundColor(resources.getColor(R.color.color_home_win, null))
            } else {
                tvAwayWin.setBackgroundColor(resources.getColor(R.color.color_home_lose, null))
            }
        }

        val matches = pastGame.data!!.matches
        if (matches == null || matches.isEmpty()) {
            llLastGameList?.visibility = View.GONE
        } else {
            // The handicap column header and each row's handicap cell follow the same
            // is_hide_handicap flag.
            tvCompetition?.visibility = if (pastGame.data!!.is_hide_handicap) View.GONE ;else View.VISIBLE
            setGames(llLastGameList, pastGame.data!!.matches, pastGame.data?.is_hide_handicap)
        }
    }

    /**
     * Recent form. The home team's matches go to list A and the away team's to list B; a side with
     * no matches is left untouched.
     */
    override fun showRecentGamesView(pastGame: PreviewRecentGameDataModel?) {
        if (pastGame?.data == null) {
            return
        }
        var root = mContainerLL?.findViewById<View>(R.id.ll_recent_game)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_recentgame, null)
            mContainerLL?.addView(root)
        }

        val tvLabelRecent = root?.findViewById<TextView>(R.id.tv_label_recent)
        val ivRecentLogoA = root?.findViewById<UnifyImageView>(R.id.iv_recent_logo_a)
        val tvRecentNameA = root?.findViewById<TextView>(R.id.tv_recent_name_a)
        val llRecentGameA = root?.findViewById<LinearLayout>(R.id.ll_recent_game_a)
        val ivRecentLogoB = root?.findViewById<UnifyImageView>(R.id.iv_recent_logo_b)
        val tvRecentNameB = root?.findViewById<TextView>(R.id.tv_recent_name_b)
        val llRecentGameB = root?.findViewById<LinearLayout>(R.id.ll_recent_game_b)
        val itemTitleA = root?.findViewById<View>(R.id.item_preview_pastgame_title_a)
        val itemTitleB = root?.findViewById<View>(R.id.item_preview_pastgame_title_b)
        val competitionA = itemTitleA?.findViewById<View>(R.id.tv_competition)
        val competitionB = itemTitleB?.findViewById<View>(R.id.tv_competition)
        if (!TextUtils.isEmpty(pastGame.title)) {
            tvLabelRecent?.text = pastGame.title
        }
        if (mTeamInfo != null) {
            if (mTeamInfo?.home != null) {
                tvRecentNameA?.text = mTeamInfo?.home?.name
                ivRecentLogoA?.setImageURI(mTeamInfo?.home?.logo)
            }
            if (mTeamInfo?.away != null) {
                tvRecentNameB?.text = mTeamInfo?.away?.name
                ivRecentLogoB?.setImageURI(mTeamInfo?.away?.logo)
            }
        }
        // Both column headers are set from the flag whenever either list has entries.
        if (pastGame.data?.home != null && pastGame.data?.home!!.size > 0) {
            competitionA?.visibility = if (pastGame.data!!.is_hide_handicap) View.GONE ;else View.VISIBLE
            competitionB?.visibility = if (pastGame.data!!.is_hide_handicap) View.GONE ;else View.VISIBLE
            setGames(llRecentGameA, pastGame.data!!.home, pastGame.data?.is_hide_handicap)
        }

        if (pastGame.data?.away != null && pastGame.data?.away!!.size > 0) {
            competitionA?.visibility = if (pastGame.data!!.is_hide_handicap) View.GONE ;else View.VISIBLE
            competitionB?.visibility = if (pastGame.data!!.is_hide_handicap) View.GONE ;else View.VISIBLE
            setGames(llRecentGameB, pastGame.data!!.away, pastGame.data?.is_hide_handicap)
        }
    }

    /**
     * Scene panel, the same pattern with PreviewSceneView under scene_layout.
     */
    override fun showSceneView(data: PreviewSceneModel?) {
        if (data?.data == null || data.data?.details?.isNotEmpty() != true) {
            return
        }
        var root = mContainerLL?.findViewById<View>(R.id.scene_layout)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_scene, null)
            mContainerLL?.addView(root)
        }
        val tvLabelRecent = root?.findViewById<TextView>(R.id.tv_label_recent)
        val mStrengthPKView = root?.findViewById<PreviewSceneView>(R.id.strength_pk)
        tvLabelRecent?.text = data.title
        val details = data.data.details
        mStrengthPKView?.setupView(details)
    }

    /**
     * Overall strength. The progress bar and side scores come from the A and B percentages, and
     * isAWin picks which drawable marks the leading side.
     */
    override fun showStrengthView(data: PreviewComprehensiveStrengthModel?) {
        if (data?.data == null || data.data?.details?.isNotEmpty() != true) {
            return
        }
        var root = mContainerLL?.findViewById<View>(R.id.strength_layout)
        if (root == null) {
            root = mInflater?.inflate(R.layout.view_strength, null)
            mContainerLL?.addView(root)
        }
        val tvLabelRecent = root?.findViewById<TextView>(R.id.tv_label_recent)
        val mTeamAScoreTV = root?.findViewById<LocaleTextView>(R.id.team_a_score)
        val mTeamBScoreTV = root?.findViewById<LocaleTextView>(R.id.team_b_score)
        val tvStrength = root?.findViewById<TextView>(R.id.strength)
        val bar = root?.findViewById<ProgressBar>(R.id.progress_bar_title)
        val mStrengthPKView = root?.findViewById<PreviewStrengthPkView>(R.id.strength_pk)

        // The same title feeds both the strength label and the section label.
        tvStrength?.text = data.title
        tvLabelRecent?.text = data.title
        // The bar progress is the A percentage itself, so a value of 62 fills 62 of the bar's
        // maximum.
        val aScore = data.data!!.getAPercentage()
        bar?.progress = aScore

        if (data.data != null) {
            mTeamAScoreTV?.text = "$aScore"
            mTeamBScoreTV?.text = "${data.data!!.getBPercentage()}"
            if (data.data!!.isAWin()) {
                bar?.progressDrawable =
                    resources.getDrawable(R.drawable.lib_progressbar_strength_title_winner_a)
            } else {
                bar?.progressDrawable =
                    resources.getDrawable(R.drawable.lib_progressbar_strength_title_winner_b)
            }

            val details = data.data.details
            mStrengthPKView?.setupView(details)
        }
    }

    /**
     * Draws the vote block. It caches the model, sets the voting state, then the percentages and
     * animated bars, and finally tries to show extra odds.
     */
    override fun showVotesView(votesData: VotesModel?) {
        // A null model or payload hides the block and returns before setupMatchOdds, so extra odds
        // stay hidden as well.
        if (votesData?.data == null) {
            mVoteLL?.visibility = View.GONE
            return
        }

        mVoteLL?.visibility = View.VISIBLE
        val data = votesData.data
        mVoteModel = votesData

        // The value from getVoteTeam picks the branch: "voteNone" may allow voting, "voteHome" and
        // "voteDraw" mark those options, and any other value marks the away option.
        val votePosition = data.getVoteTeam()
        when (votePosition) {
            "voteNone" -> {
                // Voting is closed for these statuses, so the block is dimmed with the vote text
                // colour and 50% alpha and no listener is attached. Any other status, null
                // included, opens voting.
                if (mStatus == "Cancelled"
                    || mStatus == "Playing"
                    || mStatus == "Played"
                ) {
                    mVoteTv1?.setTextColor(resources.getColor(R.color.color_vote_txt))
                    mVoteTv2?.setTextColor(resources.getColor(R.color.color_vote_txt))
                    mVoteTv3?.setTextColor(resources.getColor(R.color.color_vote_txt))
                    mVoteIv1?.alpha = 0.5f
                    mVoteIv2?.alpha = 0.5f
                    mVoteIv3?.alpha = 0.5f
                } else {
                    // Attaching the listener also makes the layouts clickable again after a vote
                    // request disabled them.
                    mHomeVoteLayout?.setOnClickListener(mOnClickListener)
                    mAwayVoteLayout?.setOnClickListener(mOnClickListener)
                    mDrawVoteLayout?.setOnClickListener(mOnClickListener)
                }
            }
            "voteHome" -> {
                // After a vote the chosen option reads "voted" and all three options are dimmed;
                // none of the voted branches attaches a listener.
                mVoteTv1?.text = getString(R.string.voted)

                mVoteTv1?.setTextColor(resources.getColor(R.color.color_vote_txt))
                mVoteTv2?.setTextColor(resources.getColor(R.color.color_vote_txt))
                mVoteTv3?.setTextColor(resources.getColor(R.color.color_vote_txt))
                mVoteIv1?.alpha = 0.5f
                mVoteIv2?.alpha = 0.5f
                mVoteIv3?.alpha = 0.5f
            }
            "voteDraw" -> {
                mVoteTv2?.text = getString(R.string.voted)
                mVoteTv1?.setTextColor(resources.getColor(R.color.color_vote_txt))
                mVoteTv2?.setTextColor(resources.getColor(R.color.color_vote_txt))
                mVoteTv3?.setTextColor(resources.getColor(R.color.color_vote_txt))
                mVoteIv1?.alpha = 0.5f
                mVoteIv2?.alpha = 0.5f
                mVoteIv3?.alpha = 0.5f
            }
            else -> {
                mVoteTv3?.text = getString(R.string.voted)
                mVoteTv1?.setTextColor(resources.getColor(R.color.color_vote_txt))
                mVoteTv2?.setTextColor(resources.getColor(R.color.color_vote_txt))
                mVoteTv3?.setTextColor(resources.getColor(R.color.color_vote_txt))
                mVoteIv1?.alpha = 0.5f
                mVoteIv2?.alpha = 0.5f
                mVoteIv3?.alpha = 0.5f
            }
        }

        val totalVote: Int = data.total_num
        // Bars start at the pixel equivalent of 50 dp and animate towards their share-based
        // height.
        val height: Int = AppUtils.dip2px(context, 50f)

        // The support label is formatted with support_count and the total vote count.
        mLabelSupportTv?.setText(getString(R.string.support_count), data.total_num)
        // With zero votes every share shows 0% and no bar is animated, so the divisions below
        // never see a zero total.
        if (totalVote > 0) {
            val votes = data.getVotes()
            val isCjkLanguage = LanguageUtils.isCjkLanguage(context)
            val percent = 100f * votes[0] / totalVote
            // Rounded half up: 66.67 becomes 67 and 33.33 becomes 33.
            val percentInt: Int = BigDecimal(percent.toDouble()).setScale(
                    0,
                    BigDecimal.ROUND_HALF_UP
            ).toInt()
            mHomeVoteTv?.text = "${percentInt.toString()} %"
            // Height is the 100 dp pixel value times (0.5 plus half the share), so it ranges from
            // half to all of that value. Example: 2 of 3 votes at 300 px per 100 dp gives (0.333 +
            // 0.5) × 300 = 250 px.
            var height0 = ((0.5f * votes[0] / totalVote + 0.5f) * AppUtils.dip2px(context, 100f)).toInt()
            // Home and away bar backgrounds swap in CJK locales.
            if (isCjkLanguage) {
                mHomeVoteTv?.background = context?.getDrawable(R.drawable.bg_home_lose)
            } else {
                mHomeVoteTv?.background = context?.getDrawable(R.drawable.bg_home_win)
            }
            setVoteAnimator(mHomeVoteTv, height, height0)

            // when the home share was rounded up, the draw share is truncated so the total stays 100
            val drawPercent = 100f * votes[1] / totalVote
            val drawPercentInt = if (percent < percentInt) {
                drawPercent.toInt()
            } else {
                BigDecimal(drawPercent.toDouble()).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
            }
            mDrawVoteTv?.text = "${drawPercentInt.toString()}%"

            height0 = ((0.5f * votes[1] / totalVote + 0.5f) * AppUtils.dip2px(context, 100f)).toInt()

            setVoteAnimator(mDrawVoteTv, height, height0)

            // Away takes the remainder, so the three labels add up to 100. Example: votes 1/1/1
            // give 33, 33 and 34; votes 2/1/0 give 67, then a truncated 33 for draw, then 0.
            val percentInt3 = 100 - percentInt - drawPercentInt
            mAwayVoteTv?.text = "${percentInt3.toString()}%"
            height0 = ((0.5f * votes[2] / totalVote + 0.5f) * AppUtils.dip2px(context, 100f)).toInt()
            if (isCjkLanguage) {
                mAwayVoteTv?.background = context?.getDrawable(R.drawable.bg_home_win)
            } else {
                mAwayVoteTv?.background = context?.getDrawable(R.drawable.bg_home_lose)
            }
            setVoteAnimator(mAwayVoteTv, height, height0)

        } else {
            // The home label here has no space before the percent sign, unlike the rounded home
            // label above.
            mHomeVoteTv?.text = "0%"
            mAwayVoteTv?.text = "0%"
            mDrawVoteTv?.text = "0%"
        }

        // Extra odds sit below the vote block, so this runs last with whatever odds are cached.
        setupMatchOdds()
    }

    /**
     * The presenter is created with the base class's requestTag.
     */
    override fun createMvpPresenter(): PreviewPresenter {
        return MatchPreviewPresenter(requestTag)
    }

    companion object {
        private const val TAG = "PreviewFragment"
        private const val MATCH_ID = "MATCH_ID"
        private const val MATCH_STATUS = "MATCH_STATUS"
        private const val MATCH_START_PLAY = "MATCH_START_PLAY"

        /**
         * Packs match id, status and start-play value into the arguments that onCreate reads back;
         * any of them may be null.
         */
        fun newInstance(id: String?, status: String?, startPlay: String?): PreviewFragment {
            val fragment = PreviewFragment()
            val bundle = Bundle()
            bundle.putString(MATCH_ID, id)
            bundle.putString(MATCH_STATUS, status)
            bundle.putString(MATCH_START_PLAY, startPlay)
            fragment.arguments = bundle
            return fragment
        }
    }
}
