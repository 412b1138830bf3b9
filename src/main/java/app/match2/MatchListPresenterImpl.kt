/*
 * Loads a paged match list over HTTP, adds date header rows, hands the rows to an attached view,
 * and splices ad rows into the view's adapter data. navigateToMatchList builds the request URL
 * from the prevDate/nextDate cursors. It routes the cache, fresh, not-modified and error callbacks
 * into applyMatchList and onMatchListLoaded. isLoading is set before a request and cleared on load
 * or error, so overlapping requests are dropped. After an initial (direction 0) network load it
 * scrolls to the first recent or live match, and when isAutoRedirect is true it may insert ads,
 * removing each ad model from adsModels once it is placed or dropped.
 */
package app.match2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import app.contract.MatchListNavigator
import app.contract.MatchListView
import app.http.TypedResponseListener
import app.mvp.base.BaseMvpModel
import app.mvp.base.BasePresenter
import com.quaderel.news.entity.MatchEntity
import com.quaderel.news.entity.MatchListEntity
import com.quaderel.news.util.DateTimeUtils
import com.quaderel.news.util.Logger
import com.android.volley.VolleyError
import com.ralvador.ads.sdk.model.AdsModel
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicBoolean

class MatchListPresenterImpl(requestTag: String) : BasePresenter<MatchListView>(requestTag), MatchListNavigator {
    private var httpRequester: BaseMvpModel? = null
    private var currentEntity: MatchListEntity? = null
    private var cachedEntity: MatchListEntity? = null
    private var adsModels: MutableList<AdsModel>? = null
    private var adEntities: MutableList<MatchEntity>? = null
    /**
     * Round-robin cursor into adEntities; reset to 0 at the start of every insertAds pass and
     * wrapped to 0 once it passes the end.
     */
    private var adEntityIndex = 0
    /**
     * Times of the two latest onMatchListLoaded calls; insertAdsIfRecent compares them.
     */
    private var lastResponseTime: Long = 0
    private var previousResponseTime: Long = 0
    /**
     * Paging cursors taken from the last non-empty response and sent as the start parameter of the
     * next request.
     */
    private var prevDate: String? = null
    private var nextDate: String? = null

    private val mRequestTag: String = requestTag

    private val isLoading = AtomicBoolean(false)
    private val isRefreshing = AtomicBoolean(false)
    private val isAutoRedirect = AtomicBoolean(false)
    private val isLoaded = AtomicBoolean(false)

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the presenter must be built
     * on a Looper thread such as the main thread.
     */
    private val handler = Handler()
    private val requestParams = HashMap<String?, String?>()

    // retries ad insertion later when the native ad entities are not ready yet
    private val insertAdsRunnable = Runnable { checkAndInsertAds() }

    init{
        httpRequester = BaseMvpModel(mRequestTag)
    }

