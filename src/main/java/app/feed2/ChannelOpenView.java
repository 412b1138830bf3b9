/*
 * View callbacks for opening a channel: show progress, hide it, then finish.
 */
package app.feed2;

import app.mvp.base.MvpView;

public interface ChannelOpenView extends MvpView {
    void showProgress();
    void dismissProgress();
    void doFinish();
}
