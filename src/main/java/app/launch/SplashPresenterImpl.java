package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.mvp.base.BasePresenter;
import app.page.Pages;

/**
 * Decides what the launcher shows: a link in the app's own scheme opens the main screen and then
 * the link's target; any other start shows the splash, which then gives way to the main screen.
 */
public class SplashPresenterImpl extends BasePresenter<SplashView> implements SplashPresenter {

    private final String mSchemePrefix;

    public SplashPresenterImpl(String schemePrefix) {
        super("SplashPresenter");
        mSchemePrefix = schemePrefix;
    }

    @Override
    public String getRedirect(Intent intent, String schemePrefix) {
        return shouldRedirect(intent, schemePrefix) ? intent.getDataString() : null;
    }

    @Override
    public boolean shouldRedirect(Intent intent, String schemePrefix) {
        String data = intent == null ? null : intent.getDataString();
        return !TextUtils.isEmpty(data) && !TextUtils.isEmpty(schemePrefix) && data.toLowerCase().startsWith(schemePrefix);
    }

    @Override
    public void onAttach(Context context) {
        if (isViewAttached()) {
            getView().initData();
        }
    }

    @Override
    public void onActivityStart(Activity activity) {
        if (!isViewAttached()) {
            return;
        }
        String redirect = getRedirect(activity.getIntent(), mSchemePrefix);
        if (redirect != null) {
            getView().showPages(new Pages(), redirect);
        } else {
            getView().showSplashPageView();
        }
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDetach(Context context) {
        detachView();
    }
}
