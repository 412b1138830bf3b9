/*
 * Binds each UserEntity to an avatar, name, member count and a third text view whose use depends
 * on fromHot. With fromHot it shows join state as Join or Joined with matching background and
 * colour; otherwise it shows the last message time formatted as HH:mm. setUserEntities replaces
 * the list without notifying, so callers follow it with notifyDataSetChanged. A null list counts
 * as zero rows.
 */
package org.callavo.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.callavo.messenger.R;

public class IntroAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserEntity> mUserEntities;
    /**
     * False unless the three-argument constructor sets it.
     */
    private boolean mFromHot;

    public IntroAdapter(Context context, List<UserEntity> userEntities) {
        mContext = context;
        mUserEntities = userEntities;
    }

    public IntroAdapter(Context context, List<UserEntity> userEntities, boolean fromHot) {
        mContext = context;
        mUserEntities = userEntities;
        this.mFromHot = fromHot;
    }

    public void setUserEntities(List<UserEntity> entities) {
        mUserEntities = entities;
    }

    public List<UserEntity> getUserEntities()
    {
        return mUserEntities;
    }


    @Override
    public int getCount() {
        // A null list yields 0, which makes ListView show its empty view.
        return mUserEntities == null ? 0 : mUserEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserEntities == null ? null : mUserEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = LayoutInflater.from(mContext) ;
        if(convertView == null){
            // Recycled rows come back with old content, so each branch below resets all four
            // views.
            convertView = mInflater.inflate(R.layout.item_user_info, null);
        }

        SimpleDraweeView iconView = (SimpleDraweeView) convertView.findViewById(R.id.icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        TextView countView = (TextView) convertView.findViewById(R.id.count);
        TextView timeView = (TextView) convertView.findViewById(R.id.time);

        // A null entry inside the list blanks the row instead of throwing.
        UserEntity item = mUserEntities.get(position);
        if(item == null)
        {
            iconView.setImageURI("");
            nameView.setText("");
            countView.setText("");
            timeView.setText("");
        }
        else
        {
            iconView.setImageURI(item.getAvatar());
            nameView.setText(item.getName());
            countView.setText(item.getMember_count());
            if(mFromHot)
            {
                if(item.isJoin())
                {
                    timeView.setBackgroundResource(R.drawable.t_selector_btn2_bg);
                    timeView.setTextColor(Color.parseColor("#16b13a"));
                }
                else
                {
                    timeView.setBackgroundResource(R.drawable.t_selector_btn1_bg);
                    timeView.setTextColor(Color.parseColor("#ffffff"));
                }
                // The label follows the same join flag as the background and colour above.
                timeView.setText(item.isJoin() ? "Joined" : "Join");
            }
            else
            {
                try
                {
                    ((LinearLayout.LayoutParams)timeView.getLayoutParams()).rightMargin = dip2px(-11f);
                    // last_msg_time must parse as a long for TimeUtils.longToString with HH:mm.
                    // Any failure blanks the time, so "abc" shows nothing.
                    timeView.setText(TimeUtils.longToString(Long.parseLong(
                            item.getLast_msg_time()),"HH:mm"));
                }catch (Exception e)
                {
                    timeView.setText("");
                    e.printStackTrace();
                }
            }

        }


        return convertView;

    }

    /**
     * Converts dp to pixels with rounding. At density 2.0, -11f gives (int)(-22 + 0.5) = -21,
     * because the cast truncates toward zero.
     */
    public int dip2px( float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
