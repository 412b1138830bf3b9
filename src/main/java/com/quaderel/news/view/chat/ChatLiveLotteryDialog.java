/*
 * A DialogFragment that shows a web page, with JavaScript on, in a titleless window across the
 * screen's width, either at the top or below a margin, reaching down to the screen's bottom.
 * newInstance or setupView fill the url and placement fields, and onSaveInstanceState and onCreate
 * carry them across recreation under the same three keys. setupView has to run before onCreateView
 * for a page to load; otherwise the WebView stays blank. onStart sizes the window, and
 * onDestroyView destroys the WebView.
 */
package com.quaderel.news.view.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The chat room's lottery page (a web page) in a dialog: across the screen's width, from the top
 * of the screen (isTop) or below the given margin, down to the bottom.
 */
public class ChatLiveLotteryDialog extends DialogFragment {

    private String mUrl;
    private boolean mIsTop;
    private int mMarginTop;

    /**
     * Sets only the margin, so the url stays null and isTop false until setupView is called.
     */
    public static ChatLiveLotteryDialog newInstance(int marginTop) {
        ChatLiveLotteryDialog dialog = new ChatLiveLotteryDialog();
        dialog.mMarginTop = marginTop;
        return dialog;
    }

    /** The page to show, and where the dialog starts. */
    public void setupView(String url, boolean isTop, int marginTop) {
        mUrl = url;
        mIsTop = isTop;
        mMarginTop = marginTop;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only when the fragment is recreated, and its values then replace
        // whatever setupView set.
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString("url");
            mIsTop = savedInstanceState.getBoolean("isTop");
            mMarginTop = savedInstanceState.getInt("marginTop");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", mUrl);
        outState.putBoolean("isTop", mIsTop);
        outState.putInt("marginTop", mMarginTop);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (mUrl != null) {
            webView.loadUrl(mUrl);
        }
        return webView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it is requested here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // isTop ignores the margin. Example: a screen 2000 px high with a 300 px margin gives y =
        // 300 and a height of 1700, so the bottom edge meets the screen's bottom.
        int top = mIsTop ? 0 : mMarginTop;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.y = top;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = getResources().getDisplayMetrics().heightPixels - top;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        // The view is read before the base teardown so that the WebView made in onCreateView can
        // be destroyed afterwards.
        View view = getView();
        super.onDestroyView();
        if (view instanceof WebView) {
            ((WebView) view).destroy();
        }
    }
}
