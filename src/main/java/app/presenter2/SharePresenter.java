/*
 * Share contract with an Object type argument: shareLink takes an Activity plus url, thumb, title
 * and content strings; shareH5 takes an AFH5ShareModel.
 */
package app.presenter2;

import android.app.Activity;

import com.quaderel.news.model.AFH5ShareModel;

import app.mvp.base.MvpPresenter;

public interface SharePresenter extends MvpPresenter<Object> {
    void shareLink(Activity activity, String url, String thumb, String title, String content);
    void shareH5(Activity activity, AFH5ShareModel shareModel);
}
