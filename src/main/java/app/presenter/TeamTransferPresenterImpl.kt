/*
 * Loads a team's transfer data over HTTP and pushes it to a TransferView. All three load entry
 * points lead to loadTransfers, which picks a URL, shows a loading or refreshing state and issues
 * a GET. Both its cached and its network bodies go through handleResponse. handleResponse parses
 * the JSON with parseTeamTransferModel, replaces the stored windows and the flattened transfer
 * list, then updates the view. Because the windows and transfers fields persist across loads, they
 * decide which empty or refresh state is shown when a load fails.
 */
package app.presenter

import app.config3.ServerUrls
import app.http.StringResponseListener
import app.mvp.base.BaseMvpModel
import app.mvp.base.BasePresenter
import app.stats.view.TransferPresenter
import app.stats.view.TransferView
import com.quaderel.news.stats.model.TeamTransferModel
import com.quaderel.news.stats.model.Transfer
import com.quaderel.news.stats.model.TransferList
import com.quaderel.news.stats.model.Window
import com.quaderel.news.util.Logger
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.StringReader

/**
 * <pre>
 * desc   : 球队转会presenter
 */
class TeamTransferPresenterImpl(requestTag: String) : BasePresenter<TransferView>(requestTag), TransferPresenter {

    private val logTag = "TeamTransferPresenterImpl"
    /**
     * Built with the same request tag as the presenter.
     */
    private val httpClient: BaseMvpModel
    /**
     * Tabs from the last parsed response; replaced whole on each one and used to resolve a window
     * index to its URL.
     */
    private val windows = arrayListOf<Window>()
    /**
     * Flattened list shown by the view, mixing Transfer groups with their data entries, hence the
     * Any element type.
     */
    private val transfers = arrayListOf<Any>()
    /**
     * Hash of the last cached body, set only in onCache; lets onResponse skip a network body
     * identical to it.
     */
    private var lastHash: Int? = null

    init {
        this.httpClient = BaseMvpModel(requestTag)
    }

    override fun loadByWindow(w: Window?) {
        loadTransfers(url = null, windowIndex = null, window = w)
    }

    override fun loadByUrl(url: String?) {
        loadTransfers(url = url, windowIndex = null, window = null)
    }

    override fun loadByWindowIndex(windowIndex: Int?) {
        loadTransfers(url = null, windowIndex = windowIndex, window = null)
    }

    fun loadTransfers(url: String?, windowIndex: Int?, window: Window?) {
        // Selecting a tab whose window is already marked current does nothing, e.g. index 1 of 3
        // windows with current == true returns here.
        if (windowIndex != null && windowIndex >= 0 && windowIndex < windows.size) {
            if (windows[windowIndex].current == true) {// 已经是当前的tab，直接返回
                return
            }
        }
        // With items already on screen, only the refresh indicator shows; otherwise a full loading
        // state is shown.
        if (transfers.isNotEmpty()) {
            view?.showRefreshing(true)
        } else {
            view?.showLoading()
        }
        // URL priority: the given window's URL, then the indexed window's URL if the index is in
        // range, else a path built from url, e.g. "123" gives sportDataV2Host +
        // "/soccer/biz/dqd/team/transfer/123".
        val uc = if (window?.url.isNullOrEmpty()) {
            if (windowIndex != null && windowIndex >= 0 && windowIndex < windows.size) {
                windows[windowIndex].url
            } else {
                ServerUrls.sportDataV2Host + "/soccer/biz/dqd/team/transfer/$url"
            }
        } else {
            window?.url
        }

        val listener = object : StringResponseListener<String?> {
            override fun onResponse(response: String?) {
                // A null body always reaches handleResponse, which then shows the empty or
                // stop-refresh state.
                if (response == null || response.hashCode() != lastHash) {
                    Logger.debug(logTag, "onResponse:$response")
                    handleResponse(response, false)
                }
            }

            override fun onCache(response: String?) {
                Logger.debug(logTag, "onCache:$response")
                lastHash = response.hashCode();
                handleResponse(response, true)
            }

            // Errors are only logged, so any loading or refreshing indicator is left as it was.
            override fun onErrorResponse(error: VolleyError?) {
                Logger.debug(logTag, "onErrorResponse:$error")
            }

            override fun onNotModify() {
            }
        }
        httpClient.httpGetStr(
            uc,
            null,
            true,
            listener
        )
    }