    override fun navigateToMatchList(
        activity: Activity?,
        direction: Int,
        url: String?,
        force: Boolean
    ) {
        // A call while a request is in flight, with an empty url, or with no view attached returns
        // before any state changes.
        if (isLoading.get()) return
        if(TextUtils.isEmpty(url))
            return

        if(!isViewAttached)
            return
        isLoading.set(true)
        isLoaded.set(false)

        if(view?.getAdapterCount() == 0)
            view?.showEmptyView(true)
        view?.showRefresh(true)

        currentEntity = null
        var dateKey: String? = null
        // directions 0 and 1 page from the previous date, the others from the next date
        if (direction == 1 || direction == 0) {
            // Without a cursor from an earlier response, a key one hour back (or forward, below)
            // is used instead.
            dateKey = if (TextUtils.isEmpty(prevDate)) DateTimeUtils.getHourKey(-1) else prevDate
        } else {
            dateKey = if (TextUtils.isEmpty(nextDate)) DateTimeUtils.getHourKey(1) else nextDate
        }
        // If encoding fails, the unencoded key is still appended.
        try {
            dateKey = URLEncoder.encode(dateKey, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        var requestUrl: String
        // For example, "api/list" becomes "api/list?start=KEY", while "api/list?t=1" becomes
        // "api/list?t=1&start=KEY".
        if (url != null && url.contains("?"))
            requestUrl = url + "&start=" +  dateKey;
        else
            requestUrl = url + "?start=" + dateKey;

        if (direction == 0) {
            requestUrl = requestUrl + "&init=1"
        }
        httpRequester?.httpGet(requestUrl, MatchListEntity::class.java, object : TypedResponseListener<MatchListEntity>{
            // Cached data is drawn straight away without touching the loading flags; with
            // fromCache true, applyMatchList keeps the refresh indicator and skips onEmpty.
            override fun onCache(response: MatchListEntity) {
                cachedEntity = response
                applyMatchList(activity, response, direction, true)
            }

            override fun onResponse(response: MatchListEntity) {
                if(!isViewAttached)
                    return
                view?.clearRefreshAnimation()
                onMatchListLoaded(activity, response, direction, false)
            }

            override fun onErrorResponse(error: VolleyError) {
                isLoading.set(false)
                if(!isViewAttached)
                    return
                view?.onRequestMatchListError()
                if(!isViewAttached)
                    return
                view?.clearRefreshAnimation()
            }

            // A not-modified reply reuses the last cached entity and treats it as a fresh load
            // (fromCache false).
            override fun onNotModify() {
                if(cachedEntity != null ) {
                    onMatchListLoaded(activity, cachedEntity, direction, false);
                    if(!isViewAttached)
                        return
                    view?.clearRefreshAnimation()
                }
            }

        }, force)
    }

    override fun openLink(url: String?) {
        // The url is stored as both key and value.
        requestParams.set(url, url)
    }

    companion object {
    }
    /**
     * Returns null for a null list and an empty list for an empty one. Otherwise it puts a "head"
     * entity before the first item that has a start_play, and another between two neighbours whose
     * local day (text before the first space) differs. For example, A and B on one day and C on
     * the next give [head, A, B, head, C]; an item with an empty start_play never triggers a
     * header on either side.
     */
    fun buildListWithHeaders(context: Context?, list: List<MatchEntity>?): List<MatchEntity>? {
        if (list == null) return null
        val result = ArrayList<MatchEntity>()
        if (!list.isEmpty()) {
            var firstMatchTime: String? = null
            for (m in list) {
                if (!TextUtils.isEmpty(m.start_play)) {
                    firstMatchTime = m.start_play
                    break
                }
            }
            if (!TextUtils.isEmpty(firstMatchTime)) {
                result.add(MatchEntity("head", DateTimeUtils.formatRelativeLocal(context, DateTimeUtils.convertToLocalTime(firstMatchTime))))
            }
        }
        var i = 0
        val size = list.size
        while (i < size) {
            val item = list[i]
            result.add(item)
            if (i != list.size - 1) {
                val nextEntity = list[i + 1]
                if (!TextUtils.isEmpty(item.start_play) && !TextUtils.isEmpty(nextEntity.start_play)) {
                    val currentDay = DateTimeUtils.convertToLocalTime(item.start_play).split(" ")[0]
                    val nextDay = DateTimeUtils.convertToLocalTime(nextEntity.start_play).split(" ")[0]
                    if (!currentDay.equals(nextDay)) {
                        result.add(MatchEntity("head", DateTimeUtils.formatRelativeLocal(context, DateTimeUtils.convertToLocalTime(nextEntity.start_play))))
                    }
                }
            }
            i++
        }
        return result
    }

    /**
     * Only a non-empty list replaces the adapter rows and advances the cursors. An empty result
     * keeps the old cursors and calls onEmpty only for a fresh response when the adapter has no
     * rows.
     */
    private fun applyMatchList(context: Context?, entity: MatchListEntity?, direction: Int, fromCache: Boolean) {
        if(!isViewAttached)
            return
        if (!fromCache) {
            view?.showRefresh(false)
            view?.onResponseMatchListOk()
        }
        view?.showEmptyView(false)
        if (entity?.list != null && entity.list!!.size > 0) {
            view?.setAdapter(buildListWithHeaders(context, entity.list), direction)
            prevDate = entity.prevDate
            nextDate = entity.nextDate
        } else {
            if((view?.getAdapterCount() ?: 0) <= 0) {
                if (!fromCache) {
                    view?.onEmpty()
                }
            }
        }
    }
    /**
     * Item types 4 and 1 count as header rows, so they are skipped when an ad position is mapped
     * onto data rows.
     */
    fun isHeaderItemType(type: Int?): Boolean {
        return type != null && type == 4 || type != null && type == 1;
    }
   /**
    * An ad's position counts data rows, not headers, so the inner loop walks rows until position
    * data rows are seen and counts the headers passed. For example, with position 3 and rows
    * [head, a, b, head, c, d], headers at 0 and 3 give skipCount 2, index 5, and the ad lands
    * before d. The next loop then moves the index past any row that follows a type-4 row.
    */
   fun insertAds(animate: Boolean) {
       if(!isViewAttached)
           return

       if(adsModels == null || adsModels?.isEmpty() == true)
           return

       val list = view?.getAdapterData()
       if(list == null || list.isEmpty())
           return

       adEntityIndex = 0
       val modelIterator = adsModels?.iterator()
       while (modelIterator != null && modelIterator.hasNext()) {
           val adsModel = modelIterator.next()
           // Models with a negative position are dropped.
           if(adsModel.position + 0 < 0) {
              modelIterator.remove()
              continue
           }
           var skipCount = 0
           var i = 0
           var j = 0
           val siz = list.size
           while (i < siz && j < adsModel.position) {
               if (isHeaderItemType(view?.getItemType(i)))
                   skipCount++;
               else
                   j++;
               i++
           }
           var index = adsModel.position + 0 + skipCount

           var appendToEnd = false
           var illegalPosition = 0
           val size = list.size
           // an ad must not be placed directly after a date header
           while (index < size && index != 0) {
               if (index >= list.size) {
                   appendToEnd = true
                   break
               }
               if(view?.getItemType(index -1) == 4){
                   illegalPosition++;
                   index++;
               } else {
                   break;
               }
           }

           Logger.info("MatchListPresenterImpl", "skip Count：" + skipCount);
           Logger.info("MatchListPresenterImpl", "illegalPosition Count：" + illegalPosition);
           // Position 0 always goes to the top; any other target also gets one more row when the
           // view shows a header view.
           val targetPosition = if (adsModel.position == 0) 0 else 0 + adsModel.position + skipCount + illegalPosition + if (view?.isShowHeaderView() ?: false) 1 else 0
           Logger.info("MatchListPresenterImpl","index ：" + targetPosition)
           Logger.info("MatchListPresenterImpl", "module position ：" + adsModel.position)
           // Targets at or past the end of the data are appended instead of inserted.
           if (targetPosition >= list.size) {
               appendToEnd = true
           }
           // These models need a prepared entity from adEntities, reused in turn. If none is ready
           // and animate is true, the view is refreshed and the pass retries in 2 s, leaving this
           // and later models queued; with animate false the model is dropped.
           if ("af_facebook" == adsModel.ad_type) {
               if (adEntities != null && adEntities?.size != 0 && adEntities?.get(0) != null) {
                   if(adEntityIndex >= (adEntities?.size ?: 0))
                       adEntityIndex = 0
                   val matchEntity = adEntities?.get(adEntityIndex)
                   matchEntity?.adsModel = adsModel
                   if(appendToEnd)
                       list.add(matchEntity!!)
                   else
                       list.add(targetPosition, matchEntity!!)
                   adEntityIndex++
                   modelIterator.remove()
                   Logger.error("MatchListPresenterImpl", "*****************add position:" + adsModel.position + "  title:" + if (adsModel.ad_source != null) adsModel.ad_source.title else "");
                   continue
               }
               if (animate) {
                   view?.notifyDataSetChanged()
                   handler.postDelayed(insertAdsRunnable, 2000L)
                   return
               }
               modelIterator.remove()
               continue
           }

            // Other ad types get a new entity carrying the model and its position.
            val entity = MatchEntity()
            entity.adsModel = adsModel
            entity.position = adsModel.position
            // Appending ends the whole pass, so models still left in adsModels wait for a later
            // call.
            if(appendToEnd) {
                list.add(entity)
                modelIterator.remove()
                view?.notifyDataSetChanged()
                return
            }

            list.add(targetPosition, entity)
            modelIterator.remove()
            Logger.error("MatchListPresenterImpl", "*****************add position:" + adsModel.position + "  title:" + if (adsModel.ad_source != null) adsModel.ad_source.title else "");
       }
       view?.notifyDataSetChanged()
   }
   /**
    * Retries with animate false, so a second miss for the same ad type drops the model instead of
    * posting again.
    */
   private fun checkAndInsertAds() {
       if(!isViewAttached)
           return
       insertAds(false)
   }

    /**
     * With fromCache true, it re-enters the loading state just before applying the list, then
     * clears it below. In every case it stores the entity, clears isLoading, sets isLoaded and
     * shifts the response timestamps.
     */
    fun onMatchListLoaded(context: Context?, entity: MatchListEntity?, direction: Int, fromCache: Boolean) {
        if(!isViewAttached)
            return
        if (fromCache) {
            isLoading.set(true);
            isLoaded.set(false);
            if(view?.getAdapterCount() == 0)
                view?.showEmptyView(true)
            view?.showRefresh(true)
        }
        currentEntity = entity;
        applyMatchList(context, entity, direction, fromCache);
        isLoading.set(false);
        isLoaded.set(true);
        previousResponseTime = lastResponseTime
        lastResponseTime = System.currentTimeMillis();

        // Only a fresh initial load scrolls to the live match.
        if (!fromCache && direction == 0) { //DIRECTION_INIT=0
            redirectToLiveMatch();
        }

        if(!isAutoRedirect.get())
            return;

        if (direction == 0) {
            insertAdsIfRecent();
        }
    }

    /**
     * Finds the first row with a status of Fixture, Playing or Uncertain whose start is less than
     * 4 whole hours ago. Integer division truncates, so 3.5 h (12,600,000 ms) gives 3 and
     * qualifies; future starts give a negative value and also qualify. Rows with an empty or
     * unparsable start_play keep 0, so their difference is huge and they never qualify.
     */
    fun redirectToLiveMatch() {

        val adapterData = view?.getAdapterData() ?: return

        val date_format_s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        var latestLivePosition = 0
        val curTime = System.currentTimeMillis()
        for ( i in 0 until adapterData.size) {
            val matchEntity = adapterData.get(i)
            if (matchEntity == null)
                continue
            var startPlayTime: Long = 0
            if (!TextUtils.isEmpty(matchEntity.start_play)) {
                try {
                    startPlayTime = date_format_s.parse(DateTimeUtils.convertToLocalTime(matchEntity.start_play)).getTime()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
            if ((((curTime - startPlayTime) / 60 / 60 / 1000).toInt()) < 4
                    && !TextUtils.isEmpty(matchEntity.status) &&
                    (matchEntity.status == "Fixture" ||
                            matchEntity.status == "Playing" ||
                            matchEntity.status == "Uncertain")) {
                latestLivePosition = i;
                break;
            }
        }
        // Index 0 also means nothing was found, so a match in the first row never causes a scroll.
        if(latestLivePosition > 0 && isViewAttached )
            view?.redirectPosition(latestLivePosition)
    }

    /**
     * Ads are inserted only when the two latest onMatchListLoaded calls came less than 2000 ms
     * apart and the current entity has rows.
     */
    fun insertAdsIfRecent() {
        if(currentEntity == null || currentEntity?.list == null)
            return

        if((currentEntity?.list?.size ?: 0 ) > 0 && (Math.abs(lastResponseTime - previousResponseTime) < 2000))
            insertAds(true)
    }

}
