/*
 * Empty presenter implementing PersonalPresenter; its constructor only passes the tag to
 * BasePresenter.
 */
package app.presenter3;

import app.mvp.base.BasePresenter;
import app.presenter2.PersonalPresenter;

public class VideoPresenter extends BasePresenter<Object> implements PersonalPresenter {
    public VideoPresenter(String tag) {
        super(tag);
    }
}
