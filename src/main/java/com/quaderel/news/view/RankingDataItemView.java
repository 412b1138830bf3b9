/*
 * Lays out ranking tags as a vertical stack of horizontal rows with three equal-weight cells each,
 * and rebuilds them from scratch on every setUpView call. Each cell shows a label, can show a
 * notification marker, and posts a ChangeTabEvent with the model's index on the default EventBus
 * when tapped. The marker relies on last-modify times stored per tag id in AppSharePreferences.
 * setUpView reads those times and writes the model's current time back whenever it shows a marker.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.fragment.BaseStandingsFragment;
import com.quaderel.news.model.gson.RankingGsonModel;
import com.quaderel.news.util.AppSharePreferences;
import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class RankingDataItemView extends LinearLayout{
    public RankingDataItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RankingDataItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public RankingDataItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * A null list leaves the view empty. For example, five models give one full row of three
     * cells, then a row of two cells plus one blank filler.
     */
    public void setUpView(List<RankingGsonModel> list){
        removeAllViews();
        if(list!=null) {

            int i = 0;
            LinearLayout layout = null;
            LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same params object is shared by rows, cells and fillers, so each cell in a row
            // gets weight 1 and an equal share of the row width.
            params.weight = 1;

            for(RankingGsonModel model:list){
                // A new row starts on the first model and again after each row is closed at its
                // third cell.
                if(layout == null){
                    layout = new LinearLayout(getContext());
                    layout.setLayoutParams(params);
                    layout.setOrientation(HORIZONTAL);
                }

                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.standings_tag_item,null);
                itemView.setLayoutParams(params);
                TextView tv = (TextView)itemView.findViewById(R.id.text_item);
                ImageView iv = (ImageView)itemView.findViewById(R.id.iv_custom_tag_notify);
                tv.setText(model.label);

                // Only a first_tip of 1 lets the marker appear; any other value hides it.
                if(model.first_tip == 1){
                    Map map = AppSharePreferences.getTagModifyTimes(getContext());
                    boolean isShow = true;
                    if(map == null){
                        iv.setVisibility(View.VISIBLE);
                    }else{
                        // The marker is hidden only when both the stored time and the model time
                        // exist and are equal. It shows when no map exists, when either time is
                        // missing, or when they differ.
                        String lastTime = (String)map.get(model.id);
                        if(lastTime!=null && model.last_modify!=null){
                            if(model.last_modify!= null && !lastTime.equals(model.last_modify)){
                                iv.setVisibility(View.VISIBLE);
                            }else{
                                isShow = false;
                                iv.setVisibility(View.GONE);
                            }
                        }else{
                            iv.setVisibility(View.VISIBLE);
                        }
                    }

                    // The shown time is saved so the next build compares against it. A null
                    // last_modify is saved as is.
                    if(isShow){
                        AppSharePreferences.saveTagModifyTime(getContext(),model.id,model.last_modify);
                    }
                }else{
                    iv.setVisibility(View.GONE);
                }

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new BaseStandingsFragment.ChangeTabEvent(model.getIndex()));
                    }
                });

                layout.addView(itemView);
                // The check is true at i = 2, 5, 8 and so on, so each third cell closes the row
                // and adds it to this view.
                if(i%3 ==2){
                    addView(layout);
                    layout = null;
                }

                i++;
            }

            if(layout !=null){
                // fill the last row with empty views so every row holds three items
                int count  = layout.getChildCount();
                // With two leftover cells, count is 2, so one blank weighted View is added and
                // those cells stay as wide as cells in full rows.
                for(int n = 0;n<3-count;n++){
                    layout.addView(new View(getContext()),params);
                }

                addView(layout);
            }
        }
    }
}
