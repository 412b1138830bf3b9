/*
 * Dialog with a title, a description, a confirm button and a close button; the constructor
 * receives the two texts and onCreate applies them. Subclasses supply onConfirm, which runs only
 * for the confirm button, and a click on either button then cancels the dialog.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.view.wheel.BaseDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class NotificationSettingDialog extends BaseDialog implements View.OnClickListener {

    private final String mTitle;
    private final String mDesc;

    private Button mConfirmBtn;
    private ImageView mCloseBtn;
    private TextView mDescTextView;
    private TextView mTitleTextView;

    public NotificationSettingDialog(@NonNull Context context, String title, String desc) {
        super(context);
        mTitle = title;
        mDesc = desc;
    }

    /**
     * Called before cancel, so the dialog is still showing while the subclass reacts.
     */
    public abstract void onConfirm();

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.notification_button_confirm) {
            onConfirm();
        }
        // Runs for both buttons, since the close button also routes its clicks here.
        cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not dismiss it, so on screen only the two buttons close
        // it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_notification_setting);
        mConfirmBtn = findViewById(R.id.notification_button_confirm);
        mDescTextView = findViewById(R.id.notification_desc);
        mTitleTextView = findViewById(R.id.notification_title);
        mCloseBtn = findViewById(R.id.notification_button_close);

        // The texts are applied here rather than in the constructor because the views exist only
        // after setContentView.
        mTitleTextView.setText(mTitle);
        mDescTextView.setText(mDesc);
        mConfirmBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        resetWidth();
    }
}
