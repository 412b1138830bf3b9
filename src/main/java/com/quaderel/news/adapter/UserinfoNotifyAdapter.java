package com.quaderel.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.model.gson.MsgnotifyGsonModel;

import java.util.List;

/**
 * The user's messages and notices, one line of text each; a tap opens the message's url (handled
 * by the screen).
 */
public class UserinfoNotifyAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<MsgnotifyGsonModel> mList;

    public UserinfoNotifyAdapter(Context context, List<MsgnotifyGsonModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MsgnotifyGsonModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_notify, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.msg_content)).setText(getItem(position).content);
        return convertView;
    }
}
