package app.launch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quaderel.news.MainActivity;
import com.quaderel.news.R;
import com.quaderel.news.view.OnSplashListener;
import com.quaderel.news.view.SplashView;

import app.ads.AdsCache;
import app.config2.DeepLink;
import app.intent.SchemeHelper;
import app.page.Pages;

/**
 * The launcher: shows the splash (with its ad, when one is cached) and then the main screen, or
 * opens a link in the app's own scheme on top of the main screen.
 */
public class SplashActivity extends AppCompatActivity implements app.launch.SplashView, OnSplashListener {

    private final SplashPresenter mPresenter = new SplashPresenterImpl(DeepLink.schemePrefix());
    private boolean mMainShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    @Override
    public void showSplashPageView() {
        SplashView splashView = findViewById(R.id.splash_view);
        splashView.setupSplash(AdsCache.getSplashAd(this), this);
    }

    @Override
    public void showMainPageView() {
        if (mMainShown) {
            return;
        }
        mMainShown = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showPages(@NonNull Pages pages, String str) {
        mMainShown = true;
        pages.add(new Intent(this, MainActivity.class)).add(SchemeHelper.createIntentFromScheme(this, str));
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
        getWindow().getDecorView().postDelayed(this::showMainPageView, delayMillis);
    }

    @Override
    public boolean showADEnable() {
        return !isFinishing();
    }
}
