package com.quaderel.news.view.wheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A wheel adapter of text rows: each row is the item layout (a TextView, or holding one) showing
 * {@link #getItemText}.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected int itemResourceId;

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResourceId = itemResource;
    }

    /** The text of row index. */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        TextView text = convertView instanceof TextView ? (TextView) convertView
                : (TextView) convertView.findViewById(android.R.id.text1);
        if (text != null) {
            text.setText(getItemText(index));
        }
        return convertView;
    }
}
