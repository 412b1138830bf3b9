/*
 * Presenter contract for a ChannelOpenView that opens a channel by id, name and category.
 */
package app.feed2;

import android.content.Context;

import app.mvp.base.MvpPresenter;

public interface ChannelOpenPresenter extends MvpPresenter<ChannelOpenView> {
    void openChannel(Context context, String id, String name, int category);
}
