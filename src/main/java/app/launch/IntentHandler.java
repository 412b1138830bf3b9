/*
 * Presenter contract with an untyped view that tests an Intent against a string and extracts its
 * path, target and URL.
 */
package app.launch;

import android.content.Intent;

import app.mvp.base.MvpPresenter;

public interface IntentHandler extends MvpPresenter<Object> {
    boolean canHandle(Intent intent, String str);

    String getPath(Intent intent);

    String getTarget(Intent intent);

    String getUrl(Intent intent, String str);

    boolean matches(Intent intent, String str);
}
