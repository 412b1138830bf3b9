/*
 * Shows a tip popup that holds the constructor's text and has a close button and a detail link.
 * The constructor inflates the layout, configures the window, measures the content, looks up
 * views, wires clicks and fills the text. Callers pick one of three show methods, each placing the
 * popup relative to an anchor view.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.util.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.intent.SchemeHelper;

public class AFCoinsHintPopupWindow extends PopupWindow implements View.OnClickListener {
    private final String mScheme;
    private final String mContent;
    private final Context mContext;
    private final View rootView;
    private int mPopupHeight;
    private int mPopupWidth;
    private TextView mTipsTextView;
    private ImageButton mCloseImg;
    private TextView mDetailTextView;
    private ImageView mImgDown;

    public AFCoinsHintPopupWindow(Context context, String content, String scheme) {
        super(context);
        mContext = context;
        mContent = content;
        mScheme = scheme;
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_coins_hint, null);
        // initListener and setupViews use the fields that initViews fills, so they must run after
        // it.
        initPopup();
        initData();
        initViews();
        initListener();
        setupViews();
    }

    private void initData() {
        // Zero specs mean UNSPECIFIED in both directions, so this yields the content's natural
        // size, and showUp uses that height.
        rootView.measure(0, 0);
        mPopupHeight = rootView.getMeasuredHeight();
        mPopupWidth = rootView.getMeasuredWidth();
    }

    private void initListener() {
        mDetailTextView.setOnClickListener(this);
        mCloseImg.setOnClickListener(this);
        // The root is clickable too, so taps inside the popup stop there and onClick only tracks
        // them.
        rootView.findViewById(R.id.parent).setOnClickListener(this);
    }

    private void initPopup() {
        setFocusable(true);
        setTouchable(true);
        // A non-null background together with outside touchability lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // For example, a display 1080 px wide gives 918 px after truncation.
        setWidth((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(rootView);
    }

    private void initViews() {
        mTipsTextView = (TextView) rootView.findViewById(R.id.tips_txt);
        mDetailTextView = (TextView) rootView.findViewById(R.id.detail_txt);
        mCloseImg = (ImageButton) rootView.findViewById(R.id.close_img);
        mImgDown = (ImageView) rootView.findViewById(R.id.img_down);
    }

    private void setupViews() {
        mTipsTextView.setText(mContent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.close_img) {
            dismiss();
        } else if (i == R.id.detail_txt) {
            // When no intent comes back, nothing is started, but the popup still closes.
            Intent intent = SchemeHelper.createIntentFromQuaderelScheme(mContext, mScheme, null, false);
            if (intent != null) {
                mContext.startActivity(intent);
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showDown(View view) {
        showAsDropDown(view);
    }

    public void showDownAtLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup's top-left corner sits 60 dp left of the anchor's screen x and 8 dp above the
        // anchor's bottom edge.
        this.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] - AppUtils.dip2px(mContext, 60.0F),
                location[1] + view.getHeight() - AppUtils.dip2px(mContext, 8.0F));
    }

    public void showUp(View view) {
        int x = (int) view.getX();
        // The cast requires the arrow's parent to be a LinearLayout, and the margin moves the
        // arrow 20 dp past the anchor's x within its own parent.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mImgDown.getLayoutParams();
        lp.leftMargin = x + AppUtils.dip2px(mContext, 20.0F);
        mImgDown.setLayoutParams(lp);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup is pinned to the left edge: for example, an anchor top of 800, a popup height
        // of 200 and an anchor height of 60 give 800 - 200 - 30 = 570.
        this.showAtLocation(view, Gravity.NO_GRAVITY,
                0,
                location[1] - mPopupHeight - view.getHeight() / 2);
    }
}
