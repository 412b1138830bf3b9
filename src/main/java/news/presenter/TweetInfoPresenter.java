/*
 * Fetches one feed item by id and type and hands it to a TweetInfoMvpView. The "data" object of
 * the reply is parsed into OnePageModel. Network replies are delivered with cached false and cache
 * hits with cached true, each only while the view is attached.
 */
package news.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.util.AppUtils;
import com.alnodor.news.core.model.OnePageModel;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.StringResponseListener;
import app.config3.ServerUrls;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import news.contract.TweetInfoMvpPresenter;
import news.contract.TweetInfoMvpView;

public class TweetInfoPresenter extends BasePresenter<TweetInfoMvpView> implements TweetInfoMvpPresenter {

    public final BaseMvpModel httpHelper;

    public TweetInfoPresenter(String tag) {
        super(tag);
        httpHelper = new BaseMvpModel(tag);
    }

    @Override
    public void getTweetInfo(int id, String type) {
        // For id 42 and type "news" the url is articleHost + "/app/tweet/info?id=42&type=news".
        String url = ServerUrls.articleHost + "/app/tweet/info" + "?id=" + id + "&type=" + type;
        httpHelper.httpGetStr(url, null, true, new StringResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                if (!isViewAttached()) {
                    return;
                }
                JSONObject object;
                try {
                    object = new JSONObject(response);
                    // A reply without "data", or one whose data parses to null, returns without
                    // calling the view at all.
                    if (!object.has("data")) {
                        return;
                    }
                    OnePageModel model = JSON.parseObject(object.getString("data"), OnePageModel.class);
                    if (model == null) {
                        return;
                    }
                    // Text flagged with has_local_time 1 is rewritten through convertLocalTime
                    // before it reaches the view.
                    if(model.has_local_time == 1 && !TextUtils.isEmpty(model.text)){
                        String convertText = AppUtils.convertLocalTime(model.text);
                        model.text = convertText;
                    }
                    getView().onResponse(model,false);
                    // Returning here keeps a successful parse from reaching onError below, so only
                    // JSON parse failures fall through to onError(null).
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
                getView().onError(null);
            }

            @Override
            public void onCache(String response) {
                if (!isViewAttached()) {
                    return;
                }
                JSONObject object;
                try {
                    object = new JSONObject(response);
                    if (!object.has("data")) {
                        return;
                    }
                    OnePageModel model = JSON.parseObject(object.getString("data"), OnePageModel.class);
                    // The cached model is handed over as parsed, with cached true; parse failures
                    // here are only printed and the view is not told.
                    getView().onResponse(model,true);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached()) {
                    return;
                }
                // Network errors reach the view with their VolleyError, whereas parse failures
                // send null.
                getView().onError(error);
            }
        });
    }
}
