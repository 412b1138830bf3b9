/*
 * Chat-style feedback list that draws FeedBackListEntity items in three kinds of row, held by
 * MyViewHolder, AcceptViewHolder and SystemViewHolder. getItemViewType sends type 3 entries to the
 * system row and otherwise uses the entity's status as the view type; onBindViewHolder then
 * branches on the holder's class. Each row shows its time label only when isTimeGapLarge finds
 * more than five minutes between it and the previous row. Image entries load a thumbnail and, when
 * tapped, pass the entry's message to openImage as the URL of the full picture.
 */
package com.quaderel.news.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.entity.FeedBackListEntity;
import com.quaderel.news.res.R;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.route.ShowPicRoute;

public class FeedBackAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The pattern has no year, so isTimeGapLarge compares only month, day, hour and minute within
     * the default year.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    public List<FeedBackListEntity> feedBacks;
    public FeedBackAdapter(List<FeedBackListEntity> data, Context context) {
        this.feedBacks = data;
        this.context = context;
    }

    /**
     * Adds at the end and notifies only that new position; feedBacks must already be non-null.
     */
    public void addMessage(FeedBackListEntity entity) {
        feedBacks.add(entity);
        notifyItemInserted(getItemCount() - 1);
    }


    /**
     * Null input is ignored. A refresh replaces the whole list; otherwise the new entries go in
     * front. Example: list [C] plus a non-refresh [A, B] becomes [A, B, C].
     */
    public void updateMessages(List<FeedBackListEntity> feedBackListEntities, boolean isRefresh) {
        if (feedBackListEntities != null) {
            if (feedBacks == null) feedBacks = new ArrayList<>();
            if (isRefresh) {
                feedBacks.clear();
                feedBacks.addAll(feedBackListEntities);
            } else {
                feedBacks.addAll(0, feedBackListEntities);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true when either string is empty, which keeps the label visible. Otherwise it
     * returns true only if current is more than 300000 ms after last. Example: on the same day,
     * 12:06 against 12:00 is 6 minutes, so true; 12:04 against 12:00 is false. A current time
     * earlier than last gives a negative gap and false, and an unparseable string also gives
     * false, which hides the label.
     */
    public final boolean isTimeGapLarge(String current, String last) {
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(last)) return true;
        try {
            Date currentDate = dateFormat.parse(current);
            Date lastDate = dateFormat.parse(last);
            if (currentDate.getTime() - lastDate.getTime() > 5 * 60 * 1000){
                return true;
            }else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
    /*
    * 预览图片
    * */
    public void openImage(String data) {
        if (!TextUtils.isEmpty(data)) {
            //跳转
            Intent intent = new ShowPicRoute.Builder().addUrl(data).build().buildIntent(context);
            if (intent != null) {
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.show_picture_anim_in, 0);
            }
        }
    }
    @Override
    public int getItemCount() {
        return feedBacks == null ? 0 : feedBacks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 entries always use the system layout (2). Other entries use their status
        // directly, so it must be 0 or 1, or onCreateViewHolder returns a null holder.
        if (feedBacks.get(position).getType() == 3) {
            return 2;
        } else {
            return feedBacks.get(position).getStatus();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedBackListEntity entity = feedBacks.get(position);
        // The holder class decides the branch: SystemViewHolder first, then AcceptViewHolder, and
        // every other holder is cast to MyViewHolder.
        if (holder instanceof SystemViewHolder) {
            // Message HTML is rendered through TextLinkHelper; a missing message becomes an empty
            // string.
            TextLinkHelper.setHtmlWithUrlRedirect(((SystemViewHolder) holder).messageText,
                    !TextUtils.isEmpty(entity.getMessage()) ?
                            entity.getMessage() : "");
            if (!TextUtils.isEmpty(entity.getSimple_created_at())){
                ((SystemViewHolder) holder).getTimeText().setText(entity.getSimple_created_at());
                ((SystemViewHolder) holder).getTimeText().setVisibility(View.VISIBLE);
                // Hides the label when the previous entry is within five minutes; the first row
                // has no previous entry, so it keeps its label.
                if (position > 0 && feedBacks.get(position - 1) != null) {
                    FeedBackListEntity lastEntity = feedBacks.get(position - 1);
                    boolean result = isTimeGapLarge(entity.getSimple_created_at(), lastEntity.getSimple_created_at());
                    if (result == false) {
                        ((SystemViewHolder) holder).getTimeText().setVisibility(View.GONE);
                    }
                }
            }else {
                ((SystemViewHolder) holder).getTimeText().setVisibility(View.GONE);
            }
        } else if (holder instanceof AcceptViewHolder) {
            // Type 1 shows text only. Type 2 shows the thumbnail and clears the text, and its
            // click listener is replaced on each bind, so a recycled holder opens this entry's
            // image. Any other type clears both.
            if (entity.getType() == 1) {
                ((AcceptViewHolder) holder).getMessageImage().setVisibility(View.GONE);
                TextLinkHelper.setHtmlWithUrlRedirect(((AcceptViewHolder) holder).getMessageText(),
                        !TextUtils.isEmpty(entity.getMessage()) ?
                                entity.getMessage() : "");
            } else if (entity.getType() == 2) {
                ((AcceptViewHolder) holder).getMessageImage().setVisibility(View.VISIBLE);
                ((AcceptViewHolder) holder).getMessageText().setText("");
                ((AcceptViewHolder) holder).getMessageImage().setImageURI(AppUtils.formatImageUrl(entity.getThumb()));
                ((AcceptViewHolder) holder).getMessageImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        openImage(entity.getMessage());
                        // Reports the click to the Sensors Data autotrack helper after the image
                        // is opened.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                ((AcceptViewHolder) holder).getMessageImage().setVisibility(View.GONE);
                ((AcceptViewHolder) holder).getMessageText().setText("");
            }
            if (!TextUtils.isEmpty(entity.getSimple_created_at())){
                ((AcceptViewHolder) holder).getTimeText().setText(entity.getSimple_created_at());
                ((AcceptViewHolder) holder).getTimeText().setVisibility(View.VISIBLE);
                if (position > 0 && feedBacks.get(position - 1) != null) {
                    FeedBackListEntity lastEntity = feedBacks.get(position - 1);
                    boolean result = isTimeGapLarge(entity.getSimple_created_at(), lastEntity.getSimple_created_at());
                    if (result == false) {
                        ((AcceptViewHolder) holder).getTimeText().setVisibility(View.GONE);
                    }
                }
            }else {
                ((AcceptViewHolder) holder).getTimeText().setVisibility(View.GONE);
            }
        } else {
            // Same binding as the AcceptViewHolder branch, applied to MyViewHolder rows.
            if (entity.getType() == 1) {
                ((MyViewHolder) holder).getMessageImage().setVisibility(View.GONE);
                TextLinkHelper.setHtmlWithUrlRedirect(((MyViewHolder) holder).getMessageText(),
                        !TextUtils.isEmpty(entity.getMessage()) ?
                                entity.getMessage() : "");
            } else if (entity.getType() == 2) {
                ((MyViewHolder) holder).getMessageImage().setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).getMessageImage().setImageURI(AppUtils.formatImageUrl(entity.getThumb()));
                ((MyViewHolder) holder).getMessageText().setText("");
                ((MyViewHolder) holder).getMessageImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        openImage(entity.getMessage());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                ((MyViewHolder) holder).getMessageImage().setVisibility(View.GONE);
                ((MyViewHolder) holder).getMessageText().setText("");
            }
            if (!TextUtils.isEmpty(entity.getSimple_created_at())){
                ((MyViewHolder) holder).getTimeText().setText(entity.getSimple_created_at());
                ((MyViewHolder) holder).getTimeText().setVisibility(View.VISIBLE);
                if (position > 0 && feedBacks.get(position - 1) != null) {
                    FeedBackListEntity lastEntity = feedBacks.get(position - 1);
                    boolean result = isTimeGapLarge(entity.getSimple_created_at(), lastEntity.getSimple_created_at());
                    if (result == false) {
                        ((MyViewHolder) holder).getTimeText().setVisibility(View.GONE);
                    }
                }
            }else {
                ((MyViewHolder) holder).getTimeText().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Status 0 maps to item_feedback_my, status 1 to item_feedback_accept, and 2 (type 3
        // entries) to item_feedback_system.
        switch (viewType) {
            case 0: {
                view = LayoutInflater.from(context).inflate(R.layout.item_feedback_my, parent, false);
                viewHolder = new MyViewHolder(view);
                break;
            }
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_feedback_accept, parent, false);
                viewHolder = new AcceptViewHolder(view);
                break;
            case 2: {
                view = LayoutInflater.from(context).inflate(R.layout.item_feedback_system, parent, false);
                viewHolder = new SystemViewHolder(view);
                break;
            }

            default:
                viewHolder = null;
                break;
        }

        return viewHolder;

    }

    /**
     * Holder for status 1 rows; the time, text and image views are each looked up once by id.
     */
    public class AcceptViewHolder extends RecyclerView.ViewHolder {

        public final TextView timeText;
        public final TextView messageText;
        public final UnifyImageView messageImage;

        public AcceptViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.message_time);
            messageText = itemView.findViewById(R.id.message_text);
            messageImage = itemView.findViewById(R.id.message_image);
        }

        public TextView getTimeText() {
            return timeText;
        }

        public TextView getMessageText() {
            return messageText;
        }

        public UnifyImageView getMessageImage() {
            return messageImage;
        }
    }

    /**
     * Holder for status 0 rows, using the same view ids as AcceptViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView timeText;
        public final TextView messageText;
        public final UnifyImageView messageImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.message_time);
            messageText = itemView.findViewById(R.id.message_text);
            messageImage = itemView.findViewById(R.id.message_image);
        }

        public TextView getTimeText() {
            return timeText;
        }

        public TextView getMessageText() {
            return messageText;
        }

        public UnifyImageView getMessageImage() {
            return messageImage;
        }
    }

    /**
     * Holder for system rows; it has no image view, so system entries show text only.
     */
    public class SystemViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final TextView messageText;
        public SystemViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.message_time);
            messageText = itemView.findViewById(R.id.message_text);
        }
        public TextView getTimeText() {
            return timeText;
        }
    }
}
