/*
 * Marker view for the discussions presenter; it declares no callbacks of its own.
 */
package news.contract;

import app.mvp.base.MvpView;

public interface AllDiscussionsView extends MvpView {
}
