/*
 * Shows one live expert entry (portrait, name and description) from a layout inflated into this
 * view, and opens a ChatLiveLotteryDialog for that entry's scheme when the entry is tapped.
 * setUpView fills the fields and keeps the model, and setViewIsTop stores the placement values.
 * Both are read at tap time, so they should be set before the user can tap.
 */
package com.quaderel.news.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.MatchChatLiveModel;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ChatLivePersonView extends RelativeLayout {
    private RelativeLayout chat_live_person_view;
    private UnifyImageView live_person_icon;
    private TextView live_person_name;
    private TextView live_desc_tv;
    private MatchChatLiveModel chatLiveModel;
    private boolean isTop;
    private int marginTop;
    public ChatLivePersonView(Context context) {
        super(context);
        initView(context);
    }

    public ChatLivePersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatLivePersonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds a new dialog on every tap and loads it with the stored model's scheme and the current
     * isTop and marginTop. The context is cast to FragmentActivity, so this view must be created
     * from one.
     */
    private void showPupDialog() {
        ChatLiveLotteryDialog liveLotteryDialog = new ChatLiveLotteryDialog();
        FragmentActivity activity = ((FragmentActivity) getContext());
        liveLotteryDialog.setupView(chatLiveModel.scheme,isTop,marginTop);
        liveLotteryDialog.show(activity.getSupportFragmentManager(), "dialog");
    }

    public void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because this view is passed as the root, the layout's children are attached to it and v
        // is this view itself.
        View v = inflater.inflate(R.layout.chat_live_person_view, this);
        chat_live_person_view = (RelativeLayout) v.findViewById(R.id.chat_live_person_view);
        live_person_icon = (UnifyImageView) v.findViewById(R.id.live_person_icon);
        live_person_name = (TextView) v.findViewById(R.id.live_person_name);
        live_desc_tv = (TextView) v.findViewById(R.id.live_desc_tv);
        // The whole container is the tap target, and the click is reported to analytics after the
        // dialog is shown.
        chat_live_person_view.setOnClickListener(v1 -> {
            showPupDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
        });

    }

    public void setUpView(MatchChatLiveModel liveModel){
        // A null model is ignored, which leaves the previous model and texts in place.
        if(liveModel == null){
            return;
        }
        chatLiveModel = liveModel;
        live_person_icon.setImageURI(chatLiveModel.portrait);
        live_person_name.setText(chatLiveModel.expert_name);
        live_desc_tv.setText(chatLiveModel.desc);

    }

    public void setViewIsTop(boolean isTop,int marginTop){
        this.isTop = isTop;
        this.marginTop = marginTop;
    }

}
