package app.contract;

import app.mvp.base.MvpPresenter;

/**
 * Loads the user's message list.
 */
public interface MessageContract extends MvpPresenter<MessageView> {
    void loadMessageList(String url);
}
