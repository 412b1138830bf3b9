/*
 * View callback receiving a SwitchLanguageEntity together with two boolean flags passed alongside
 * it.
 */
package app.presenter2;

import com.quaderel.news.entity.SwitchLanguageEntity;

import app.mvp.base.MvpView;

public interface LanguageView extends MvpView {
    void onDataResponse(SwitchLanguageEntity languageEntity, boolean haveValue, boolean lettersHaveValue);
}