    /**
     * Runs for both cache and network bodies; invalid cache data is ignored silently, while an
     * invalid network body ends the loading state.
     */
    fun handleResponse(response: String?, isCache: Boolean) {
        if (view == null) {
            return
        }
        if (response == null) {
            if (isCache) {
                return// 缓存数据无效忽略错误
            }
            // With no tabs known yet, the header is hidden and an empty page shown; otherwise the
            // earlier data stays visible.
            if (windows.isEmpty()) {
                view?.hideHead()
                view?.showEmptyView(true)
            } else {
                view?.showEmptyView(false)
                view?.showRefreshing(false)
            }
            return
        }
        // Malformed JSON or a non-numeric errCode throws inside the parser, and the exception
        // becomes a null model here.
        val model = try {
            parseTeamTransferModel(response)
        } catch (e: Exception) {
            null
        }
        if (null == model?.windows || model.windows!!.isEmpty()) {
            if (isCache) {
                return// 缓存数据无效忽略错误
            }
            if (windows.isEmpty()) {
                view?.hideHead()
                view?.showEmptyView(true)
            } else {
                view?.showEmptyView(false)
                view?.showRefreshing(false)
            }
            return
        }
        // The header is rebuilt from the new tabs before the list is rebuilt.
        windows.clear()
        windows.addAll(model?.windows!!)
        view?.updateHead(windows)
        // Shadows the field so the new list is built fully before replacing it; each group is
        // followed by its data entries, e.g. groups with 2 and 0 entries give 4 rows.
        val transfers = arrayListOf<Any>()
        val list = model.transfer?.list
        if (list != null) {
            for (transfer in list) {
                transfers.add(transfer)
                val list = transfer.data
                if (list != null) {
                    for (playerTransfer in list) {
                        transfers.add(playerTransfer)
                    }
                }
            }
        }
        this.transfers.clear()
        if (transfers.isNotEmpty()) {
            this.transfers.addAll(transfers)
        }
        view?.updateList(this.transfers)
        // An empty list with non-empty tabs still shows the empty view under the header.
        if (this.transfers.isEmpty()) {
            view?.showEmptyView(true)
        }
        view?.showRefreshing(false)
    }

    /**
     * Returns a model only for a JSON object whose errCode is 200 and whose data is an object;
     * otherwise null, or an exception for unparsable input.
     */
    fun parseTeamTransferModel(content: String): TeamTransferModel? {
        var parser: JsonParser? = null
        var element: JsonElement? = null
        var transferList: TransferList? = null
        var windows: MutableList<Window>? = null

        parser = JsonParser()
        element = parser.parse(StringReader(content))
        if (null == element || !element.isJsonObject) {
            return null
        }
        val errCode: JsonElement? = element.asJsonObject.get("errCode")
        if (null != errCode && errCode.isJsonPrimitive && errCode.asInt == 200) {
            val data: JsonElement? = element.asJsonObject.get("data")
            if (null == data || !data.isJsonObject) {
                return null
            }
            val jsonWindows: JsonElement? = data.asJsonObject.get("windows")
            if (null != jsonWindows && jsonWindows.isJsonArray) {
                windows = ArrayList()
                val array: JsonArray = jsonWindows.asJsonArray
                for (e: JsonElement in array) {
                    // Each window is mapped by a fresh Gson from its JSON text; a missing or
                    // non-array windows field leaves windows null.
                    windows.add(Gson().fromJson(e.toString(), Window::class.java))
                }
            }

            val jsonTransfers: JsonElement? = data.asJsonObject.get("transfer")
            // Only the first entry of the transfer object is read; its key becomes the season and
            // any further entries are ignored.
            if (null != jsonTransfers && jsonTransfers.isJsonObject && jsonTransfers.asJsonObject.entrySet().isNotEmpty()) {
                val firstEntry: Map.Entry<String, JsonElement> =
                    jsonTransfers.asJsonObject.entrySet().first();
                val season: String = firstEntry.key
                var jsonElement: JsonElement = firstEntry.value
                var transferLst: MutableList<Transfer>? = null
                // If the season's value is not an array, the TransferList still gets the season
                // but a null list.
                if (jsonElement.isJsonArray) {
                    transferLst = ArrayList()
                    val array = jsonElement.asJsonArray
                    for (e: JsonElement in array) {
                        transferLst.add(Gson().fromJson(e.toString(), Transfer::class.java))
                    }
                }
                transferList = TransferList(transferLst, season)
            }
            return TeamTransferModel(transferList, windows)
        } else {
            return null
        }
    }
}
