/*
 * A single callback receives the whole message list as one parsed Gson model.
 */
package app.contract;

import com.quaderel.news.model.gson.MsgnotifyListGsonModel;

import app.mvp.base.MvpView;

/**
 * Shows the message list.
 */
public interface MessageView extends MvpView {
    void setListView(MsgnotifyListGsonModel model);
}
