/*
 * Holds a ShareModelImpl created with the presenter's tag in a public field; no method here uses
 * it.
 */
package app.presenter3;

import com.quaderel.news.common.model.ShareModelImpl;

import app.mvp.base.BasePresenter;
import app.presenter2.CommentPresenter;

public class SharePresenter extends BasePresenter<Object> implements CommentPresenter {
    public ShareModelImpl shareModel;

    public SharePresenter(String tag) {
        super(tag);
        this.shareModel = new ShareModelImpl(tag);
    }
}
