package com.quaderel.news.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.quaderel.news.R;

/**
 * The app's dialogs' base: no title, a transparent window, so the content view draws all of it.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.Telegram_DialogStyle);
    }

    /**
     * Keeps the dialog no wider than the screen's short side, so it keeps its portrait width in
     * landscape; a width already below that stays.
     */
    public void resetWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp.width < 0 || lp.width > shortSide) {
            lp.width = shortSide;
            window.setAttributes(lp);
        }
    }
}
