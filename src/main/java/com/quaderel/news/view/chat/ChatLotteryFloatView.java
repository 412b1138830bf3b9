/*
 * Builds a vertical strip of lottery entries from a list of MatchChatLiveModel. Entries of type
 * live_expert become ChatLivePersonView rows, and every other entry becomes a tappable image.
 * Tapping an image opens ChatLiveLotteryDialog for http schemes; for any other scheme it launches
 * an intent built from that scheme. Both kinds of entry share isTop and marginTop. setViewIsTop
 * updates these fields and pushes them into existing person rows, while image taps read the fields
 * at click time.
 */
package com.quaderel.news.view.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.MatchChatLiveModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.intent.SchemeHelper;

import java.util.List;

public class ChatLotteryFloatView extends RelativeLayout {

    private LinearLayout contentLayout;
    private boolean isTop;
    private int marginTop;

    public ChatLotteryFloatView(Context context) {
        super(context);
        initView(context);
    }

    public ChatLotteryFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatLotteryFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.chat_lottery_float_view, this);
        contentLayout = (LinearLayout) v.findViewById(R.id.content_layout);

    }
    /**
     * Rebuilds the strip from scratch on each call. The marginTop argument is stored and handed to
     * new person rows. isTop comes from whatever setViewIsTop last stored, and it is false if that
     * was never called.
     */
    public void setUpView(@NonNull List<MatchChatLiveModel> chatLiveModels, String eventKey,int marginTop){
        this.marginTop = marginTop;
        contentLayout.removeAllViews();
        // The list is walked from the end, so the last model becomes the first child: for models
        // [A, B, C] the strip shows C, B, A.
        for (int i = chatLiveModels.size()-1; i >=0 ; i--){
            MatchChatLiveModel chatLiveModel = chatLiveModels.get(i);
            if(chatLiveModel == null){
                continue;
            }
            // Any other type, including null, falls through to the image branch.
            if(TextUtils.equals(chatLiveModel.type,"live_expert")){
                ChatLivePersonView livePersonView = new ChatLivePersonView(getContext());
                livePersonView.setUpView(chatLiveModel);
                livePersonView.setViewIsTop(isTop,marginTop);
                contentLayout.addView(livePersonView);
            }else {
                addImage(contentLayout,chatLiveModel,eventKey);
            }
        }
    }

    private void addImage(LinearLayout contentLayout, MatchChatLiveModel chatLiveModel, String eventKey) {
        UnifyImageView imageView = new UnifyImageView(getContext());
        // Each image gets a fixed 80×60 dp box with a 10 dp gap above it, converted to pixels
        // against the application context.
        int width = AppUtils.dip2px(BaseApplication.currentApplication(),80.0f);
        int height = AppUtils.dip2px(BaseApplication.currentApplication(),60.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.topMargin = AppUtils.dip2px(BaseApplication.currentApplication(),10.0f);
        contentLayout.addView(imageView, params);
        imageView.setImageURI(chatLiveModel.img);
        // isTop and marginTop are read when the image is tapped, not when it is added, so later
        // setViewIsTop calls still apply.
        imageView.setOnClickListener(view ->{
            // Only a non-empty scheme that starts with http opens the in-app dialog. The click is
            // tracked before returning, so both paths report it.
            if(!TextUtils.isEmpty(chatLiveModel.scheme) && chatLiveModel.scheme.startsWith("http")){
                ChatLiveLotteryDialog liveLotteryDialog = ChatLiveLotteryDialog.newInstance(marginTop);
                FragmentActivity activity = ((FragmentActivity) ChatLotteryFloatView.this.getContext());
                liveLotteryDialog.setupView(chatLiveModel.scheme,isTop,marginTop);
                liveLotteryDialog.show(activity.getSupportFragmentManager(), "dialog");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Other schemes go through SchemeHelper. If it returns null, nothing is started, but
            // the click is still tracked.
            Intent intent = SchemeHelper.createIntentFromScheme(getContext(), chatLiveModel.scheme);
            if (intent != null) {
                getContext().startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Stores the values and passes them to every ChatLivePersonView child.
     */
    public void setViewIsTop(boolean isTop,int marginTop){
        this.isTop = isTop;
        this.marginTop = marginTop;
        // Only the children present now are updated. Rows added by a later setUpView receive the
        // stored values when they are created.
        int childCount = contentLayout.getChildCount();
        for (int i = 0; i <childCount ; i++){
            View childAt = contentLayout.getChildAt(i);
            if(childAt instanceof ChatLivePersonView){
                ChatLivePersonView livePersonView = (ChatLivePersonView) childAt;
                livePersonView.setViewIsTop(ChatLotteryFloatView.this.isTop,ChatLotteryFloatView.this.marginTop);
                continue;
            }
        }
    }

}
