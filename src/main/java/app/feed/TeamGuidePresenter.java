/*
 * Runs three GET lookups for a follow-guide screen, each parsed into TeamGuideModel and handed to
 * the PlayerListView. openPlayerDetail searches the search host by keyword, openPlayerSearch loads
 * the general follow page from the feed host, and openTeamPlayers loads it for one team. On an
 * error each method passes null to the same view callback as on success, so the view handles both
 * outcomes in one place. The request arguments are captured and returned with the data so the view
 * can match replies to queries.
 */
package app.feed;

import android.content.Context;
import android.net.Uri;

import com.quaderel.news.feed.model.TeamGuideModel;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.feed2.PlayerListPresenter;
import app.feed2.PlayerListView;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

public class TeamGuidePresenter extends BasePresenter<PlayerListView> implements PlayerListPresenter {
    public final BaseMvpModel requester;

    public TeamGuidePresenter(String tag) {
        super(tag);
        requester = new BaseMvpModel(tag);
    }

    @Override
    public void openPlayerDetail(Context context, final String keyword, final int type) {
        // The keyword is URI-encoded. The t parameter inverts type: type 0 sends t=1 and any other
        // value sends t=0.
        requester.httpGet(ServerUrls.searchHost + "/app/search/followPage?q=" + Uri.encode(keyword) + "&t=" + (type == 0 ? 1 : 0), TeamGuideModel.class, new TypedResponseListener<TeamGuideModel>() {
            @Override
            public void onCache(TeamGuideModel data) {

            }

            @Override
            public void onResponse(TeamGuideModel data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onResponseSearch(data, keyword, type);
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached()) {
                    return;
                }
                // null tells the view the search failed, while keyword and type still identify
                // which search it was.
                getView().onResponseSearch(null, keyword, type);
            }
        });
    }

    @Override
    public void openPlayerSearch(final Context context) {
        // This request takes no parameters, so every call fetches the same page.
        requester.httpGet(ServerUrls.feedHost + "/catalog/channelsFollowV2?app=af&type=1", TeamGuideModel.class, new TypedResponseListener<TeamGuideModel>() {
            @Override
            public void onCache(TeamGuideModel data) {

            }

            @Override
            public void onResponse(TeamGuideModel data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onResponsePlayerList(data);
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onResponsePlayerList(null);
            }
        });
    }

    @Override
    public void openTeamPlayers(Context context, final String teamId) {
        // teamId is appended without encoding, so it must already be URL-safe; a null teamId
        // becomes the text "null".
        requester.httpGet(ServerUrls.feedHost + "/catalog/channelsFollowV2?app=af&type=1&tid=" + teamId, TeamGuideModel.class, new TypedResponseListener<TeamGuideModel>() {
            @Override
            public void onCache(TeamGuideModel data) {

            }

            @Override
            public void onResponse(TeamGuideModel data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onResponsePlayerListForTeam(data, teamId);
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached()) {
                    return;
                }
                // On failure the view still receives the teamId, with null data.
                getView().onResponsePlayerListForTeam(null, teamId);
            }
        });
    }
}
