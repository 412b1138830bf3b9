/*
 * Renders CountryTeamModel entries as icon cells, each showing the team icon and team name. The
 * cell size is fixed in the constructor from the screen width. getView applies that size to every
 * row, along with a top margin that depends on position. The image is reloaded only when the team
 * icon URL differs from the one cached in the icon's tag. Selection styling exists, but isSelected
 * returns false for every position, so cells draw unselected unless a subclass overrides it.
 */
package com.quaderel.news.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.feed.R;
import com.quaderel.news.model.CountryTeamModel;
import com.quaderel.news.model.gson.SubscriptionModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

public class SelectCupTeamAdapter extends BaseAdapter {
    private static final String tag = "SubscriptionFavSettingAdapter";
    private final LayoutInflater layoutInflater;
    private final Context context;
    /**
     * Replaced by setData; a null list counts as zero items.
     */
    private List<CountryTeamModel> data;
    private final int outerSize;
    private final int innerSize;

    public SelectCupTeamAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        int width = AppUtils.dip2px(context, 100f);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // outerSize is the smaller of 100dp and a quarter of the screen width less 30dp. E.g. if
        // 100dp converts to 200px, 30dp to 60px and the screen is 1080px, the quarter is 270;
        // minus 60 gives 210, so outerSize stays 200 and innerSize becomes 200 * 3 / 5 = 120.
        outerSize = width > (screenWidth / 4 - AppUtils.dip2px(context, 30f)) ? (screenWidth / 4 - AppUtils.dip2px(context, 30f)) : width;
        innerSize = outerSize * 3 / 5;
    }

    public boolean contains(SubscriptionModel channel) {
        if (data != null && !data.isEmpty()) {
            // Relies on each element's equals, so the result depends on how the model types
            // implement it; null or empty data gives false.
            return data.contains(channel);
        } else {
            return false;
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CountryTeamModel getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        CupTeamViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.cup_item_sub_setting_fav, null);
            viewHolder = new CupTeamViewHolder(convertView);
            convertView.setTag(viewHolder);
            // innerSize never changes, so the icon size is set once at inflation. The outer frame
            // below is set on every bind because its margins depend on position.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.icon.getLayoutParams();
            params.width = params.height = innerSize;
            viewHolder.icon.setLayoutParams(params);
        } else {
            viewHolder = (CupTeamViewHolder) convertView.getTag();
        }

        // 设置item的宽高
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.iconLayout.getLayoutParams();
        params.width = params.height = outerSize;
        // Positions 0 to 3 get a 20dp top margin and every later one 17dp. The branch runs for
        // recycled cells too, so the margin follows the new position.
        if (i <= 3) {
            params.setMargins(AppUtils.dip2px(context, 10f), AppUtils.dip2px(context, 20f), AppUtils.dip2px(context, 10f), AppUtils.dip2px(context, 5f));
        } else {
            params.setMargins(AppUtils.dip2px(context, 10f), AppUtils.dip2px(context, 17f), AppUtils.dip2px(context, 10f), AppUtils.dip2px(context, 5f));
        }
        viewHolder.iconLayout.setLayoutParams(params);

        CountryTeamModel model = getItem(i);

        if (isSelected(i)) {
            viewHolder.iconLayout.setBackgroundResource(R.drawable.subscription_item_circle_bg1);
            viewHolder.mark.setVisibility(View.VISIBLE);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.title));
        } else {
            viewHolder.iconLayout.setBackgroundResource(R.drawable.subscription_item_circle_bg);
            viewHolder.mark.setVisibility(View.GONE);
            viewHolder.name.setTextColor(0xff8c9399);
        }

        if (model != null) {
            viewHolder.name.setText(model.team_name);
            String url = (String) viewHolder.icon.getTag();
            // The tag holds the last URL loaded into this icon. A recycled cell already showing
            // the same non-null URL skips setImageURI, while a null team_icon or an untagged icon
            // always reloads.
            if (model.team_icon == null || url == null || !model.team_icon.equals(url)) {
                viewHolder.icon.setImageURI(AppUtils.parseUri(model.team_icon));
                viewHolder.icon.setTag(model.team_icon);
            }
        }
        // The placeholder text is never shown by this adapter but is hidden on each bind.
        viewHolder.icon.setVisibility(View.VISIBLE);
        viewHolder.emptyFav.setVisibility(View.GONE);

        return convertView;
    }

    public boolean isSelected(int pos) {
        // Returns false for every position; being public and non-final, it can be overridden by a
        // subclass to supply a selection rule.
        return false;
    }


    public void setData(List<CountryTeamModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public static class CupTeamViewHolder {
        public UnifyImageView icon;
        public ImageView mark;
        public FrameLayout iconLayout;
        public TextView name;
        public TextView emptyFav;

        public CupTeamViewHolder(View v) {
            icon = (UnifyImageView) v.findViewById(R.id.icon);
            mark = (ImageView) v.findViewById(R.id.mark);
            iconLayout = (FrameLayout) v.findViewById(R.id.icon_layout);
            name = (TextView) v.findViewById(R.id.name);
            emptyFav = (TextView) v.findViewById(R.id.empty_fav);
        }
    }
}
