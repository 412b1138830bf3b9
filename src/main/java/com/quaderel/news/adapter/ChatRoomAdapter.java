/*
 * Renders chat room messages as rows built in code, each a vertical layout of time, text and
 * picture that getView fills by child position. Normal messages align to the start, any other type
 * is centred, and the text and picture hide when they have nothing to show.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.model.ChatStudioMessageModel;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

/**
 * The messages of a chat studio (a live text room): a message shows its time, its text and its
 * picture; the begin and living markers show centred.
 */
public class ChatRoomAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChatStudioMessageModel> list;

    /** Keeps the caller's list, so its changes show after notifyDataSetChanged. */
    public ChatRoomAdapter(Context context, List<ChatStudioMessageModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ChatStudioMessageModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatStudioMessageModel model = getItem(position);
        // Any recycled LinearLayout is reused; the children are then read back by index, so their
        // order in newItem must stay time, text, picture.
        LinearLayout item = convertView instanceof LinearLayout ? (LinearLayout) convertView : newItem();
        TextView time = (TextView) item.getChildAt(0);
        TextView text = (TextView) item.getChildAt(1);
        UnifyImageView image = (UnifyImageView) item.getChildAt(2);
        boolean marker = model.type != ChatStudioMessageModel.TYPE_NORMAL;
        // Gravity is set on each bind so a recycled row does not keep the previous message's
        // alignment.
        item.setGravity(marker ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        time.setText(DateTimeUtils.formatTimestamp(model.timestamp));
        text.setText(model.text);
        text.setVisibility(TextUtils.isEmpty(model.text) ? View.GONE : View.VISIBLE);
        // The thumbnail is preferred, falling back to the full url; a missing image gives null and
        // hides the view.
        String url = model.image == null ? null : (TextUtils.isEmpty(model.image.thumb_url) ? model.image.url : model.image.thumb_url);
        image.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            image.setImageURI(url);
        }
        return item;
    }

    private LinearLayout newItem() {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        // 8 dp in pixels: at density 2.0 it is 16 px, making the picture 320 × 192 px (20 × 12
        // pads).
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.addView(new TextView(context));
        item.addView(new TextView(context));
        item.addView(new UnifyImageView(context), new LinearLayout.LayoutParams(pad * 20, pad * 12));
        return item;
    }
}
