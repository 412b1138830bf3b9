package com.quaderel.news.view;

/**
 * What SplashView tells its host: the ad was shown or clicked, or the splash may close after the
 * given delay in milliseconds.
 */
public interface OnSplashListener {
    void showAD();

    void clickAD();

    void dismissAD(long delayMillis);

    boolean showADEnable();
}
