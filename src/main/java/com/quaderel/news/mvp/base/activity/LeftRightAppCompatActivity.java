package com.quaderel.news.mvp.base.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FlingLeftHelper;

import app.config3.AppState;
import app.pagename.PageNameProvider;

/**
 * Base of the screens a swipe to the right closes, unless a screen turns it off
 * (isFlingEnable) or handles it (onRightTrigger / onLeftTrigger). Also gives the screens their
 * page name and referrer, toasts, and permission requests answered through onPermissionsResult.
 */
public abstract class LeftRightAppCompatActivity extends AppCompatActivity implements PageNameProvider {
    /** The extra naming the page this screen was opened from. */
    public static final String EXTRA_REFERRER = "referrer";
    private FlingLeftHelper flingHelper;
    /** Whether a swipe may close the screen now; a paged screen allows it on its first page only. */
    protected boolean mSlideOut = true;

    protected void setSlideOut(boolean slideOut) {
        this.mSlideOut = slideOut;
    }

    /** Whether a swipe may close this screen. */
    public boolean supportSlideBack() {
        return true;
    }

    public boolean isFlingEnable() {
        return supportSlideBack();
    }

    /** A swipe to the left; true when handled. */
    public boolean onLeftTrigger() {
        return false;
    }

    /** A swipe to the right; closes the screen unless handled. */
    public boolean onRightTrigger() {
        return false;
    }

    /** Whether the title bar lies over a transparent status bar. */
    public boolean needTitleTransparent() {
        return false;
    }

    /** The page's name for tracking: the class name unless a screen names itself. */
    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /** The pages that led here, e.g. "home>news": the opener's chain and this page. */
    public String getFullReferrer() {
        String from = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_REFERRER);
        return from == null || from.isEmpty() ? getPageName() : from + ">" + getPageName();
    }

    /** Whether a swipe anywhere (not only from the edge) may close this screen. */
    public boolean fullSlide() {
        return false;
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean isDarkTheme() {
        return AppState.themeMode == 2;
    }

    public void showMessageToast(int resId) {
        AppUtils.showToast(this, getString(resId));
    }

    public void showMessageToast(String message) {
        AppUtils.showToast(this, message);
    }

    /** Asks for the permission; the answer comes to onPermissionsResult (at once when held). */
    public void requestPermission(String permission, int requestCode) {
        requestPermission(requestCode, permission);
    }

    public void requestPermission(int requestCode, String... permissions) {
        boolean held = true;
        for (String p : permissions) {
            held &= ContextCompat.checkSelfPermission(this, p) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            onPermissionsResult(requestCode, true);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    /** The result of a permission request made through this screen: ok when all were granted. */
    public void onPermissionsResult(int requestCode, boolean isPermissionOk) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flingHelper = new FlingLeftHelper(this);
        flingHelper.setFlingLeftListener(new FlingLeftHelper.FlingLeftListener() {
            @Override
            public void onLeftTrigger() {
                LeftRightAppCompatActivity.this.onLeftTrigger();
            }

            @Override
            public void onRightTrigger() {
                if (!LeftRightAppCompatActivity.this.onRightTrigger()) {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (flingHelper != null && mSlideOut && isFlingEnable()) {
            flingHelper.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean ok = grantResults.length > 0;
        for (int r : grantResults) {
            ok &= r == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        onPermissionsResult(requestCode, ok);
    }
}
