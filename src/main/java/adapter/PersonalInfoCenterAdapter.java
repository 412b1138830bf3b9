/*
 * Shows a profile user's activity timeline in a RecyclerView, mapping each TimeLineListEntity to
 * one of four row layouts by its type string (topic, article, reply, comment), plus a load-more
 * footer from LoadMoreAdapter and a blank fallback row. onCreateViewHolder inflates the layout for
 * the view type, and createHolder looks up every known view into one shared holder class. bindItem
 * then fills only the views that type uses, and ends every row with the item's time and event and
 * the profile user's name, medal and avatar. Comment and reply rows store their adapter position
 * as the tag of the quoted-content view, so the two click listeners can find the item again.
 * Comment clicks open the linked article or an external post.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.ProfileUser;
import com.quaderel.news.entity.TimeLineEntity;
import com.quaderel.news.entity.TimeLineGroupEntity;
import com.quaderel.news.entity.TimeLineListEntity;
import com.quaderel.news.entity.TimeLineReplyEntity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.util.andratingbar.AndRatingBar;
import com.quaderel.news.view.UnifyImageView;
import com.alnodor.news.core.scheme.NewsSchemer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.intent.SchemeHelper;
import app.route.ExternalRoute;
import image.ImageLoader2;

import java.util.List;

/**
 * The list is kept by reference, not copied, and read again on every bind and click, so callers
 * that change it must notify the adapter themselves.
 */
public class PersonalInfoCenterAdapter extends LoadMoreAdapter {
    public final List<TimeLineListEntity> items;
    public final Context context;
    public final LayoutInflater inflater;
    public final View.OnClickListener itemClickListener;
    /**
     * Every row shows this user as the author, so it must be non-null before any data row is
     * bound.
     */
    public ProfileUser user;


    /**
     * One holder class serves all four layouts; a field stays null when the inflated layout has no
     * view with that id, so bindItem only touches views that belong to the row's type.
     */
    public static final class PersonalInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView type;
        public TextView replyContent;
        public UnifyImageView avatar;
        public TextView name;
        public TextView createTime;
        public TextView reply;
        public TextView agree;
        public TextView title;
        public TextView content;
        public LinearLayout imageLayout;

        /**
         * These player-score views are used only by comment rows whose comment entity type is
         * "playerscore".
         */
        public LinearLayout playerScoreLayout;
        public TextView matchTitle;
        public UnifyImageView playerIcon;
        public TextView playerName;
        public TextView playerScore;
        public AndRatingBar playerRating;
        public TextView playerTotal;

