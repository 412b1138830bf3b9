/*
 * Binds a list of comment entities to the rows of a user-profile comment list. The third
 * constructor argument decides how the agree count and icon appear. getView recycles rows through
 * a view holder, and setChildViewData fills each row and stores the row's list index as the tag on
 * the title and body containers. The click listeners read that tag back and look up the entity in
 * the same list, so the list must keep its order between binding and a click. Rows whose article
 * is missing or has no id get a null tag, so the listeners do nothing for them.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.BaseCommentActivity;
import com.quaderel.news.ExternalInfoActivity;
import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.entity.ArticleEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.util.HtmlFormatter;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.util.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UserinfoAdapter extends BaseAdapter {
    List<CommentEntity> listCommentDatas;
    Context context;
    /**
     * Selects the agree-count display in setChildViewData. It is compared with equals, so it must
     * be non-null.
     */
    private String function;

    public UserinfoAdapter(Context context, List<CommentEntity> listCommentDatas, String function) {
        this.context = context;
        this.listCommentDatas = listCommentDatas;
        this.function = function;
    }

    @Override
    public int getCount() {
        return listCommentDatas.size();
    }

    @Override
    public CommentEntity getItem(int position) {
        return listCommentDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only identifies an item while the list order
        // stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        // A new row is inflated with a null parent, so the root layout params from the XML are not
        // applied. A recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.user_info_comment_item, null);
            this.setupChildViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // Every call rebinds the row, because a recycled view still shows the item it last held.
        this.setChildViewData(holder, listCommentDatas.get(position), position);
        return convertView;
    }

    private void setupChildViews(View convertView, CommentViewHolder holder) {
        holder.thumbnail = (SimpleDraweeView) convertView.findViewById(R.id.comment_item_thumbnails);
        holder.nameView = (TextView) convertView.findViewById(R.id.name);
        holder.createdAt = (TextView) convertView.findViewById(R.id.comment_item_createAt);
        holder.content = (TextView) convertView.findViewById(R.id.comment_item_content);
        holder.agreeNum = (TextView) convertView.findViewById(R.id.agree_num);
        holder.replyContent = (TextView) convertView.findViewById(R.id.re_comment_item_content);
        holder.replyName = (TextView) convertView.findViewById(R.id.re_name);
        holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.review_comment);
        holder.commentRelative = (RelativeLayout) convertView.findViewById(R.id.commentRelative);
        holder.agreeIcon = (ImageView) convertView.findViewById(R.id.agree);
        holder.titleView = (TextView) convertView.findViewById(R.id.text);
        holder.commentTitle = (LinearLayout) convertView.findViewById(R.id.comment_title);
    }

    private final class CommentViewHolder {
        private SimpleDraweeView thumbnail;
        private TextView nameView;
        private TextView createdAt;
        private TextView content;
        private TextView agreeNum;
        private TextView replyName;
        private TextView replyContent;
        private RelativeLayout replyLayout;
        private RelativeLayout commentRelative;
        private ImageView agreeIcon;
        private TextView titleView;
        private LinearLayout commentTitle;
    }

    /**
     * Fills one row from item. index becomes the tag that the click listeners use to find the same
     * entity in listCommentDatas.
     */
    private void setChildViewData(CommentViewHolder holder, CommentEntity item, int index) {
        // Rows with neither a user nor a sender are not bound at all.
        if (item.getUser() == null && item.getSender() == null) {
            return;
        }
        // A missing article is replaced by an empty one whose title is the "article does not
        // exist" string, and this changes the entity itself. Clearing both tags makes every
        // listener on this row return early.
        if (item.getArticle() == null || item.getArticle().getId() == null) {
            if (item.getArticle() == null) {
                item.setArticle(new ArticleEntity());
            }
            item.getArticle().setTitle(context.getString(R.string.article_non_exist));
            holder.commentTitle.setTag(null);
            holder.commentRelative.setTag(null);
        } else {
            holder.commentTitle.setTag(index);
            holder.commentRelative.setTag(index);
        }
        // When the entity has a jump value, that value picks the body listener, and the article's
        // own jump picks the title listener. Without one, the title opens the article and the body
        // opens the comments. Example: jump "reply" with one of the three external article jumps
        // gives externalClick on the body, because the external check comes before the topic/reply
        // check.
        if (!TextUtils.isEmpty(item.getJump())) {
            if (item.getJump().equals("comment")) {
                holder.commentRelative.setOnClickListener(commentClick);
            } else if ("weibo".equals(item.getArticle().getJump())
                    || "twitter".equals(item.getArticle().getJump())
                    || "instagram".equals(item.getArticle().getJump())) {
                holder.commentRelative.setOnClickListener(externalClick);
            } else if (item.getJump().equals("article")) {
                holder.commentRelative.setOnClickListener(titleClick);
            } else if (item.getJump().equals("topic") || item.getJump().equals("reply")) {
                holder.commentRelative.setOnClickListener(topicClick);
            }
            // The title listener is cleared first, so a recycled row keeps no old handler when the
            // article jump matches none of the cases below.
            holder.commentTitle.setOnClickListener(null);
            if (item.getArticle() != null && item.getArticle().getJump() != null) {
                if (item.getArticle().getJump().equals("comment")) {
                    holder.commentTitle.setOnClickListener(commentClick);
                } else if (item.getArticle().getJump().equals("article")) {
                    holder.commentTitle.setOnClickListener(titleClick);
                } else if (item.getArticle().getJump().equals("topic")) {
                    holder.commentTitle.setOnClickListener(topicInfoClick);
                } else if ("weibo".equals(item.getArticle().getJump())
                        || "twitter".equals(item.getArticle().getJump())
                        || "instagram".equals(item.getArticle().getJump())) {
                    holder.commentTitle.setOnClickListener(externalTitleClick);
                }
            }
        } else {
            holder.commentTitle.setOnClickListener(titleClick);
            holder.commentRelative.setOnClickListener(commentClick);
        }
        // The avatar comes from the user when present, otherwise from the sender. Setting a null
        // URI clears the image on a recycled row.
        if (item.getUser() != null && item.getUser().getAvatar() != null) {
            holder.thumbnail.setImageURI(Uri.parse(item.getUser().getAvatar() + ""));
        } else if (item.getSender() != null && item.getSender().getAvatar() != null) {
            holder.thumbnail.setImageURI(Uri.parse(item.getSender().getAvatar() + ""));
        } else {
            holder.thumbnail.setImageURI((Uri) null);
        }
        // The title is null here only when an existing article has no title, because a missing
        // article was already given the placeholder title above.
        if (item.getArticle() != null && item.getArticle().getTitle() != null) {
            HtmlFormatter.setHtmlText(holder.titleView,item.getArticle().getTitle());
        } else {
            holder.titleView.setText("");
        }
        // The user's mask takes priority over the sender's username.
        if (item.getUser() != null) {
            holder.nameView.setText(item.getUser().getMask());
        } else if (item.getSender() != null) {
            holder.nameView.setText(item.getSender().getUsername());
        }
        if (item.getContent() != null) {
            HtmlFormatter.setHtmlText(holder.content,item.getContent());
        }
        // Only strings longer than 16 characters are formatted; shorter ones are shown as given.
        if (item.getCreated_at() != null && item.getCreated_at().length() > 16) {
            holder.createdAt.setText(DateUtil.formatDate(item.getCreated_at()));
        } else {
            holder.createdAt.setText(item.getCreated_at());
        }

        // "mentions" hides the count. "up_comments" and "quote_comments" both show it, with "0"
        // when up is null, and differ only in the icon drawable. Any other value hides the count
        // and icon.
        if (function.equals("mentions")) {
            holder.agreeNum.setVisibility(View.GONE);
            holder.agreeIcon.setVisibility(View.GONE);
        } else if (function.equals("up_comments")) {
            holder.agreeNum.setVisibility(View.VISIBLE);
            holder.agreeIcon.setVisibility(View.VISIBLE);
            if (item.getUp() != null) {
                holder.agreeNum.setText(item.getUp());
            } else {
                holder.agreeNum.setText("0");
            }
            holder.agreeIcon.setBackgroundResource(R.drawable.agree);
        } else if (function.equals("quote_comments")) {
            holder.agreeNum.setVisibility(View.VISIBLE);
            holder.agreeIcon.setVisibility(View.VISIBLE);
            if (item.getUp() != null) {
                holder.agreeNum.setText(item.getUp());
            } else {
                holder.agreeNum.setText("0");
            }

            holder.agreeIcon.setBackgroundResource(R.drawable.agree_grey);
        } else {
            holder.agreeNum.setVisibility(View.GONE);
            holder.agreeIcon.setVisibility(View.GONE);
        }


        // A quoted comment shows its author's name with a medal icon and its HTML content.
        // Otherwise the quote block is hidden.
        if (item.getQuote() != null) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyName.setText(item.getQuote().getUser().getUsername());

            HtmlFormatter.setHtmlText(holder.replyContent,item.getQuote().getContent());


            AppUtils.setMedalIcon(context, holder.replyName, 1, item.getQuote().getUser().getMedal_id());
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Used for body clicks when the article jump is one of the three external values. It opens
     * ExternalInfoActivity with the article's jump type, the article id and this comment's id.
     */
    private View.OnClickListener externalClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            if (v.getTag() instanceof Integer) {
                int index = (Integer) v.getTag();
                CommentEntity commentDate = listCommentDatas.get(index);
                Intent intent = ExternalInfoActivity.getIntent(context, commentDate.getArticle().getJump(), commentDate.getArticle().getId(), commentDate.getId());
                context.startActivity(intent);
            }
        }
    };

    /**
     * Used for the title. It passes only the jump type and article id, without the comment id that
     * externalClick adds.
     */
    private View.OnClickListener externalTitleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            if (v.getTag() instanceof Integer) {
                int index = (Integer) v.getTag();
                CommentEntity commentDate = listCommentDatas.get(index);
                Intent intent = ExternalInfoActivity.getIntent(context, commentDate.getArticle().getJump(), commentDate.getArticle().getId());
                context.startActivity(intent);
            }
        }
    };

    /**
     * If the entity has a scheme, the intent is built by UrlRouter. Otherwise the news detail
     * screen opens for the article id and title. A null intent from either path is not started.
     */
    private View.OnClickListener titleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            if (v.getTag() instanceof Integer) {
                int index = (Integer) v.getTag();
                CommentEntity commentDate = listCommentDatas.get(index);
                if (commentDate == null || commentDate.getArticle() == null) {
                    return;
                }
                //跳转协议
                Intent intent = null;
                if (!TextUtils.isEmpty(commentDate.scheme)) {
                    intent = UrlRouter.buildIntent(context, commentDate.scheme, null, true);
                } else {
                    intent = NewsDetailActivity.getIntent(context, commentDate.getArticle().getId(), null, commentDate.getArticle().getTitle(), true);
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        }
    };

    /**
     * Opens BaseCommentActivity for the article and passes this comment's id under
     * relocate_comment_id. The article id is parsed with Long.parseLong, so a non-numeric id
     * throws NumberFormatException.
     */
    private View.OnClickListener commentClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            if (v.getTag() instanceof Integer) {
                int index = (Integer) v.getTag();
                CommentEntity commentDate = listCommentDatas.get(index);
                Intent intent = new Intent(context, BaseCommentActivity.class);
                intent.putExtra("NEWS_ID_KEY", Long.parseLong(commentDate.getArticle().getId()));
                intent.putExtra("relocate_comment_id", commentDate.getId());
                context.startActivity(intent);
            }
        }
    };

    private View.OnClickListener topicClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Topic entries have no click action
        }
    };

    private View.OnClickListener topicInfoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Topic titles have no click action
        }
    };
}
