/*
 * Presenter contract for SplashView: lifecycle callbacks taking a Context or Activity, plus
 * checking for and reading an Intent's redirect for a scheme prefix.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.mvp.base.MvpPresenter;

public interface SplashPresenter extends MvpPresenter<SplashView> {
    String getRedirect(Intent intent, String schemePrefix);

    void onActivityStart(Activity activity);

    void onAttach(Context context);

    void onDetach(Context context);

    void onResume(Context context);

    void onStop();

    boolean shouldRedirect(Intent intent, String schemePrefix);
}
