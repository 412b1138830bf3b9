/*
 * Splash screen view contract: initialise data and show the splash page, the main page or given
 * Pages with a URL.
 */
package app.launch;

import androidx.annotation.NonNull;

import app.mvp.base.MvpView;
import app.page.Pages;

public interface SplashView extends MvpView {
    void initData();

    void showMainPageView();

    void showPages(@NonNull Pages pages, String url);

    void showSplashPageView();
}
