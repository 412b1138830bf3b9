/*
 * Lists the user's own comments and replies in a ListView with two row layouts. getView inflates a
 * layout per view type, setupViews caches its child views in a ViewHolder stored as the row's tag,
 * and updateView fills the row from the entity and from the single UserEntity shared by every row.
 * updateView also stores the row position as a tag on the title and description areas. The two
 * shared click listeners read that tag back to pick the entity and build an intent for the
 * article, comment or external post.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.intent.SchemeHelper;
import app.route.ExternalRoute;

import com.quaderel.news.entity.TimeLineEntity;
import com.quaderel.news.entity.TimeLineGroupEntity;
import com.quaderel.news.entity.TimeLineListEntity;
import com.quaderel.news.entity.TimeLineReplyEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.res.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.UnifyImageView;
import com.alnodor.news.core.scheme.NewsCommentSchemer;
import com.alnodor.news.core.scheme.NewsSchemer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 我的回复
 */
public class MyReplyAdapter extends BaseAdapter {

    /**
     * Backing list, held by reference; positions in getView and in the click tags index into it.
     */
    private final List<TimeLineListEntity> data;
    /**
     * Author shown on every row: avatar and name come from here, not from the entities.
     */
    private final UserEntity user;
    private final LayoutInflater mLayoutInflater;
    /**
     * Used for inflation and as the context that starts the intents built by the click listeners.
     */
    private final Context mContext;

