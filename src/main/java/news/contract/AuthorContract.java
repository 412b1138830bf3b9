/*
 * Loads one author by id; AuthorView receives the author or the error.
 */
package news.contract;

import android.content.Context;

import app.mvp.base.MvpPresenter;

public interface AuthorContract extends MvpPresenter<AuthorView> {
    void loadAuthor(Context context, int authorId);
}
