/*
 * Builds the report dialog entirely in code: a title, a radio group of reasons and a submit label.
 * setData must be called to fill the group from a JSON array of tags; each button keeps the tag's
 * name as its text and its id as its view tag. Submit reads the tag of the checked button, gives
 * it to the callback and dismisses. With nothing checked it does nothing.
 */
package com.quaderel.news.news.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.news.R;

/**
 * Asks why an article is reported: one reason out of the report tags (a JSON array of
 * {"id", "name"}), then submit tells the callback the tag's id.
 */
public class NewsReportDialog extends Dialog {

    /**
     * Holds one RadioButton per tag, so only one reason can be checked at a time.
     */
    private final RadioGroup mTagsGroup;
    private ReportCallback mReportCallback;

    public NewsReportDialog(Context context) {
        super(context, com.quaderel.news.R.style.Telegram_DialogStyle);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.view_dialog_background);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.news_report_title);
        title.setTextSize(16);
        content.addView(title);
        mTagsGroup = new RadioGroup(context);
        content.addView(mTagsGroup);
        TextView submit = new TextView(context);
        submit.setText(R.string.news_report_submit);
        submit.setTextColor(0xFF2E7D32);
        submit.setPadding(0, padding, 0, 0);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked the group reports -1, findViewById then returns null, and
                // the dialog stays open.
                View checked = mTagsGroup.findViewById(mTagsGroup.getCheckedRadioButtonId());
                if (checked == null) {
                    return;
                }
                if (mReportCallback != null) {
                    // The tag is the string id stored by setData, and may be null when the tag had
                    // no "id".
                    mReportCallback.onSubmit((String) checked.getTag());
                }
                // Dismisses only after a reason is chosen, whether or not a callback is set.
                dismiss();
            }
        });
        content.addView(submit);
        setContentView(content);
    }

    /** Shows the tags of data (a JSON array of {"id", "name"}); other text shows none. */
    public void setData(String data) {
        // Old buttons are cleared first, so text that fails to parse leaves the group empty rather
        // than showing stale reasons.
        mTagsGroup.removeAllViews();
        JSONArray tags;
        try {
            // Malformed JSON makes fastjson throw a runtime exception, caught here so the dialog
            // just shows no reasons.
            tags = JSON.parseArray(data);
        } catch (RuntimeException e) {
            return;
        }
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            JSONObject tag = tags.getJSONObject(i);
            // Null entries in the array are skipped and the remaining tags still appear.
            if (tag == null) {
                continue;
            }
            RadioButton button = new RadioButton(getContext());
            // Each button needs its own id for the RadioGroup to keep a single choice and for
            // submit to find the checked one.
            button.setId(View.generateViewId());
            button.setText(tag.getString("name"));
            button.setTag(tag.getString("id"));
            mTagsGroup.addView(button);
        }
    }

    public void setReportCallback(ReportCallback callback) {
        mReportCallback = callback;
    }

    /** Told of the reason chosen. */
    public interface ReportCallback {
        void onSubmit(String tagID);
    }
}
