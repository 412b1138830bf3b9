/*
 * Loads a person's statistics once, compacts them for display, and shows one of four tabs on a
 * PlayerDataView. loadStats reuses the cached playerData when it can; otherwise it requests the
 * data, passes each of the four lists through compactDetailList, and then binds the requested tab
 * through showStatisticsTab. compactDetailList changes the lists in place, and the cache is
 * written only after that step, so a cached model is never compacted twice.
 */
package app.presenter;

import android.text.TextUtils;

import com.quaderel.news.stats.entity.PlayerDataDetailModel;
import com.quaderel.news.stats.entity.PlayerDataItemModel;
import com.quaderel.news.stats.entity.PlayerDataList;
import com.quaderel.news.stats.entity.PlayerDataModel;
import com.android.volley.VolleyError;

import java.util.Iterator;
import java.util.List;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.stats.view.PlayerDataView;
import app.stats.view.PlayerStatsPresenter;

public class PlayerStatisticsPresenter extends BasePresenter<PlayerDataView> implements PlayerStatsPresenter {
    public final BaseMvpModel httpClient;
    /**
     * The already compacted response. It is set only after a successful response and is reused for
     * later tab switches.
     */
    public PlayerDataModel playerData;
    public static final String[] statTypes = {"count", "league", "cup", "international"};

    public PlayerStatisticsPresenter(String requestTag) {
        super(requestTag);
        this.httpClient = new BaseMvpModel(requestTag);
    }

    @Override
    public void loadStats(String matchId, final int index) {
        // The cache is used only while a view is attached. With no view attached, the method goes
        // on to request the data again.
        if (this.playerData != null && isViewAttached()) {
            showStatisticsTab(this.playerData, index);
            return;
        }
        getView().showEmptyView(true);
        // matchId is appended to the statistic path as given.
        this.httpClient.httpGet(ServerUrls.sportDataHost + "/soccer/biz/af/v1/person/statistic/" + matchId, null, PlayerDataModel.class, new TypedResponseListener<PlayerDataModel>() {
            @Override
            public void onCache(PlayerDataModel playerDataModel) {
            }

            @Override
            public void onResponse(PlayerDataModel playerDataModel) {
                if (!PlayerStatisticsPresenter.this.isViewAttached()) {
                    return;
                }
                if (playerDataModel != null) {
                    PlayerStatisticsPresenter.this.getView().showEmptyView(false);
                    playerDataModel.total = PlayerStatisticsPresenter.this.compactDetailList(playerDataModel.total);
                    playerDataModel.league = PlayerStatisticsPresenter.this.compactDetailList(playerDataModel.league);
                    playerDataModel.cup = PlayerStatisticsPresenter.this.compactDetailList(playerDataModel.cup);
                    playerDataModel.international = PlayerStatisticsPresenter.this.compactDetailList(playerDataModel.international);
                    PlayerStatisticsPresenter.this.showStatisticsTab(playerDataModel, index);
                    // Cached after binding, so a later loadStats call with any index reads this
                    // same compacted model.
                    PlayerStatisticsPresenter.this.playerData = playerDataModel;
                    return;
                }
                // A null model is reported through onFollowError with a null message, the same way
                // as a network error.
                PlayerStatisticsPresenter.this.getView().onFollowError(null);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!PlayerStatisticsPresenter.this.isViewAttached()) {
                    return;
                }
                PlayerStatisticsPresenter.this.getView().onFollowError(null);
            }

            @Override
            public void onNotModify() {
            }
        });
    }

    /**
     * Indexes 0 to 3 select total, league, cup and international, and any other index binds
     * nothing. The method does not check that a view is attached, so its callers do.
     */
    public final void showStatisticsTab(PlayerDataModel data, int index) {
        if (index == 0) {
            getView().bindView(data.total);
            return;
        }
        if (index == 1) {
            getView().bindView(data.league);
            return;
        }
        if (index == 2) {
            getView().bindView(data.cup);
        } else {
            if (index != 3) {
                return;
            }
            getView().bindView(data.international);
        }
    }

    // Merges the first two entries into one "a/b" entry and keeps at most five entries per list
    public final List<PlayerDataDetailModel> compactDetailList(List<PlayerDataDetailModel> listData) {
        // The list is changed in place and returned as the same instance. Null entries are skipped
        // and left where they are.
        int size = listData.size();
        for (int index = 0; index < size; index++) {
            PlayerDataDetailModel playerDataDetailModel = listData.get(index);
            if (playerDataDetailModel != null) {
                // An entry with a non-empty list is compacted through that list, and its items are
                // ignored. Only entries without such a list fall back to items.
                if (playerDataDetailModel.list != null && playerDataDetailModel.list.size() > 0) {
                    if (playerDataDetailModel.list.size() > 1) {
                        // Merge example: a first entry with title Goals and value 3 and a second
                        // with title Assists and value 1 become one entry, Goals/Assists with
                        // value 3/1, and the second is removed. No merge happens if either entry
                        // is null.
                        PlayerDataList playerDataList = playerDataDetailModel.list.get(0);
                        PlayerDataList two = playerDataDetailModel.list.get(1);
                        if (playerDataList != null && two != null) {
                            playerDataList.title += "/" + two.title;
                            playerDataList.value += "/" + two.value;
                            playerDataDetailModel.list.remove(1);
                        }
                    }
                    // The iterator passes five entries, removes the next one, and stops. For
                    // example, seven entries merge to six, and dropping the sixth leaves five.
                    Iterator<PlayerDataList> iterator = playerDataDetailModel.list.iterator();
                    int count = 0;
                    while (true) {
                        if (iterator.hasNext()) {
                            iterator.next();
                            if (count < 5) {
                                count++;
                            } else {
                                iterator.remove();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } else if (playerDataDetailModel.items != null && playerDataDetailModel.items.size() > 0) {
                    // Only the first detail entry in listData is marked open.
                    if (index == 0) {
                        playerDataDetailModel.open = true;
                    }
                    int itemIndex = 0;
                    while (true) {
                        if (itemIndex < playerDataDetailModel.items.size()) {
                            PlayerDataItemModel playerDataItemModel = playerDataDetailModel.items.get(itemIndex);
                            // Only items with an empty title are merged and trimmed. Titled items
                            // keep their data as it is.
                            if (playerDataItemModel != null && TextUtils.isEmpty(playerDataItemModel.title)) {
                                if (playerDataItemModel.data.size() > 1) {
                                    PlayerDataList first = playerDataItemModel.data.get(0);
                                    PlayerDataList second = playerDataItemModel.data.get(1);
                                    if (first != null && second != null) {
                                        first.title += "/" + second.title;
                                        first.value += "/" + second.value;
                                        playerDataItemModel.data.remove(1);
                                    }
                                }
                                // Same trim as for the list: five entries are passed, then the
                                // next one is removed before the loop stops.
                                Iterator<PlayerDataList> dataIterator = playerDataItemModel.data.iterator();
                                int count = 0;
                                while (true) {
                                    if (dataIterator.hasNext()) {
                                        dataIterator.next();
                                        if (count < 5) {
                                            count++;
                                        } else {
                                            dataIterator.remove();
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            itemIndex++;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        return listData;
    }
}
