/*
 * Base class for chat text rows. Subclasses supply the resource ids of the head image, name,
 * content and root views, and say whether the row belongs to the sender. This class finds those
 * views after inflation, routes clicks to an IChatViewListener and renders the message. setupView
 * stores the message, loads the avatar and builds the content line, whose look depends on
 * role_type: "2" gives a plain green line, and "1" gives a highlighted background, a line break
 * after the name and an inline icon. The head image and content text each carry a tag holding the
 * last value shown, which lets repeated work be skipped.
 */
package com.quaderel.news.view.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.MessageModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.CenteredImageSpan2;
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public abstract class RaceAbsChatTextView extends RelativeLayout implements IChatView, View.OnClickListener {

    protected ImageView mHeadImageView;
    protected TextView mContentTextView;
    protected IChatViewListener mIChatViewListener;
    protected MessageModel mMessageModel;
    private int mContentTextViewColor;
    private final Context mContext;
    private View mRootView;
    public abstract int getContentTextViewResId();

    public abstract int getUserNameTextViewResId();

    public abstract boolean isSender();

    public abstract int getHeadImageViewResId();
    public abstract int getRootViewResID();

    public RaceAbsChatTextView(Context context) {
        super(context);
        mContext = context;
    }

    public RaceAbsChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RaceAbsChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setHeadImageViewClickListener(OnClickListener listener) {
        if (mHeadImageView != null) {
            mHeadImageView.setOnClickListener(listener);
        }
    }

    /**
     * Levels 2 to 5 map to the darker grey 0xff333333; every other level, including negative ones,
     * gets 0xff555555.
     */
    public int getReceiverContentTextViewColor(int level) {
        switch (level) {
            case 2: case 3: case 4: case 5:
                return 0xff333333;
            default:
                return 0xff555555;
        }
    }

    public void initView() {
        mHeadImageView = (ImageView) findViewById(getHeadImageViewResId());
        mContentTextView = (TextView) findViewById(getContentTextViewResId());
        // Only the content view gets this class as its click listener here. The head image's
        // listener comes from setHeadImageViewClickListener.
        mContentTextView.setOnClickListener(this);
        mRootView = findViewById(getRootViewResID());
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Head and name ids both report onHeadClicked, and the content id reports
        // onContentClicked. The click is tracked whether or not a listener is set or an id
        // matches.
        if (i == getHeadImageViewResId()) {
            if (mIChatViewListener != null) {
                mIChatViewListener.onHeadClicked(view, mMessageModel);
            }
        } else if (i == getUserNameTextViewResId()) {
            if (mIChatViewListener != null) {
                mIChatViewListener.onHeadClicked(view, mMessageModel);
            }
        } else if (i == getContentTextViewResId()) {
            if (mIChatViewListener != null) {
                mIChatViewListener.onContentClicked(view, mMessageModel);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setupHead(String headUrl) {
        if (mHeadImageView == null) {
            return;
        }
        String tag = (String) mHeadImageView.getTag();
        // The tag caches the last url loaded, so an equal url skips the reload. An empty tag
        // matches only a null url, so tag "" with url "" falls through and reloads.
        if ((!TextUtils.isEmpty(tag) && tag.equals(headUrl)) || (tag == null && headUrl == null)) {
            return;
        }
        mHeadImageView.setImageURI(AppUtils.parseImageUri(headUrl));
        mHeadImageView.setTag(headUrl);
    }



    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void setupContent(String content) {

    }

    public void setupView(MessageModel messageModel) {
        if (messageModel == null) {
            return;
        }
        mMessageModel = messageModel;
        setupHead(messageModel.avatar);
        setupContent(messageModel);
    }

    public void setChatViewListener(IChatViewListener listener) {
        mIChatViewListener = listener;
    }

    public void setContentTextViewColor(int color) {
        mContentTextViewColor = color;
    }

    public abstract int getContentTextViewColor(MessageModel messageModel);

    public void setupContent(MessageModel messageModel) {
        if (mContentTextView == null) {
            return;
        }

        String escapedName;
        String separator = "";
        String data = AppUtils.convertMessage(messageModel.message);
        // A null conversion is treated as empty, so the checks below need no null case.
        if (data == null) {
            data = separator;
        }
        String str3 = (String) mContentTextView.getTag();
        // Returns early when the tag equals the converted message or both are empty, leaving the
        // current text, colour and background unchanged.
        if ((!TextUtils.isEmpty(str3) && str3.equals(data)) || (TextUtils.isEmpty(str3) && TextUtils.isEmpty(data))) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            mContentTextView.setText(separator);
            mContentTextView.setVisibility(View.GONE);
        } else {
            str3 = "#ffffff";

            // Role "2" is shown as plain text, with the name and message on one green line and no
            // HTML.
            if(!TextUtils.isEmpty(messageModel.role_type) && "2".equals(messageModel.role_type)){
                data = messageModel.userName+" : "+data;
                mContentTextView.setText(data);
                mContentTextView.setTextColor(Color.parseColor("#2eff5f"));
            }else {
                String nameColor;
                if (isSender()) {
                    nameColor = "#fe8eff";
                } else {
                    nameColor = "#ffec4d";
                }
                // The name is HTML-escaped so that characters such as < in it cannot change the
                // markup. A null name becomes the text "null".
                escapedName = TextUtils.htmlEncode(String.valueOf(messageModel.userName));
                StringBuilder append = new StringBuilder().append("<font color=").append(nameColor).append(">").append(escapedName).append(" : </font>");
                // For role "1", a <br/> puts the message on its own line under the name.
                if (!TextUtils.isEmpty(messageModel.role_type)&&"1".equals(messageModel.role_type)){
                    separator = "<br/>";
                }

                data = append.append(separator)
                        .append("<font color=").append(str3).append(">").append(TextUtils.htmlEncode(data)).append("</font>")
                        .toString();
                mContentTextView.setText(Html.fromHtml(data));
            }

            // The icon span covers the character right after the name, which is the space before
            // the colon: for the name "Ann" the span covers index 3 of "Ann : ". Both the index
            // and the HTML use String.valueOf, so a null name counts as four characters.
            if(!TextUtils.isEmpty(messageModel.role_type) && "1".equals(messageModel.role_type)){
                mRootView.setBackgroundResource(R.drawable.bg_chat_living_hot);
                SpannableStringBuilder spb = new SpannableStringBuilder(mContentTextView.getText());
                Drawable testDrawable = mContext.getResources().getDrawable(R.drawable.icon_living_host);
                int size = AppUtils.dip2px(mContext, 14);
               int left = AppUtils.dip2px(mContext, 2f);
                int top = AppUtils.dip2px(mContext, 1f);
                testDrawable.setBounds(left, top, size + left, size + top);
                CenteredImageSpan2 span = new CenteredImageSpan2(testDrawable);
                int startIndex = String.valueOf(messageModel.userName).length();
                spb.setSpan(span,startIndex , startIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mContentTextView.setText(spb);

            }else {
                // Other roles reset the background, so a row that earlier showed a role "1"
                // message loses the highlight.
                mRootView.setBackgroundResource(0);
            }

            mContentTextView.setMovementMethod(new TextViewFixTouchConsume.LocalLinkMovementMethod());
            mContentTextView.setVisibility(View.VISIBLE);
        }
        // The stored tag is the final built string, plain or HTML, and it is what the early-return
        // check compares against next time.
        mContentTextView.setTag(data);
    }

    public TextView getContentView() {
        return mContentTextView;
    }

    /**
     * Level 0 and any value outside 1 to 5 share the plain text-live shape, while levels 1 to 5
     * each get their own drawable.
     */
    public int getReceiverContentViewBackground(int level) {
        switch (level) {
            case 0:
                return R.drawable.shape_textlive_bg;
            case 1:
                return R.drawable.chat_v_btn;
            case 2:
                return R.drawable.chat_v2_other_btn;
            case 3:
                return R.drawable.chat_v3_other_btn;
            case 4:
                return R.drawable.chat_v4_other_btn;
            case 5:
                return R.drawable.chat_v5_other_btn;
            default:
                return R.drawable.shape_textlive_bg;
        }
    }
}