    public MyReplyAdapter(Context context, final List<TimeLineListEntity> data,
                          UserEntity user) {
        this.data = data;
        this.user = user;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Type "comment" gives view type 0 (item_my_comment); any other type, such as "reply", gives 1
     * (item_my_reply).
     */
    @Override
    public int getItemViewType(int position) {
        TimeLineListEntity entity = data.get(position);
        int option = entity.getType().equals("comment") ? 0 : 1;
        return option;
    }

    /**
     * Matches the two values getItemViewType returns, so the list recycles each layout only into
     * rows of its own type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        View convert = convertView;
        switch (type) {
            case 0:
                // A recycled view already carries its ViewHolder tag from setupViews, so only
                // newly inflated views are set up.
                if (convertView == null) {
                    convert = mLayoutInflater.inflate(R.layout.item_my_comment, null);
                    setupViews(convert);
                }
                break;
            case 1:
                if (convertView == null) {
                    convert = mLayoutInflater.inflate(R.layout.item_my_reply, null);
                    setupViews(convert);
                }
                break;
            default:
                break;
        }
        // Runs for new and recycled views alike, so every row is refilled from its current entity.
        updateView((ViewHolder) convert.getTag(), data.get(position), position);
        return convert;
    }

    /**
     * Looks up each child view once and stores the holder as the view's tag, which getView reads
     * back on later binds.
     */
    private ViewHolder setupViews(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.avatar = convertView.findViewById(R.id.head);
        holder.name = convertView.findViewById(R.id.name);
        holder.createTime = convertView.findViewById(R.id.create_time);
        holder.agree = convertView.findViewById(R.id.agree);
        holder.content = convertView.findViewById(R.id.content);
        holder.descLayout = convertView.findViewById(R.id.desc_layout);
        holder.title = convertView.findViewById(R.id.title);
        holder.titleLayout = convertView.findViewById(R.id.title_layout);
        holder.replyContent = convertView.findViewById(R.id.reply_content);

        convertView.setTag(holder);
        return holder;
    }

    /**
     * A "reply" row takes its text from entity.reply and titles itself with the reply topic's
     * content; a "comment" row takes entity.comment and titles itself with the group chosen by the
     * comment's type.
     */
    private void updateView(ViewHolder holder, TimeLineListEntity entity, int position) {
        final TimeLineEntity timeLineEntity;
        if ("reply".equals(entity.type)) {
            timeLineEntity = entity.reply;
            TextLinkHelper.setHtmlWithoutLinks(holder.title, timeLineEntity.topic.content);
        } else if ("comment".equals(entity.type)) {
            timeLineEntity = entity.comment;
            TimeLineGroupEntity groupEntity = null;
            if ("article".equals(timeLineEntity.type)) {
                groupEntity = timeLineEntity.article;
            } else if ("weibo".equals(timeLineEntity.type)) {
                groupEntity = timeLineEntity.weibo;
            } else if ("twitter".equals(timeLineEntity.type)) {
                groupEntity = timeLineEntity.twitter;
            } else if ("instagram".equals(timeLineEntity.type)) {
                groupEntity = timeLineEntity.instagram;
            }
            // Comment types other than the four listed leave groupEntity null, and the title is
            // cleared so a recycled row does not keep an old title.
            if (groupEntity != null) {
                TextLinkHelper.setHtmlWithoutLinks(holder.title, groupEntity.title);
            } else {
                holder.title.setText("");
            }
        } else {
            timeLineEntity = null;
        }
        holder.avatar.setImageURI(AppUtils.convertImageUrl(user.getAvatar()));
        holder.name.setText(user.getUsername());
        holder.createTime.setText(
                DateTimeUtils.formatDateMinutes(timeLineEntity.created_at));
        TextLinkHelper.setHtmlWithoutLinks(holder.content, timeLineEntity.content);
        holder.agree.setText(String.valueOf(timeLineEntity.up));

        // The position tags let the two listeners, shared by all rows, find the entity of the
        // clicked row; they are reset on each bind because rows are recycled.
        holder.titleLayout.setTag(position);
        holder.descLayout.setTag(position);
        holder.titleLayout.setOnClickListener(mTitleOnClickListener);
        holder.descLayout.setOnClickListener(mDescOnClickListener);
    }

    /**
     * Opens the commented article or post from the title area. For a comment with an article, the
     * comment's scheme string is used when non-empty, otherwise a NewsSchemer intent from the
     * article id and title. Without an article, a weibo, twitter or instagram comment routes
     * through ExternalRoute. Reply rows build no intent, so nothing starts.
     */
    private final View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Position comes from the tag set in updateView; a missing or non-Integer tag skips
            // navigation but still reports the click.
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int position = 0;
                try {
                    position = (int) v.getTag();
                } catch (Exception e) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TimeLineListEntity entity = data.get(position);
                Intent intent = null;
                if ("reply".equals(entity.type)) {
                    TimeLineEntity replyEntity = entity.reply;
                    if (replyEntity != null) {
                        TimeLineReplyEntity timeLineReplyEntity = replyEntity.topic;
                    }
                } else if ("comment".equals(entity.type)) {
                    TimeLineEntity commentEntity = entity.comment;
                    if (commentEntity != null && commentEntity.article != null) {
                        if (!TextUtils.isEmpty(commentEntity.scheme)) {
                            intent = SchemeHelper.createIntentFromQuaderelScheme(mContext, entity.comment.scheme, null, true);
                        } else {
                            intent = new NewsSchemer.Builder()
                                    .setIdLong(entity.comment.article.id)
                                    .setTitle(entity.comment.article.title)
                                    .build()
                                    .toIntent(mContext);
                        }
                    } else if (commentEntity != null) {
                        TimeLineGroupEntity groupEntity = null;
                        if ("weibo".equals(commentEntity.type)) {
                            groupEntity = commentEntity.weibo;
                        } else if ("twitter".equals(commentEntity.type)) {
                            groupEntity = commentEntity.twitter;
                        } else if ("instagram".equals(commentEntity.type)) {
                            groupEntity = commentEntity.instagram;
                        }

                        // For example, a comment of type "twitter" routes with package name
                        // "twitter" and the twitter group's id.
                        if (groupEntity != null) {
                            intent = new ExternalRoute.Builder()
                                    .setPackageName(commentEntity.type)
                                    .setTargetIdFromLong(groupEntity.id)
                                    .build()
                                    .buildIntent(mContext);
                        }
                    }
                }

                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
            // Reached on every path except the early return, which makes its own call, so each
            // click is reported once to the analytics helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Like the title listener, but an article comment opens NewsCommentSchemer with both the
     * article id and this comment's id, with no scheme string check.
     */
    private final View.OnClickListener mDescOnClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int position = 0;
                try {
                    position = (int) v.getTag();
                } catch (Exception e) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TimeLineListEntity entity = data.get(position);
                Intent intent = null;
                if ("reply".equals(entity.type)) {
                    TimeLineEntity replyEntity = entity.reply;
                    if (replyEntity != null) {
                        TimeLineReplyEntity timeLineReplyEntity = replyEntity.topic;
                    }
                } else if ("comment".equals(entity.type)) {
                    TimeLineEntity commentEntity = entity.comment;
                    if (commentEntity != null && commentEntity.article != null) {
                        intent = new NewsCommentSchemer.Builder()
                                .setIdLong(entity.comment.article.id)
                                .setCommentIdLong(entity.comment.id)
                                .build()
                                .toIntent(mContext);
                    } else if (commentEntity != null) {
                        TimeLineGroupEntity groupEntity = null;
                        if ("weibo".equals(commentEntity.type)) {
                            groupEntity = commentEntity.weibo;
                        } else if ("twitter".equals(commentEntity.type)) {
                            groupEntity = commentEntity.twitter;
                        } else if ("instagram".equals(commentEntity.type)) {
                            groupEntity = commentEntity.instagram;
                        }

                        if (groupEntity != null) {
                            intent = new ExternalRoute.Builder()
                                    .setPackageName(commentEntity.type)
                                    .setTargetIdFromLong(groupEntity.id)
                                    .build()
                                    .buildIntent(mContext);
                        }
                    }
                }

                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Child views of one row, filled by setupViews and cached as the row view's tag.
     */
    public static final class ViewHolder {
        public UnifyImageView avatar;
        public TextView name;
        public TextView createTime;
        public TextView agree;
        public TextView content;
        public View descLayout;
        public TextView title;
        public View titleLayout;
        public TextView replyContent;
    }
}
