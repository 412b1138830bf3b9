/*
 * Lets the user choose one of three Chinese variants, marked by a check image on each option. The
 * choice is stored through UserDao, applied with AppUtils.updateLocale and then pushed through
 * AppService.startLanguageChange while a progress dialog blocks the screen. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy. When AppService's LanguageChangedEvent
 * arrives, it closes with LANGUAGE_CHANGE_RESULT_CODE.
 */
package com.quaderel.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaderel.news.db.UserDao;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class LanguageChangeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Integer codes stored through UserDao. TW and HK both set Locale.TRADITIONAL_CHINESE in
     * onClick, so only these stored values tell the two apart.
     */
    public static int LANGUAGE_CN = 1;//大陆简体
    public static int LANGUAGE_TW = 2;//台湾繁体
    public static int LANGUAGE_HK = 3;//港澳繁体
    /**
     * The result code is set once the language change event arrives.
     */
    public static int LANGUAGE_CHANGE_RESULT_CODE = 4097;
    public static int LANGUAGE_CHANGE_REQUEST_CODE = 4098;

    int language;

    ImageView mTraditionalSelect;
    ImageView mSimplifiedSelect;
    TitleView mTitleView;
    ImageView mTraditionalHkSelect;

    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_change);
        mTraditionalSelect = (ImageView) findViewById(R.id.traditional_select);
        mSimplifiedSelect = (ImageView) findViewById(R.id.simplified_select);
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mTraditionalHkSelect = (ImageView) findViewById(R.id.traditional_tw_select);

        findViewById(R.id.traditional_layout).setOnClickListener(this);
        findViewById(R.id.simplified_layout).setOnClickListener(this);
        findViewById(R.id.traditional_hk_layout).setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTitleView.setTitle(getString(R.string.language));
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        // Read again on every resume. onClick compares taps against this value, so tapping the
        // language already in use does nothing.
        language = UserDao.getLanguage(getApplicationContext());
        // In the derived case only the check marks change: nothing is stored, and language keeps
        // its invalid value, so a tap on any of the three options still starts a change.
        if (!(language == LANGUAGE_CN || language == LANGUAGE_TW || language == LANGUAGE_HK)) {
            // no valid stored language: derive the selection from the system locale
            if (Locale.getDefault().equals(new Locale("zh", "HK"))) {
                changeLanguage(LANGUAGE_HK);
            } else if (Locale.getDefault().equals(Locale.TRADITIONAL_CHINESE)) {
                changeLanguage(LANGUAGE_TW);
            } else {
                changeLanguage(LANGUAGE_CN);
            }
        } else {
            changeLanguage(language);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A valid code shows exactly one check mark. Any other value hides all three.
     */
    public void changeLanguage(int language) {
        mSimplifiedSelect.setVisibility(language == LANGUAGE_CN ? View.VISIBLE : View.INVISIBLE);
        mTraditionalSelect.setVisibility(language == LANGUAGE_TW ? View.VISIBLE : View.INVISIBLE);
        mTraditionalHkSelect.setVisibility(language == LANGUAGE_HK ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.traditional_layout:
                // The progress dialog comes first, then the stored setting and marks, the app
                // locale, and finally AppService's change. The screen stays open under the dialog
                // until LanguageChangedEvent arrives.
                if (language != LANGUAGE_TW) {
                    show();
                    UserDao.setLanguage(getApplicationContext(), LANGUAGE_TW);
                    changeLanguage(LANGUAGE_TW);
                    AppUtils.updateLocale(getApplicationContext(), Locale.TRADITIONAL_CHINESE);
                    AppService.startLanguageChange(this);
                }
                break;
            case R.id.simplified_layout:
                if (language != LANGUAGE_CN) {
                    show();
                    UserDao.setLanguage(getApplicationContext(), LANGUAGE_CN);
                    changeLanguage(LANGUAGE_CN);
                    AppUtils.updateLocale(getApplicationContext(), Locale.SIMPLIFIED_CHINESE);
                    AppService.startLanguageChange(this);
                }
                break;
            case R.id.traditional_hk_layout:
                if (language != LANGUAGE_HK) {
                    show();
                    UserDao.setLanguage(getApplicationContext(), LANGUAGE_HK);
                    changeLanguage(LANGUAGE_HK);
                    AppUtils.updateLocale(getApplicationContext(), Locale.TRADITIONAL_CHINESE);
                    AppService.startLanguageChange(this);
                }
                break;
        }
    }

    /**
     * The dialog is created once and reused. Touches outside it do not dismiss it while the change
     * runs.
     */
    private void show() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. It hides
     * the dialog and returns LANGUAGE_CHANGE_RESULT_CODE to the caller.
     */
    public void onEventMainThread(final AppService.LanguageChangedEvent event) {
        dismiss();
        setResult(LANGUAGE_CHANGE_RESULT_CODE);
        finish();
    }
}
