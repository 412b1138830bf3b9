/*
 * Presenter bound to LanguageView whose one added call, loadLanguage, takes no arguments.
 */
package app.presenter2;

import app.mvp.base.MvpPresenter;

public interface LanguagePresenter extends MvpPresenter<LanguageView> {
    void loadLanguage();
}
