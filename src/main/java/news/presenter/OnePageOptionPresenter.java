/*
 * Sends one-shot POST requests for actions on feed items: favoriting, following, hiding and
 * blocking. A caller picks the action by a numeric code and an optional type string. performAction
 * maps that pair to an endpoint and adds the type and id both to the query string and to the form
 * body. It then posts through its own BaseMvpModel. Replies are parsed into OnePageListModel, but
 * no callback passes anything on, so callers get no result back.
 */
package news.presenter;

import android.text.TextUtils;

import com.quaderel.news.news.model.OnePageListModel;
import com.android.volley.VolleyError;

import java.util.HashMap;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

public class OnePageOptionPresenter extends BasePresenter<Object> {

    private static final String tag = "OnePageOptionPresenterImpl";

    /**
     * Built in the constructor with the same tag as the presenter and used for every request this
     * class sends.
     */
    public final BaseMvpModel httpHelper;

    public OnePageOptionPresenter()
    {
        super(tag);
        httpHelper = new BaseMvpModel(tag);
    }

    /**
     * Passes id as performAction's actTag (the item id) and actTag as its actId (the action code),
     * with a null type that later becomes "tweet".
     */
    public void actOnTweet(int id, int actTag)
    {
        performAction(null, id, actTag);
    }

    /**
     * actId selects the endpoint: 0 to 3 favorite or unfavorite a tweet and follow or unfollow an
     * author, 5 and 6 block or unblock, and 4 hides something chosen by type. For example type
     * "player", actTag 9 and actId 4 give feedHost + "/player/uninterest/9?type=player&id=9".
     */
    public void performAction(String type, final int actTag, final int actId)
    {
        StringBuilder builder = new StringBuilder(ServerUrls.articleHost);
        if (actId == 0) // favorite
        {
            builder.append("/app/tweet/favorite");
        }
        else if (actId == 1) // unfavorite
        {
            builder.append("/app/tweet/unfavorite");
        }
        else if (actId == 2) // follow
        {
            builder.append("/app/author/follow");
        }
        else if (actId == 3) // unfollow user
        {
            builder.append("/app/author/unfollow");
        }
        else if (actId == 4)
        {
            if("recommend".equals(type))
            {
                builder.append("/app/author/uninterest");
            }
            else if("team".equals(type))
            {
                // Team, player and coach hiding use the feed host, so the builder is replaced
                // rather than appended to, and the id goes into the path as well as the query.
                builder = new StringBuilder(ServerUrls.feedHost);
                builder.append("/team/uninterest/").append(actTag);
            }
            else if("player".equals(type))
            {
                builder = new StringBuilder(ServerUrls.feedHost);
                builder.append("/player/uninterest/").append(actTag);
            }
            else if("coach".equals(type))
            {
                builder = new StringBuilder(ServerUrls.feedHost);
                builder.append("/coach/uninterest/").append(actTag);
            }
            else
            {
                // With actId 4 and any other or empty type, the tweet itself is closed on the
                // article host.
                builder.append("/app/tweet/close");
            }
        }
        else if (actId == 5) // blacklist
        {
            builder.append("/app/author/block");
        }
        else if (actId == 6) // unblock
        {
            builder.append("/app/author/unblock");
        }


        // An empty or null type becomes "tweet" here, before both the query string and the body
        // use it.
        type = TextUtils.isEmpty(type) ? "tweet" : type;

        builder.append("?type=").append(type).append("&id=").append(actTag);

        // The same id and type are sent again as form fields in the POST body.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(actTag));
        params.put("type", type);


        httpHelper.httpPost(builder.toString(), null, params, OnePageListModel.class, new TypedResponseListener<OnePageListModel>() {
            @Override
            public void onResponse(OnePageListModel response) {
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onCache(OnePageListModel response) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
    }

}
