/*
 * Posts rating and poll submissions for an item to the api host. Each method puts the item id into
 * a form body, flattens the answers into list-style keys, and sends the body with httpPostStr.
 * Replies and errors are only written to the log under tag4, whatever tag the constructor
 * received.
 */
package news.presenter;

import android.content.Context;

import com.quaderel.news.util.Logger;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config3.ServerUrls;
import app.http.StringResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

public class ScoreVotePresenter extends BasePresenter {

    public final String tag4 = "ScoreVotePresenter";

    public final BaseMvpModel httpHelper;

    /**
     * The tag names both the presenter and its own BaseMvpModel.
     */
    public ScoreVotePresenter(String tag)
    {
        super(tag);
        httpHelper = new BaseMvpModel(tag);
    }

    public void submitRating(Context context, String id, Map<String, String> ratings)
    {
        String url = ServerUrls.apiHost + "/rate/commit";
        HashMap<String, String> params =  new HashMap<>();
        params.put("id", id);

        // Each rating becomes its own key, so {"speed":"4","skill":"5"} adds list[speed]=4 and
        // list[skill]=5; a null or empty map sends only the id.
        if (ratings != null && !ratings.isEmpty()) {
            for (String key : ratings.keySet()) {
                params.put("list[" + key + "]", ratings.get(key));
            }
        }

        httpHelper.httpPostStr(url, params, false, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                Logger.debug(tag4, "onResponse:" + response);
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onCache(String response) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug(tag4, "onErrorResponse:" + error);
            }
        });
    }

    public void submitPoll(Context context, String id, List<String> pollList) {
        String url = ServerUrls.apiHost + "/poll/commit";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        if (pollList != null && !pollList.isEmpty()) {
            // All choices go into a single list[] value joined by commas, so ["3","7"] becomes
            // "3,7". A single choice gives no comma, and a null or empty list leaves the key out.
            StringBuilder builder = new StringBuilder();
            Iterator<String> iterator = pollList.iterator();
            if (iterator.hasNext()) {
                builder.append(iterator.next());
            }
            while (iterator.hasNext()) {
                builder.append(",").append(iterator.next());
            }
            params.put("list[]", builder.toString());
        }

        httpHelper.httpPostStr(url, params, false, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                Logger.debug(tag4, "onResponse:" + response);
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onCache(String response) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug(tag4, "onErrorResponse:" + error);
            }
        });
    }

}