        public PersonalInfoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public PersonalInfoCenterAdapter(Context context, List<TimeLineListEntity> items, ProfileUser user, View.OnClickListener itemClickListener) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.user = user;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero data rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move with the rows when items are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A position with no data item becomes the footer type 100 only when it is the last
        // position counted by getItemCount; any other empty position, and any unknown type string,
        // gets -1, the blank row.
        TimeLineListEntity item = getItem(position);
        if (item == null) {
            if (position == getItemCount() - 1) {
                return 100;
            }
            return -1;
        }
        // These numbers must match the cases in onCreateViewHolder, which picks the layout for
        // each one.
        if ("topic".equals(item.type)) {
            return 0;
        } else if ("article".equals(item.type)) {
            return 1;
        } else if ("reply".equals(item.type)) {
            return 2;
        } else if ("comment".equals(item.type)) {
            return 3;
        }
        return -1;
    }

    /**
     * Out-of-range positions return null instead of throwing, which is how getItemViewType tells
     * the footer position apart from data rows.
     */
    public TimeLineListEntity getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Looks up the union of views used by all row layouts, then stores the holder on the root view
     * with setTag so other code holding only the view can reach it.
     */
    public final PersonalInfoViewHolder createHolder(View view) {
        PersonalInfoViewHolder holder = new PersonalInfoViewHolder(view);
        holder.agree = view.findViewById(R.id.agree);
        holder.content = view.findViewById(R.id.content);
        holder.createTime = view.findViewById(R.id.create_time);
        holder.avatar = view.findViewById(R.id.head);
        holder.name = view.findViewById(R.id.name);
        holder.reply = view.findViewById(R.id.reply);
        holder.type = view.findViewById(R.id.type);
        holder.title = view.findViewById(R.id.title);
        holder.replyContent = view.findViewById(R.id.reply_content);
        holder.playerScoreLayout = view.findViewById(R.id.player_score_content);
        holder.matchTitle = view.findViewById(R.id.match_title);
        holder.playerIcon = view.findViewById(R.id.player_icon);
        holder.playerName = view.findViewById(R.id.player_name);
        holder.playerScore = view.findViewById(R.id.player_score);
        holder.playerRating = view.findViewById(R.id.player_rating);
        holder.playerTotal = view.findViewById(R.id.player_total);
        // 图片相关
        holder.imageLayout = view.findViewById(R.id.image_layout);
        view.setTag(holder);
        return holder;
    }


    /**
     * notifyDataSetChanged is needed because the user's name and avatar are drawn on every visible
     * row.
     */
    public void setUser(ProfileUser user) {
        this.user = user;
        notifyDataSetChanged();
    }

    /**
     * Reads items directly, so position must be a valid data index; onBindViewHolder only calls it
     * for the four data view types.
     */
    public final void bindItem(PersonalInfoViewHolder holder, int position) {
        TimeLineListEntity item = items.get(position);
        if ("topic".equals(item.type)) {//回帖
            TimeLineEntity topic = item.topic;
            if (topic != null) {
                // A topic without a group shows the "article does not exist" string as its type
                // label instead of a group title.
                if (item.topic.group == null) {
                    holder.type.setText(context.getString(R.string.article_non_exist));
                } else {
                    holder.type.setText(item.topic.group.title);
                }
                TextLinkHelper.setHtmlWithoutUnderline(context, holder.content, topic.content);
                holder.agree.setText(String.valueOf(topic.up));
                holder.reply.setText(String.valueOf(topic.total_replies));
            }
        } else if ("article".equals(item.type)) {//新闻阅读
            TimeLineEntity entity = item.article;
            if (entity != null) {
                holder.title.setText(entity.title);
                holder.reply.setText(String.valueOf(entity.comments_total));
                holder.type.setText(entity.channel);
            }
        } else if ("reply".equals(item.type)) {//回复评论
            TimeLineEntity entity = item.reply;
            if (entity != null) {
                if (entity.topic != null) {
                    if (entity.topic.group == null) {
                        // A null tag makes onReplyClickListener ignore clicks on rows whose topic
                        // has no group; rows with a group carry their position.
                        holder.replyContent.setTag(null);
                        holder.type.setText(context.getString(R.string.article_non_exist));
                    } else {
                        holder.type.setText(entity.topic.group.title);
                        holder.replyContent.setTag(Integer.valueOf(position));
                    }
                    holder.replyContent.setText(entity.topic.content);
                    // The listener is attached whenever a topic exists, but clicks only reach the
                    // item when the tag above holds a position.
                    holder.replyContent.setOnClickListener(onReplyClickListener);
                }
                TextLinkHelper.setHtmlWithoutUnderline(context, holder.content, entity.content);
                holder.agree.setText(String.valueOf(entity.up));
            }
        } else if ("comment".equals(item.type)) {//评论
            TimeLineEntity entity = item.comment;
            // A comment row without a comment entity hides its image strip and text and clears the
            // labels, since the holder may still show a previous row.
            if (entity == null) {
                holder.imageLayout.setVisibility(View.GONE);
                holder.content.setVisibility(View.GONE);
                holder.type.setText("");
                holder.replyContent.setText("");
            } else {
                // Player-score comments swap the quoted-content view for the score block, and the
                // image strip is emptied because a recycled holder may still hold thumbnails.
                if (entity.article != null && "playerscore".equals(entity.type)) {
                    holder.replyContent.setVisibility(View.GONE);
                    holder.playerScoreLayout.setVisibility(View.VISIBLE);
                    holder.imageLayout.removeAllViews();
                    holder.imageLayout.setVisibility(View.GONE);
                    TimeLineGroupEntity playerScore = entity.article;
                    if (playerScore != null) {
                        holder.matchTitle.setText(playerScore.title);
                        holder.playerIcon.setImageURI(playerScore.player_pic);
                        holder.playerName.setText(playerScore.player_name);
                        holder.playerRating.setRating(playerScore.user_scored);
                        holder.playerRating.setIsIndicator(true);
                        holder.playerScore.setText(playerScore.allscore);
                        // For example an allscore of "7.5" parses to 7.5, which is at least 6 but
                        // below 8, so the middle color is used; text that does not parse leaves
                        // color at 0, which setTextColor takes as a fully transparent ARGB value.
                        int color = 0;
                        try {
                            double score = Double.parseDouble(playerScore.allscore);
                            if (score >= 8) {
                                color = context.getResources().getColor(R.color.player_remark_red);
                            } else if (score >= 6) {
                                color = context.getResources().getColor(R.color.player_remark_middle);
                            } else {
                                color = context.getResources().getColor(R.color.v7_font_color4);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        holder.playerScore.setTextColor(color);
                        // The rating_unit string is formatted with the total field as its
                        // argument.
                        holder.playerTotal.setText(context.getString(R.string.rating_unit, playerScore.total));
                        holder.type.setText(entity.type);
                    }
                    if (TextUtils.isEmpty(entity.content)) {
                        holder.content.setVisibility(View.GONE);
                    } else {
                        holder.content.setVisibility(View.VISIBLE);
                        TextLinkHelper.setHtmlWithoutUnderline(context, holder.content, entity.content);
                    }
                } else {
                    // Normal comments undo the player-score layout, since holders of this view
                    // type are shared by both kinds.
                    holder.replyContent.setVisibility(View.VISIBLE);
                    holder.playerScoreLayout.setVisibility(View.GONE);
                    // The quoted source comes from the field that matches the comment type; any
                    // other type leaves group null, so the type label and quoted title are not
                    // updated for that row.
                    TimeLineGroupEntity group = null;
                    if ("article".equals(entity.type)) {
                        group = entity.article;
                    } else if ("weibo".equals(entity.type)) {
                        group = entity.weibo;
                    } else if ("twitter".equals(entity.type)) {
                        group = entity.twitter;
                    } else if ("instagram".equals(entity.type)) {
                        group = entity.instagram;
                    }
                    if (TextUtils.isEmpty(entity.content)) {
                        holder.content.setVisibility(View.GONE);
                    } else {
                        holder.content.setVisibility(View.VISIBLE);
                        TextLinkHelper.setHtmlWithoutUnderline(context, holder.content, entity.content);
                    }
                    holder.agree.setText(String.valueOf(entity.up));
                    if (group != null) {
                        holder.type.setText(group.channel);
                        holder.replyContent.setText(group.title);
                    }
                    // The position tag lets onCommentClickListener look up this comment again when
                    // the quoted title is tapped.
                    holder.replyContent.setTag(Integer.valueOf(position));
                    holder.replyContent.setOnClickListener(onCommentClickListener);
                    List<AttachmentEntity> attachmentEntities = entity.attachments;
                    if (attachmentEntities != null && attachmentEntities.size() > 0) {//图片
                        // Old thumbnails are removed before adding new ones so a recycled row does
                        // not pile up images.
                        holder.imageLayout.removeAllViews();
                        holder.imageLayout.setVisibility(View.VISIBLE);
                        int parentWidth = context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, 94);
                        for (AttachmentEntity attachment : entity.attachments) {
                            int itemW = (parentWidth - entity.attachments.size() * AppUtils.dpToPx(context, 2)) / entity.attachments.size();
                            if (entity.attachments.size() == 1 && attachment.getWidth() > 0) {
                                if (attachment.getHeight() * itemW / attachment.getWidth() > (itemW * 1.35)) {
                                    itemW = (int) Math.round(itemW * 1.35);
                                }
                            }
                            View viewAttachment;
                            UnifyImageView im;
                            ImageView mark;
                            ImageView longPic;
                            if (attachment != null) {//文章加载图片
                                // Each attachment gets its own inflated thumbnail view, with the
                                // mark shown when AppUtils.shouldShowMark approves it and the
                                // long-picture badge always hidden.
                                viewAttachment = LayoutInflater.from(context).inflate(R.layout.user_comslist_image, null);
                                im = viewAttachment.findViewById(R.id.img1);
                                mark = viewAttachment.findViewById(R.id.img_mark1);
                                longPic = viewAttachment.findViewById(R.id.long_pic);
                                im.setImageURI(AppUtils.getFullUrl(attachment.getThumb() + ""));
                                if (AppUtils.shouldShowMark(attachment)) {
                                    mark.setVisibility(View.VISIBLE);
                                } else {
                                    mark.setVisibility(View.GONE);
                                }
                                longPic.setVisibility(View.GONE);
                                holder.imageLayout.addView(viewAttachment);
                            }
                        }
                    } else {
                        // With a null or empty attachment list the strip is emptied and hidden.
                        holder.imageLayout.removeAllViews();
                        holder.imageLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Joins the relative time from DateTimeUtils with the item's event text, using a bullet as
        // separator; this runs for all four row types.
        holder.createTime.setText(DateTimeUtils.formatAgoFromString(context, item.created_at) + " • " + item.event);
        holder.name.setText(user.username);
        AppUtils.setMedalIcon(context, holder.name, 0, user.getMedal_id());
        ImageLoader2.getInstance().displayImage(context, user.avatar, holder.avatar, true, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are bound by the base class. The blank row of an unknown type (-1) is
        // left empty, and every other holder is cast to PersonalInfoViewHolder.
        if (holder instanceof FooterViewHolder) {
            super.onBindViewHolder(holder, position);
        } else if (holder.getItemViewType() != -1) {
            PersonalInfoViewHolder viewHolder = (PersonalInfoViewHolder) holder;
            bindItem(viewHolder, position);
        }
    }

    /**
     * Handles taps on the quoted title of comment rows, using the position stored in the view's
     * tag to find the comment entity again.
     */
    public final View.OnClickListener onCommentClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Views without an Integer tag skip all navigation, but the click is still tracked
            // below.
            if (view.getTag() != null && view.getTag() instanceof Integer) {
                // The labeled block lets the article branch leave with break once it has handled
                // the click, so the external-post code below runs only for other types.
                TimeLineListEntity: {
                    TimeLineEntity item = items.get((Integer) view.getTag()).comment;
                    if (item != null) {
                        TimeLineGroupEntity group = null;
                        // An article with id 0 opens nothing, and an article comment with no
                        // article object falls through to the checks below, where group stays
                        // null.
                        if ("article".equals(item.type)) {
                            group = item.article;
                            if (group != null) {
                                if (group == null || group.id == 0) {
                                    break TimeLineListEntity;
                                }
                                Intent intent;
                                // A non-empty scheme string on the article is turned into an
                                // intent by SchemeHelper; otherwise NewsSchemer builds one from
                                // the article id alone.
                                if (!TextUtils.isEmpty(group.scheme)) {
                                    intent = SchemeHelper.createIntentFromQuaderelScheme(context, group.scheme, null, true);
                                } else {
                                    NewsSchemer scheme = new NewsSchemer.Builder()
                                            .setIdLong(group.id)
                                            .build();
                                    intent = scheme.toIntent(context);
                                }
                                // Only the scheme path can give no intent here, in which case
                                // nothing is started.
                                if (intent != null) {
                                    context.startActivity(intent);
                                }
                                break TimeLineListEntity;
                            }
                        }
                        // Weibo, Twitter and Instagram posts open through ExternalRoute, with the
                        // comment type passed as the package name and the post id as target.
                        if ("weibo".equals(item.type)) {
                            group = item.weibo;
                        } else if ("twitter".equals(item.type)) {
                            group = item.twitter;
                        } else if ("instagram".equals(item.type)) {
                            group = item.instagram;
                        }
                        if (group != null) {
                            ExternalRoute route = new ExternalRoute.Builder()
                                    .setPackageName(item.type)
                                    .setTargetIdFromLong(group.id)
                                    .build();
                            Intent intent = route.buildIntent(context);
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Tracking runs for every click, including those that opened nothing.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Attached to the quoted-topic view of reply rows; it reads the reply's topic from the tagged
     * position and passes the click to the analytics helper.
     */
    public final View.OnClickListener onReplyClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (view.getTag() != null && view.getTag() instanceof Integer) {
                TimeLineEntity item = items.get((Integer) view.getTag()).reply;
                if (item != null) {
                    TimeLineReplyEntity group = item.topic;
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each data type inflates its own layout and makes the whole row clickable through the
        // shared itemClickListener; the view type reaches the listener only through the layout and
        // the holder tag.
        switch (viewType) {
            case 0:
                View topView = inflater.inflate(R.layout.item_personal_info_center_topic, null);
                topView.setOnClickListener(itemClickListener);
                return createHolder(topView);
            case 1:
                View reportView = inflater.inflate(R.layout.item_personal_info_center_report, null);
                reportView.setOnClickListener(itemClickListener);
                return createHolder(reportView);
            case 2:
                View replyView = inflater.inflate(R.layout.item_personal_info_center_reply, null);
                replyView.setOnClickListener(itemClickListener);
                return createHolder(replyView);
            case 3:
                View commentView = inflater.inflate(R.layout.item_personal_info_center_comment, null);
                commentView.setOnClickListener(itemClickListener);
                return createHolder(commentView);
            // The footer type is built by LoadMoreAdapter, so its holder is a FooterViewHolder
            // that onBindViewHolder hands back to the base class.
            case 100:
                return super.onCreateViewHolder(parent, viewType);
            default:
                // Unknown types get an empty plain View; its holder has all view fields null,
                // which is why onBindViewHolder skips type -1.
                return new PersonalInfoViewHolder(new View(context));
        }
    }

}
