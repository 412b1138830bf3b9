/*
 * A full-width dialog at the bottom of the screen with a login button and a share-directly button.
 * The layout is only set in onCreate, and the view fields stay null until then. Login opens the
 * login screen and leaves the dialog open, while share-directly dismisses the dialog and then
 * notifies the optional listener.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.view.wheel.BaseDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.route.Login;

public class AFCoinsLoginDialog extends BaseDialog implements View.OnClickListener {
    private Button loginBtn;
    private Button shareDirectlyBtn;

    private OnDirectlyClickListener mListener;

    public AFCoinsLoginDialog(Context context) {
        super(context);
    }

    /**
     * Skips the call to show when the dialog is already visible.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    private void initDialog() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM; // 位置
        dialogWindow.setAttributes(lp);
    }

    private void initListener() {
        loginBtn.setOnClickListener(this);
        shareDirectlyBtn.setOnClickListener(this);
    }

    private void initViews() {
        loginBtn = (Button) findViewById(R.id.login_btn);
        shareDirectlyBtn = (Button) findViewById(R.id.share_directly);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.login_btn) {
            // The dialog is not dismissed here, so it stays showing behind the started activity.
            Intent relatedIntent = new Login.LoginBuilder().build().createIntent(getContext());
            getContext().startActivity(relatedIntent);
        } else if (i == R.id.share_directly) {
            // Dismisses first and then calls back, so with no listener set the click only closes
            // the dialog.
            if (isShowing()) {
                dismiss();
            }
            if (mListener != null) {
                mListener.onClick(v);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initViews, because findViewById only finds views in the layout
        // that has been set.
        setContentView(R.layout.dialog_share_login);
        initDialog();
        initViews();
        initListener();
    }

    /**
     * Replaces any earlier listener, and passing null turns the callback off.
     */
    public void setListener(OnDirectlyClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnDirectlyClickListener {
        void onClick(View v);
    }
}
