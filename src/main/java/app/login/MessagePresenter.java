/*
 * Fetches a message-notification list from a caller-supplied URL and hands a non-null result to
 * the attached MessageView. Errors, cache hits and not-modified replies are dropped silently.
 */
package app.login;

import android.text.TextUtils;

import app.contract.MessageContract;
import app.contract.MessageView;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import com.quaderel.news.model.gson.MsgnotifyListGsonModel;
import com.android.volley.VolleyError;

public class MessagePresenter extends BasePresenter<MessageView> implements MessageContract {
    public final BaseMvpModel client;

    public MessagePresenter(String tag) {
        super(tag);
        this.client = new BaseMvpModel(tag);
    }

    @Override
    public void loadMessageList(String url) {
        // The caller passes the full URL; a null or empty one makes no request and no view call.
        if (!TextUtils.isEmpty(url)) {
            this.client.httpGet(url, MsgnotifyListGsonModel.class, new TypedResponseListener<MsgnotifyListGsonModel>() {
                public void onCache(MsgnotifyListGsonModel msgnotifyListGsonModel) {
                }

                public void onResponse(MsgnotifyListGsonModel msgnotifyListGsonModel) {
                    // A null model is ignored, so the view keeps its current list.
                    if (msgnotifyListGsonModel != null && MessagePresenter.this.isViewAttached()) {
                        MessagePresenter.this.getView().setListView(msgnotifyListGsonModel);
                    }
                }

                public void onErrorResponse(VolleyError e) {
                }

                public void onNotModify() {
                }
            });
        }
    }
}
