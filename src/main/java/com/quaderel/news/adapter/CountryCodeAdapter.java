/*
 * Lists countries with their dialing codes, grouped by the first character of each entry's sort
 * letters. getView shows a group header only on the row where
 * getPositionForSection(getSectionForPosition(position)) equals the row's own position. The "#"
 * group header shows the hot string instead. The grouping assumes the list is sorted so each
 * group's rows are next to each other.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.model.CountryCodeModel;

import java.util.List;

public class CountryCodeAdapter extends BaseAdapter implements SectionIndexer {

    private List<CountryCodeModel> list = null;
    private Context mContext;

    public CountryCodeAdapter(Context mContext, List<CountryCodeModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setList(List<CountryCodeModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list == null ? 0 : this.list.size();
    }

    /**
     * Unlike getCount, this does not guard against a null list.
     */
    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        CountryCodeViewHolder viewHolder = null;
        final CountryCodeModel mContent = list.get(position);
        if (view == null) {
            viewHolder = new CountryCodeViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.activity_countrycode_listitem, null);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
            viewHolder.code = (TextView) view.findViewById(R.id.code);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CountryCodeViewHolder) view.getTag();
        }

        int section = getSectionForPosition(position);

        // For example, if rows 3 to 5 start with 'C', only row 3 equals the first match for 'C'
        // and shows the header.
        if (position == getPositionForSection(section)) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            if (mContent.getSortLetters().equals("#")) {
                viewHolder.catalog.setText(mContext.getString(R.string.hot));
            } else {
                viewHolder.catalog.setText(mContent.getSortLetters());

            }
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }
        viewHolder.title.setText(this.list.get(position).getCountry());
        viewHolder.code.setText("+" + this.list.get(position).code);

        return view;

    }

    final static class CountryCodeViewHolder {
        TextView title;
        TextView catalog;
        TextView code;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the character code of the first sort letter; for example, 'C'
        // gives 67.
        return this.list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // -1 means no row starts with that character.
        return -1;
    }

    /**
     * For example, "  brazil" gives "B", and "1abc" gives "#". An empty or all-space name makes
     * substring throw.
     */
    private String getAlpha(String name) {
        String sortStr = name.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        // Returns no section labels; only the position-to-section mapping methods are filled in.
        return null;
    }

}
