/*
 * The launcher screen: onCreate attaches it to the presenter, which sets the layout through
 * initData and then picks one of two paths from the start intent. A link in the app's scheme goes
 * to showPages, which opens the main screen with the link's target on top. Any other start goes to
 * showSplashPageView, which shows the app-open ad when it may be shown, else the app's own splash
 * with its cached ad. The ad, splash and delayed paths all end in showMainPageView, and mMainShown
 * keeps it from opening the main screen twice.
 */
package app.launch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.lang.ref.SoftReference;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quaderel.news.MainActivity;
import com.quaderel.news.R;
import com.quaderel.news.view.OnSplashListener;
import com.quaderel.news.view.SplashView;

import app.ads.AdsCache;
import app.appopen.AppOpenManager;
import app.config2.DeepLink;
import app.intent.SchemeHelper;
import app.page.Pages;

/**
 * The launcher: shows the splash (with its ad, when one is cached) and then the main screen, or
 * opens a link in the app's own scheme on top of the main screen.
 */
public class SplashActivity extends AppCompatActivity implements app.launch.SplashView, OnSplashListener {

    /**
     * The presenter gets the app's scheme prefix, and a start intent whose data begins with it is
     * redirected instead of splashed.
     */
    private final SplashPresenter mPresenter = new SplashPresenterImpl(DeepLink.schemePrefix());
    private boolean mMainShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must be attached first, because onAttach and onActivityStart do nothing without
        // it; onAttach also sets the layout that showOwnSplash later looks up.
        mPresenter.attachView(this);
        mPresenter.onAttach(this);
        mPresenter.onActivityStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume(this);
    }

    @Override
    protected void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach(this);
        super.onDestroy();
    }

    @Override
    public void initData() {
        setContentView(R.layout.activity_splash);
    }

    // The ad managers hold their listeners softly, so the listeners are kept here.
    private final AppOpenManager.LoadListener mOpenAdLoadListener = new AppOpenManager.LoadListener() {
        @Override
        public void onSuccess() {
            // The show listener is passed softly, so the field holding it keeps it alive until the
            // ad reports back.
            AppOpenManager.Companion.getInstance().showAd(SplashActivity.this, new SoftReference<>(mOpenAdShowListener), true);
        }

        @Override
        public void onFailed() {
            showOwnSplash();
        }
    };

    private final AppOpenManager.ShowListener mOpenAdShowListener = new AppOpenManager.ShowListener() {
        @Override
        public void onFailed2() {
            showOwnSplash();
        }

        @Override
        public void onAdShowed() {
            showMainPageView();
        }
    };

    /** A cold start shows the app-open ad when one may be shown, else the app's own splash. */
    @Override
    public void showSplashPageView() {
        // When no ad may be shown, nothing is loaded and the own splash comes up at once.
        if (AppOpenManager.Companion.getInstance().canShowAd(false)) {
            AppOpenManager.Companion.getInstance().loadAd(new SoftReference<>(mOpenAdLoadListener), true);
        } else {
            showOwnSplash();
        }
    }

    private void showOwnSplash() {
        SplashView splashView = findViewById(R.id.splash_layout);
        splashView.setupSplash(AdsCache.getSplashAd(this), this);
    }

    @Override
    public void showMainPageView() {
        // Several callbacks can reach here, including the delayed dismissAD and the ad being
        // shown, so only the first starts MainActivity.
        if (mMainShown) {
            return;
        }
        mMainShown = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showPages(@NonNull Pages pages, String url) {
        // Setting the flag here makes any later showMainPageView, such as a posted dismissAD,
        // return without opening a second main screen.
        mMainShown = true;
        // If the link resolves to no intent, Pages leaves it out and only the main screen opens.
        pages.add(new Intent(this, MainActivity.class)).add(SchemeHelper.createIntentFromScheme(this, url));
        startActivities(pages.intents.toArray(new Intent[0]));
        finish();
    }

    @Override
    public void showMessageToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAD() {
    }

    @Override
    public void clickAD() {
    }

    @Override
    public void dismissAD(long delayMillis) {
        // The main screen follows after delayMillis; repeated calls are absorbed by the guard in
        // showMainPageView.
        getWindow().getDecorView().postDelayed(this::showMainPageView, delayMillis);
    }

    @Override
    public boolean showADEnable() {
        // Ads are shown only while the activity is not finishing.
        return !isFinishing();
    }
}
