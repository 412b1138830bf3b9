/*
 * Presenter with no behavior of its own; it only passes its tag to BasePresenter.
 */
package app.presenter3;

import app.mvp.base.BasePresenter;
import app.presenter2.ChatStudioPresenter;

public class CommentPresenter extends BasePresenter<Object> implements ChatStudioPresenter {
    public CommentPresenter(String tag) {
        super(tag);
    }
}
